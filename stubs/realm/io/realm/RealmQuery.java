// In-memory stand-in for Realm, used because Realm's native libraries load only on Android.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Equality conditions on fields, matched by reflection against the stored objects. */
public class RealmQuery<E extends RealmObject> {
    private final Store store;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();

    RealmQuery(Store store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return addEqual(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return addEqual(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return addEqual(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return addEqual(fieldName, value);
    }

    private RealmQuery<E> addEqual(String fieldName, Object value) {
        Field field = Store.field(clazz, fieldName);
        conditions.add(row -> Store.matches(Store.read(field, row), value));
        return this;
    }

    /** The first match in insertion order, or null. */
    public E findFirst() {
        List<E> matches = store.select(clazz, conditions, null, null);
        return matches.isEmpty() ? null : matches.get(0);
    }

    /** Live results: they re-run this query each time they are read. */
    public RealmResults<E> findAll() {
        return new RealmResults<>(store, clazz, new ArrayList<>(conditions), null, null);
    }
}
