/*
 * Immutable earth-centred point: three metre values fixed by the constructor and only read back
 * through getters, with no conversions of its own.
 */
package de.zennenix.area.AREAMath;

/**
 * Earth-centred, earth-fixed coordinate in metres: x towards latitude 0 longitude 0, y towards
 * longitude 90 east, z towards the north pole
 *
 */
public class ECEFCoordinate {

	private final double x;
	private final double y;
	private final double z;

	public ECEFCoordinate(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}
}
