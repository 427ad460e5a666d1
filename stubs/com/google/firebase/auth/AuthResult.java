/*
 * Stand-in for Firebase Authentication, which no registry here serves: email and password
 * accounts kept in memory for this process. A taken email, an unknown email or a wrong password
 * is refused; a created or signed-in account becomes the current user.
 */
package com.google.firebase.auth;

public class AuthResult {
}
