package de.elveria;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cityserver.CityServer;
import de.elveria.util.ServerRedirect;
import de.greenrobot.event.EventBus;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs the server stand-in with the sample data for a test and points the app at it. await lets the
 * main looper run the callbacks of the app's requests until an event of the given type is posted.
 */
public class CityServerRule extends ExternalResource {

    public CityServer server;
    private final List<Object> events = new CopyOnWriteArrayList<>();

    @Override
    protected void before() throws IOException {
        server = CityServer.start(new File("stubs/server/data"), 0);
        System.setProperty(ServerRedirect.PROPERTY, server.getUrl());
        EventBus.getDefault().register(this);
    }

    @Override
    protected void after() {
        EventBus.getDefault().unregister(this);
        System.clearProperty(ServerRedirect.PROPERTY);
        server.stop();
    }

    public void onEvent(Object event) {
        events.add(event);
    }

    public <T> T await(Class<T> type) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Object event : events) {
                if (type.isInstance(event)) {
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
        throw new AssertionError("no " + type.getSimpleName() + " came, only " + events);
    }
}
