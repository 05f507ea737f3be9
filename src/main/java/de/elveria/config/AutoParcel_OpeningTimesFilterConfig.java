/*
 * Immutable value holding an opening-times filter setting: an on/off flag, hour and minute bounds
 * and a list of weekdays, with value equality, hashing, Android Parcel round-tripping and a
 * builder. Instances come from the nested Builder, whose build() passes the new object to
 * validate() before returning it. toBuilder() copies every property into a fresh Builder so a
 * changed copy can be made. writeToParcel and the Parcel constructor must keep the same field
 * order, because readValue restores values by position, not by name.
 */
package de.elveria.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;
import java.util.List;

// Generated code from Auto Parcel. Do not modify!
final class AutoParcel_OpeningTimesFilterConfig extends OpeningTimesFilterConfig {
  private final boolean useOpeningTimesFilter;

  private final int minHour;

  private final int maxHour;

  private final int minMinute;

  private final int maxMinute;

  /**
   * The constructor keeps the list reference it is given, so later changes the caller makes to
   * that list show through weekdays(); it may be null.
   */
  private final List<Integer> weekdays;

  private AutoParcel_OpeningTimesFilterConfig(
      boolean useOpeningTimesFilter,
      int minHour,
      int maxHour,
      int minMinute,
      int maxMinute,
      List<Integer> weekdays) {
    this.useOpeningTimesFilter = useOpeningTimesFilter;
    this.minHour = minHour;
    this.maxHour = maxHour;
    this.minMinute = minMinute;
    this.maxMinute = maxMinute;
    this.weekdays = weekdays;
  }

  @Override
  public boolean useOpeningTimesFilter() {
    return useOpeningTimesFilter;
  }

  @Override
  public int minHour() {
    return minHour;
  }

  @Override
  public int maxHour() {
    return maxHour;
  }

  @Override
  public int minMinute() {
    return minMinute;
  }

  @Override
  public int maxMinute() {
    return maxMinute;
  }

  @Override
  public List<Integer> weekdays() {
    return weekdays;
  }

  @Override
  public String toString() {
    return "OpeningTimesFilterConfig{"
        + "useOpeningTimesFilter=" + useOpeningTimesFilter
        + ", minHour=" + minHour
        + ", maxHour=" + maxHour
        + ", minMinute=" + minMinute
        + ", maxMinute=" + maxMinute
        + ", weekdays=" + weekdays
        + "}";
  }

  /**
   * Accepts any OpeningTimesFilterConfig and compares through its accessors, so another
   * implementation with the same values is equal. Weekdays use List.equals, which compares
   * elements in order, so [1, 2] differs from [2, 1], and null equals only null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof OpeningTimesFilterConfig) {
      OpeningTimesFilterConfig that = (OpeningTimesFilterConfig) o;
      return (this.useOpeningTimesFilter == that.useOpeningTimesFilter())
           && (this.minHour == that.minHour())
           && (this.maxHour == that.maxHour())
           && (this.minMinute == that.minMinute())
           && (this.maxMinute == that.maxMinute())
           && (this.weekdays == null ? that.weekdays() == null : this.weekdays.equals(that.weekdays()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds each field in declaration order by multiplying by 1000003 and then XORing in the
    // field's hash, with booleans using Boolean.hashCode's 1231/1237. For example, with the flag
    // true, h after the first field is 1000003 ^ 1231 = 1001100. Later products overflow and wrap,
    // which Java int arithmetic permits. Because the same six fields drive equals, equal objects
    // get equal hashes.
    int h = 1;
    h *= 1000003;
    h ^= useOpeningTimesFilter ? 1231 : 1237;
    h *= 1000003;
    h ^= minHour;
    h *= 1000003;
    h ^= maxHour;
    h *= 1000003;
    h ^= minMinute;
    h *= 1000003;
    h ^= maxMinute;
    h *= 1000003;
    h ^= (weekdays == null) ? 0 : this.weekdays.hashCode();
    return h;
  }

  /**
   * Loader that readValue uses to resolve any app-defined classes it meets while unparcelling; it
   * is looked up once for the class.
   */
  private static final ClassLoader CL = AutoParcel_OpeningTimesFilterConfig.class.getClassLoader();

  /**
   * Reads the six values in exactly the order writeToParcel wrote them. The Boolean and Integer
   * casts are unboxed into primitives, so a null read for any of those throws
   * NullPointerException.
   */
  private AutoParcel_OpeningTimesFilterConfig(Parcel in) {
    this(
         (Boolean) in.readValue(CL),
         (Integer) in.readValue(CL),
         (Integer) in.readValue(CL),
         (Integer) in.readValue(CL),
         (Integer) in.readValue(CL),
         (List<Integer>) in.readValue(CL)
         );
  }

  /**
   * writeValue tags each value with its type so readValue can restore it; the ints and the boolean
   * are autoboxed first.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(useOpeningTimesFilter);
    dest.writeValue(minHour);
    dest.writeValue(maxHour);
    dest.writeValue(minMinute);
    dest.writeValue(maxMinute);
    dest.writeValue(weekdays);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Android finds this static field by name to rebuild instances from a Parcel; newArray only
   * allocates a typed array of nulls.
   */
  public static final Parcelable.Creator<AutoParcel_OpeningTimesFilterConfig> CREATOR = new Parcelable.Creator<AutoParcel_OpeningTimesFilterConfig>() {
    @Override
    public AutoParcel_OpeningTimesFilterConfig createFromParcel(Parcel in) {
      return new AutoParcel_OpeningTimesFilterConfig(in);
    }

    @Override
    public AutoParcel_OpeningTimesFilterConfig[] newArray(int size) {
      return new AutoParcel_OpeningTimesFilterConfig[size];
    }
  };

  @Override
  public OpeningTimesFilterConfig.Builder toBuilder() {
    return new AutoParcel_OpeningTimesFilterConfig.Builder(this);
  }

  /**
   * Mutable builder whose fields keep Java defaults (false, 0, null) for any property never set.
   */
  static final class Builder implements OpeningTimesFilterConfig.Builder {
    private boolean useOpeningTimesFilter;
    private int minHour;
    private int maxHour;
    private int minMinute;
    private int maxMinute;
    private List<Integer> weekdays;
    private final BitSet set$ = new BitSet();

    Builder() {
    }

    /**
     * Copies through the setter methods, so the builder starts as an exact copy of source.
     */
    Builder(OpeningTimesFilterConfig source) {
      useOpeningTimesFilter(source.useOpeningTimesFilter());
      minHour(source.minHour());
      maxHour(source.maxHour());
      minMinute(source.minMinute());
      maxMinute(source.maxMinute());
      weekdays(source.weekdays());
    }

    @Override
    public OpeningTimesFilterConfig.Builder useOpeningTimesFilter(boolean useOpeningTimesFilter) {
      this.useOpeningTimesFilter = useOpeningTimesFilter;
      return this;
    }

    @Override
    public OpeningTimesFilterConfig.Builder minHour(int minHour) {
      this.minHour = minHour;
      return this;
    }

    @Override
    public OpeningTimesFilterConfig.Builder maxHour(int maxHour) {
      this.maxHour = maxHour;
      return this;
    }

    @Override
    public OpeningTimesFilterConfig.Builder minMinute(int minMinute) {
      this.minMinute = minMinute;
      return this;
    }

    @Override
    public OpeningTimesFilterConfig.Builder maxMinute(int maxMinute) {
      this.maxMinute = maxMinute;
      return this;
    }

    @Override
    public OpeningTimesFilterConfig.Builder weekdays(List<Integer> weekdays) {
      this.weekdays = weekdays;
      return this;
    }

    @Override
    public OpeningTimesFilterConfig build() {
      if (set$.cardinality() < 0) {
        StringBuilder missing = new StringBuilder();
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      AutoParcel_OpeningTimesFilterConfig result = new AutoParcel_OpeningTimesFilterConfig(
          this.useOpeningTimesFilter,
          this.minHour,
          this.maxHour,
          this.minMinute,
          this.maxMinute,
          this.weekdays);
      // Runs the checks of the inherited validate() on the finished object, so build() fails
      // exactly when those checks throw.
      result.validate();
      return result;
    }
  }

}
