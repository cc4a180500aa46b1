// Stand-in for Firebase Instance ID's FirebaseInstanceId: no messaging service, the token is
// one random id made for the life of the process.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    /**
     * Never null here; Firebase may return null before a token is made.
     */
    public String getToken() {
        return token;
    }
}
