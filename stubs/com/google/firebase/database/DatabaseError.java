// Stand-in for the Firebase Realtime Database SDK's DatabaseError. The in-process tree has no
// server to refuse a read, so none is ever made; it exists for the listeners' onCancelled.
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
