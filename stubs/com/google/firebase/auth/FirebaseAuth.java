// Stand-in for Firebase Authentication's FirebaseAuth: no sign-in service, any email and
// password sign in at once, and an email always gets the same uid (a digest of it).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class FirebaseAuth {

    private static final FirebaseAuth instance = new FirebaseAuth();

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * The password is ignored and sign-in never fails here; Firebase fails the task on a wrong
     * password.
     */
    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        currentUser = new FirebaseUser(uidOf(email));
        return Tasks.forResult(new AuthResult());
    }

    // A hex digest of the email: the same for the same account, and a valid database key.
    private static String uidOf(String email) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(email.trim().toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8));
            StringBuilder uid = new StringBuilder();
            for (int i = 0; i < 14; i++) {
                uid.append(String.format("%02x", digest[i]));
            }
            return uid.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
