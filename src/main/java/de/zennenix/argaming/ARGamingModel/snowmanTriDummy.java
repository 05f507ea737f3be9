package de.zennenix.argaming.ARGamingModel;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * This class represent the OpenGl model of the snowman
 *
 */
public class snowmanTriDummy implements OpenGLModel {

	private float[] 	snowmanTriPositions;
	private float[][]	snowmanTriBoundingBox;
	private float[] 	snowmanTriTexels;
	private float[] 	snowmanTriNormals;
	private int[]   	snowmanTriFirsts;
	private int[]   	snowmanTriCounts;
	private float[][]	snowmanTriDiffuses;
	private float[][]	snowmanTriSpeculars;
	
	private int 		snowmanTriVertices;
	private int 		snowmanTriMaterials;

	private Context context;
	
	public snowmanTriDummy(Context context) {
		this.context = context;

		try {
			// The constants file holds the vertex count on its first line and the material count
			// on its second; fewer than two lines throws and ends loading early.
			int[] snowmanTriConstants = loadIntFromFile("snowmanTriConstants");
			snowmanTriMaterials = snowmanTriConstants[1];
			snowmanTriVertices = snowmanTriConstants[0];
			
			snowmanTriPositions = loadFloatFromFile("snowmanTriPositions");
			snowmanTriBoundingBox = arrayToMat(loadFloatFromFile("snowmanTriBoundingBox"));
			
			snowmanTriTexels = loadFloatFromFile("snowmanTriTexels");
			snowmanTriNormals = loadFloatFromFile("snowmanTriNormals");
			snowmanTriFirsts = loadIntFromFile("snowmanTriFirsts");
			snowmanTriCounts = loadIntFromFile("snowmanTriCounts");
			
			snowmanTriDiffuses = arrayToMat(loadFloatFromFile("snowmanTriDiffuses"));
			snowmanTriSpeculars = arrayToMat(loadFloatFromFile("snowmanTriSpeculars"));

			Log.v("", "wegew");

		} catch (Exception e) {
			e.printStackTrace();
		}

		
	}

	/**
	 * Load text file with all float information
	 * @param fileName Name of the file without extension
	 * @return Float array with the given information
	 */
	private float[] loadFloatFromFile(String fileName) throws Exception {

		List<String> text = new ArrayList<String>();

		BufferedReader br = null;
		try {
			br = new BufferedReader(new InputStreamReader(this.context.getAssets().open(fileName+".txt")));

			String line;
			while ((line = br.readLine()) != null) {
				text.add(line);
			}
		} catch (Exception e) {
			Log.v("ARModel", "Textfile not found");
		} finally {
			if (br != null)
				br.close();
		}

		float[] result = new float[text.size()];

		// Each line must hold exactly one number; a line that does not parse becomes zero, so the
		// result always has one entry per line.
		for (int i = 0; i < text.size(); i++) {
			try {
				result[i] = Float.parseFloat(text.get(i));
			} catch (Exception e) {
				Log.v("ARModel", "Error parsing String to Float");
				result[i] = 0.0f;
			}
		}
		return result;
	}

	/**
	 * Load text file with all int information
	 * @param fileName Name of the file without extension
	 * @return Int array with the given information
	 */
	private int[] loadIntFromFile(String fileName) throws Exception {
		List<String> text = new ArrayList<String>();

		BufferedReader br = null;
		try {
			br = new BufferedReader(new InputStreamReader(this.context.getAssets().open(fileName + ".txt")));

			String line;
			while ((line = br.readLine()) != null) {
				text.add(line);
			}
		} catch (Exception e) {
			Log.v("ARModel", "Textfile not found");
		} finally {
			if (br != null)
				br.close();
		}

		int[] result = new int[text.size()];

		for (int i = 0; i < text.size(); i++) {
			try {
				result[i] = Integer.parseInt(text.get(i));
			} catch (Exception e) {
				// The message says Float even though this parses integers.
				Log.v("ARModel", "Error parsing String to Float");
				result[i] = 0;
			}
		}

		return result;
	}

	/**
	 * Convert double values to float values
	 * @param values Input double array
	 * @return Float output array
	 */
	private float[] convertArrays(double[] values) {
		float[] fNewVals = new float[values.length];

		for (int i = 0; i < values.length; ++i) {
			fNewVals[i] = (float) values[i];
		}

		return fNewVals;
	}

	/**
	 * Convert vector to matrix
	 * @param input vector input
	 * @return matrix output
	 */
	private float[][] arrayToMat(float[] input){
		// Groups the values in threes, for example 9 values give 3 rows. A length that is not a
		// multiple of three throws ArrayIndexOutOfBoundsException on the last group.
		float[][] res = new float[input.length/3][3];
		int count = 0;
		for (int i = 0; i<input.length; i+=3){

			res[count][0] = input[i];
			res[count][1] = input[i+1];
			res[count][2] = input[i+2];
			count++;
		}

		return res;
	}

	/**
	 * Convert double to float values of 2d arrays
	 * @param values input double origin
	 * @return float out array
	 */
	private float[][] convertArrays(double[][] values) {
		float[][] fNewVals = new float[values.length][];

		for (int i = 0; i < values.length; ++i) {

			float[] row = new float[values[i].length];
			for (int j = 0; j < values[i].length; ++j) {
				row[j] = (float) values[i][j];
			}
			fNewVals[i] = row;
		}

		return fNewVals;
	}

	/* ====================================
					GETTERS
	* ================================== */

	public int getMaterials() {
		return snowmanTriMaterials;
	}

	public int getVertices() {
		return snowmanTriVertices;
	}

	public float[] getPositions() {
		return snowmanTriPositions;
	}

	public float[][] getBoundingBox() {
		return snowmanTriBoundingBox;
	}

	public float[] getTexels() {
		return snowmanTriTexels;
	}

	public float[] getNormals() {
		return snowmanTriNormals;
	}

	public int[] getFirsts() {
		return snowmanTriFirsts;
	}

	public int[] getCounts() {
		return snowmanTriCounts;
	}

	public float[][] getDiffuses() {
		return snowmanTriDiffuses;
	}

	public float[][] getSpeculars() {
		return snowmanTriSpeculars;
	}

	
}
