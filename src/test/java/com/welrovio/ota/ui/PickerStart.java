/*
 * Drives the picker activity by hand against a real server, and also supplies the looper helpers
 * the activity tests share. start stores the server URL, builds the activity and waits for its
 * loads. It then prints a text description of the screen and saves a drawn screenshot to
 * target/picker.png, which native graphics mode makes hold real pixels. awaitLoads and run advance
 * Robolectric's paused main looper in 20 ms steps with short real sleeps, so the network worker
 * and Picasso threads get wall-clock time to post their results.
 */
package com.welrovio.ota.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;
import com.welrovio.ota.R;
import com.welrovio.ota.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: does the host's part, as Android would, against the firmware server given by
 * -Dserver=URL. Not part of the normal test run:
 * mvn -q test -Dtest=PickerStart -Dserver=http://127.0.0.1:8080/
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickerStart {

    @Test
    public void start() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences(AppConfig.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(AppConfig.KEY_BASE_URL, System.getProperty("server", "http://localhost:8080/"))
                .commit();
        Robolectric.setupContentProvider(PicassoProvider.class);
        Activity activity = Robolectric.buildActivity(FirmwarePickerActivity.class).setup().get();
        awaitLoads(activity);
        run(Duration.ofSeconds(1)); // lets Picasso show the thumbnails
        System.out.println(describe(activity));
        View root = activity.getWindow().getDecorView();
        // Relies on the decor view having been laid out. A zero width or height would make
        // createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream fails if target/
        // does not exist there.
        try (FileOutputStream out = new FileOutputStream("target/picker.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/picker.png");
    }

    /** Runs the main looper until no load is in progress. */
    static void awaitLoads(Activity activity) throws InterruptedException {
        View progress = activity.findViewById(R.id.status_progress);
        // At most 1500 rounds, each 20 ms of looper time and 10 ms of real sleep: about 30 s
        // looper time, 15 s real. The final 100 ms delivers results posted just as the progress
        // view hides.
        for (int i = 0; i < 1500 && progress.isShown(); i++) {
            run(Duration.ofMillis(20));
        }
        run(Duration.ofMillis(100));
    }

    static void run(Duration duration) throws InterruptedException {
        // One round per started 20 ms. Duration.ofMillis(40) gives 2 rounds, 100 ms gives 5 and
        // zero gives none.
        for (long t = 0; t < duration.toMillis(); t += 20) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The rows as "name | meta | firmware". */
    static List<String> rows(Activity activity) {
        ViewGroup list = activity.findViewById(R.id.model_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(text(row, R.id.model_name) + " | " + text(row, R.id.model_meta) + " | "
                    + text(row, R.id.model_firmware));
        }
        return rows;
    }

    /** What the screen shows: title, chips ("[x]" marks the selected one), rows or status. */
    static String describe(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getTitle()).append("\nCategories:");
        ViewGroup chips = activity.findViewById(R.id.category_container);
        for (int i = 0; i < chips.getChildCount(); i++) {
            TextView chip = (TextView) chips.getChildAt(i);
            out.append(chip.isSelected() ? " [x] " : " [ ] ").append(chip.getText());
        }
        // The rows are printed only while the list is visible and the status only while its panel
        // is, so a screen can show either one or both.
        if (activity.findViewById(R.id.model_list).getVisibility() == View.VISIBLE) {
            for (String row : rows(activity)) {
                out.append("\n  ").append(row);
            }
        }
        if (activity.findViewById(R.id.status_panel).getVisibility() == View.VISIBLE) {
            out.append("\nStatus: ").append(text(activity.getWindow().getDecorView(), R.id.status_text));
            if (activity.findViewById(R.id.status_retry).getVisibility() == View.VISIBLE) {
                out.append("\n[Retry]");
            }
        }
        return out.toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
