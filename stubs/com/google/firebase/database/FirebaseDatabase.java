// Stand-in for the Firebase Realtime Database SDK's FirebaseDatabase: one in-process tree of
// values (String, Long, Double, Boolean, or a sorted map of children) with value listeners,
// optionally started from the JSON export named by the system property firebase.database.file.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    // The tree is never changed in place: a write builds new maps along its path, so a
    // snapshot can keep the nodes it was given.
    private Object root;
    // Each listener's delivery, in the order they were added.
    private final Set<Delivery> listeners = new LinkedHashSet<>();

    private FirebaseDatabase() {
        String file = System.getProperty("firebase.database.file");
        if (file != null) {
            try {
                String json = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
                root = normalize(fromJson(new JSONTokener(json).nextValue()));
            } catch (IOException | org.json.JSONException e) {
                throw new IllegalStateException("Cannot load " + file, e);
            }
        }
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new ArrayList<>());
    }

    void write(List<String> path, Object value) {
        root = put(root, path, 0, normalize(value));
        for (Delivery d : listeners) {
            if (isPrefix(d.query.path, path) || isPrefix(path, d.query.path)) {
                post(d);
            }
        }
    }

    void listen(Query query, ValueEventListener listener) {
        Delivery d = new Delivery(query, listener);
        listeners.add(d);
        post(d);
    }

    void unlisten(Query query, ValueEventListener listener) {
        listeners.removeIf(d -> d.listener == listener && d.query.path.equals(query.path));
    }

    // Tells a listener the value its query gives now, unless it was told that value last.
    private final class Delivery implements Runnable {

        final Query query;
        final ValueEventListener listener;
        private Object last = new Object();

        Delivery(Query query, ValueEventListener listener) {
            this.query = query;
            this.listener = listener;
        }

        @Override
        public void run() {
            Object value = query.select(valueAt(root, query.path));
            // A listener removed since this delivery was posted hears nothing more.
            if (!listeners.contains(this) || Objects.equals(value, last)) {
                return;
            }
            last = value;
            listener.onDataChange(new DataSnapshot(new DatabaseReference(query.path), value));
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static List<String> split(String path) {
        List<String> keys = new ArrayList<>(Arrays.asList(path.split("/")));
        keys.removeIf(String::isEmpty);
        return keys;
    }

    static Object valueAt(Object node, List<String> path) {
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    private static boolean isPrefix(List<String> prefix, List<String> path) {
        return prefix.size() <= path.size() && prefix.equals(path.subList(0, prefix.size()));
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) {
            return value;
        }
        TreeMap<String, Object> map = node instanceof Map ? new TreeMap<>((Map<String, Object>) node) : new TreeMap<>();
        Object child = put(map.get(path.get(i)), path, i + 1, value);
        if (child == null) {
            map.remove(path.get(i));
        } else {
            map.put(path.get(i), child);
        }
        return map.isEmpty() ? null : map;
    }

    // Turns what the app writes into the stored form: Maps become sorted maps, empty ones
    // nothing; whole numbers become Long, others Double.
    private static Object normalize(Object value) {
        if (value instanceof Map) {
            TreeMap<String, Object> map = new TreeMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Object child = normalize(e.getValue());
                if (child != null) {
                    map.put(String.valueOf(e.getKey()), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (value instanceof Double || value instanceof Float) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        // Firebase also stores Lists and bean objects through their getters; here any value but a
        // Map, number, String, Boolean or null throws.
        throw new IllegalArgumentException("Cannot store a " + value.getClass().getName());
    }

    private static Object fromJson(Object json) {
        Map<String, Object> map = new HashMap<>();
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(object.opt(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            for (int i = 0; i < array.length(); i++) {
                map.put(String.valueOf(i), fromJson(array.opt(i)));
            }
            return map;
        }
        return json == JSONObject.NULL ? null : json;
    }
}
