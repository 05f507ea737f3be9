package de.elveria.util.function;

/**
 * Represents an operation on a single {@code long}-valued operand that produces
 * a {@code long}-valued result.   This is the primitive type specialization of
 * {@link UnaryOperator} for {@code long}.
 * <p>
 * <p>This is a functional interface
 * whose functional method is {@link #applyAsLong(long)}.
 *
 *
 * @see UnaryOperator
 * @see LongBinaryOperator
 */
@FunctionalInterface
public interface LongUnaryOperator {

    /**
     * Applies this operator to the given operand.
     *
     * @param operand the operand
     * @return the operator result
     */
    long applyAsLong(long operand);
}
