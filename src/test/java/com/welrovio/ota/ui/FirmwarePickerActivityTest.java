/*
 * Runs the firmware picker activity under Robolectric against a MockWebServer. The server's
 * dispatcher answers from a path-to-response map, records every request path and returns 404 for
 * unmapped paths. setUp stores the server's URL as the base URL before any activity is built, so
 * the code under test finds the server through AppConfig. Tests change answers by overwriting map
 * entries between steps, then call PickerStart.awaitLoads, which drives the main looper until the
 * progress view is hidden. Request counts then show whether a step fetched again.
 */
package com.welrovio.ota.ui;

import static com.welrovio.ota.ui.PickerStart.awaitLoads;
import static com.welrovio.ota.ui.PickerStart.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;
import com.welrovio.ota.R;
import com.welrovio.ota.config.AppConfig;
import com.welrovio.ota.utils.LocalizedText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class FirmwarePickerActivityTest {

    /**
     * Two categories with ids 1 and 2. The first one is expected to be selected on open, so the
     * models of category 1 are requested right away.
     */
    private static final String CATEGORIES = "[{\"id\":1,\"name\":\"耳机\",\"nameEn\":\"Earbuds\"},"
            + "{\"id\":2,\"name\":\"音箱\",\"nameEn\":\"Speakers\"}]";
    /**
     * Model 11 fills every field: a relative imageUrl that resolves against the server, BLE
     * transport and a firmware version. Model 12 has JSON nulls for image, key features and
     * firmware, to cover the missing-value paths.
     */
    private static final String MODELS = "[{\"id\":11,\"name\":\"Air X1\",\"code\":\"X1\",\"btName\":\"WEL-X1\","
            + "\"imageUrl\":\"images/x1.png\",\"keyFeatures\":\"降噪\",\"keyFeaturesEn\":\"ANC\","
            + "\"transport\":\"BLE\",\"firmware\":{\"displayVersion\":\"1.4.2\"}},"
            + "{\"id\":12,\"name\":\"Sport S2\",\"code\":\"S2\",\"btName\":\"WEL-S2\",\"imageUrl\":null,"
            + "\"keyFeatures\":null,\"keyFeaturesEn\":null,\"transport\":\"SPP\",\"firmware\":null}]";

    private final MockWebServer server = new MockWebServer();
    private final Map<String, MockResponse> responses = new HashMap<>();
    /**
     * A copy-on-write list, because the dispatcher adds paths on the server's threads while the
     * test thread reads them.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private Context context;
    private ActivityController<FirmwarePickerActivity> controller;
    private FirmwarePickerActivity activity;

    @Before
    public void setUp() throws Exception {
        respond("/api/categories", 200, CATEGORIES);
        respond("/api/categories/1/models", 200, MODELS);
        respond("/api/categories/2/models", 200, "[]");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request.getPath());
                MockResponse response = responses.get(request.getPath());
                // Unmapped paths such as /images/x1.png are still recorded before the 404 is
                // returned. That is all the thumbnail check needs.
                return response != null ? response : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        context = RuntimeEnvironment.getApplication();
        // The base URL must be stored before open() builds the activity. server.url("/") ends in a
        // slash, so relative API paths resolve under it.
        prefs().edit().putString(AppConfig.KEY_BASE_URL, server.url("/").toString()).commit();
        // Picasso takes its context from this provider, so the provider must exist before the
        // activity loads any thumbnail.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(AppConfig.PREFS_NAME, Context.MODE_PRIVATE);
    }

    private void respond(String path, int code, String body) {
        responses.put(path, new MockResponse().setResponseCode(code).setBody(body));
    }

    private void open() throws Exception {
        // setup() takes the activity through create, start and resume, so the first loads begin
        // here, and awaitLoads waits for them.
        controller = Robolectric.buildActivity(FirmwarePickerActivity.class).setup();
        activity = controller.get();
        awaitLoads(activity);
    }

    private TextView chip(int index) {
        return (TextView) ((ViewGroup) activity.findViewById(R.id.category_container)).getChildAt(index);
    }

    private View row(int index) {
        return ((ViewGroup) activity.findViewById(R.id.model_list)).getChildAt(index);
    }

    private String status() {
        return ((TextView) activity.findViewById(R.id.status_text)).getText().toString();
    }

    /**
     * Counts only exact matches, so "/api/categories" does not also count the model paths under
     * it.
     */
    private long count(String path) {
        return requests.stream().filter(path::equals).count();
    }

    @Test
    public void showsCategoryChipsAndFetchesThemAgainOnResume() throws Exception {
        open();
        assertEquals("Earbuds", chip(0).getText().toString());
        assertEquals("Speakers", chip(1).getText().toString());
        assertTrue(chip(0).isSelected());
        assertFalse(chip(1).isSelected());
        assertNotEquals(chip(0).getCurrentTextColor(), chip(1).getCurrentTextColor());
        assertNotEquals(((GradientDrawable) chip(0).getBackground().getCurrent()).getColor(),
                ((GradientDrawable) chip(1).getBackground().getCurrent()).getColor());

        // Switching to category 2 and then pausing and resuming must fetch again while keeping
        // chip 1 selected. Categories are requested twice (open and resume), and category 2's
        // models twice (click and resume).
        chip(1).performClick();
        awaitLoads(activity);
        controller.pause().resume();
        awaitLoads(activity);
        assertEquals(2, count("/api/categories"));
        assertTrue(chip(1).isSelected());
        assertEquals(2, count("/api/categories/2/models"));
    }

    @Test
    public void listsModelsWithFirmwareLineThumbnailAndDebugCode() throws Exception {
        open();
        // Rows read name, meta and firmware. Without the debug menu the meta is only the English
        // key features, so model 12's null features leave two spaces between the separators.
        assertEquals(List.of("Air X1 | ANC | Firmware 1.4.2", "Sport S2 |  | No firmware available"),
                rows(activity));
        assertEquals(context.getColor(R.color.brand_primary),
                ((TextView) row(0).findViewById(R.id.model_firmware)).getCurrentTextColor());
        assertEquals(context.getColor(R.color.state_warning),
                ((TextView) row(1).findViewById(R.id.model_firmware)).getCurrentTextColor());
        // Polls for up to 500 × 10 ms, about 5 s, of real time.
        for (int i = 0; i < 500 && !requests.contains("/images/x1.png"); i++) {
            Thread.sleep(10); // Picasso fetches the thumbnail on its own thread
        }
        assertTrue(requests.contains("/images/x1.png"));

        chip(0).performClick();
        awaitLoads(activity);
        assertEquals(1, count("/api/categories/1/models"));

        // With the debug menu unlocked, a resume is expected to put the model code in the meta,
        // joined to the features by " · ", or alone when the model has no features.
        prefs().edit().putBoolean(AppConfig.KEY_DEBUG_MENU_UNLOCKED, true).commit();
        controller.pause().resume();
        awaitLoads(activity);
        assertEquals(List.of("Air X1 | X1 · ANC | Firmware 1.4.2", "Sport S2 | S2 | No firmware available"),
                rows(activity));

        // A row still loading its picture is reused for a model without one.
        responses.put("/images/late.png", new MockResponse().setBody("png").setBodyDelay(500, TimeUnit.MILLISECONDS));
        // Category 2 now serves the models with a picture that takes 500 ms to arrive, and
        // category 1 serves them with no picture. Going 1→2→1 makes row 0 start loading late.png
        // and then be rebound to a model without an image.
        respond("/api/categories/2/models", 200, MODELS.replace("x1.png", "late.png"));
        respond("/api/categories/1/models", 200, MODELS.replace("\"images/x1.png\"", "null"));
        chip(1).performClick();
        awaitLoads(activity);
        chip(0).performClick();
        awaitLoads(activity);
        ImageView image = row(0).findViewById(R.id.model_image);
        // Gives up to 100 × 40 ms of looper time and stops early if a drawable appears. The null
        // checks then show the late picture never landed in either row.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            PickerStart.run(Duration.ofMillis(40)); // long enough for the late picture to arrive
        }
        assertTrue(requests.contains("/images/late.png"));
        assertNull(image.getDrawable());
        assertNull(((ImageView) row(1).findViewById(R.id.model_image)).getDrawable());
    }

    @Test
    public void showsEmptyTexts() throws Exception {
        open();
        chip(1).performClick();
        awaitLoads(activity);
        // An empty model list shows the series-empty text with Retry hidden. An empty category
        // list shows a different empty text.
        assertEquals(context.getString(R.string.firmware_picker_series_empty), status());
        assertEquals(View.GONE, activity.findViewById(R.id.status_retry).getVisibility());

        respond("/api/categories", 200, "[]");
        open();
        assertEquals(context.getString(R.string.firmware_picker_empty), status());
    }

    @Test
    public void showsErrorsWithRetryThatReloadsAndKeepsTheCategory() throws Exception {
        // A 500 on category 2's models is expected to show the server-error text, an empty list
        // and a visible Retry.
        respond("/api/categories/2/models", 500, "");
        open();
        chip(1).performClick();
        awaitLoads(activity);
        assertEquals(context.getString(R.string.net_server_error), status());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.model_list)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.status_retry).getVisibility());

        // Retry is expected to reload the categories first. Malformed JSON there shows the
        // bad-response text, a blank line, and then the server label with the base URL.
        respond("/api/categories", 200, "{not json");
        activity.findViewById(R.id.status_retry).performClick();
        awaitLoads(activity);
        String label = context.getString(R.string.firmware_picker_server_label, server.url("/").toString());
        assertEquals(context.getString(R.string.net_bad_response) + "\n\n" + label, status());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.status_retry).getVisibility());

        respond("/api/categories", 200, CATEGORIES);
        respond("/api/categories/2/models", 200, MODELS);
        activity.findViewById(R.id.status_retry).performClick();
        awaitLoads(activity);
        // After a retry that succeeds, the category chosen before the errors is still selected and
        // its two models are listed.
        assertTrue(chip(1).isSelected());
        assertEquals(2, rows(activity).size());

        // With the server down, the resume load cannot connect, so it maps to unreachable.
        // startsWith allows for the server label that follows.
        server.shutdown();
        controller.pause().resume();
        awaitLoads(activity);
        assertTrue(status().startsWith(context.getString(R.string.net_unreachable)));
    }

    @Test
    public void pickingAModelReturnsItAfterConfirm() throws Exception {
        open();
        row(1).performClick();
        // Model 12 has no image, so the confirm dialog is expected to show the missing-image view
        // instead of the image. Cancel leaves the activity open.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Sport S2", ((TextView) dialog.findViewById(R.id.model_confirm_name)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.model_confirm_image_missing).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.model_confirm_image).getVisibility());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        row(0).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.model_confirm_image_missing).getVisibility());
        // Confirming model 11 finishes with RESULT_OK and extras taken from its JSON. The image
        // extra is still the relative path, not the resolved URL.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(11, result.getIntExtra(FirmwarePickerActivity.EXTRA_MODEL_ID, 0));
        assertEquals("Air X1", result.getStringExtra(FirmwarePickerActivity.EXTRA_MODEL_NAME));
        assertEquals("X1", result.getStringExtra(FirmwarePickerActivity.EXTRA_MODEL_CODE));
        assertEquals("WEL-X1", result.getStringExtra(FirmwarePickerActivity.EXTRA_BT_NAME));
        assertTrue(result.getBooleanExtra(FirmwarePickerActivity.EXTRA_IS_BLE, false));
        assertEquals("images/x1.png", result.getStringExtra(FirmwarePickerActivity.EXTRA_MODEL_IMAGE));
    }

    @Test
    public void longPressPreviewsTheImage() throws Exception {
        open();
        row(1).performLongClick();
        // A long press on a model without an image opens no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
        row(0).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Air X1", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(context.getString(R.string.dialog_close),
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void upClosesWithoutResult() throws Exception {
        open();
        // The home item finishes the activity with RESULT_CANCELED.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void settingsAndLocalizedTextRules() {
        AppConfig config = AppConfig.get(context);
        // A relative path resolves against the mock server's base URL, while an absolute URL comes
        // back unchanged.
        assertEquals(server.url("/images/a.png").toString(), config.absoluteUrl("images/a.png"));
        assertEquals("https://cdn.example.com/a.png", config.absoluteUrl("https://cdn.example.com/a.png"));

        // The default test locale is English, so the English text wins, Chinese is the fallback,
        // and null or empty on both sides gives "".
        assertEquals("ANC", LocalizedText.pick(context, "降噪", "ANC"));
        assertEquals("降噪", LocalizedText.pick(context, "降噪", null));
        assertEquals("", LocalizedText.pick(context, null, ""));
        // The "zh" qualifier makes the configuration's first locale Chinese, so pick prefers the
        // Chinese text and falls back to English only when it is empty.
        RuntimeEnvironment.setQualifiers("zh");
        assertEquals("降噪", LocalizedText.pick(context, "降噪", "ANC"));
        assertEquals("ANC", LocalizedText.pick(context, "", "ANC"));
    }
}
