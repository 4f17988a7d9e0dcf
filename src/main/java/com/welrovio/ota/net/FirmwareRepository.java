/*
 * Fetches JSON arrays of categories, and of one category's models, over HTTP and parses each
 * element into a model object. The list, or a localized error text, is delivered on the main
 * thread. The two load methods only give loadList a path and a per-element parser. loadList
 * resolves the URL from the stored base URL and runs the request on a single worker thread, so
 * requests run one at a time in call order. shutdown stops the worker, and post then drops any
 * result still queued.
 */
package com.welrovio.ota.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.welrovio.ota.R;
import com.welrovio.ota.config.AppConfig;
import com.welrovio.ota.model.FirmwareCategory;
import com.welrovio.ota.model.FirmwareModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Fetches categories and models from the firmware server at AppConfig's base URL. */
public class FirmwareRepository {

    /** Called on the main thread. */
    public interface Callback<T> {
        void onSuccess(T result);

        void onError(String message);
    }

    private interface Parser<T> {
        T parse(JSONObject json) throws JSONException;
    }

    private final Context context;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public FirmwareRepository(Context context) {
        this.context = context.getApplicationContext();
    }

    public void loadCategories(Callback<List<FirmwareCategory>> callback) {
        loadList("api/categories", json -> {
            FirmwareCategory category = new FirmwareCategory();
            category.id = json.getInt("id");
            category.name = text(json, "name");
            category.nameEn = text(json, "nameEn");
            return category;
        }, callback);
    }

    public void loadModels(int categoryId, Callback<List<FirmwareModel>> callback) {
        loadList("api/categories/" + categoryId + "/models", json -> {
            FirmwareModel model = new FirmwareModel();
            model.id = json.getInt("id");
            model.name = text(json, "name");
            model.code = text(json, "code");
            model.btName = text(json, "btName");
            model.imageUrl = text(json, "imageUrl");
            model.keyFeatures = text(json, "keyFeatures");
            model.keyFeaturesEn = text(json, "keyFeaturesEn");
            model.transport = text(json, "transport");
            // optJSONObject gives null both when "firmware" is missing and when it is JSON null,
            // so in both cases model.firmware stays null.
            JSONObject firmware = json.optJSONObject("firmware");
            if (firmware != null) {
                model.firmware = new FirmwareModel.Firmware();
                model.firmware.displayVersion = text(firmware, "displayVersion");
            }
            return model;
        }, callback);
    }

    /** Stops the requests; no callback runs after this. */
    public void shutdown() {
        // shutdownNow tries to interrupt the running request and discards queued ones. Removing
        // handler messages drops results that were already posted. A later load call is rejected
        // by execute with RejectedExecutionException.
        executor.shutdownNow();
        mainHandler.removeCallbacksAndMessages(null);
    }

    private <T> void loadList(String path, Parser<T> parser, Callback<List<T>> callback) {
        // The URL is fixed here, on the calling thread, so changing the base URL later does not
        // alter a request that is already queued.
        String url = AppConfig.get(context).absoluteUrl(path);
        executor.execute(() -> {
            int error;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(15000);
                int code = connection.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    // The body must be a JSON array. An object, malformed text, or one element
                    // that fails to parse throws JSONException, and the whole call then fails with
                    // the bad-response text rather than returning part of the list.
                    JSONArray array = new JSONArray(read(connection.getInputStream()));
                    List<T> result = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        result.add(parser.parse(array.getJSONObject(i)));
                    }
                    post(() -> callback.onSuccess(result));
                    return;
                }
                connection.disconnect();
                // Maps 404 to not found, 401 or 403 to unauthorized and 500 or above to server
                // error. Anything else, e.g. 302 or 400, maps to generic failure.
                error = code == HttpURLConnection.HTTP_NOT_FOUND ? R.string.net_not_found
                        : code == HttpURLConnection.HTTP_UNAUTHORIZED
                        || code == HttpURLConnection.HTTP_FORBIDDEN ? R.string.net_unauthorized
                        : code >= 500 ? R.string.net_server_error : R.string.net_failed;
            } catch (JSONException e) {
                error = R.string.net_bad_response;
            } catch (UnknownHostException | SocketException | SocketTimeoutException e) {
                error = R.string.net_unreachable;
            } catch (IOException e) {
                error = R.string.net_failed;
            }
            String message = context.getString(error);
            post(() -> callback.onError(message));
        });
    }

    private void post(Runnable runnable) {
        mainHandler.post(() -> {
            // Checked on the main thread at delivery time, so a result posted before shutdown but
            // run after it is dropped.
            if (!executor.isShutdown()) {
                runnable.run();
            }
        });
    }

    /** The field's text, or null where it is missing or null. */
    private static String text(JSONObject json, String key) {
        // isNull is true for a missing key and for an explicit JSON null, and both map to null.
        // Any other value, including a number, comes back as its text.
        return json.isNull(key) ? null : json.optString(key);
    }

    private static String read(InputStream in) throws IOException {
        // The stream is closed even if reading fails. UTF-8 decoding happens only after the whole
        // body is buffered, so a multibyte character split across 8192-byte reads stays intact.
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
