// In-memory stand-in for Realm, used because Realm's native libraries load only on Android.
package io.realm;

import java.io.File;

/** Only the file path matters here: it selects the in-memory store. */
public class RealmConfiguration {
    final String path;

    private RealmConfiguration(String path) {
        this.path = path;
    }

    public static class Builder {
        private final File filesDir;

        public Builder() {
            filesDir = Realm.filesDir;
            if (filesDir == null) {
                throw new IllegalStateException("Call Realm.init(Context) before building a RealmConfiguration");
            }
        }

        /** Nothing to migrate in memory; kept for the caller. */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(filesDir, "default.realm").getAbsolutePath());
        }
    }
}
