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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    // The tree is never changed in place: a write builds new maps along its path, so a
    // snapshot can keep the nodes it was given.
    private Object root;
    // Each listener's delivery, with the path it watches, and the listener it delivers to.
    private final Map<Runnable, List<String>> listeners = new LinkedHashMap<>();
    private final Map<Runnable, ValueEventListener> receivers = new LinkedHashMap<>();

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
        for (Map.Entry<Runnable, List<String>> e : listeners.entrySet()) {
            if (isPrefix(e.getValue(), path) || isPrefix(path, e.getValue())) {
                post(e.getKey());
            }
        }
    }

    void listen(Query query, ValueEventListener listener) {
        Object[] last = {new Object()};
        Runnable deliver = new Runnable() {
            @Override
            public void run() {
                Object value = query.select(valueAt(root, query.path));
                // A listener removed since this delivery was posted hears nothing more.
                if (!listeners.containsKey(this) || Objects.equals(value, last[0])) {
                    return;
                }
                last[0] = value;
                listener.onDataChange(new DataSnapshot(new DatabaseReference(query.path), value));
            }
        };
        listeners.put(deliver, query.path);
        receivers.put(deliver, listener);
        post(deliver);
    }

    void unlisten(Query query, ValueEventListener listener) {
        for (Iterator<Map.Entry<Runnable, ValueEventListener>> it = receivers.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Runnable, ValueEventListener> e = it.next();
            if (e.getValue() == listener && listeners.get(e.getKey()).equals(query.path)) {
                listeners.remove(e.getKey());
                it.remove();
            }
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
