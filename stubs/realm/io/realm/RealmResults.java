// In-memory stand-in for Realm, used because Realm's native libraries load only on Android.
package io.realm;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

/**
 * Live query results: size(), get(i) and each iteration run the query against the store as it is
 * at that moment.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final Store store;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions;
    private final String sortField;
    private final Sort sortOrder;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();

    RealmResults(Store store, Class<E> clazz, List<Predicate<Object>> conditions,
                 String sortField, Sort sortOrder) {
        this.store = store;
        this.clazz = clazz;
        this.conditions = conditions;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
    }

    private List<E> snapshot() {
        return store.select(clazz, conditions, sortField, sortOrder);
    }

    @Override
    public E get(int index) {
        return snapshot().get(index);
    }

    @Override
    public int size() {
        return snapshot().size();
    }

    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(snapshot()).iterator();
    }

    /** New live results of the same query, ordered by a Comparable field. */
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        Store.field(clazz, fieldName); // fail early on an unknown field
        return new RealmResults<>(store, clazz, conditions, fieldName, sortOrder);
    }

    /** The listener runs on the main looper after every transaction on this store. */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) throw new IllegalArgumentException("listener is null");
        boolean first = listeners.isEmpty();
        listeners.add(listener);
        if (first) store.watch(this);
    }

    /** Stops every listener added here; the results stay readable. */
    public void removeAllChangeListeners() {
        listeners.clear();
        store.unwatch(this);
    }

    void fireChange() {
        for (RealmChangeListener<RealmResults<E>> listener : listeners) {
            listener.onChange(this);
        }
    }
}
