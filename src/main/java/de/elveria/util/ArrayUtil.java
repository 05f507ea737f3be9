/*
 * Static loop helpers over arrays: int membership, predicate tests (all, any, filter), and filling
 * every slot from a supplier. Each walks the array in index order; contains, all and any stop at
 * the first element that settles the answer.
 */
package de.elveria.util;

import de.elveria.util.function.Predicate;
import de.elveria.util.function.Supplier;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper methods for arrays.
 */
public class ArrayUtil {

    public static boolean contains(int[] array, int value) {
        for (int item : array) {
            if (item == value) return true;
        }
        return false;
    }

    /**
     * An empty array gives true, since no element fails the predicate.
     */
    public static <T> boolean all(T[] array, Predicate<T> predicate) {
        for (T item : array) {
            if (!predicate.test(item)) return false;
        }
        return true;
    }

    /**
     * filters given array using predicate into new list
     */
    public static <T> List<T> filter(T[] array, Predicate<T> predicate) {
        List<T> result = new ArrayList<>();
        for (T item : array) {
            if (predicate.test(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * An empty array gives false.
     */
    public static <T> boolean any(T[] array, Predicate<T> predicate) {
        for (T item : array) {
            if (predicate.test(item)) return true;
        }
        return false;
    }

    /**
     * Initializes all elements in given array with values from supplier.
     * @return the given array.
     */
    public static <T> T[] initialize(T[] array, Supplier<? extends T> supplier) {
        for (int i = 0; i < array.length; i++) {
            // The supplier is called once per slot, so if it creates a new object each time, no
            // two slots share an instance.
            array[i] = supplier.get();
        }
        return array;
    }

    public static <T> T[] createInitialized(Supplier<? extends T> supplier, int size) {
        // The array's runtime type is Object[], whatever T is.
        return initialize((T[]) new Object[size], supplier);
    }
}
