package com.seldetec.autohubuganda;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Test helper: each test starts on an empty database replacement with no listeners left by an
 * earlier test's screens, signed out; writes data, signs in and runs the main looper.
 */
final class Backend {

    private Backend() {
    }

    static void reset() throws ReflectiveOperationException {
        set(FirebaseDatabase.class, null, "instance", null);
        set(FirebaseAuth.class, FirebaseAuth.getInstance(), "currentUser", null);
    }

    /** Signs in through the auth stand-in and gives the user's uid. */
    static String signIn(String email) {
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "secret");
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    static DatabaseReference ref(String path) {
        return FirebaseDatabase.getInstance().getReference().child(path);
    }

    /** Writes a node of string children given as key, value, key, value... */
    static void put(String path, String... keysAndValues) {
        Map<String, Object> node = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            node.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        ref(path).setValue(node);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void set(Class<?> type, Object target, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
