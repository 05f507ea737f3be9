/*
 * Drives the app through a scripted tour for inspection by eye and asserts nothing. start places
 * the device, launches StartActivity and replays each step line through AppDevice.play. After the
 * launch and after every step, show prints the current activity's name and the screen's texts and
 * writes a numbered PNG. Once no activity remains, it prints only the texts and skips the picture,
 * since there is no screen to capture.
 */
package de.elveria;

import de.elveria.view.StartActivity;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app in Robolectric the way a device would, with the server stand-in on this machine:
 *
 *   mvn -q test -Dtest=Launch [-Ddata=stubs/server/data] [-Dsteps=src/test/resources/launch/tour.txt]
 *
 * The steps come from a file, one a line, or from -Dsteps="tap Anmelden;back". After the start and
 * after each step it prints the screen's texts and saves a picture in target/launch/. Run only when
 * named (the build's test run leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @ClassRule
    public static final CityServerRule SERVER = new CityServerRule();

    @Rule
    public final AppDevice device = new AppDevice(500);

    @Test
    public void start() throws Exception {
        device.locate(49.4521, 11.0767, 309);
        device.launch(StartActivity.class);
        show(device, 0, "start");
        // When the property names no existing file, steps splits it on semicolons, so -Dsteps="tap
        // Anmelden;back" gives two steps.
        List<String> steps = steps(System.getProperty("steps", "src/test/resources/launch/tour.txt"));
        for (int i = 0; i < steps.size(); i++) {
            device.play(steps.get(i));
            show(device, i + 1, steps.get(i));
        }
    }

    private static List<String> steps(String steps) throws Exception {
        File file = new File(steps);
        List<String> lines = new ArrayList<>();
        for (String line : file.isFile() ? Files.readAllLines(file.toPath(), StandardCharsets.UTF_8) : List.of(steps.split(";"))) {
            // Blank lines and lines beginning with # are dropped, and the kept lines are trimmed
            // before they are played.
            if (!line.isBlank() && !line.startsWith("#")) {
                lines.add(line.trim());
            }
        }
        return lines;
    }

    private static void show(AppDevice device, int number, String step) throws Exception {
        // current() is null once the app has ended; the null check comes before getClass, so the
        // step is still reported.
        System.out.println("== " + number + ": " + step + " -> " + (device.current() == null ? "(the app has ended)" : device.current().getClass().getSimpleName()));
        for (String text : device.texts()) {
            System.out.println("   " + text);
        }
        if (device.current() != null) {
            // The file name is the step number in two digits plus the step text, with every run of
            // characters other than letters, digits and umlauts turned into one underscore; step 3
            // "tap Anmelden" becomes 03-tap_Anmelden.png.
            device.screenshot(new File("target/launch", String.format("%02d-%s.png", number, step.replaceAll("[^A-Za-z0-9äöüÄÖÜß]+", "_"))));
        }
    }
}
