/*
 * Stand-in for Realm (io.realm), whose native library loads only on Android: the configuration
 * names one in-memory store of RealmStore, by its file in the folder Realm.init was given.
 */
package io.realm;

import java.io.File;

public class RealmConfiguration {

    private final File directory;
    private final String name;

    RealmConfiguration(File directory, String name) {
        this.directory = directory;
        this.name = name;
    }

    public String getRealmFileName() {
        return name;
    }

    public String getPath() {
        return new File(directory, name).getAbsolutePath();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RealmConfiguration && ((RealmConfiguration) o).getPath().equals(getPath());
    }

    @Override
    public int hashCode() {
        return getPath().hashCode();
    }

    public static class Builder {

        private String name = Realm.DEFAULT_REALM_NAME;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /** An in-memory store has no schema on disk to migrate, so there is nothing to delete. */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            // Realm's Builder throws unless Realm.init ran first, but this takes the folder as it
            // stands, which is "." by default.
            return new RealmConfiguration(Realm.directory, name);
        }
    }
}
