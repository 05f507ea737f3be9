/*
 * Holds an immutable weather snapshot of temperature, category, description and icon name, set
 * once in the constructor and read through the accessors that WeatherPm declares. Equality and
 * hashing cover all four fields, so two instances with the same values are interchangeable as map
 * keys or set members.
 */
package de.elveria.model.weather;

final class AutoValue_WeatherPm extends WeatherPm {

  private final double temperature;
  private final String weatherCategory;
  private final String description;
  private final String iconName;

  AutoValue_WeatherPm(
      double temperature,
      String weatherCategory,
      String description,
      String iconName) {
    this.temperature = temperature;
    this.weatherCategory = weatherCategory;
    this.description = description;
    this.iconName = iconName;
  }

  @Override
  public double temperature() {
    return temperature;
  }

  @Override
  public String weatherCategory() {
    return weatherCategory;
  }

  @Override
  public String description() {
    return description;
  }

  @Override
  public String iconName() {
    return iconName;
  }

  @Override
  public String toString() {
    return "WeatherPm{"
        + "temperature=" + temperature + ", "
        + "weatherCategory=" + weatherCategory + ", "
        + "description=" + description + ", "
        + "iconName=" + iconName
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any WeatherPm is accepted, and the other side is read through its accessors, so equality
    // also works against other implementations.
    if (o instanceof WeatherPm) {
      WeatherPm that = (WeatherPm) o;
      // Comparing raw bits makes NaN equal to NaN and 0.0 unequal to -0.0, unlike ==; a null
      // string matches only another null.
      return (Double.doubleToLongBits(this.temperature) == Double.doubleToLongBits(that.temperature()))
           && (this.weatherCategory == null ? that.weatherCategory() == null : this.weatherCategory.equals(that.weatherCategory()))
           && (this.description == null ? that.description() == null : this.description.equals(that.description()))
           && (this.iconName == null ? that.iconName() == null : this.iconName.equals(that.iconName()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Folds the 64 bits of the double into the int by XORing the high half onto the low half
    // before the compound assignment narrows the result.
    h ^= (Double.doubleToLongBits(temperature) >>> 32) ^ Double.doubleToLongBits(temperature);
    h *= 1000003;
    h ^= (weatherCategory == null) ? 0 : this.weatherCategory.hashCode();
    h *= 1000003;
    h ^= (description == null) ? 0 : this.description.hashCode();
    h *= 1000003;
    h ^= (iconName == null) ? 0 : this.iconName.hashCode();
    return h;
  }

}
