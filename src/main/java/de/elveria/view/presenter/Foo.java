/*
 * Declares an empty public class with no fields or methods.
 */
package de.elveria.view.presenter;

public class Foo {}
