// In-memory stand-in for Realm, used because Realm's native libraries load only on Android.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A cheap handle on the in-memory store that the default configuration's file path selects.
 * Objects handed out are the stored instances, so setters called on them change the store.
 * Changes are not rolled back when a transaction throws.
 */
public class Realm implements Closeable {
    static volatile File filesDir;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, Store> STORES = new HashMap<>();
    private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "realm-async-transactions");
        thread.setDaemon(true);
        return thread;
    });

    public interface Transaction {
        void execute(Realm realm);
    }

    private final Store store;

    private Realm(Store store) {
        this.store = store;
    }

    public static void init(Context context) {
        filesDir = context.getFilesDir();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call Realm.setDefaultConfiguration first");
        }
        return new Realm(STORES.computeIfAbsent(defaultConfiguration.path, path -> new Store()));
    }

    /** A handle holds nothing to release; objects read through it stay usable. */
    @Override
    public void close() {
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store, clazz);
    }

    /** Runs holding the store's lock, then notifies change listeners (even if it threw). */
    public void executeTransaction(Transaction transaction) {
        try {
            synchronized (store) {
                transaction.execute(this);
            }
        } finally {
            store.notifyListeners();
        }
    }

    /** Queued on one background thread; an exception is printed, not rethrown. */
    public void executeTransactionAsync(Transaction transaction) {
        Realm background = new Realm(store);
        ASYNC.execute(() -> {
            try {
                background.executeTransaction(transaction);
            } catch (RuntimeException e) {
                e.printStackTrace();
            } finally {
                background.close();
            }
        });
    }

    /** Throws IllegalArgumentException when a row with this primary key already exists. */
    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        return store.create(clazz, primaryKeyValue);
    }

    /** Removes every row of clazz; the removed objects then report isValid() == false. */
    public void delete(Class<? extends RealmObject> clazz) {
        store.deleteAll(clazz);
    }

    public <E extends RealmObject> E copyFromRealm(E object) {
        return store.copy(object);
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        synchronized (store) {
            List<E> copies = new ArrayList<>();
            for (E object : objects) copies.add(store.copy(object));
            return copies;
        }
    }
}
