// Stand-in for Firebase's DatabaseReference, kept in stubs/ because the real one is not served in a form
// that builds beside the support library. Here it writes to the in-memory tree and tells the listeners.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {

    DatabaseReference(String path) {
        super(path, null, null);
    }

    // a name or a path such as "/users/bob"; as in the real database, no name may hold . # $ [ or ]
    public DatabaseReference child(String path) {
        if (path.matches(".*[.#$\\[\\]].*")) {
            throw new IllegalArgumentException("Invalid database path: " + path);
        }
        return new DatabaseReference(FirebaseDatabase.normalize(this.path + "/" + path));
    }

    // a String, or an object whose public fields become children
    public void setValue(Object value) {
        FirebaseDatabase.set(path, value);
        FirebaseDatabase.changed(Collections.singletonList(path));
    }

    public void updateChildren(Map<String, Object> update) {
        List<String> changed = new ArrayList<>();
        for (Map.Entry<String, Object> e : update.entrySet()) {
            String p = FirebaseDatabase.normalize(path + "/" + e.getKey());
            FirebaseDatabase.set(p, e.getValue());
            changed.add(p);
        }
        FirebaseDatabase.changed(changed);
    }
}
