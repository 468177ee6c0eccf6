package io.realm;

/**
 * Stand-in for Realm's RealmObject (the real library needs native code and a build-time class
 * transform): the base class of the stored models, with nothing of its own.
 */
public abstract class RealmObject {
}
