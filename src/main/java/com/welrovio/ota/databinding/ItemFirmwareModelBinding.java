/*
 * Inflates one model-list row and holds its name, meta, firmware text and thumbnail views, so a
 * list adapter can fill a row without looking views up again.
 */
package com.welrovio.ota.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrovio.ota.R;

/** View binding of layout item_firmware_model. */
public final class ItemFirmwareModelBinding {

    private final LinearLayout rootView;
    public final TextView modelFirmware;
    public final ImageView modelImage;
    public final TextView modelMeta;
    public final TextView modelName;

    private ItemFirmwareModelBinding(LinearLayout rootView) {
        this.rootView = rootView;
        modelFirmware = rootView.findViewById(R.id.model_firmware);
        modelImage = rootView.findViewById(R.id.model_image);
        modelMeta = rootView.findViewById(R.id.model_meta);
        modelName = rootView.findViewById(R.id.model_name);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The parent always supplies the layout params but is never attached during inflation. Only
     * when attachToParent is true is the root added afterwards, so parent must then be non-null.
     */
    public static ItemFirmwareModelBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_firmware_model, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemFirmwareModelBinding((LinearLayout) root);
    }
}
