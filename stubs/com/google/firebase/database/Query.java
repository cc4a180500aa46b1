// Stand-in for the Firebase Realtime Database SDK's Query: a path of the in-process tree,
// optionally ordered by a child and kept to the children whose child is a string in a range.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {

    final List<String> path;
    private final String orderBy;
    private final String start;
    private final String end;

    Query(List<String> path, String orderBy, String start, String end) {
        this.path = path;
        this.orderBy = orderBy;
        this.start = start;
        this.end = end;
    }

    public Query orderByChild(String key) {
        return new Query(path, key, start, end);
    }

    public Query startAt(String value) {
        return new Query(path, orderBy, value, end);
    }

    public Query endAt(String value) {
        return new Query(path, orderBy, start, value);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        FirebaseDatabase.getInstance().listen(this, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        FirebaseDatabase.getInstance().unlisten(this, listener);
    }

    // Told the value once, then no more.
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                removeEventListener(this);
                listener.onDataChange(dataSnapshot);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                removeEventListener(this);
                listener.onCancelled(databaseError);
            }
        });
    }

    // The children of a node as this query gives them, in its order.
    @SuppressWarnings("unchecked")
    Object select(Object value) {
        if (orderBy == null || !(value instanceof Map)) {
            return value;
        }
        List<Map.Entry<String, Object>> children = new ArrayList<>();
        for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
            Object v = FirebaseDatabase.valueAt(e.getValue(), FirebaseDatabase.split(orderBy));
            // Once a bound is set, only string values pass. Firebase also keeps any child whose
            // value falls between the bounds in its type order: with only endAt, missing, boolean
            // and number values; with only startAt, nodes with children.
            if ((start == null && end == null) || (v instanceof String
                    && (start == null || start.compareTo((String) v) <= 0)
                    && (end == null || end.compareTo((String) v) >= 0))) {
                children.add(e);
            }
        }
        // Ties go by key as plain strings, where Firebase puts keys that are 32-bit integers
        // first, in numeric order.
        children.sort(Comparator.comparing((Map.Entry<String, Object> e) ->
                FirebaseDatabase.valueAt(e.getValue(), FirebaseDatabase.split(orderBy)), Query::compare)
                .thenComparing(Map.Entry::getKey));
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : children) {
            result.put(e.getKey(), e.getValue());
        }
        return result.isEmpty() ? null : result;
    }

    // Missing values first, then booleans, numbers, strings and nodes with children.
    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        int byKind = Integer.compare(kind(a), kind(b));
        if (byKind != 0 || a == null || a instanceof Map) {
            return byKind;
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable<Object>) a).compareTo(b);
    }

    private static int kind(Object v) {
        return v == null ? 0 : v instanceof Boolean ? 1 : v instanceof Number ? 2 : v instanceof String ? 3 : 4;
    }
}
