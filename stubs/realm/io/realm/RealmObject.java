// In-memory stand-in for Realm, used because Realm's native libraries load only on Android.
package io.realm;

/** Base class of stored models. */
public abstract class RealmObject {
    /** Set when Realm.delete removes this object from its store. Transient so Gson skips it. */
    transient volatile boolean removed;

    /** True for new, detached and stored objects; false once deleted from the store. */
    public final boolean isValid() {
        return !removed;
    }
}
