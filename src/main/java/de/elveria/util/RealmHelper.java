/*
 * Initialises Realm with the application context and builds a configuration that deletes the
 * stored database whenever a schema migration would be needed, instead of migrating it; each call
 * runs Realm.init again.
 */
package de.elveria.util;

import de.elveria.App;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class RealmHelper {
    public static RealmConfiguration getDefaultRealmConfiguration() {
        Realm.init(App.getContext());
        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder()
                .deleteRealmIfMigrationNeeded()
                .build();
        return realmConfiguration;
    }
}
