/* Stand-in for Firebase Authentication: see FirebaseAuth. */
package com.google.firebase.auth;

public class FirebaseUser {

    private final String uid;
    /**
     * Unlike Firebase's FirebaseUser, which exposes no password, this stub keeps one for
     * FirebaseAuth to check at sign-in.
     */
    final String password;

    FirebaseUser(String uid, String password) {
        this.uid = uid;
        this.password = password;
    }

    public String getUid() {
        return uid;
    }
}
