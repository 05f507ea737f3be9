/*
 * Exposes a model's mesh data as getters: two counts, flat float arrays, int arrays and rows of
 * floats.
 */
package de.zennenix.argaming.ARGamingModel;

/**
 * This class represent the openGL model
 */
public interface OpenGLModel {
	int getMaterials();
	int getVertices();
	float[] getPositions();
	float[][] getBoundingBox();
	float[] getTexels();
	float[] getNormals();
	int[] getFirsts();
	int[] getCounts();
	float[][] getDiffuses();
	float[][] getSpeculars();
}
