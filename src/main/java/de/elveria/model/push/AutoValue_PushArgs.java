/*
 * Immutable implementation of PushArgs that holds push settings: reminder and news flags as 0/1
 * ints, the district, type and category arrays, and a reminder time string. The constructor
 * rejects null for every reference field with a NullPointerException that names the field.
 * Equality and hashing compare array contents rather than identity, so two instances built from
 * equal arrays are equal and hash alike. Arrays are stored and returned as given, so changing one
 * after construction changes the value and its hash.
 */
package de.elveria.model.push;

import java.util.Arrays;

final class AutoValue_PushArgs extends PushArgs {

  private final int wasteReminderActive;
  private final int[] wasteDistricts;
  private final int[] wasteTypes;
  private final String wasteReminderTime;
  private final int blackscreenNewsPushActive;
  private final int[] blackscreenPushCategories;

  /**
   * The ints need no null check. The arrays and the time string are checked in parameter order, so
   * the first null one gives its name to the exception.
   */
  AutoValue_PushArgs(
      int wasteReminderActive,
      int[] wasteDistricts,
      int[] wasteTypes,
      String wasteReminderTime,
      int blackscreenNewsPushActive,
      int[] blackscreenPushCategories) {
    this.wasteReminderActive = wasteReminderActive;
    if (wasteDistricts == null) {
      throw new NullPointerException("Null wasteDistricts");
    }
    this.wasteDistricts = wasteDistricts;
    if (wasteTypes == null) {
      throw new NullPointerException("Null wasteTypes");
    }
    this.wasteTypes = wasteTypes;
    if (wasteReminderTime == null) {
      throw new NullPointerException("Null wasteReminderTime");
    }
    this.wasteReminderTime = wasteReminderTime;
    this.blackscreenNewsPushActive = blackscreenNewsPushActive;
    if (blackscreenPushCategories == null) {
      throw new NullPointerException("Null blackscreenPushCategories");
    }
    this.blackscreenPushCategories = blackscreenPushCategories;
  }

  @Override
  public int wasteReminderActive() {
    return wasteReminderActive;
  }

  @Override
  public int[] wasteDistricts() {
    return wasteDistricts;
  }

  @Override
  public int[] wasteTypes() {
    return wasteTypes;
  }

  @Override
  public String wasteReminderTime() {
    return wasteReminderTime;
  }

  @Override
  public int blackscreenNewsPushActive() {
    return blackscreenNewsPushActive;
  }

  @Override
  public int[] blackscreenPushCategories() {
    return blackscreenPushCategories;
  }

  /**
   * Arrays are printed by content through Arrays.toString, for example wasteDistricts=[3, 7].
   */
  @Override
  public String toString() {
    return "PushArgs{"
        + "wasteReminderActive=" + wasteReminderActive + ", "
        + "wasteDistricts=" + Arrays.toString(wasteDistricts) + ", "
        + "wasteTypes=" + Arrays.toString(wasteTypes) + ", "
        + "wasteReminderTime=" + wasteReminderTime + ", "
        + "blackscreenNewsPushActive=" + blackscreenNewsPushActive + ", "
        + "blackscreenPushCategories=" + Arrays.toString(blackscreenPushCategories)
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PushArgs) {
      PushArgs that = (PushArgs) o;
      // When the other object is also this class, its array fields are read directly; otherwise
      // they are read through its accessors. The time string is compared with equals, and the
      // constructor guarantees it is not null here.
      return (this.wasteReminderActive == that.wasteReminderActive())
          && (Arrays.equals(this.wasteDistricts, (that instanceof AutoValue_PushArgs) ? ((AutoValue_PushArgs) that).wasteDistricts : that.wasteDistricts()))
          && (Arrays.equals(this.wasteTypes, (that instanceof AutoValue_PushArgs) ? ((AutoValue_PushArgs) that).wasteTypes : that.wasteTypes()))
          && (this.wasteReminderTime.equals(that.wasteReminderTime()))
          && (this.blackscreenNewsPushActive == that.blackscreenNewsPushActive())
          && (Arrays.equals(this.blackscreenPushCategories, (that instanceof AutoValue_PushArgs) ? ((AutoValue_PushArgs) that).blackscreenPushCategories : that.blackscreenPushCategories()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in the next field, so field order affects the
    // result. The flags add 0 or 1 directly.
    int h = 1;
    h *= 1000003;
    h ^= wasteReminderActive;
    h *= 1000003;
    h ^= Arrays.hashCode(wasteDistricts);
    h *= 1000003;
    h ^= Arrays.hashCode(wasteTypes);
    h *= 1000003;
    h ^= wasteReminderTime.hashCode();
    h *= 1000003;
    h ^= blackscreenNewsPushActive;
    h *= 1000003;
    h ^= Arrays.hashCode(blackscreenPushCategories);
    return h;
  }

}
