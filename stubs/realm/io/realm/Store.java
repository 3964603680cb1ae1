// In-memory stand-in for Realm, used because Realm's native libraries load only on Android.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import io.realm.annotations.PrimaryKey;

/**
 * The rows of one Realm file, held in memory in insertion order per class. Every read and write
 * holds this object's monitor, and transactions hold it while they run, so they go one at a time.
 */
final class Store {
    private final Map<Class<?>, List<Object>> rows = new HashMap<>();
    /** Results with change listeners; weak so a dropped screen's results do not stay alive. */
    private final List<WeakReference<RealmResults<?>>> watched = new ArrayList<>();

    private List<Object> rowsOf(Class<?> clazz) {
        return rows.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    /** A snapshot of the rows of clazz passing every condition, sorted when sortField is set. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    synchronized <E> List<E> select(Class<E> clazz, List<Predicate<Object>> conditions,
                                    String sortField, Sort sortOrder) {
        List<E> result = new ArrayList<>();
        for (Object row : rowsOf(clazz)) {
            if (conditions.stream().allMatch(c -> c.test(row))) {
                result.add(clazz.cast(row));
            }
        }
        if (sortField != null) {
            Field field = field(clazz, sortField);
            // Nulls are the smallest values: first when ascending, last when descending.
            Comparator<E> byField = Comparator.comparing(row -> (Comparable) read(field, row),
                    Comparator.nullsFirst(Comparator.naturalOrder()));
            result.sort(sortOrder == Sort.DESCENDING ? byField.reversed() : byField);
        }
        return result;
    }

    synchronized <E> E create(Class<E> clazz, Object primaryKeyValue) {
        Field key = null;
        for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) key = f;
            }
        }
        if (key == null) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " has no @PrimaryKey field");
        }
        key.setAccessible(true);
        for (Object row : rowsOf(clazz)) {
            if (matches(read(key, row), primaryKeyValue)) {
                throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
            }
        }
        E object = newInstance(clazz);
        write(key, object, toFieldType(primaryKeyValue, key.getType()));
        rowsOf(clazz).add(object);
        return object;
    }

    synchronized void deleteAll(Class<?> clazz) {
        List<Object> removed = rows.remove(clazz);
        if (removed == null) return;
        for (Object row : removed) {
            if (row instanceof RealmObject) ((RealmObject) row).removed = true;
        }
    }

    /** A new, detached instance with every field copied, except RealmObject's own. */
    @SuppressWarnings("unchecked")
    synchronized <E> E copy(E object) {
        E copy = newInstance((Class<E>) object.getClass());
        for (Class<?> c = object.getClass(); c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) continue;
                f.setAccessible(true);
                write(f, copy, read(f, object));
            }
        }
        return copy;
    }

    synchronized void watch(RealmResults<?> results) {
        watched.add(new WeakReference<>(results));
    }

    synchronized void unwatch(RealmResults<?> results) {
        watched.removeIf(ref -> ref.get() == results);
    }

    /** Called after each transaction: runs the watched results' listeners on the main looper. */
    void notifyListeners() {
        List<RealmResults<?>> live = new ArrayList<>();
        synchronized (this) {
            for (Iterator<WeakReference<RealmResults<?>>> it = watched.iterator(); it.hasNext(); ) {
                RealmResults<?> results = it.next().get();
                if (results == null) it.remove();
                else live.add(results);
            }
        }
        if (live.isEmpty()) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (RealmResults<?> results : live) results.fireChange();
        });
    }

    /** The field of that name declared by clazz or a superclass below RealmObject. */
    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("No field '" + name + "' in " + clazz.getSimpleName());
    }

    /** Equality as queries see it: integral numbers by value, null only equal to null. */
    static boolean matches(Object fieldValue, Object value) {
        if (fieldValue == null || value == null) return fieldValue == value;
        if (fieldValue instanceof Number && value instanceof Number) {
            return ((Number) fieldValue).longValue() == ((Number) value).longValue();
        }
        return fieldValue.equals(value);
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets e.g. a Long key fill an Integer field. */
    private static Object toFieldType(Object value, Class<?> type) {
        if (!(value instanceof Number)) return value;
        Number n = (Number) value;
        if (type == Integer.class || type == int.class) return n.intValue();
        if (type == Long.class || type == long.class) return n.longValue();
        return value;
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            java.lang.reflect.Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot instantiate " + clazz.getName(), e);
        }
    }
}
