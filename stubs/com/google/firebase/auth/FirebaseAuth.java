/*
 * Stand-in for Firebase Authentication, which no registry here serves: email and password
 * accounts kept in memory for this process. A taken email, an unknown email or a wrong password
 * is refused; a created or signed-in account becomes the current user.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    private final Map<String, FirebaseUser> accounts = new HashMap<>();
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * This completes at once and has no password-length check, unlike Firebase, which answers
     * asynchronously and refuses passwords shorter than six characters.
     */
    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (accounts.containsKey(email)) {
            return Tasks.forException(new Exception("The email address is already in use by another account."));
        }
        accounts.put(email, new FirebaseUser(UUID.randomUUID().toString(), password));
        return signInWithEmailAndPassword(email, password);
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        FirebaseUser user = accounts.get(email);
        if (user == null || !user.password.equals(password)) {
            return Tasks.forException(new Exception("The email or the password is wrong."));
        }
        currentUser = user;
        return Tasks.forResult(new AuthResult());
    }
}
