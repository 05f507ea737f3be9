/*
 * Offers two entry points: redirect rewrites one URL string, and INTERCEPTOR applies it to every
 * OkHttp request. The property is read again on every call, so setting or clearing it takes effect
 * from the next request on without rebuilding any client.
 */
package de.elveria.util;

import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;

/**
 * Points every server the app talks to (the APIs, the image and file hosts) at one other server when
 * the system property de.elveria.server names it, e.g. http://127.0.0.1:8080: each URL keeps its path
 * and query and takes that server's scheme, host and port. Unset, every URL stays as it is.
 */
public final class ServerRedirect {

    public static final String PROPERTY = "de.elveria.server";

    /**
     * For an OkHttpClient: sends each request where redirect says.
     */
    public static final Interceptor INTERCEPTOR = chain -> {
        Request request = chain.request();
        String url = redirect(request.urlString());
        // A request whose URL stays the same is passed on as the same object; only a changed one
        // is rebuilt, and newBuilder keeps its method, headers and body.
        return chain.proceed(url.equals(request.urlString()) ? request : request.newBuilder().url(url).build());
    };

    private ServerRedirect() {
    }

    public static String redirect(String url) {
        String server = System.getProperty(PROPERTY);
        HttpUrl serverUrl = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        HttpUrl parsed = HttpUrl.parse(url);
        // A property value that does not parse, or a URL that does not parse, such as a relative
        // path, leaves the URL as it is instead of failing.
        if (serverUrl == null || parsed == null) {
            return url;
        }
        // Only scheme, host and port are replaced, while path, query and fragment stay, so two
        // redirected URLs differ exactly where the originals did.
        return parsed.newBuilder().scheme(serverUrl.scheme()).host(serverUrl.host()).port(serverUrl.port()).build().toString();
    }
}
