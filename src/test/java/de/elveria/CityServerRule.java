/*
 * Starts one CityServer per test class on the folder named by -Ddata, or on the sample data, and
 * publishes its URL in the system property that ServerRedirect reads. after clears that property
 * before stopping the server, so the next class never sees a stopped server's URL.
 */
package de.elveria;

import cityserver.CityApi;
import cityserver.CityServer;
import de.elveria.util.ServerRedirect;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.IOException;

/**
 * For a test class (@ClassRule, so before Robolectric creates the app): runs the server stand-in
 * with a data folder, the sample data unless -Ddata names another, and points the app at it.
 */
public class CityServerRule extends ExternalResource {

    private CityServer server;

    @Override
    protected void before() throws IOException {
        server = CityServer.start(new File(System.getProperty("data", "stubs/server/data")), 0);
        System.setProperty(ServerRedirect.PROPERTY, server.getUrl());
    }

    /**
     * What the server was sent.
     */
    public CityApi api() {
        return server.getApi();
    }

    @Override
    protected void after() {
        System.clearProperty(ServerRedirect.PROPERTY);
        server.stop();
    }
}
