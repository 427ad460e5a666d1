/*
 * Stand-in for the Firebase Realtime Database client, which no registry here serves: one
 * in-memory JSON tree per process, with only the members that this app and FirebaseUI call.
 * Listeners hear each change on the main looper, as the real client delivers them.
 */
package com.google.firebase.database;

/** A cancelled listener's reason; the in-memory tree never cancels one. */
public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public DatabaseException toException() {
        return new DatabaseException(message);
    }
}
