/*
 * Holds one pin of a point list, an integer position plus latitude, longitude and altitude as
 * doubles, with value-based equals and hashCode. Every field is primitive, so the constructor
 * accepts any value without checks, NaN and infinities included.
 */
package de.elveria.model.geoxl;

final class AutoValue_OverlaxPinNewPm extends OverlaxPinNewPm {

  private final int position;

  private final double latitude;

  private final double longitude;

  private final double altitude;

  AutoValue_OverlaxPinNewPm(
      int position,
      double latitude,
      double longitude,
      double altitude) {
    this.position = position;
    this.latitude = latitude;
    this.longitude = longitude;
    this.altitude = altitude;
  }

  @Override
  public int position() {
    return position;
  }

  @Override
  public double latitude() {
    return latitude;
  }

  @Override
  public double longitude() {
    return longitude;
  }

  @Override
  public double altitude() {
    return altitude;
  }

  @Override
  public String toString() {
    return "OverlaxPinNewPm{"
        + "position=" + position + ", "
        + "latitude=" + latitude + ", "
        + "longitude=" + longitude + ", "
        + "altitude=" + altitude
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof OverlaxPinNewPm) {
      OverlaxPinNewPm that = (OverlaxPinNewPm) o;
      // Doubles compare by their bit patterns, so NaN equals NaN while 0.0 and -0.0 differ;
      // hashCode follows the same rule.
      return (this.position == that.position())
           && (Double.doubleToLongBits(this.latitude) == Double.doubleToLongBits(that.latitude()))
           && (Double.doubleToLongBits(this.longitude) == Double.doubleToLongBits(that.longitude()))
           && (Double.doubleToLongBits(this.altitude) == Double.doubleToLongBits(that.altitude()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= position;
    h *= 1000003;
    // Folds the 64 bits of each double into an int by XOR-ing the high half onto the low half, as
    // Double.hashCode does.
    h ^= (int) ((Double.doubleToLongBits(latitude) >>> 32) ^ Double.doubleToLongBits(latitude));
    h *= 1000003;
    h ^= (int) ((Double.doubleToLongBits(longitude) >>> 32) ^ Double.doubleToLongBits(longitude));
    h *= 1000003;
    h ^= (int) ((Double.doubleToLongBits(altitude) >>> 32) ^ Double.doubleToLongBits(altitude));
    return h;
  }

}
