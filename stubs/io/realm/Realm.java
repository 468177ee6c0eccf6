package io.realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Realm (the real library needs Android native code and a build-time class
 * transform, so none served runs here): one in-memory store per process, objects kept per class
 * in the order they were copied in. Queries see the store as it was when they began.
 */
public class Realm {
    private static final Map<Class<?>, List<Object>> sStore = new HashMap<>();

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    public void deleteAll() {
        synchronized (sStore) {
            sStore.clear();
        }
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        synchronized (sStore) {
            List<Object> objects = sStore.get(object.getClass());
            if (objects == null) {
                objects = new ArrayList<>();
                sStore.put(object.getClass(), objects);
            }
            objects.add(object);
        }
        return object;
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        synchronized (sStore) {
            List<Object> objects = sStore.get(clazz);
            return new RealmQuery<>(clazz, objects == null ? new ArrayList<E>() : new ArrayList<>((List<E>) (List<?>) objects));
        }
    }

    public void close() {
    }
}
