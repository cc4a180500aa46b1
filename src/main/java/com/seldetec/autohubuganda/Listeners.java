package com.seldetec.autohubuganda;

import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The value listeners that a screen or a row has added, kept so that it can remove them when it
 * lets go of them: a screen when it stops or is destroyed, a row when it shows another post.
 */
class Listeners {

    /**
     * The two lists stay in step: entry i of queries is the query that listener i was added to, so
     * removeAll can pair them by index.
     */
    private final List<Query> queries = new ArrayList<>();
    private final List<ValueEventListener> listeners = new ArrayList<>();

    ValueEventListener add(Query query, ValueEventListener listener) {
        queries.add(query);
        listeners.add(listener);
        return query.addValueEventListener(listener);
    }

    /** Removes the listeners added before, then adds this one. */
    ValueEventListener replace(Query query, ValueEventListener listener) {
        removeAll();
        return add(query, listener);
    }

    /**
     * With nothing added this does nothing; both lists are emptied, so a second call removes
     * nothing twice.
     */
    void removeAll() {
        for (int i = 0; i < listeners.size(); i++) {
            queries.get(i).removeEventListener(listeners.get(i));
        }
        queries.clear();
        listeners.clear();
    }
}
