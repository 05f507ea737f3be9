/*
 * Checks how AREALocations places points of interest around a device position. It fills the
 * singleton point store, filters by a radius, and sets distance, horizontal course and vertical
 * course on each point it keeps. The static AREAVariables altitude settings are set first, because
 * they are shared state that other tests may have changed. Expected values follow from small
 * offsets: 0.0009° of latitude is about 100 m, so a 100 m rise there gives a 45° angle up.
 */
package de.zennenix.area.AREAController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.location.Location;

import de.zennenix.area.AREAModel.AREAPointOfInterest;
import de.zennenix.area.AREAModel.AREAPointOfInterestStore;
import de.zennenix.area.AREASettings.AREAVariables;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The AR screen places each point of interest from its latitude, longitude and altitude around
 * the device (GPS to ECEF to ENU): its distance, its bearing and the angle to look up to it.
 */
@RunWith(RobolectricTestRunner.class)
public class AREALocationsTest {

    private static Location location(double latitude, double longitude, double altitude) {
        Location location = new Location("test");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAltitude(altitude);
        return location;
    }

    @Test
    public void placesPointsOfInterestAroundTheDeviceWithinTheRadius() {
        // Static fields keep their values across tests in the same JVM, so they are set here
        // before placing anything.
        AREAVariables.defaultAltitude = 476;
        AREAVariables.defaultAltitudeSet = true;
        AREAVariables.sliderChangedAltitude = 0;
        Location device = location(48.3430, 10.4394, 476);

        // About 100 m north and 100 m higher than the device.
        AREAPointOfInterest north = new AREAPointOfInterest("1", "Turm", location(48.3439, 10.4394, 576));
        // 0.0027° of longitude at about 48.3° latitude is roughly 200 m east, at the same
        // altitude.
        AREAPointOfInterest east = new AREAPointOfInterest("2", "Brunnen", location(48.3430, 10.4421, 476));
        // 0.02° of latitude is about 2.2 km north, beyond the 500 m radius.
        AREAPointOfInterest far = new AREAPointOfInterest("3", "Burg", location(48.3630, 10.4394, 476));
        AREAPointOfInterestStore store = AREAPointOfInterestStore.getInstance();
        // Clears the singleton store, so points from earlier tests cannot be counted.
        store.resetStore();
        store.addPointOfInterest(far);
        store.addPointOfInterest(east);
        store.addPointOfInterest(north);

        List<AREAPointOfInterest> surrounding = new AREALocations(RuntimeEnvironment.getApplication(), store, l -> { })
                .setUpSurroundingPointsOfInterest(device, 500);

        // Far is left out by the radius. The expected order puts the nearer north point first,
        // even though far and east were added before it.
        assertEquals(2, surrounding.size());
        assertSame(north, surrounding.get(0));
        assertSame(east, surrounding.get(1));

        assertEquals(device.distanceTo(north.getLocation()), north.getDistance(), 1.0);
        assertEquals(0.0, bearing(north), 0.5);
        // 100 m up over about 100 m of ground distance gives 45°.
        assertEquals(45.0, north.getVerticalCourse(), 1.0);

        assertEquals(device.distanceTo(east.getLocation()), east.getDistance(), 1.0);
        assertEquals(90.0, bearing(east), 0.5);
        assertEquals(0.0, east.getVerticalCourse(), 0.5);
    }

    /**
     * The horizontal course counts counter-clockwise; the views turn it into a bearing with 360
     * minus it. Here from -180 to 180 degrees.
     */
    private static double bearing(AREAPointOfInterest poi) {
        // Example: a course of 270 gives (360-270+180)%360-180 = 90, which is east. A course of 1
        // gives 539%360-180 = -1, so values just left of north come out negative rather than near
        // 360.
        return (360 - poi.getHorizontalCourse() + 180) % 360 - 180;
    }
}
