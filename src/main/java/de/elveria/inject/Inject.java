/*
 * Exposes one eagerly created instance of the BaseInject fragment selection through getInstance().
 */
package de.elveria.inject;

public class Inject extends BaseInject {

    private Inject() {
    }

    private static final Inject INSTANCE = new Inject();

    public static Inject getInstance() {
        return INSTANCE;
    }
}
