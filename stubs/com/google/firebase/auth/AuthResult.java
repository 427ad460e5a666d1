/* Stand-in for Firebase Authentication: see FirebaseAuth. */
package com.google.firebase.auth;

/**
 * This is an empty class here; in Firebase, AuthResult is an interface with getUser().
 */
public class AuthResult {
}
