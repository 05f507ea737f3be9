/*
 * Holds one shared OkHttpClient and a set of Retrofit RestAdapters, each aimed at a different base
 * endpoint. getInstance creates the single OkHelper on first use, and the constructor then builds
 * every adapter at once. All adapters wrap the same client, so they share its interceptor. Most
 * adapters also share one Gson from getGson, which brings in the project's type adapter factories.
 * Callers take the instance and pick the adapter for the service they need.
 */
package de.elveria.util;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;

import de.elveria.BuildConfig;
import io.realm.RealmObject;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

/**
 * Instances are only created through getInstance; the private constructor blocks direct
 * construction.
 */
public class OkHelper {
    /**
     * Read and written only inside the lock in getInstance.
     */
    private static OkHelper sInstance;
    /**
     * Every adapter below is built on this one client, so client settings apply to all of them.
     */
    private OkHttpClient okHttpClient;
    private RestAdapter restAdapter;
    private RestAdapter testRestAdapter;
    private RestAdapter api1RestAdapter;
    private RestAdapter slimRestAdapter;
    private RestAdapter weatherRestAdapter;
    private RestAdapter galleryRestAdapter;
    private RestAdapter salesRestAdapter;
    private RestAdapter mapElevationRestAdapter;

    private OkHelper() {
        okHttpClient = new OkHttpClient();
        // The interceptor is added before any adapter is built, so every adapter's requests pass
        // through it.
        okHttpClient.interceptors().add(ServerRedirect.INTERCEPTOR);

        // One Gson instance is shared by all adapters that use the GsonConverter with it.
        Gson gson = getGson();


        // FULL logging writes whole request and response bodies, tokens included, to the log, so
        // only a debug build logs them.
        RestAdapter.LogLevel logLevel = BuildConfig.DEBUG ? RestAdapter.LogLevel.FULL : RestAdapter.LogLevel.NONE;
        restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://api3.vendor.example")
                .setLogLevel(logLevel)
                .setConverter(new GsonConverter(gson))
                .setClient(new OkClient(okHttpClient))
                .build();
        // Same converter and client as the main adapter; getRestAdapter(true) selects it.
        testRestAdapter = new RestAdapter.Builder()
                .setEndpoint("http://test0.vendor.example/htdocs/api3")
                .setLogLevel(logLevel)
                .setConverter(new GsonConverter(gson))
                .setClient(new OkClient(okHttpClient))
                .build();

        // This Gson only honors the Expose annotation and lacks the custom factories and the
        // RealmObject exclusion of getGson, so api1 responses are parsed without those rewrites.
        Gson api1Gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();

        api1RestAdapter = new RestAdapter.Builder()
                .setEndpoint("https://api1.vendor.example")
                .setLogLevel(logLevel)
                .setConverter(new GsonConverter(api1Gson))
                .setClient(new OkClient(okHttpClient))
                .build();

        slimRestAdapter = new RestAdapter.Builder()
                .setEndpoint("https://slim.vendor.example/v1")
                .setLogLevel(logLevel)
                .setConverter(new GsonConverter(gson))
                .setClient(new OkClient(okHttpClient))
                .build();

        weatherRestAdapter = new RestAdapter.Builder()
                .setEndpoint("https://api.openweathermap.org/data/2.5")
                .setLogLevel(logLevel)
                .setConverter(new GsonConverter(gson))
                .setClient(new OkClient(okHttpClient))
                .build();

        // No converter is set here, so this adapter uses Retrofit's default converter rather than
        // the shared Gson.
        galleryRestAdapter = new RestAdapter.Builder()
                .setEndpoint("http://www.gallery-host.example/service/api")
                .setLogLevel(logLevel)
                .setClient(new OkClient(okHttpClient))
                .build();

        salesRestAdapter = new RestAdapter.Builder()
                .setEndpoint("https://backend.sales-host.example/api/")
                .setLogLevel(logLevel)
                .setConverter(new GsonConverter(gson))
                .setClient(new OkClient(okHttpClient))
                .build();

        mapElevationRestAdapter = new RestAdapter.Builder()
                .setEndpoint("https://maps.googleapis.com/")
                .setLogLevel(logLevel)
                .setConverter(new GsonConverter(gson))
                .setClient(new OkClient(okHttpClient))
                .build();

    }

    /**
     * Builds a new Gson on every call, so callers should keep the result rather than call this
     * repeatedly. Gson asks the factory registered last first, so if two factories handle the same
     * type, the later one wins.
     */
    public Gson getGson() {
        return new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .registerTypeAdapterFactory(new ApiStructure1TypeAdapterFactory())
                .registerTypeAdapterFactory(new OpeningHoursTypeAdapterFactory())
                .registerTypeAdapterFactory(new LiveOpeningHoursTypeAdapterFactory())
                .registerTypeAdapterFactory(new SalesApiTypeAdapterFactory())
                .registerTypeAdapterFactory(new ElevationApiTypeAdapterFactory())
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        // Skips only fields declared by RealmObject itself, so Realm's base-class
                        // internals are not serialized, while fields of model subclasses are kept.
                        return f.getDeclaringClass().equals(RealmObject.class);
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        // No whole class is excluded; filtering happens per field and through the
                        // Expose rule.
                        return false;
                    }
                })
                .create();
    }

    public static OkHelper getInstance() {
        // Locking on the class object means two threads calling here at the same time still create
        // only one instance. Each call takes the lock, even after the instance exists.
        synchronized (OkHelper.class) {
            if (sInstance == null) {
                sInstance = new OkHelper();
            }
            return sInstance;
        }
    }

    /**
     * With testing true the test endpoint adapter is returned; otherwise the production adapter is
     * returned.
     */
    public RestAdapter getRestAdapter(boolean testing) {
        if (testing)
            return testRestAdapter;

        return restAdapter;
    }

    public RestAdapter getDefaultRestAdapter() {
        return getRestAdapter(false);
    }

    public RestAdapter getApi1RestAdapter() {
        return api1RestAdapter;
    }

    public RestAdapter getSlimRestAdapter() {
        return slimRestAdapter;
    }

    public RestAdapter getWeatherRestAdapter() {
        return weatherRestAdapter;
    }

    public RestAdapter getGalleryRestAdapter() {
        return galleryRestAdapter;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static boolean isNetworkAvailable(Context con) {
        final ConnectivityManager connMgr = (ConnectivityManager)
                con.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when there is no active network, and true only if the active network
        // reports both available and connected.
        return (connMgr.getActiveNetworkInfo() != null
                && connMgr.getActiveNetworkInfo().isAvailable()
                && connMgr.getActiveNetworkInfo().isConnected());
    }

    public RestAdapter getSalesRestAdapter() {
        return salesRestAdapter;
    }

    public RestAdapter getMapElevationRestAdapter() {
        return mapElevationRestAdapter;
    }
}
