// Stand-in for Realm (io.realm): its native library can't load here. An in-memory store shared by all
// instances: objects kept per class, changed only inside write transactions (on a working copy that
// commit makes current and cancel drops).
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

public class Realm implements Closeable {

    private static final ReentrantLock WRITE_LOCK = new ReentrantLock();
    private static volatile Map<Class<?>, List<Object>> committed = new HashMap<>();
    private static Map<Class<?>, List<Object>> working;

    public interface Transaction {
        void execute(Realm realm);
    }

    public static void init(Context context) {
    }

    public static Realm getDefaultInstance() {
        // A fresh instance on every call, all sharing the static store; Realm instead hands out a
        // reference-counted instance per thread.
        return new Realm();
    }

    public void beginTransaction() {
        if (WRITE_LOCK.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        WRITE_LOCK.lock();
        working = new HashMap<>();
        for (Map.Entry<Class<?>, List<Object>> e : committed.entrySet()) {
            working.put(e.getKey(), new ArrayList<>(e.getValue()));
        }
    }

    public void commitTransaction() {
        checkInTransaction();
        committed = working;
        working = null;
        WRITE_LOCK.unlock();
    }

    public void cancelTransaction() {
        checkInTransaction();
        working = null;
        WRITE_LOCK.unlock();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            cancelTransaction();
            throw e;
        }
        commitTransaction();
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> RealmQuery<E> where(Class<E> cls) {
        return new RealmQuery<>((List<E>) (List<?>) new ArrayList<>(table(cls)));
    }

    /** Stores a copy of the object and returns the stored copy. */
    public <E extends RealmModel> E copyToRealm(E object) {
        // Adds the copy even when an object with the same primary key is already stored, where
        // Realm throws RealmPrimaryKeyConstraintException.
        checkInTransaction();
        E copy = copy(object);
        table(object.getClass()).add(copy);
        return copy;
    }

    /** Like copyToRealm, but replaces the stored object with the same primary key. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        E copy = copy(object);
        List<Object> table = table(object.getClass());
        Field key = primaryKey(object.getClass());
        // Without a primary key the copy is simply appended, where Realm throws
        // IllegalArgumentException for such a class.
        if (key != null) {
            Object id = get(key, object);
            for (int i = 0; i < table.size(); i++) {
                if (Objects.equals(get(key, table.get(i)), id)) {
                    table.set(i, copy);
                    return copy;
                }
            }
        }
        table.add(copy);
        return copy;
    }

    /** A detached copy, readable after close. */
    public <E extends RealmModel> E copyFromRealm(E object) {
        // Copies any object, where Realm throws IllegalArgumentException for an object that is not
        // managed.
        return copy(object);
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E e : objects) {
            copies.add(copy(e));
        }
        return copies;
    }

    public void delete(Class<? extends RealmModel> cls) {
        checkInTransaction();
        table(cls).clear();
    }

    @Override
    public void close() {
    }

    static Object fieldValue(Object object, String name) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                return get(c.getDeclaredField(name), object);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "'");
    }

    private static List<Object> table(Class<?> cls) {
        Map<Class<?>, List<Object>> tables = WRITE_LOCK.isHeldByCurrentThread() ? working : committed;
        List<Object> table = tables.get(cls);
        if (table == null) {
            table = new ArrayList<>();
            if (tables == working) tables.put(cls, table);
        }
        return table;
    }

    private static void checkInTransaction() {
        if (!WRITE_LOCK.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    private static Field primaryKey(Class<?> cls) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) return f;
            }
        }
        return null;
    }

    private static Object get(Field field, Object object) {
        try {
            field.setAccessible(true);
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Field by field copy; nested models and RealmLists are copied too. */
    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        if (object == null) return null;
        try {
            Constructor<?> ctor = object.getClass().getDeclaredConstructor();
            ctor.setAccessible(true);
            E copy = (E) ctor.newInstance();
            for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers())) continue;
                    f.setAccessible(true);
                    f.set(copy, copyValue(f.get(object)));
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot copy " + object.getClass().getName(), e);
        }
    }

    private static Object copyValue(Object value) {
        if (value instanceof RealmModel) return copy(value);
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object o : (RealmList<?>) value) {
                list.add(copyValue(o));
            }
            return list;
        }
        return value;
    }
}
