// Stand-in for the Firebase Realtime Database client: a query on the in-process database (see
// FirebaseDatabase). As with Firebase, every answer comes later on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.TreeMap;

public class Query {
    final FirebaseDatabase database;
    final String path;
    private final String orderBy;
    private final String equalTo;
    private final int limit;

    Query(FirebaseDatabase database, String path, String orderBy, String equalTo, int limit) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
        this.equalTo = equalTo;
        this.limit = limit;
    }

    public Query orderByChild(String child) {
        return new Query(database, path, child, equalTo, limit);
    }

    public Query equalTo(String value) {
        return new Query(database, path, orderBy, value, limit);
    }

    public Query limitToLast(int limit) {
        return new Query(database, path, orderBy, equalTo, limit);
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot()));
    }

    private DataSnapshot snapshot() {
        Object value = database.get(path);
        if (value instanceof Map) {
            TreeMap<String, Object> children = new TreeMap<>(DataSnapshot.KEY_ORDER);
            for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
                // Filters on the stored child value and keeps key order; real Firebase orders a
                // child-ordered query's children by that child's value.
                if (equalTo == null || child.getValue() instanceof Map && equalTo.equals(((Map<?, ?>) child.getValue()).get(orderBy))) {
                    children.put((String) child.getKey(), child.getValue());
                }
            }
            while (children.size() > limit) children.pollFirstEntry();
            value = children;
        }
        return new DataSnapshot(path.substring(path.lastIndexOf('/') + 1), value);
    }
}
