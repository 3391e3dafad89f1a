// Stand-in for the Firebase Realtime Database client: the value at one path of the in-process
// database (see FirebaseDatabase), read into objects by their public fields.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private static final String INTEGER = "-?[1-9][0-9]{0,8}|0";

    // Firebase's key order: whole numbers first, by value, then the other keys as strings
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        boolean aNumber = a.matches(INTEGER), bNumber = b.matches(INTEGER);
        if (aNumber && bNumber) return Long.compare(Long.parseLong(a), Long.parseLong(b));
        return aNumber ? -1 : bNumber ? 1 : a.compareTo(b);
    };

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public boolean hasChildren() {
        return value instanceof Map && !((Map<?, ?>) value).isEmpty();
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot((String) child.getKey(), child.getValue()));
            }
        }
        return children;
    }

    // Builds the object through its no-argument constructor and fills its public fields by exact
    // name; keys with no such field are skipped
    public <T> T getValue(Class<T> type) {
        // Only public fields are filled; Firebase's mapper also uses setters. A non-map value is
        // cast, not converted, so a stored Long read as Integer throws here.
        if (!(value instanceof Map)) return type.cast(value);
        try {
            T object = type.getConstructor().newInstance();
            for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
                try {
                    Field field = type.getField((String) child.getKey());
                    field.set(object, toFieldType(child.getValue(), field.getType()));
                } catch (NoSuchFieldException unknownKey) {
                    // not a field of this type
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot read " + key + " as " + type.getName(), e);
        }
    }

    private static Object toFieldType(Object value, Class<?> type) {
        if (!(value instanceof Number)) return value;
        Number number = (Number) value;
        if (type == int.class || type == Integer.class) return number.intValue();
        if (type == long.class || type == Long.class) return number.longValue();
        if (type == double.class || type == Double.class) return number.doubleValue();
        return value;
    }
}
