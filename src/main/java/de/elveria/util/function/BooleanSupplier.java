package de.elveria.util.function;

/**
 * Represents a supplier of {@code boolean}-valued results.  This is the
 * {@code boolean}-producing primitive specialization of {@link Supplier}.
 * <p>
 * <p>This is a functional interface
 * whose functional method is {@link #getAsBoolean()}.
 *
 *
 * @see Supplier
 */
@FunctionalInterface
public interface BooleanSupplier {

    /**
     * Gets a result.
     *
     * @return a result
     */
    boolean getAsBoolean();
}
