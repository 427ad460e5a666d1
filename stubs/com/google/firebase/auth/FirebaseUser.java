/*
 * Stand-in for Firebase Authentication, which no registry here serves: email and password
 * accounts kept in memory for this process. A taken email, an unknown email or a wrong password
 * is refused; a created or signed-in account becomes the current user.
 */
package com.google.firebase.auth;

public class FirebaseUser {

    private final String uid;
    final String password;

    FirebaseUser(String uid, String password) {
        this.uid = uid;
        this.password = password;
    }

    public String getUid() {
        return uid;
    }
}
