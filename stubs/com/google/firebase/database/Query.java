// Stand-in for Firebase's Query, kept in stubs/ because the real one is not served in a form that builds
// beside the support library. Here it reads a place of the in-memory tree, optionally the children whose k equals v.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

public class Query {
    final String path;      // e.g. "users/bob"; the root is ""
    final String orderBy;   // the child compared by equalTo, or null
    final String equal;     // the value it must have, or null for no filter

    Query(String path, String orderBy, String equal) {
        this.path = path;
        this.orderBy = orderBy;
        this.equal = equal;
    }

    public Query orderByChild(String key) {
        return new Query(path, key, null);
    }

    public Query equalTo(String value) {
        return new Query(path, orderBy, value);
    }

    // called now and after every change at, under or above this place
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        FirebaseDatabase.listeners.put(listener, this);
        deliver(listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        FirebaseDatabase.listeners.remove(listener);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        deliver(listener);
    }

    // takes the snapshot now and hands it over on the main thread, as the real service does
    void deliver(final ValueEventListener listener) {
        final DataSnapshot snapshot = new DataSnapshot(FirebaseDatabase.key(path), FirebaseDatabase.copy(value()));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    private Object value() {
        Object value = FirebaseDatabase.at(FirebaseDatabase.tree, path);
        if (orderBy == null || equal == null) {
            return value;
        }
        Map<String, Object> matches = new LinkedHashMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (equal.equals(FirebaseDatabase.at(e.getValue(), orderBy))) {
                    matches.put((String) e.getKey(), e.getValue());
                }
            }
        }
        return matches.isEmpty() ? null : matches;
    }
}
