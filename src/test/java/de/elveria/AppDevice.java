package de.elveria;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuView;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.JobIntentService;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.FirebaseMessagingService;

import de.elveria.util.preferences.Prefs;
import de.elveria.view.MainActivity;
import de.elveria.view.StartActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowJobScheduler;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.security.Permission;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BooleanSupplier;

/**
 * The host's part of running the app in Robolectric: a device with camera, gyroscope and location,
 * held upright with its camera to the north, whose user has granted the app's permissions; it
 * starts the activities and services the app asks for, finishes those it finishes, runs the work
 * queued for its job services, hands its location to the app's location listeners, plays the push
 * service (a token at start, pushes on request), lets the main looper run while the app works, has
 * the renderers of GL surfaces draw, ends the app's process when it exits, and plays a user's
 * steps: tap a text, type into a field, pick a list row, set a picker or slider, tap a map marker,
 * choose a photo as a gallery app would, take one as the camera app would, touch the screen, walk
 * to a place, back, open the drawer. It can list the texts on the screen, with the notifications
 * shown, and save a picture of it. As a test rule, it ends the app's activities and services after
 * the test.
 */
public class AppDevice extends ExternalResource {

    private static final String NOTIFICATION = "[Mitteilung] ";

    /** The push token that the push service hands the app at start. */
    public final String pushToken = "device-" + UUID.randomUUID();

    private final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();
    private final Map<ComponentName, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private final Set<Notification> notificationsSeen = Collections.newSetFromMap(new IdentityHashMap<>());
    private final Set<Object> locationListenersServed = Collections.newSetFromMap(new IdentityHashMap<>());
    private final Set<Object> sensorListenersServed = Collections.newSetFromMap(new IdentityHashMap<>());
    private final Set<GLSurfaceView> glSurfacesCreated = Collections.newSetFromMap(new IdentityHashMap<>());
    private final List<Location> locations = new ArrayList<>();
    private Intent requestToOtherApp;
    private int toastsSeen;
    private final Canvas frame = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
    private final long quietMillis;
    private SecurityManager host;

    /**
     * After each step the device waits until nothing has changed for the given time.
     */
    public AppDevice(long quietMillis) {
        this.quietMillis = quietMillis;
        // the preference store reopens in this app's files folder, as on a freshly installed device
        Prefs.INSTANCE.closeDatabase();
        JobSchedulerWithWork.WORK.clear();
        installContentProviders();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.POST_NOTIFICATIONS);
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        for (String feature : new String[]{PackageManager.FEATURE_CAMERA, PackageManager.FEATURE_SENSOR_GYROSCOPE,
                PackageManager.FEATURE_LOCATION, PackageManager.FEATURE_LOCATION_GPS, PackageManager.FEATURE_LOCATION_NETWORK,
                PackageManager.FEATURE_WIFI}) {
            shadowOf(packageManager).setSystemFeature(feature, true);
        }
        // as on a device, the public folders (Pictures) lie in the external storage, which the
        // file provider finds anew (Robolectric keeps its cache of an earlier test's folders)
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // its camera app, which takes a photo when an app asks for one
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        camera.isDefault = true;
        shadowOf(packageManager).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        SensorManager sensorManager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.SENSOR_SERVICE);
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR));
        // on the town's WLAN
        WifiManager wifiManager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(true);
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setSSID("Musterstadt");
        shadowOf(wifiInfo).setNetworkId(1);
        shadowOf(wifiManager).setConnectionInfo(wifiInfo);
    }

    /**
     * As the platform does when the app's process starts: the content providers of its manifest are
     * created (Robolectric leaves them out).
     */
    @SuppressWarnings("unchecked")
    private static void installContentProviders() {
        // a new process has no crash handler of an earlier one
        Thread.setDefaultUncaughtExceptionHandler(null);
        try {
            PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
            for (ProviderInfo info : packageManager.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(info.name)).create(info);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Puts the device at a place, as its GPS would.
     */
    public void locate(double latitude, double longitude, double altitude) {
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        locations.clear();
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(locationManager).setProviderEnabled(provider, true);
            Location location = new Location(provider);
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            location.setAltitude(altitude);
            location.setAccuracy(5);
            location.setTime(System.currentTimeMillis());
            location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            locations.add(location);
        }
        handOnLocation(true);
    }

    /**
     * The device's location reaches the app's location listeners: all of them, or only when the
     * app has registered new ones since it was last handed on.
     */
    private boolean handOnLocation(boolean always) {
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        List<LocationListener> listeners = shadowOf(locationManager).getLocationUpdateListeners();
        if (locations.isEmpty() || (!always && locationListenersServed.containsAll(listeners))) {
            return false;
        }
        locationListenersServed.addAll(listeners);
        for (Location location : locations) {
            Location fix = new Location(location);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(locationManager).simulateLocation(fix);
        }
        return true;
    }

    /**
     * The device's clock shows today, and the app's call of System.exit ends its process, not the
     * run.
     */
    @Override
    protected void before() {
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        host = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new ProcessEnds();
            }
        });
    }

    /**
     * The user holds the device upright, its camera facing north: new listeners of the rotation
     * vector sensor get its reading.
     */
    private boolean holdUp() {
        SensorManager sensorManager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        List<SensorEventListener> listeners = shadowOf(sensorManager).getListeners();
        if (sensorListenersServed.containsAll(listeners)) {
            return false;
        }
        sensorListenersServed.addAll(listeners);
        // a quarter turn about the device's x axis from lying flat with its top to the north
        float half = (float) Math.sqrt(0.5);
        Sensor rotationVector = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(rotationVector)
                .setValues(new float[]{half, 0, 0, half, 0}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build(), rotationVector);
        return true;
    }

    /**
     * The device is switched off after a test: its activities end.
     */
    @Override
    protected void after() {
        System.setSecurityManager(host);
        while (!activities.isEmpty()) {
            activities.pop().pause().stop().destroy();
        }
        for (ServiceController<? extends Service> service : services.values()) {
            service.destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts the app as the launcher does, after the push service has handed it its token.
     */
    public Activity launch(Class<? extends Activity> activityClass) {
        handOnPushToken();
        start(new Intent(RuntimeEnvironment.getApplication(), activityClass));
        settle();
        return current();
    }

    /**
     * The start as the README's user goes through it: the sign-in with the sample sales account and
     * the loading of the town's data, up to the homescreen (with the drawer open, as on a first
     * start), on a device at the town's centre unless it was put elsewhere.
     */
    public void signInAndLoad() {
        if (locations.isEmpty()) {
            locate(49.4521, 11.0767, 309);
        }
        launch(StartActivity.class);
        play("type E-Mail=vertrieb@musterstadt.example");
        play("type Passwort=Stadtplan2026");
        play("tap Anmelden");
        play("tap Daten laden");
        if (!settleUntil(() -> current() instanceof MainActivity && texts().contains("Neuer Wochenmarkt ab Samstag"))) {
            throw new IllegalStateException("no homescreen after the start: " + texts());
        }
    }

    /**
     * A new account, from an account screen of the contributions or the game: the registration
     * screen that both open, filled in, with the terms accepted.
     */
    public void register(String firstName, String lastName, String email, String password) {
        play("tap Registrieren");
        play("type Vorname=" + firstName);
        play("type Nachname=" + lastName);
        play("type E-Mail=" + email);
        play("type Passwort=" + password);
        play("type Passwort wiederholen=" + password);
        play("tap @id/contribution_registration_accept_terms_cb");
        play("tap Registrieren");
    }

    /**
     * As Firebase Messaging does when the app gets its token: the app's messaging service is told.
     */
    private void handOnPushToken() {
        Intent messagingEvent = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(messagingEvent, 0)) {
            ServiceController<? extends Service> service = Robolectric.buildService(serviceClass(info.serviceInfo.name), messagingEvent).create();
            ((FirebaseMessagingService) service.get()).onNewToken(pushToken);
            service.destroy();
        }
    }

    /**
     * A push message, as the push service delivers it: an ordered broadcast with its data as extras.
     */
    public void push(Map<String, String> data) {
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        data.forEach(push::putExtra);
        RuntimeEnvironment.getApplication().sendOrderedBroadcast(push, null);
    }

    public Activity current() {
        return activities.isEmpty() ? null : activities.peek().get();
    }

    private void start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> activityClass = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
            boolean singleTop = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
            if (singleTop && activityClass.isInstance(current())) {
                // as the platform does: the top activity pauses, gets the intent and resumes
                activities.peek().pause().newIntent(intent).resume();
                return;
            }
            while ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && !activities.isEmpty()) {
                activities.pop().pause().stop().destroy();
            }
            if (!activities.isEmpty()) {
                activities.peek().pause().stop();
            }
            activities.push(Robolectric.buildActivity(activityClass, intent).setup());
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lets the app work until the condition holds, at most 30 seconds.
     */
    public boolean settleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            settle();
        }
        return condition.getAsBoolean();
    }

    /**
     * Lets the app work until nothing has changed for a while, or at most 30 seconds.
     */
    public void settle() {
        long end = System.currentTimeMillis() + 30000;
        long quietSince = System.currentTimeMillis();
        int quietFrames = 0;
        // quiet both on the clock and on the device's own clock, which a slow frame holds back
        while (System.currentTimeMillis() < end && (System.currentTimeMillis() - quietSince < quietMillis || quietFrames * 30 < quietMillis)) {
            frame();
            quietFrames++;
            if (followActivitiesAsApp() || drawerMoving()) {
                quietSince = System.currentTimeMillis();
                quietFrames = 0;
            }
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The device's clock runs on and its screen draws, so that animations and delayed work go ahead.
     */
    private void frame() {
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
            for (View window : windows()) {
                window.draw(frame);
            }
        } catch (RuntimeException e) {
            uncaught(e);
        }
    }

    /**
     * What the platform does with an exception that the app does not catch: it hands it to the
     * handler that the app installed (its crash screen), and the app's process, with its
     * activities, ends when that handler ends it; what the app started before comes up anew.
     * Without such a handler the exception ends the run.
     */
    private void uncaught(RuntimeException e) {
        if (e instanceof ProcessEnds) {
            endProcess();
            return;
        }
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        if (handler == null) {
            throw e;
        }
        System.out.println("(the app crashed: " + e + ")");
        e.printStackTrace(System.out);
        try {
            handler.uncaughtException(Looper.getMainLooper().getThread(), e);
        } catch (ProcessEnds processEnds) {
            endProcess();
        }
    }

    /**
     * The app's process ends: its activities go, and what it started last comes up anew.
     */
    private void endProcess() {
        System.out.println("(the app's process ends)");
        while (!activities.isEmpty()) {
            activities.pop().pause().stop().destroy();
        }
    }

    /**
     * What the app's call of System.exit throws here.
     */
    static class ProcessEnds extends SecurityException {
        ProcessEnds() {
            super("the app's process ends");
        }
    }

    /**
     * A step that finds nothing to act on.
     */
    static class NoSuchStep extends IllegalArgumentException {
        NoSuchStep(String message) {
            super(message);
        }
    }

    /**
     * A drawer is moving while it is in sight but not whole at its edge.
     */
    private boolean drawerMoving() {
        for (View drawerLayout : current() == null ? List.<View>of() : views(current().getWindow().getDecorView(), DrawerLayout.class)) {
            for (int i = 1; i < ((ViewGroup) drawerLayout).getChildCount(); i++) {
                View drawer = ((ViewGroup) drawerLayout).getChildAt(i);
                if (((DrawerLayout) drawerLayout).isDrawerVisible(drawer) && drawer.getLeft() != 0 && drawer.getRight() != drawerLayout.getWidth()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * What an activity or service throws while the device starts it reaches the crash handler.
     */
    private boolean followActivitiesAsApp() {
        try {
            return followActivities();
        } catch (RuntimeException e) {
            uncaught(e);
            return true;
        }
    }

    private boolean followActivities() {
        boolean changed = followServices() | runQueuedWork() | handOnLocation(false) | holdUp();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                start(next);
            } else {
                requestToOtherApp = next;
                System.out.println("(the app hands on to another app: " + next + ")");
            }
            changed = true;
        }
        ActivityController<? extends Activity> top = activities.peek();
        for (ActivityController<? extends Activity> controller : new ArrayList<>(activities)) {
            if (controller.get().isFinishing()) {
                activities.remove(controller);
                if (controller == top) {
                    controller.pause();
                }
                controller.stop().destroy();
                changed = true;
            }
        }
        if (top != null && top.get().isFinishing() && !activities.isEmpty()) {
            activities.peek().restart().start().resume();
        }
        return changed;
    }

    /**
     * Starts and stops the services as the app asks, and ends those that stop themselves or whose
     * component the app disabled; a disabled one is not started.
     */
    private boolean followServices() {
        boolean changed = false;
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (!enabled(intent.getComponent())) {
                continue;
            }
            ServiceController<? extends Service> service = services.get(intent.getComponent());
            if (service == null) {
                service = Robolectric.buildService(serviceClass(intent.getComponent().getClassName()), intent).create();
                services.put(intent.getComponent(), service);
            }
            service.withIntent(intent).startCommand(0, 1);
            changed = true;
        }
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null) {
            ServiceController<? extends Service> service = services.remove(intent.getComponent());
            if (service != null) {
                service.destroy();
                changed = true;
            }
        }
        for (ComponentName component : new ArrayList<>(services.keySet())) {
            if (shadowOf(services.get(component).get()).isStoppedBySelf() || !enabled(component)) {
                services.remove(component).destroy();
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Runs the work queued for the app's job services, as the platform's job scheduler does, but
     * none for a disabled one.
     */
    private boolean runQueuedWork() {
        boolean changed = false;
        Intent work;
        while ((work = JobSchedulerWithWork.WORK.poll()) != null) {
            if (!enabled(work.getComponent())) {
                continue;
            }
            ServiceController<? extends Service> service = Robolectric.buildService(serviceClass(work.getComponent().getClassName()), work).create();
            try {
                Method onHandleWork = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
                onHandleWork.setAccessible(true);
                onHandleWork.invoke(service.get(), work);
            } catch (InvocationTargetException e) {
                // as on the job's worker thread, what the work throws reaches the crash handler
                uncaught(e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            service.destroy();
            changed = true;
        }
        return changed;
    }

    private static boolean enabled(ComponentName component) {
        return RuntimeEnvironment.getApplication().getPackageManager().getComponentEnabledSetting(component) != PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Service> serviceClass(String name) {
        try {
            return (Class<? extends Service>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Robolectric's job scheduler, which also keeps the work queued for a job service, so that the
     * device can run it (robolectric.properties names it).
     */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class JobSchedulerWithWork extends ShadowJobScheduler.ShadowJobSchedulerImpl {

        /** The work's intents, each addressed to its job service. */
        static final ConcurrentLinkedQueue<Intent> WORK = new ConcurrentLinkedQueue<>();

        @Override
        @Implementation
        public int enqueue(JobInfo job, JobWorkItem work) {
            WORK.add(new Intent(work.getIntent()).setComponent(job.getService()));
            return super.enqueue(job, work);
        }
    }

    // ---- steps

    /**
     * Plays one step: "tap <text or @id/name>" (or "tap [Mitteilung] <title>", a notification), "type
     * <hint>=<text>", "row <n or text>", "set <text or @id/name>=<value>" (a picker's entry or a
     * slider's number), "pick <file>" (the photo that a gallery app hands back), "photo <file>" (the
     * photo that the camera app takes), "marker <title>"
     * (on the map), "menu <title>" (an item of the app bar), "push <key>=<value>,..." (a push
     * message), "touch <x>,<y>" (a finger on the screen), "go <latitude>,<longitude>" (the device
     * moves there), "back", "drawer", "wait".
     */
    public void play(String step) {
        String[] parts = step.trim().split(" ", 2);
        String argument = parts.length > 1 ? parts[1] : "";
        try {
            // a user takes a moment between two steps
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            act(parts[0], argument);
        } catch (NoSuchStep e) {
            throw e;
        } catch (RuntimeException e) {
            uncaught(e);
        }
        settle();
        if (drawGlFrames()) {
            settle();
        }
    }

    /**
     * As the platform's GL thread does for each GL surface on the screen: its renderer is told once
     * that the surface is created and sized, and draws a frame (the GL calls do nothing here).
     */
    private boolean drawGlFrames() {
        boolean drawn = false;
        for (View window : windows()) {
            for (View surface : views(window, GLSurfaceView.class)) {
                if (!surface.isShown()) {
                    continue;
                }
                try {
                    Field rendererField = GLSurfaceView.class.getDeclaredField("mRenderer");
                    rendererField.setAccessible(true);
                    GLSurfaceView.Renderer renderer = (GLSurfaceView.Renderer) rendererField.get(surface);
                    if (glSurfacesCreated.add((GLSurfaceView) surface)) {
                        renderer.onSurfaceCreated(null, null);
                        renderer.onSurfaceChanged(null, surface.getWidth(), surface.getHeight());
                    }
                    renderer.onDrawFrame(null);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                } catch (RuntimeException e) {
                    uncaught(e);
                }
                drawn = true;
            }
        }
        return drawn;
    }

    /**
     * A finger on the window at that point, put down and lifted.
     */
    private static void touch(View window, float x, float y) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            window.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    private void act(String verb, String argument) {
        switch (verb) {
            case "tap":
                if (argument.startsWith(NOTIFICATION)) {
                    try {
                        notificationTitled(argument.substring(NOTIFICATION.length())).send();
                    } catch (PendingIntent.CanceledException e) {
                        throw new IllegalStateException(e);
                    }
                } else {
                    View target = find(argument, false);
                    if (target instanceof GLSurfaceView) {
                        // a GL surface takes a touch at its centre
                        int[] at = new int[2];
                        target.getLocationInWindow(at);
                        touch(target.getRootView(), at[0] + target.getWidth() / 2f, at[1] + target.getHeight() / 2f);
                    } else {
                        click(target);
                    }
                }
                break;
            case "touch":
                String[] point = argument.split(",");
                touch(windows().get(0), Float.parseFloat(point[0].trim()), Float.parseFloat(point[1].trim()));
                break;
            case "go":
                String[] place = argument.split(",");
                double latitude = Double.parseDouble(place[0].trim());
                double longitude = Double.parseDouble(place[1].trim());
                if (!locations.isEmpty()) {
                    // the way there takes its time at a walking pace, so the next fix is a new one
                    float[] metres = new float[1];
                    Location.distanceBetween(locations.get(0).getLatitude(), locations.get(0).getLongitude(), latitude, longitude, metres);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (metres[0] / 1.4 * 1000)));
                }
                locate(latitude, longitude, locations.isEmpty() ? 0 : locations.get(0).getAltitude());
                break;
            case "type":
                String[] field = argument.split("=", 2);
                EditText editText = (EditText) find(field[0], true);
                editText.requestFocus();
                editText.setText(field[1]);
                break;
            case "row":
                pickRow(argument);
                break;
            case "set":
                String[] setting = argument.split("=", 2);
                set(find(setting[0], false), setting[1]);
                break;
            case "pick":
                if (requestToOtherApp == null) {
                    throw new NoSuchStep("no app was asked for a picture");
                }
                // the gallery app that the app asked for a picture hands back the file
                shadowOf(current()).receiveResult(requestToOtherApp, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(argument).getAbsoluteFile())));
                requestToOtherApp = null;
                break;
            case "photo":
                if (requestToOtherApp == null || !MediaStore.ACTION_IMAGE_CAPTURE.equals(requestToOtherApp.getAction())) {
                    throw new NoSuchStep("no camera app was asked for a photo");
                }
                // the camera app writes the photo where the app asked, and hands back its thumbnail
                Uri output = requestToOtherApp.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
                    Files.copy(new File(argument).toPath(), out);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                Bitmap thumbnail = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(argument), 96, 72, true);
                shadowOf(current()).receiveResult(requestToOtherApp, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
                requestToOtherApp = null;
                break;
            case "marker":
                tapMarker(argument);
                break;
            case "push":
                Map<String, String> data = new LinkedHashMap<>();
                for (String pair : argument.split(",")) {
                    data.put(pair.split("=", 2)[0].trim(), pair.split("=", 2)[1]);
                }
                push(data);
                break;
            case "back":
                Dialog dialog = topDialog();
                // as the platform does, back closes an open drawer before it reaches the activity
                for (View drawerLayout : views(current().getWindow().getDecorView(), DrawerLayout.class)) {
                    if (dialog == null && ((DrawerLayout) drawerLayout).isDrawerOpen(GravityCompat.START)) {
                        ((DrawerLayout) drawerLayout).closeDrawers();
                        return;
                    }
                }
                for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                    KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
                    if (dialog != null) {
                        dialog.dispatchKeyEvent(key);
                    } else {
                        current().dispatchKeyEvent(key);
                    }
                }
                break;
            case "menu":
                // like a tap: only an item whose button (or the overflow button) is not drawn under
                // another view, on the top surface
                List<String> seen = new ArrayList<>();
                for (View surface : surfaces()) {
                    for (View toolbar : views(surface, Toolbar.class)) {
                        Menu menu = ((Toolbar) toolbar).getMenu();
                        for (int i = 0; i < menu.size(); i++) {
                            MenuItem item = menu.getItem(i);
                            View button = barButton(toolbar, item);
                            if (!item.isVisible() || button == null || !button.isShown() || covered(button)) {
                                continue;
                            }
                            if (argument.equals(String.valueOf(item.getTitle()))) {
                                menu.performIdentifierAction(item.getItemId(), 0);
                                return;
                            }
                            seen.add(String.valueOf(item.getTitle()));
                        }
                    }
                }
                throw new NoSuchStep("no item \"" + argument + "\" in the app bar, only " + seen);
            case "drawer":
                List<View> drawers = views(current().getWindow().getDecorView(), DrawerLayout.class);
                if (drawers.isEmpty()) {
                    throw new NoSuchStep("no drawer on this screen");
                }
                ((DrawerLayout) drawers.get(0)).openDrawer(GravityCompat.START);
                break;
            case "wait":
                break;
            default:
                throw new NoSuchStep("unknown step: " + verb);
        }
    }

    private Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /**
     * The screen's windows, the top one first.
     */
    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                windows.add(shown.get(i).getWindow().getDecorView());
            }
        }
        if (current() != null) {
            windows.add(current().getWindow().getDecorView());
        }
        return windows;
    }

    /**
     * What a tap can reach: the top window (a dialog holds the screen below it), and on it an open
     * drawer, which covers the screen behind it.
     */
    private List<View> surfaces() {
        List<View> surfaces = new ArrayList<>();
        for (View window : windows().subList(0, Math.min(1, windows().size()))) {
            View surface = window;
            for (View drawerLayout : views(window, DrawerLayout.class)) {
                for (int i = 1; i < ((ViewGroup) drawerLayout).getChildCount(); i++) {
                    View drawer = ((ViewGroup) drawerLayout).getChildAt(i);
                    if (((DrawerLayout) drawerLayout).isDrawerVisible(drawer)) {
                        surface = drawer;
                    }
                }
            }
            surfaces.add(surface);
        }
        return surfaces;
    }

    private static List<View> views(View root, Class<?> type) {
        List<View> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /**
     * A shown view that holds the text (or, for a field, the hint; or that has the id "@id/name"):
     * exactly, on the top surface where it is, else further down a list, which is scrolled to it,
     * else as a part.
     */
    private View find(String text, boolean field) {
        View found = search(text, field, true);
        for (View window : found == null ? surfaces() : List.<View>of()) {
            for (View list : views(window, AbsListView.class)) {
                AbsListView listView = (AbsListView) list;
                for (int position = 0; found == null && list.isShown() && position < listView.getCount(); position++) {
                    listView.setSelection(position);
                    frame();
                    found = search(text, field, true);
                }
            }
            for (View list : views(window, RecyclerView.class)) {
                RecyclerView recyclerView = (RecyclerView) list;
                int count = recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
                for (int position = 0; found == null && list.isShown() && position < count; position++) {
                    recyclerView.scrollToPosition(position);
                    frame();
                    found = search(text, field, true);
                }
            }
            if (found != null) {
                break;
            }
        }
        if (found == null) {
            found = search(text, field, false);
        }
        if (found == null) {
            throw new NoSuchStep("nothing on the screen says \"" + text + "\"");
        }
        return found;
    }

    /**
     * On the top surface that has one, the first matching view that reacts to a tap, else the first.
     */
    private View search(String text, boolean field, boolean exactly) {
        int id = text.startsWith("@id/") ? current().getResources().getIdentifier(text.substring(4), "id", current().getPackageName()) : View.NO_ID;
        for (View surface : surfaces()) {
            View found = null;
            View under = null;
            for (View view : views(surface, field ? EditText.class : View.class)) {
                if (!view.isShown() || inClosedDrawer(view)) {
                    continue;
                }
                CharSequence shown = view instanceof TextView ? (field ? hint((TextView) view) : ((TextView) view).getText()) : null;
                CharSequence description = view.getContentDescription();
                boolean matches = id != View.NO_ID ? view.getId() == id
                        : exactly ? text.equals(String.valueOf(shown)) || text.equals(String.valueOf(description))
                        : shown != null && shown.toString().contains(text);
                if (matches && covered(view)) {
                    under = under == null ? view : under;
                    continue;
                }
                if (matches && (field || reactsToTap(view))) {
                    return view;
                }
                if (matches && found == null) {
                    found = view;
                }
            }
            if (found != null || under != null) {
                return found != null ? found : under;
            }
        }
        return null;
    }

    /**
     * A view lies under another one drawn over the middle of its visible part, such as an open
     * panel over the homescreen.
     */
    private static boolean covered(View view) {
        Rect visible = new Rect();
        if (!view.getGlobalVisibleRect(visible)) {
            return false;
        }
        int x = visible.centerX();
        int y = visible.centerY();
        int[] at = new int[2];
        for (View child = view; child.getParent() instanceof ViewGroup; child = (View) child.getParent()) {
            ViewGroup parent = (ViewGroup) child.getParent();
            for (int i = parent.indexOfChild(child) + 1; i < parent.getChildCount(); i++) {
                View over = parent.getChildAt(i);
                over.getLocationInWindow(at);
                if (over.isShown() && over.getZ() >= child.getZ() && (over.getBackground() != null || over.isClickable())
                        && x >= at[0] && x < at[0] + over.getWidth() && y >= at[1] && y < at[1] + over.getHeight()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * What a user taps for an item of the app bar: its button or action view, or the overflow
     * button for an item in the overflow menu.
     */
    private static View barButton(View toolbar, MenuItem item) {
        View overflow = null;
        for (View part : views(toolbar, View.class)) {
            if (part == item.getActionView() || part instanceof MenuView.ItemView && ((MenuView.ItemView) part).getItemData() == item) {
                return part;
            }
            if (part.getLayoutParams() instanceof ActionMenuView.LayoutParams && ((ActionMenuView.LayoutParams) part.getLayoutParams()).isOverflowButton) {
                overflow = part;
            }
        }
        return overflow;
    }

    /**
     * A field's hint, which a TextInputLayout around it shows in its place.
     */
    private static CharSequence hint(TextView field) {
        for (View child = field; child.getParent() instanceof View; child = (View) child.getParent()) {
            if (child.getParent() instanceof TextInputLayout) {
                return ((TextInputLayout) child.getParent()).getHint();
            }
        }
        return field.getHint();
    }

    private static boolean reactsToTap(View view) {
        for (View part = view; part != null; part = part.getParent() instanceof View ? (View) part.getParent() : null) {
            if (part.hasOnClickListeners() || part instanceof CompoundButton || part.getParent() instanceof AdapterView) {
                return true;
            }
        }
        return false;
    }

    /**
     * A tap goes to the innermost view that listens for it, or to the list row it lies in.
     */
    private static void click(View view) {
        for (View row = view; row.getParent() instanceof View; row = (View) row.getParent()) {
            if (row.hasOnClickListeners()) {
                row.performClick();
                return;
            }
            if (row.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) row.getParent();
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        View clickable = view;
        while (!clickable.isClickable() && clickable.getParent() instanceof View) {
            clickable = (View) clickable.getParent();
        }
        clickable.performClick();
    }

    /**
     * A picker's entry (its shown text, or a number), or a slider's number, chosen by a touch.
     */
    private static void set(View found, String value) {
        for (View part = found; part != null; part = part.getParent() instanceof View ? (View) part.getParent() : null) {
            if (part instanceof NumberPicker) {
                NumberPicker picker = (NumberPicker) part;
                String[] entries = picker.getDisplayedValues();
                int index = entries == null ? -1 : List.of(entries).indexOf(value);
                try {
                    // what a fling of the wheel ends in: the value set, and the app's listener told
                    Method setValue = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
                    setValue.setAccessible(true);
                    setValue.invoke(picker, index >= 0 ? picker.getMinValue() + index : Integer.parseInt(value), true);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
            List<View> seekBars = views(part, SeekBar.class);
            if (!seekBars.isEmpty()) {
                SeekBar seekBar = (SeekBar) seekBars.get(0);
                int width = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
                float x = seekBar.getPaddingLeft() + width * (Integer.parseInt(value) - seekBar.getMin()) / (float) (seekBar.getMax() - seekBar.getMin());
                long now = SystemClock.uptimeMillis();
                for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                    MotionEvent touch = MotionEvent.obtain(now, now, action, x, seekBar.getHeight() / 2f, 0);
                    seekBar.dispatchTouchEvent(touch);
                    touch.recycle();
                }
                return;
            }
        }
        throw new NoSuchStep("no picker or slider at " + found);
    }

    /**
     * A tap on the map's marker with that title.
     */
    private void tapMarker(String title) {
        for (Map.Entry<Marker, GoogleMap> marker : markers().entrySet()) {
            if (title.equals(marker.getKey().getTitle())) {
                marker.getValue().performMarkerClick(marker.getKey());
                return;
            }
        }
        throw new NoSuchStep("no marker \"" + title + "\" on a map, only " + markerTitles());
    }

    /**
     * Where the view with that id lies on the screen.
     */
    public Rect bounds(int id) {
        View view = current().findViewById(id);
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /**
     * The titles of the markers on the maps on the screen, in alphabetical order.
     */
    public List<String> markerTitles() {
        List<String> titles = new ArrayList<>();
        markers().keySet().forEach(marker -> titles.add(marker.getTitle()));
        Collections.sort(titles);
        return titles;
    }

    private Map<Marker, GoogleMap> markers() {
        Map<Marker, GoogleMap> markers = new LinkedHashMap<>();
        for (View surface : surfaces()) {
            for (View mapView : views(surface, MapView.class)) {
                try {
                    Field mapField = MapView.class.getDeclaredField("map");
                    mapField.setAccessible(true);
                    GoogleMap map = (GoogleMap) mapField.get(mapView);
                    map.getMarkers().forEach(marker -> markers.put(marker, map));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return markers;
    }

    private static List<Notification> notifications() {
        NotificationManager notificationManager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(notificationManager).getAllNotifications();
    }

    private static PendingIntent notificationTitled(String title) {
        for (Notification notification : notifications()) {
            if (title.equals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                return notification.contentIntent;
            }
        }
        throw new NoSuchStep("no notification \"" + title + "\"");
    }

    private void pickRow(String row) {
        for (View window : surfaces()) {
            for (View view : views(window, View.class)) {
                if (view.isShown() && !inClosedDrawer(view) && (view instanceof AdapterView || view instanceof RecyclerView) && ((ViewGroup) view).getChildCount() > 0) {
                    if (row.matches("\\d+")) {
                        click(((ViewGroup) view).getChildAt(Integer.parseInt(row) - 1));
                    } else {
                        click(find(row, false));
                    }
                    return;
                }
            }
        }
        throw new NoSuchStep("no list on the screen");
    }

    // ---- what is on the screen

    /**
     * The texts shown in the screen's windows, the top one first, after the notices and the
     * notifications shown since the last call.
     */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (Toast toast : toasts.subList(toastsSeen, toasts.size())) {
            texts.add("[Hinweis] " + ReflectionHelpers.getField(Shadow.extract(toast), "text"));
        }
        toastsSeen = toasts.size();
        for (Notification notification : notifications()) {
            if (notificationsSeen.add(notification)) {
                texts.add(NOTIFICATION + notification.extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
            }
        }
        for (View window : windows()) {
            for (View view : views(window, TextView.class)) {
                if (inClosedDrawer(view)) {
                    continue;
                }
                CharSequence text = ((TextView) view).getText();
                if (view.isShown() && view.getGlobalVisibleRect(new Rect()) && text != null && text.toString().trim().length() > 0) {
                    boolean hidden = ((TextView) view).getTransformationMethod() instanceof PasswordTransformationMethod;
                    texts.add(hidden ? "••••••" : text.toString().trim().replace('\n', ' '));
                }
            }
        }
        return texts;
    }

    private static boolean inClosedDrawer(View view) {
        for (View child = view; child.getParent() instanceof View; child = (View) child.getParent()) {
            if (child.getParent() instanceof DrawerLayout) {
                DrawerLayout drawerLayout = (DrawerLayout) child.getParent();
                return drawerLayout.indexOfChild(child) > 0 && !drawerLayout.isDrawerVisible(child);
            }
        }
        return false;
    }

    /**
     * Saves the activity's window with its dialogs on top, as PNG.
     */
    public void screenshot(File file) throws IOException {
        View screen = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        List<View> windows = windows();
        for (int i = windows.size() - 2; i >= 0; i--) {
            View dialog = windows.get(i);
            canvas.save();
            canvas.translate((screen.getWidth() - dialog.getWidth()) / 2f, (screen.getHeight() - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
