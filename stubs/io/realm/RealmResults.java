package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * Stand-in for Realm's RealmResults: the objects a query found, in stored order.
 */
public class RealmResults<E> extends AbstractList<E> {
    private final List<E> mItems;

    RealmResults(List<E> items) {
        mItems = items;
    }

    @Override public E get(int index) {
        return mItems.get(index);
    }

    @Override public int size() {
        return mItems.size();
    }
}
