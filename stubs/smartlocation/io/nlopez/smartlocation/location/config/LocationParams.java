/*
 * Stand-in for Smart-Location-Library (io.nlopez.smartlocation), which is not served here: accuracy, interval and distance of location updates.
 */
package io.nlopez.smartlocation.location.config;

public class LocationParams {

    /**
     * NAVIGATION is the only preset in this stub; Smart-Location-Library also offers the presets
     * BEST_EFFORT and LAZY.
     */
    public static final LocationParams NAVIGATION = new Builder().setAccuracy(LocationAccuracy.HIGH).setDistance(0).setInterval(500).build();

    private final LocationAccuracy accuracy;
    private final float distance;
    private final long interval;

    private LocationParams(LocationAccuracy accuracy, float distance, long interval) {
        this.accuracy = accuracy;
        this.distance = distance;
        this.interval = interval;
    }

    public LocationAccuracy getAccuracy() {
        return accuracy;
    }

    public float getDistance() {
        return distance;
    }

    public long getInterval() {
        return interval;
    }

    public static class Builder {

        private LocationAccuracy accuracy = LocationAccuracy.MEDIUM;
        private float distance = 150;
        private long interval = 2500;

        public Builder setAccuracy(LocationAccuracy accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public Builder setDistance(float distance) {
            this.distance = distance;
            return this;
        }

        public Builder setInterval(long interval) {
            this.interval = interval;
            return this;
        }

        public LocationParams build() {
            return new LocationParams(accuracy, distance, interval);
        }
    }
}
