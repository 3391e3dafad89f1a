// Stand-in for the Firebase Realtime Database client: a reference to one path of the in-process
// database (see FirebaseDatabase).
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.util.TreeMap;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path, null, null, Integer.MAX_VALUE);
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(database, this.path.isEmpty() ? path : this.path + "/" + path);
    }

    // Stores the object's public fields by their exact names, leaving null fields out, in place of
    // what was there; null removes the node
    public void setValue(Object value) {
        database.set(path, toNode(value));
    }

    /**
     * Reads only public fields; Firebase's mapper also reads getters.
     */
    private static Object toNode(Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        TreeMap<String, Object> node = new TreeMap<>(DataSnapshot.KEY_ORDER);
        try {
            for (Field field : value.getClass().getFields()) {
                Object fieldValue = field.get(value);
                if (fieldValue != null) node.put(field.getName(), toNode(fieldValue));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
        return node;
    }
}
