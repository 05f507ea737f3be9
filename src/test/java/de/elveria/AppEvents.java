/*
 * Collects every object posted on the default EventBus while a test runs, so the test can wait for
 * one of a given type. before closes the Prefs database and then registers this rule, and after
 * unregisters it. Between the two, onEvent appends to a copy-on-write list, and await can walk
 * that list while events still arrive. Each matched event is removed, so a second await needs a
 * second event.
 */
package de.elveria;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import de.elveria.util.preferences.Prefs;
import de.greenrobot.event.EventBus;

import org.junit.rules.ExternalResource;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Records the events the app posts during a test, which starts with a fresh preference store. await
 * lets the main looper, and the device's clock, run on until an event of the given type has come.
 */
public class AppEvents extends ExternalResource {

    /**
     * Copy-on-write, so an event added by another thread during await's loop cannot break the
     * iteration; each loop walks the list as it stood when that loop began.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();

    @Override
    protected void before() {
        // the preference store reopens in this test's app folder, so no test sees another's
        Prefs.INSTANCE.closeDatabase();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void after() {
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(Object event) {
        events.add(event);
    }

    public <T> T await(Class<T> type) {
        // The deadline is 20 s of wall-clock time. Each round moves the main looper's clock on by
        // 20 ms and then sleeps 20 ms, so both delayed main-thread work and posts from background
        // threads get their turn.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (Object event : events) {
                if (type.isInstance(event)) {
                    // Removing the match keeps it from satisfying a later await for the same type.
                    events.remove(event);
                    return type.cast(event);
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The message lists what did arrive, which tells a wrong event apart from no event at all.
        throw new AssertionError("no " + type.getSimpleName() + " came, only " + events);
    }
}
