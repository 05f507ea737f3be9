/*
 * Looks up the first Poi with the given id in a Realm the caller owns and must close.
 */
package de.elveria.job.iob;

import de.elveria.entity.geoxl.realm.Poi;

import io.realm.Realm;

public class LoadPoiLocalSimpleIob {
    public static final String TAG = "LoadPoiLclSyncIob";

    public Poi loadPOI(Realm realm, final int poiId) {
        return realm.where(Poi.class).equalTo("id", poiId).findFirst();
    }
}
