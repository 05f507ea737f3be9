package de.zennenix.argaming.ARGamingModel;

/**
 * Cube model of the AR game. The renderer creates one beside the snowman model and reads nothing
 * from it.
 */
public class cube {
}
