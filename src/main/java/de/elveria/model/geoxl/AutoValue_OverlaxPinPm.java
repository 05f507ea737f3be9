/*
 * Holds one pin as an integer position with latitude and longitude doubles and compares pins by
 * value; all fields are primitive, so there are no null checks and any number is accepted.
 */
package de.elveria.model.geoxl;

final class AutoValue_OverlaxPinPm extends OverlaxPinPm {

  private final int position;

  private final double latitude;

  private final double longitude;

  AutoValue_OverlaxPinPm(
      int position,
      double latitude,
      double longitude) {
    this.position = position;
    this.latitude = latitude;
    this.longitude = longitude;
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
  public String toString() {
    return "OverlaxPinPm{"
        + "position=" + position + ", "
        + "latitude=" + latitude + ", "
        + "longitude=" + longitude
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof OverlaxPinPm) {
      OverlaxPinPm that = (OverlaxPinPm) o;
      // Bitwise double comparison: NaN matches NaN, but 0.0 and -0.0 count as different pins.
      return (this.position == that.position())
           && (Double.doubleToLongBits(this.latitude) == Double.doubleToLongBits(that.latitude()))
           && (Double.doubleToLongBits(this.longitude) == Double.doubleToLongBits(that.longitude()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= position;
    h *= 1000003;
    // Each coordinate's 64 bits are folded to 32 by XOR of the high and low halves before mixing
    // with the multiplier 1000003.
    h ^= (int) ((Double.doubleToLongBits(latitude) >>> 32) ^ Double.doubleToLongBits(latitude));
    h *= 1000003;
    h ^= (int) ((Double.doubleToLongBits(longitude) >>> 32) ^ Double.doubleToLongBits(longitude));
    return h;
  }

}
