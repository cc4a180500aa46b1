// Stand-in for the Firebase Realtime Database SDK's DatabaseReference: a path of the in-process
// tree of FirebaseDatabase, to read (as a Query), write and remove.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class DatabaseReference extends Query {

    private static final AtomicLong pushes = new AtomicLong();

    DatabaseReference(List<String> path) {
        super(path, null, null, null);
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(FirebaseDatabase.split(pathString));
        return new DatabaseReference(childPath);
    }

    // A child at a new key: the time in milliseconds, then a count of the keys made in this run,
    // so no two keys are the same and they sort by when they were made.
    public DatabaseReference push() {
        // Keys here are 21 digits (13 of time, 8 of count), not Firebase's 20-character push ids;
        // both sort by creation.
        return child(String.format("%013d%08d", System.currentTimeMillis(), pushes.incrementAndGet()));
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    // Every write reaches the tree at once; there is nothing to keep in sync.
    public void keepSynced(boolean keepSynced) {
    }

    public Task<Void> setValue(Object value) {
        FirebaseDatabase.getInstance().write(path, value);
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }
}
