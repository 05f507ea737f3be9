/*
 * Kryo serializer that turns an Android Location into a fixed sequence of primitive fields and
 * back. The write and read methods must keep the same field order: accuracy, altitude, bearing,
 * latitude, longitude, provider, speed, time. Any other Location data is not written, so it is not
 * restored.
 */
package de.elveria.util;

import android.location.Location;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

/**
 * enables Kryo for serialization of Locations
 */
public class LocationSerializer extends Serializer<Location> {
    /**
     * Marking the serializer immutable makes Kryo's copy hand back the same Location instead of
     * building a new one.
     */
    public LocationSerializer() { setImmutable(true); }

    @Override
    public Location read(Kryo kryo, Input input, Class<Location> type) {
        // Fields are read in exactly the order write emits them; swapping any two would misread
        // every later value.
        float accuracy = input.readFloat();
        double altitude = input.readDouble();
        float bearing = input.readFloat();
        double latitude = input.readDouble();
        double longitude = input.readDouble();
        String provider = input.readString();
        float speed = input.readFloat();
        // The true flag picks the variable-length encoding that favors positive values, matching
        // the flag used in write.
        long time = input.readLong(true); //use positive for smaller values

        // The constructor's provider is only a placeholder, since setProvider below replaces it
        // with the stored value.
        Location l = new Location("kryo");
        l.setAccuracy(accuracy);
        l.setAltitude(altitude);
        l.setBearing(bearing);
        l.setLatitude(latitude);
        l.setLongitude(longitude);
        l.setProvider(provider);
        l.setSpeed(speed);
        l.setTime(time);

        return l;
    }

    @Override
    public void write(Kryo kryo, Output output, Location location) {
        float accuracy = location.getAccuracy();
        double altitude = location.getAltitude();
        float bearing = location.getBearing();
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        String provider = location.getProvider();
        float speed = location.getSpeed();
        long time = location.getTime();

        output.writeFloat(accuracy);
        output.writeDouble(altitude);
        output.writeFloat(bearing);
        output.writeDouble(latitude);
        output.writeDouble(longitude);
        output.writeString(provider);
        output.writeFloat(speed);
        output.writeLong(time, true); //use positive for smaller values
    }
}
