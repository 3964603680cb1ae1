// In-memory stand-in for Realm, used because Realm's native libraries load only on Android.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
