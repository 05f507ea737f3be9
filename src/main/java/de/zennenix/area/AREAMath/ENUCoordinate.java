/*
 * Immutable local offset of east, north and up metres, fixed once by the constructor and read back
 * unchanged; it converts nothing itself.
 */
package de.zennenix.area.AREAMath;

/**
 * Local east-north-up coordinate in metres, relative to a reference point on the earth
 *
 */
public class ENUCoordinate {

	private final double e;
	private final double n;
	private final double u;

	public ENUCoordinate(double e, double n, double u) {
		this.e = e;
		this.n = n;
		this.u = u;
	}

	public double getE() {
		return e;
	}

	public double getN() {
		return n;
	}

	public double getU() {
		return u;
	}
}
