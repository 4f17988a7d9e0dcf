package com.welrovio.ota.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.os.ConfigurationCompat;

public final class LocalizedText {

    private LocalizedText() {
    }

    /**
     * The Chinese text in a Chinese locale, else the English one; the other one when the chosen one
     * is empty. Never null.
     */
    public static String pick(Context context, String zh, String en) {
        boolean chinese = "zh".equals(ConfigurationCompat.getLocales(
                context.getResources().getConfiguration()).get(0).getLanguage());
        String first = chinese ? zh : en;
        String second = chinese ? en : zh;
        if (!TextUtils.isEmpty(first)) {
            return first;
        }
        return TextUtils.isEmpty(second) ? "" : second;
    }
}
