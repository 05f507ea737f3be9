/*
 * Value type for push settings. Its factory turns the two boolean flags into 1 or 0 and hands
 * everything to AutoValue_PushArgs, which rejects null arrays or a null time string.
 */
package de.elveria.model.push;

public abstract class PushArgs {

  public static PushArgs create(
      boolean wasteReminderActive,
      int[] wasteDistricts,
      int[] wasteTypes,
      String wasteReminderTime,
      boolean blackscreenNewsPushActive,
      int[] blackscreenPushCategories) {
    // For example, true becomes 1 and false becomes 0 in wasteReminderActive.
    return new AutoValue_PushArgs(
        wasteReminderActive? 1 : 0,
        wasteDistricts,
        wasteTypes,
        wasteReminderTime,
        blackscreenNewsPushActive? 1 : 0,
        blackscreenPushCategories);
  }

  public abstract int wasteReminderActive();

  public abstract int[] wasteDistricts();

  public abstract int[] wasteTypes();

  public abstract String wasteReminderTime();

  public abstract int blackscreenNewsPushActive();

  public abstract int[] blackscreenPushCategories();
}
