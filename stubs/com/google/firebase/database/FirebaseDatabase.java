// Stand-in for Firebase's FirebaseDatabase, kept in stubs/ because the real one is not served in a form
// that builds beside the support library. Here one in-memory tree of values is shared by the whole process.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    // the database: nested maps of children, with Strings as leaves
    static final Map<String, Object> tree = new LinkedHashMap<>();
    // every value listener and the query it listens to
    static final Map<ValueEventListener, Query> listeners = new LinkedHashMap<>();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(normalize(path));
    }

    // "/users//bob/" becomes "users/bob"
    static String normalize(String path) {
        StringBuilder b = new StringBuilder();
        for (String part : path.split("/")) {
            if (part.isEmpty()) continue;
            if (b.length() > 0) b.append('/');
            b.append(part);
        }
        return b.toString();
    }

    // the last name of a normalized path, null for the root
    static String key(String path) {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    // the value at path below node, or null
    static Object at(Object node, String path) {
        for (String part : path.split("/")) {
            if (part.isEmpty()) continue;
            node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
        }
        return node;
    }

    // stores value at a normalized, non-root path, making the places above it as needed
    @SuppressWarnings("unchecked")
    static void set(String path, Object value) {
        String[] parts = path.split("/");
        Map<String, Object> node = tree;
        for (int i = 0; i < parts.length - 1; i++) {
            Object next = node.get(parts[i]);
            if (!(next instanceof Map)) {
                next = new LinkedHashMap<String, Object>();
                node.put(parts[i], next);
            }
            node = (Map<String, Object>) next;
        }
        node.put(parts[parts.length - 1], toValue(value));
    }

    // Strings as they are, other objects as a map of their public fields that are not null
    private static Object toValue(Object value) {
        if (value == null || value instanceof String) {
            return value;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        for (Field f : value.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            try {
                Object v = f.get(value);
                if (v != null) map.put(f.getName(), toValue(v));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return map;
    }

    // snapshots get their own copy, so later writes do not show through
    static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
            map.put((String) e.getKey(), copy(e.getValue()));
        }
        return map;
    }

    // every listener at, under or above a changed path gets a new snapshot
    static void changed(List<String> paths) {
        for (Map.Entry<ValueEventListener, Query> e : listeners.entrySet()) {
            for (String p : paths) {
                if (related(e.getValue().path, p)) {
                    e.getValue().deliver(e.getKey());
                    break;
                }
            }
        }
    }

    private static boolean related(String a, String b) {
        return a.isEmpty() || b.isEmpty() || a.equals(b) || a.startsWith(b + "/") || b.startsWith(a + "/");
    }
}
