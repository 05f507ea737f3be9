/*
 * Stand-in for Realm (io.realm.internal): the type of Realm's generated proxy subclasses. The
 * in-memory store keeps the entity objects themselves, so no object is ever a proxy.
 */
package io.realm.internal;

public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
