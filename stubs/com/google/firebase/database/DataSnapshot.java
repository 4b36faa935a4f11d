// Stand-in for Firebase's DataSnapshot, kept in stubs/ because the real one is not served in a form that
// builds beside the support library. Here it is a copy of one place of the in-memory tree and its key.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value;   // a String, a Map of children, or null

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public String getKey() {
        return key;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot((String) e.getKey(), e.getValue()));
            }
        }
        return children;
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(FirebaseDatabase.key(FirebaseDatabase.normalize(path)), FirebaseDatabase.at(value, path));
    }

    public <T> T getValue(Class<T> type) {
        return type.cast(value);
    }
}
