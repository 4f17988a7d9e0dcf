package com.welrovio.ota.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.URI;

/** The app's settings, kept in SharedPreferences. */
public final class AppConfig {

    public static final String PREFS_NAME = "app_config";
    public static final String KEY_BASE_URL = "base_url";
    public static final String KEY_DEBUG_MENU_UNLOCKED = "debug_menu_unlocked";
    /** The firmware server replacement in stubs/, on this machine. */
    private static final String DEFAULT_BASE_URL = "http://localhost:8080/";

    private static AppConfig instance;

    private final Context context;
    private final SharedPreferences prefs;

    private AppConfig(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The one instance for the app. */
    public static synchronized AppConfig get(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new AppConfig(app);
        }
        return instance;
    }

    /** The firmware server's base URL. */
    public String getBaseUrl() {
        return prefs.getString(KEY_BASE_URL, DEFAULT_BASE_URL);
    }

    /** Resolves a server-relative path against the base URL; an absolute URL stays as it is. */
    public String absoluteUrl(String url) {
        String base = getBaseUrl();
        return URI.create(base.endsWith("/") ? base : base + "/").resolve(url).toString();
    }

    public boolean isDebugMenuUnlocked() {
        return prefs.getBoolean(KEY_DEBUG_MENU_UNLOCKED, false);
    }
}
