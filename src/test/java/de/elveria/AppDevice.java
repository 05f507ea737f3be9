package de.elveria;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import de.elveria.util.preferences.Prefs;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part of running the app in Robolectric: a device with camera, gyroscope and location,
 * whose user has granted the app's permissions; it starts the activities the app asks for, finishes
 * those it finishes, lets the main looper run while the app works, and plays a user's steps: tap a
 * text, type into a field, pick a list row, back, open the drawer. It can list the texts on the
 * screen and save a picture of it. As a test rule, it ends the app's activities after the test.
 */
public class AppDevice extends ExternalResource {

    private final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();
    private int toastsSeen;
    private final Canvas frame = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
    private final long quietMillis;

    /**
     * After each step the device waits until nothing has changed for the given time.
     */
    public AppDevice(long quietMillis) {
        this.quietMillis = quietMillis;
        // the preference store reopens in this app's files folder, as on a freshly installed device
        Prefs.INSTANCE.closeDatabase();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.POST_NOTIFICATIONS);
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        for (String feature : new String[]{PackageManager.FEATURE_CAMERA, PackageManager.FEATURE_SENSOR_GYROSCOPE,
                PackageManager.FEATURE_LOCATION, PackageManager.FEATURE_LOCATION_GPS, PackageManager.FEATURE_LOCATION_NETWORK,
                PackageManager.FEATURE_WIFI}) {
            shadowOf(packageManager).setSystemFeature(feature, true);
        }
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
     * Puts the device at a place, as its GPS would.
     */
    public void locate(double latitude, double longitude, double altitude) {
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(locationManager).setProviderEnabled(provider, true);
            Location location = new Location(provider);
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            location.setAltitude(altitude);
            location.setAccuracy(5);
            location.setTime(System.currentTimeMillis());
            location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(locationManager).simulateLocation(location);
        }
    }

    /**
     * The device is switched off after a test: its activities end.
     */
    @Override
    protected void after() {
        while (!activities.isEmpty()) {
            activities.pop().pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public Activity launch(Class<? extends Activity> activityClass) {
        start(new Intent(RuntimeEnvironment.getApplication(), activityClass));
        settle();
        return current();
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
                activities.peek().newIntent(intent);
                return;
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
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < quietMillis) {
            frame();
            if (followActivities()) {
                quietSince = System.currentTimeMillis();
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        for (View window : windows()) {
            window.draw(frame);
        }
    }

    private boolean followActivities() {
        boolean changed = false;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                start(next);
            } else {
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

    // ---- steps

    /**
     * Plays one step: "tap <text>", "type <hint>=<text>", "row <n or text>", "menu <title>" (an item of
     * the app bar), "back", "drawer", "wait".
     */
    public void play(String step) {
        String[] parts = step.trim().split(" ", 2);
        String argument = parts.length > 1 ? parts[1] : "";
        switch (parts[0]) {
            case "tap":
                click(find(argument, false));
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
            case "back":
                Dialog dialog = topDialog();
                // as the platform does, back closes an open drawer before it reaches the activity
                for (View drawerLayout : views(current().getWindow().getDecorView(), DrawerLayout.class)) {
                    if (dialog == null && ((DrawerLayout) drawerLayout).isDrawerOpen(GravityCompat.START)) {
                        ((DrawerLayout) drawerLayout).closeDrawers();
                        settle();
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
                for (View toolbar : views(current().getWindow().getDecorView(), Toolbar.class)) {
                    Menu menu = ((Toolbar) toolbar).getMenu();
                    for (int i = 0; i < menu.size(); i++) {
                        if (argument.equals(String.valueOf(menu.getItem(i).getTitle()))) {
                            menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
                        }
                    }
                }
                break;
            case "drawer":
                List<View> drawers = views(current().getWindow().getDecorView(), DrawerLayout.class);
                ((DrawerLayout) drawers.get(0)).openDrawer(GravityCompat.START);
                break;
            case "wait":
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
        settle();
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
     * A shown view that holds the text (or, for a field, the hint): exactly, on the top window where
     * it is, else further down a list, which is scrolled to it, else as a part.
     */
    private View find(String text, boolean field) {
        View found = search(text, field, true);
        for (View window : found == null ? windows() : List.<View>of()) {
            for (View list : views(window, AbsListView.class)) {
                AbsListView listView = (AbsListView) list;
                for (int position = 0; found == null && list.isShown() && position < listView.getCount(); position++) {
                    listView.setSelection(position);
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
            throw new IllegalArgumentException("nothing on the screen says \"" + text + "\"");
        }
        return found;
    }

    private View search(String text, boolean field, boolean exactly) {
        for (View window : windows()) {
            for (View view : views(window, field ? EditText.class : View.class)) {
                if (!view.isShown() || inClosedDrawer(view)) {
                    continue;
                }
                CharSequence shown = view instanceof TextView ? (field ? ((TextView) view).getHint() : ((TextView) view).getText()) : null;
                CharSequence description = view.getContentDescription();
                if (exactly ? text.equals(String.valueOf(shown)) || text.equals(String.valueOf(description))
                        : shown != null && shown.toString().contains(text)) {
                    return view;
                }
            }
        }
        return null;
    }

    private static void click(View view) {
        for (View row = view; row.getParent() instanceof View; row = (View) row.getParent()) {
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

    private void pickRow(String row) {
        for (View window : windows()) {
            for (View view : views(window, View.class)) {
                if (view.isShown() && (view instanceof AdapterView || view instanceof RecyclerView) && ((ViewGroup) view).getChildCount() > 0) {
                    if (row.matches("\\d+")) {
                        click(((ViewGroup) view).getChildAt(Integer.parseInt(row) - 1));
                    } else {
                        click(find(row, false));
                    }
                    return;
                }
            }
        }
        throw new IllegalArgumentException("no list on the screen");
    }

    // ---- what is on the screen

    /**
     * The texts shown in the screen's windows, the top one first, after the latest notice shown
     * since the last call.
     */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        if (ShadowToast.shownToastCount() > toastsSeen) {
            texts.add("[Hinweis] " + ShadowToast.getTextOfLatestToast());
        }
        toastsSeen = ShadowToast.shownToastCount();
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
