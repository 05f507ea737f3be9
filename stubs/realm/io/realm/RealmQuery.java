/*
 * Stand-in for Realm (io.realm): a query over one table of the in-memory store. Conditions are
 * joined by AND; or() starts a new group, and the groups are joined by OR, so AND binds tighter
 * (a.or().b.c finds a OR (b AND c)); beginGroup() and endGroup() enclose conditions that then count
 * as one. A field name may follow links and lists ("subCategories.id"):
 * a condition holds when any value reached that way meets it.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.regex.Pattern;

public class RealmQuery<E> {

    private final RealmStore store;
    private final Class<E> clazz;
    private final List<E> source;
    private List<List<Predicate<Object>>> groups = new ArrayList<>();
    private final Deque<List<List<Predicate<Object>>>> enclosing = new ArrayDeque<>();
    private Comparator<E> order;

    RealmQuery(RealmStore store, Class<E> clazz, List<E> source) {
        this.store = store;
        this.clazz = clazz;
        this.source = source;
        groups.add(new ArrayList<>());
    }

    public RealmQuery<E> or() {
        groups.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> beginGroup() {
        enclosing.push(groups);
        groups = new ArrayList<>();
        return or();
    }

    public RealmQuery<E> endGroup() {
        List<List<Predicate<Object>>> group = groups;
        groups = enclosing.pop();
        groups.get(groups.size() - 1).add(object -> matches(group, object));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, v -> Objects.equals(compare(v, value), 0));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return condition(fieldName, v -> Objects.equals(compare(v, value), 0));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return condition(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return condition(fieldName, v -> compare(v, value) != null && compare(v, value) < 0);
    }

    public RealmQuery<E> lessThan(String fieldName, double value) {
        return condition(fieldName, v -> compare(v, value) != null && compare(v, value) < 0);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        return condition(fieldName, v -> v instanceof String && fold((String) v, casing).contains(fold(value, casing)));
    }

    /** "*" stands for any characters, "?" for one. */
    public RealmQuery<E> like(String fieldName, String value) {
        StringBuilder regex = new StringBuilder();
        for (char c : value.toCharArray()) {
            regex.append(c == '*' ? ".*" : c == '?' ? "." : Pattern.quote(String.valueOf(c)));
        }
        Pattern pattern = Pattern.compile(regex.toString(), Pattern.DOTALL);
        return condition(fieldName, v -> v instanceof String && pattern.matcher((String) v).matches());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Comparator<E> byField = Comparator.comparing(e -> (Comparable) single(e, fieldName), Comparator.nullsFirst(Comparator.naturalOrder()));
        order = sortOrder == Sort.DESCENDING ? byField.reversed() : byField;
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    /**
     * This runs even after its Realm was closed, whereas Realm throws IllegalStateException then.
     */
    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (E object : source != null ? source : store.all(clazz)) {
            if (matches(groups, object)) {
                found.add(object);
            }
        }
        if (order != null) {
            found.sort(order);
        }
        return new RealmResults<>(store, clazz, found);
    }

    public E findFirst() {
        RealmResults<E> found = findAll();
        return found.isEmpty() ? null : found.get(0);
    }

    /** The largest value of a number field among the objects found: a Long for whole numbers, a Double otherwise; null if none. */
    public Number max(String fieldName) {
        Number max = null;
        for (E object : findAll()) {
            Object value = single(object, fieldName);
            if (value instanceof Number && (max == null || compare(value, max) > 0)) {
                max = (Number) value;
            }
        }
        if (max == null) {
            return null;
        }
        return max instanceof Double || max instanceof Float ? (Number) max.doubleValue() : (Number) max.longValue();
    }

    private RealmQuery<E> condition(String fieldName, Predicate<Object> test) {
        groups.get(groups.size() - 1).add(object -> {
            List<Object> values = new ArrayList<>();
            // A wrong field name throws only here, while objects are matched, and never on an
            // empty table, whereas Realm rejects it when the condition is added.
            collect(object, fieldName.split("\\."), 0, values);
            for (Object value : values) {
                if (test.test(value)) {
                    return true;
                }
            }
            return false;
        });
        return this;
    }

    private static boolean matches(List<List<Predicate<Object>>> groups, Object object) {
        for (List<Predicate<Object>> group : groups) {
            boolean all = true;
            for (Predicate<Object> condition : group) {
                if (!condition.test(object)) {
                    all = false;
                    break;
                }
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    private static void collect(Object object, String[] path, int depth, List<Object> values) {
        if (object instanceof Collection) {
            for (Object element : (Collection<?>) object) {
                collect(element, path, depth, values);
            }
            return;
        }
        if (depth == path.length) {
            values.add(object);
            return;
        }
        if (object == null) {
            return;
        }
        Field field = RealmStore.field(object.getClass(), path[depth]);
        collect(RealmStore.read(field, object), path, depth + 1, values);
    }

    private static Object single(Object object, String fieldName) {
        List<Object> values = new ArrayList<>();
        collect(object, fieldName.split("\\."), 0, values);
        return values.isEmpty() ? null : values.get(0);
    }

    /** Compares two numbers, as whole numbers unless one of them is a fraction; null if either is not a number. */
    private static Integer compare(Object value, Number other) {
        if (!(value instanceof Number) || other == null) {
            return null;
        }
        Number number = (Number) value;
        boolean whole = !(number instanceof Double || number instanceof Float || other instanceof Double || other instanceof Float);
        return whole ? Long.compare(number.longValue(), other.longValue()) : Double.compare(number.doubleValue(), other.doubleValue());
    }

    private static String fold(String value, Case casing) {
        // This folds every Unicode letter, whereas Realm's Case.INSENSITIVE folds only Latin
        // characters.
        return casing == Case.INSENSITIVE ? value.toLowerCase(Locale.ROOT) : value;
    }
}
