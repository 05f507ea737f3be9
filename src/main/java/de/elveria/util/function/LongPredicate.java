package de.elveria.util.function;

/**
 * Represents a predicate (boolean-valued function) of one {@code long}-valued
 * argument.  This is the {@code long}-consuming primitive type specialization of
 * {@link Predicate}.
 *
 * <p>This is a functional interface
 * whose functional method is {@link #test(long)}.
 *
 *
 * @see Predicate
 */
@FunctionalInterface
public interface LongPredicate {

    /**
     * Evaluates this predicate on the given argument.
     *
     * @param value the input argument
     * @return {@code true} if the input argument matches the predicate,
     * otherwise {@code false}
     */
    boolean test(long value);

}
