package de.elveria.util.function;

/**
 * Represents an operation that accepts a single {@code boolean} input argument
 * and returns no result. Unlike most other functional interfaces,
 * {@code BooleanConsumer} is expected to operate via side-effects.
 * <p>
 * <p>This is a functional interface
 * whose functional method is {@link #accept(boolean)}.
 */
@FunctionalInterface
public interface BooleanConsumer {

    /**
     * Performs this operation on the given argument.
     *
     * @param value the input argument
     */
    void accept(boolean value);
}
