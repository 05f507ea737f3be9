/*
 * Stand-in for Realm (io.realm): the in-memory object store behind one RealmConfiguration. It keeps
 * the entity objects themselves, one table per class; objects linked from a stored object (fields
 * and list elements that are RealmObjects) are stored in their own tables too, and an object whose
 * @PrimaryKey value is already stored updates the stored object in place.
 */
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();

    final ReentrantLock transactionLock = new ReentrantLock();

    private final Map<Class<?>, List<Object>> tables = new HashMap<>();
    private final Map<Class<?>, Map<Object, Object>> primaryKeyIndex = new HashMap<>();
    private final Set<Object> stored = Collections.newSetFromMap(new IdentityHashMap<>());

    static synchronized RealmStore of(RealmConfiguration configuration) {
        return STORES.computeIfAbsent(configuration.getPath(), path -> new RealmStore());
    }

    @SuppressWarnings("unchecked")
    synchronized <E> List<E> all(Class<E> clazz) {
        return new ArrayList<>((List<E>) table(clazz));
    }

    synchronized <E> E put(E object, boolean update) {
        return put(object, update, Collections.newSetFromMap(new IdentityHashMap<>()));
    }

    synchronized void delete(Object object) {
        if (!stored.remove(object)) {
            return;
        }
        // Only the table and the key index drop the object, so links and lists of other objects
        // still hold it, whereas Realm nulls such links and removes the object from such lists.
        List<Object> table = table(object.getClass());
        for (int i = 0; i < table.size(); i++) {
            if (table.get(i) == object) {
                table.remove(i);
                break;
            }
        }
        Field key = primaryKey(object.getClass());
        if (key != null) {
            primaryKeyIndex.get(object.getClass()).remove(read(key, object));
        }
        ((RealmObject) object).store = null;
    }

    @SuppressWarnings("unchecked")
    private <E> E put(E object, boolean update, Set<Object> visiting) {
        if (object == null || !visiting.add(object)) {
            return object;
        }
        boolean alreadyStored = stored.contains(object);
        for (Field field : fields(object.getClass())) {
            Object value = read(field, object);
            if (value == null && RealmList.class.isAssignableFrom(field.getType())) {
                write(field, object, new RealmList<>());
            } else if (value instanceof RealmObject && !alreadyStored) {
                write(field, object, put(value, update, visiting));
            } else if (value instanceof List && !alreadyStored) {
                List<Object> list = (List<Object>) value;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) instanceof RealmObject) {
                        list.set(i, put(list.get(i), update, visiting));
                    }
                }
            }
        }
        if (alreadyStored) {
            return object;
        }
        Field key = primaryKey(object.getClass());
        // With update set and no @PrimaryKey field, the object is just added, whereas Realm's
        // copyToRealmOrUpdate throws IllegalArgumentException for such a class.
        if (key != null) {
            Map<Object, Object> index = primaryKeyIndex.computeIfAbsent(object.getClass(), c -> new HashMap<>());
            Object existing = index.get(read(key, object));
            if (existing != null) {
                if (!update) {
                    throw new IllegalArgumentException("Primary key value already exists: " + read(key, object));
                }
                for (Field field : fields(object.getClass())) {
                    write(field, existing, read(field, object));
                }
                return (E) existing;
            }
            index.put(read(key, object), object);
        }
        table(object.getClass()).add(object);
        stored.add(object);
        ((RealmObject) object).store = this;
        return object;
    }

    private List<Object> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    /** The persisted fields: every non-static, non-transient field of the entity and its superclasses below RealmObject. */
    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid field name '" + name + "' in " + clazz.getSimpleName());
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
}
