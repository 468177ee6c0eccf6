package io.realm;

import java.util.ArrayList;

/**
 * Stand-in for Realm's RealmList: a plain list held by a model.
 */
public class RealmList<E> extends ArrayList<E> {
}
