/*
 * Two-value flag telling whether an item has already been pushed.
 */
package de.elveria.feature.current.model;

public enum PushedState {
  UNPUSHED,
  PUSHED
}
