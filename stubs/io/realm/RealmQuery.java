package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm's RealmQuery over the in-memory store of {@link Realm}: each condition keeps
 * the objects whose field (named as in the model) passes it; numbers compare by value whatever
 * their boxed type.
 */
public class RealmQuery<E> {
    private final Class<E> mClazz;
    private List<E> mItems;

    RealmQuery(Class<E> clazz, List<E> items) {
        mClazz = clazz;
        mItems = items;
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        List<E> kept = new ArrayList<>();
        for (E item : mItems) {
            Object fieldValue = read(item, fieldName);
            if (fieldValue instanceof Number && value instanceof Number
                    ? ((Number) fieldValue).longValue() == ((Number) value).longValue()
                    : fieldValue == null ? value == null : fieldValue.equals(value)) {
                kept.add(item);
            }
        }
        mItems = kept;
        return this;
    }

    /** Inclusive at both ends. */
    public RealmQuery<E> between(String fieldName, long from, long to) {
        List<E> kept = new ArrayList<>();
        for (E item : mItems) {
            long fieldValue = ((Number) read(item, fieldName)).longValue();
            if (fieldValue >= from && fieldValue <= to) {
                kept.add(item);
            }
        }
        mItems = kept;
        return this;
    }

    public RealmQuery<E> isNotEmpty(String fieldName) {
        List<E> kept = new ArrayList<>();
        for (E item : mItems) {
            Object fieldValue = read(item, fieldName);
            if (fieldValue != null && fieldValue.toString().length() > 0) {
                kept.add(item);
            }
        }
        mItems = kept;
        return this;
    }

    /** Conditions are joined with AND already. */
    public RealmQuery<E> and() {
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(mItems);
    }

    /** Null when nothing matched. */
    public E findFirst() {
        return mItems.isEmpty() ? null : mItems.get(0);
    }

    private Object read(E item, String fieldName) {
        try {
            Field field = mClazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(item);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No field '" + fieldName + "' in " + mClazz.getSimpleName(), e);
        }
    }
}
