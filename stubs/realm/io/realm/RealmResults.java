/*
 * Stand-in for Realm (io.realm): the objects a query found, in a list that can delete them from
 * the store or be queried further.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmResults<E> extends ArrayList<E> {

    private final RealmStore store;
    private final Class<E> clazz;

    RealmResults(RealmStore store, Class<E> clazz, List<E> objects) {
        // This is a fixed copy, whereas Realm's results are live and follow later writes.
        super(objects);
        this.store = store;
        this.clazz = clazz;
    }

    public boolean deleteAllFromRealm() {
        boolean any = !isEmpty();
        for (E object : new ArrayList<>(this)) {
            store.delete(object);
        }
        clear();
        return any;
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(store, clazz, this);
    }
}
