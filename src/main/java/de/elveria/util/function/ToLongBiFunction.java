package de.elveria.util.function;

/**
 * Represents a function that accepts two arguments and produces a long-valued
 * result.  This is the two-arity specialization of {@link Function}.
 *
 * <p>This is a functional interface
 * whose functional method is {@link #applyAsLong(Object, Object)}.
 *
 * @param <T> the type of the first argument to the function
 * @param <U> the type of the second argument to the function
 */
@FunctionalInterface
public interface ToLongBiFunction<T, U> {

    /**
     * Applies this function to the given arguments.
     *
     * @param t the first function argument
     * @param u the second function argument
     * @return the function result
     */
    long applyAsLong(T t, U u);
}
