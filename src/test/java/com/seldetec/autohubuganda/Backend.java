package com.seldetec.autohubuganda;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Test helper: each test starts on an empty database replacement with no listeners left by an
 * earlier test's screens, signed out; writes and reads data, signs in, runs the main looper, and
 * takes the steps on screens that the tests share.
 */
final class Backend {

    private Backend() {
    }

    /**
     * Clearing the static instance makes the next getInstance build a new, empty database with no
     * listeners; clearing currentUser signs out. Run before a test builds any screen.
     */
    static void reset() throws ReflectiveOperationException {
        set(FirebaseDatabase.class, null, "instance", null);
        set(FirebaseAuth.class, FirebaseAuth.getInstance(), "currentUser", null);
    }

    /** Signs in through the auth stand-in and gives the user's uid. */
    static String signIn(String email) {
        // The password is always "secret". getCurrentUser is read right after the call, with no
        // looper run in between.
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "secret");
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    static DatabaseReference ref(String path) {
        return FirebaseDatabase.getInstance().getReference().child(path);
    }

    /** Writes a node of string children given as key, value, key, value... */
    static void put(String path, String... keysAndValues) {
        Map<String, Object> node = new HashMap<>();
        // Reads two strings at a time, so an odd count throws on the last key. Example:
        // put("Banners", "c1", IMG, "cc1", link) writes {c1: IMG, cc1: link}.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            node.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        // setValue replaces the whole node, so children not given are removed.
        ref(path).setValue(node);
    }

    /** The node at a path as a listener hears it once. */
    static DataSnapshot read(String path) {
        // A one-slot array lets the anonymous listener hand the snapshot out. It stays null if
        // nothing arrives before idle returns.
        DataSnapshot[] snapshot = new DataSnapshot[1];
        ref(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                snapshot[0] = dataSnapshot;
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // Deliveries come on the main looper, so it is run before the slot is read.
        idle();
        return snapshot[0];
    }

    static Object get(String path) {
        return read(path).getValue();
    }

    /** How many value listeners the database has: the screens' and their rows' that are left. */
    static int listeners() throws ReflectiveOperationException {
        // A private field, read by reflection; tests compare its size before and after a screen
        // changes state.
        Field field = FirebaseDatabase.class.getDeclaredField("listeners");
        field.setAccessible(true);
        return ((Collection<?>) field.get(FirebaseDatabase.getInstance())).size();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    /** Lays a list out and gives the row at a position. */
    static View row(RecyclerView list, int position) {
        // RecyclerView binds rows only on layout. A 1000 by 4000 box is laid out on each call, so
        // rows added or changed since the last call are bound too.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first view of a screen that shows the label. */
    static View button(Activity activity, String label) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // Matches ignoring case and by containment; with no match, get(0) throws.
        return found.get(0);
    }

    /** The link of the WebViewActivity that a screen started last. */
    static String web(Activity activity) {
        // Takes the intent off the queue, so each call sees the next one started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("webLink");
    }

    /** Puts in a Picasso that records the address of each image it is asked to load. */
    static List<String> recordImageLoads() throws ReflectiveOperationException {
        List<String> loads = new ArrayList<>();
        set(Picasso.class, null, "singleton", null);
        // The transformer sees each request before loading; returning r unchanged leaves the load
        // itself as it was.
        Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication())
                .requestTransformer(r -> { loads.add(r.uri.toString()); return r; }).build());
        return loads;
    }

    /**
     * A static field takes null as target.
     */
    private static void set(Class<?> type, Object target, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
