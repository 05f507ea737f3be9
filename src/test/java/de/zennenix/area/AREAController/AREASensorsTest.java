/*
 * Feeds Robolectric's shadow SensorManager fake rotation vector and gyroscope events and reads the
 * heading, perspective and pitch that AREASensors derives from them. started() adds both sensors,
 * starts AREASensors, and then sends one rotation vector that fixes a known pose. Any gyroscope
 * readings are sent only after that pose. The gyroscope test sends two readings one second apart,
 * so that a rate of π/2 rad/s becomes a quarter turn.
 */
package de.zennenix.area.AREAController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import de.zennenix.area.AREASettings.AREASensorFusion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * The AR views take the way the camera looks from the rotation sensors: the heading and elevation
 * of its view and how the screen stands.
 */
@RunWith(RobolectricTestRunner.class)
public class AREASensorsTest {

    private final SensorManager sensorManager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    private final Sensor rotationVector = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
    /**
     * Both sensors exist only once started() adds them to the shadow manager, which happens before
     * start().
     */
    private final Sensor gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);

    private AREASensors started(AREASensorFusion fusion) {
        shadowOf(sensorManager).addSensor(rotationVector);
        shadowOf(sensorManager).addSensor(gyroscope);
        // The callback is empty; these tests only read values back from the sensors object.
        AREASensors sensors = new AREASensors(RuntimeEnvironment.getApplication(), fusion, () -> { });
        sensors.start();
        // the device stands upright, its back camera looking east: x south, y up, z west
        send(rotationVector, 0, 0.5f, -0.5f, -0.5f, 0.5f);
        return sensors;
    }

    private void send(Sensor sensor, long timestamp, float... values) {
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setTimestamp(timestamp).setValues(values).build());
    }

    @Test
    public void cameraHeadingElevationAndScreenRotationFromTheRotationVector() {
        AREASensors sensors = started(AREASensorFusion.RotationVector);

        // Heading 90 is east, matching the pose sent in started().
        assertEquals(90, sensors.getHeading(), 0.01);
        assertEquals(0, sensors.getPerspective(), 0.01);
        assertEquals(-Math.PI / 2, sensors.getPitch(), 0.001);
    }

    @Test
    public void gyroscopeTurnsTheOrientationBetweenRotationVectorReadings() {
        AREASensors sensors = started(AREASensorFusion.FusedRotationVectorAndGyroscope);

        // a quarter turn to the left about the device's up axis, in one second
        send(gyroscope, 1_000_000_000L, 0, 0, 0);
        // π/2 rad/s about the device's y axis, which points up in this pose, over the 1 s between
        // the timestamps, is 90°.
        send(gyroscope, 2_000_000_000L, 0, (float) (Math.PI / 2), 0);

        // Heading is mapped to -180..180, so a result like 359.8 counts as -0.2 and still passes
        // as north.
        assertEquals(0, (sensors.getHeading() + 180) % 360 - 180, 0.5);
        assertEquals(0, sensors.getPerspective(), 0.5);
    }
}
