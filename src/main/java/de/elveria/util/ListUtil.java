package de.elveria.util;

import de.elveria.util.function.BiFunction;
import de.elveria.util.function.BinaryOperator;
import de.elveria.util.function.Consumer;
import de.elveria.util.function.Function;
import de.elveria.util.function.ObjIntConsumer;
import de.elveria.util.function.Predicate;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ListUtil {

    /**
     * Checks if a given list is empty, single level null-save.
     *
     * @param list the list to check or {@code null}
     * @return {@code true} if {@code list} is {@code null} or {@code list} is not {@code null} and the size of {@code list} equals zero else {@code false}
     */
    public static boolean isEmpty(List<?> list) {
        if (list == null) {
            return true;
        }
        return list.isEmpty();
    }


    /**
     * List is not null and not empty.
     **/
    public static boolean notEmpty(List<?> list) {
        return !isEmpty(list);
    }


    /**
     * gets an typed array of the List, because of type erasure, use this when you must not use Object arrays anymore
     */
    public static <T> T[] toArray(List<T> list, Class<T> clazz) {
        // A typed array is built so the result is clazz[] rather than Object[]. Example:
        // toArray(list, String.class) returns a String[].
        @SuppressWarnings("unchecked")
        T[] array = (T[]) Array.newInstance(clazz, list.size());
        return list.toArray(array);
    }



    /**
     * Filters a list with some predicate.
     * Does not mutate the List.
     */
    public static <T> List<T> filter(Predicate<T> predicate, List<T> list) {
        List<T> res = new ArrayList<>();
        for (T x : list) {
            if (predicate.test(x)) {
                res.add(x);
            }
        }
        return res;
    }

    /** Gets first element satisfying the predicate or null. Requires no check for -1
        and no intermediate list must be created. */
    public static <T> T firstOrNull(Predicate<T> predicate, List<T> list) {
        for (T x : list) {
            if (predicate.test(x)) {
                return x;
            }
        }
        return null;
    }

    public static <T> int indexOfFirst(Predicate<T> predicate, List<T> list) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            T x = list.get(i);
            if (predicate.test(x)) {
                return i;
            }
        }
        return -1;
    }


    /** This is filter, but we store only the number of elements satisfying the predicate.
     * Like filter, it does not check for null list.
     */
    public static <T> int count(Predicate<T> predicate, List<T> list){
        int count = 0;
        for (T x : list) {
            if (predicate.test(x)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Function for converting a given List to another List (map).
     */
    public static <F, T> List<T> transform(List<F> listFrom, Function<? super F, ? extends T> convertFunction) {
        final List<T> listTo = new ArrayList<>(listFrom.size());

        for (F element : listFrom) {
            T convertedElement = convertFunction.apply(element);
            listTo.add(convertedElement);
        }

        return listTo;
    }

    /**
     * Convenience function for converting a given Set to another Set (map).
     */
    public static <F, T> Set<T> transformSet(Set<F> setFrom, Function<? super F, ? extends T> convertFunction) {
        final Set<T> setTo = new HashSet<>(setFrom.size());

        for (F element : setFrom) {
            setTo.add(convertFunction.apply(element));
        }

        return setTo;
    }

    public static <T, E> Set<T> getKeysByValue(Map<T, E> map, E value) {
        Set<T> keys = new HashSet<>();
        for (Map.Entry<T, E> entry : map.entrySet()) {
            // Ensure.equals compares the value against each entry, and an empty set is returned if
            // nothing matches.
            if (Ensure.equals(value, entry.getValue())) {
                keys.add(entry.getKey());
            }
        }
        return keys;
    }


    /**
     * Removes all elements of the list satisfying the predicate.
     *
     * @param predicate predicate for deletion
     * @param list      list to iterate over
     * @param <T>       type of the list
     */
    public static <T> void remove(Predicate<T> predicate, List<T> list) {
        // Removal goes through the iterator, which avoids ConcurrentModificationException. The
        // list must support remove.
        Iterator<T> it = list.iterator();
        while (it.hasNext()) {
            if (predicate.test(it.next())) {
                it.remove();
            }
        }
    }

    /**
     * Applies a function to each element of a collection.
     *
     * @param f   function to apply to each element of collection
     * @param collection to iterate over
     * @param <F>       type of collection
     */
    public static <F> void forEach(Consumer<? super F> f, Collection<F> collection) {
        for (F e : collection) {
            f.accept(e);
        }
    }


    /**
     * Like forEach, but we have additionally read the index of the element.
     */
    public static <F> void forEachIndexed(ObjIntConsumer<? super F> f, List<F> collection) {
        // Uses get(i) in a loop, so each call on a LinkedList is linear time.
        for (int i = 0; i < collection.size(); i++) {
            f.accept(collection.get(i), i);
        }
    }


    /**
     * Left fold of the elements, starting with init.
     */
    public static <T, U> U foldl(BiFunction<U, ? super T, U> f, U init, Iterable<T> list) {
        U acc = init;
        for (T x : list) {
                acc = f.apply(acc, x);
            }
        return acc;
    }


    /**
     * Left fold of the elements, starting with the first element.
     * @throws java.util.NoSuchElementException if list is empty
     */
    public static <T> T foldl1(BinaryOperator<T> f, Iterable<T> list) {

        Iterator<T> it = list.iterator();
        // The first element seeds the accumulator. Example: folding 1, 2, 3 with addition gives
        // ((1+2)+3) = 6.
        T acc = it.next();
        while (it.hasNext()) {
            T next = it.next();
            acc=f.apply(acc, next);
        }
        return acc;
    }


    /**
     * Maps each element with the given function, implemented via foldl.
     */
    public static <T, R> List<R> map(Function<? super T, ? extends R> function, Iterable<T> list) {
        // The same ArrayList is mutated and returned at each step, so this is not a pure fold.
        return foldl((acc, elem) -> {
            acc.add(function.apply(elem));
            return acc;
        }, new ArrayList<>(), list);
    }

    /**
     * For a Collection argument, this overload is chosen over the Iterable one and sizes the list
     * up front.
     */
    public static <T, R> ArrayList<R> map(Function<? super T, ? extends R> function, Collection<T> list) {
        ArrayList<R> mappedList = new ArrayList<>(list.size());
        for (T elem : list) {
            mappedList.add(function.apply(elem));
        }
        return mappedList;
    }


    public static <T> String toString(List<T> a) {
        if (a == null) {
            return "null";
        } else {
            // Output matches Arrays.toString style: null gives "null", empty gives "[]", and
            // otherwise elements are joined with ", ".
            int iMax = a.size() - 1;
            if (iMax == -1) {
                return "[]";
            } else {
                StringBuilder b = new StringBuilder();
                b.append('[');
                int i = 0;
                while (true) {
                    b.append(String.valueOf(a.get(i)));
                    if (i == iMax) {
                        return b.append(']').toString();
                    }
                    b.append(", ");
                    ++i;
                }
            }
        }
    }

    public static <T> boolean equals(List<T> a, List<T> a2) {
        if (a == a2)
            return true;
        if (a == null || a2 == null)
            return false;

        int length = a.size();
        if (a2.size() != length)
            return false;

        for (int i = 0; i < length; i++) {
            // Elements are compared in order through Ensure.equals, so lists with the same
            // elements in a different order are not equal.
            if (!Ensure.equals(a.get(i), a2.get(i)))
                return false;
        }
        return true;
    }

    /**
     * Converts a collection of integers to an array of ints.
     *
     * @param list
     * @return int []
     */
    public static int[] toIntArray(Collection<Integer> list) {
        int[] arr = new int[list.size()];
        Iterator<Integer> it = list.iterator();
        for (int i = 0; i < arr.length; i++) {
            // Unboxing a null element throws NullPointerException.
            arr[i] = it.next();
        }
        return arr;
    }

}
