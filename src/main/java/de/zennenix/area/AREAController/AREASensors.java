package de.zennenix.area.AREAController;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import de.zennenix.area.AREAMath.AREAMath;
import de.zennenix.area.AREASettings.AREASensorFusion;

/**
 * Orientation of the device from its rotation sensors, in the form the AR views use: the heading
 * of the back camera [deg, clockwise from north], the rotation of the screen against the upright
 * [rad, -PI/2 when the device stands upright], the elevation of the camera [deg] and a 4x4 matrix
 * (column-major) that turns east-north-up coordinates into device coordinates.
 *
 * With a fused sensor fusion the gyroscope turns the orientation between two rotation vector
 * readings, and each reading pulls it back towards the measured one: at once, or, smoothed, by a
 * tenth.
 */
public class AREASensors implements SensorEventListener {

	/**
	 * Converts sensor timestamps in nanoseconds to seconds.
	 */
	private static final float NANOSECONDS = 1.0e-9f;

	private final SensorManager sensorManager;
	private final AREASensorFusion sensorFusion;
	private final Runnable onChange;

	// Quaternions are (x, y, z, w)
	private final float[] orientation = {0, 0, 0, 1};
	/**
	 * Scratch quaternions reused on every event so no reading allocates; results go to temp first
	 * and are then copied into orientation.
	 */
	private final float[] measured = new float[4];
	private final float[] delta = new float[4];
	private final float[] temp = new float[4];
	private final float[] negated = new float[4];
	/**
	 * False until the first rotation vector reading; gyroscope readings are not integrated before
	 * that.
	 */
	private boolean hasOrientation;
	/**
	 * Zero means there is no previous gyroscope reading, so the next reading only records its
	 * time.
	 */
	private long lastGyroscopeTimestamp;

	private final float[] rotationMatrix = new float[9];
	private final float[] rotationMatrix4D = new float[16];

	public AREASensors(Context context, AREASensorFusion sensorFusion, Runnable onChange) {
		this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		this.sensorFusion = sensorFusion;
		this.onChange = onChange;
		// Starts from the identity orientation, so the getters return values before the first
		// reading.
		SensorManager.getRotationMatrixFromVector(rotationMatrix, orientation);
		AREAMath.transform3x3To4x4Matrix(rotationMatrix, rotationMatrix4D);
	}

	public void start() {
		register(Sensor.TYPE_ROTATION_VECTOR);
		if (sensorFusion != AREASensorFusion.RotationVector) {
			register(Sensor.TYPE_GYROSCOPE);
		}
	}

	public void stop() {
		sensorManager.unregisterListener(this);
		lastGyroscopeTimestamp = 0;
	}

	private void register(int type) {
		Sensor sensor = sensorManager.getDefaultSensor(type);
		// A missing sensor is skipped. Without a rotation vector sensor, hasOrientation stays
		// false, so gyroscope readings never update the orientation either.
		if (sensor != null) {
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
			// Some devices report only x, y and z. w then follows from a unit quaternion, w =
			// sqrt(1 - x*x - y*y - z*z), floored at 0 against rounding; for example, x = 0.6 with
			// y = z = 0 gives w = 0.8.
			float w = event.values.length > 3 ? event.values[3]
					: (float) Math.sqrt(Math.max(0, 1 - event.values[0] * event.values[0] - event.values[1] * event.values[1] - event.values[2] * event.values[2]));
			AREAMath.setVec4(measured, event.values[0], event.values[1], event.values[2], w);
			// The first reading, and every reading in the unsmoothed modes, replaces the
			// orientation outright; only the smoothed mode blends.
			if (!hasOrientation || sensorFusion != AREASensorFusion.FusedSmoothedRotationVectorAndGyroscope) {
				AREAMath.copyVec4(measured, orientation);
				hasOrientation = true;
			} else {
				// Moves a tenth of the way from the current orientation towards the measured one,
				// so gyroscope drift is pulled back gradually rather than in jumps.
				AREAMath.slerpQuat(orientation, measured, negated, temp, 0.1f);
				AREAMath.copyVec4(temp, orientation);
			}
		} else if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
			if (lastGyroscopeTimestamp != 0 && hasOrientation) {
				// Turns the orientation by the angle the device turned since the last reading
				float dt = (event.timestamp - lastGyroscopeTimestamp) * NANOSECONDS;
				// The length of the rate vector is the angular speed in rad/s; the vector divided
				// by that length is the rotation axis.
				float speed = AREAMath.magnVec3(event.values);
				if (speed > 0) {
					// The delta quaternion is (axis*sin(a/2), cos(a/2)) with a = speed*dt; for
					// example, 1 rad/s over 0.02 s turns the device by 0.02 rad. Dividing by speed
					// normalizes the axis, which is why a speed of 0 is skipped.
					float halfAngle = speed * dt / 2;
					float s = (float) Math.sin(halfAngle) / speed;
					AREAMath.setVec4(delta, event.values[0] * s, event.values[1] * s, event.values[2] * s, (float) Math.cos(halfAngle));
					// Multiplied on the right because the gyroscope rates are given in device
					// coordinates.
					AREAMath.multQuat(orientation, delta, temp);
					AREAMath.copyVec4(temp, orientation);
				}
			}
			lastGyroscopeTimestamp = event.timestamp;
			// Before the first rotation vector reading, no matrix is built and onChange is not
			// run.
			if (!hasOrientation) {
				return;
			}
		}
		SensorManager.getRotationMatrixFromVector(rotationMatrix, orientation);
		AREAMath.transform3x3To4x4Matrix(rotationMatrix, rotationMatrix4D);
		onChange.run();
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * Matrix from east-north-up to device coordinates (x right, y up the screen, z out of it)
	 */
	public float[] getRotationMatrix4D() {
		return rotationMatrix4D;
	}

	/**
	 * The way the back camera looks (the device's -z axis), clockwise from north, 0 to 360 degrees
	 */
	public double getHeading() {
		// Elements 2 and 5 are the east and north parts of the device z axis. Negating them gives
		// the camera direction, and atan2(east, north) measures clockwise from north.
		double heading = Math.toDegrees(Math.atan2(-rotationMatrix[2], -rotationMatrix[5]));
		// Maps a negative result into range, so -90 becomes 270, while 0 to 360 stays unchanged.
		return (heading + 360) % 360;
	}

	/**
	 * Angle of the screen's up direction against the world's up, seen on the screen: -PI/2 when the
	 * device stands upright, -PI when it is turned a quarter clockwise
	 */
	public float getPitch() {
		// Elements 6 and 7 are the up parts of the device x and y axes. Standing upright they are
		// 0 and 1, giving -atan2(1, 0) = -PI/2.
		return (float) -Math.atan2(rotationMatrix[7], rotationMatrix[6]);
	}

	/**
	 * Elevation of the camera's view above the horizon in degrees
	 */
	public double getPerspective() {
		// Element 8 is the up part of the device z axis, so its negation is that of the camera.
		// The clamp keeps asin defined when rounding pushes past 1. Upright gives 0 degrees; lying
		// face up gives -90.
		return Math.toDegrees(Math.asin(Math.max(-1, Math.min(1, -rotationMatrix[8]))));
	}
}
