/*
 * Stand-in for Realm (io.realm): base class of the stored entities. The store keeps the objects
 * themselves and remembers which store holds each one.
 */
package io.realm;

public abstract class RealmObject {

    transient RealmStore store;

    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalStateException("This object is not stored in a Realm.");
        }
        // Realm needs a write transaction here, which this stub does not check.
        store.delete(this);
    }
}
