/*
 * Lets callers read a ViewConfig without knowing the concrete holder type.
 */
package de.elveria.config;

public interface IHasViewConfig
{
    ViewConfig viewConfig();
}
