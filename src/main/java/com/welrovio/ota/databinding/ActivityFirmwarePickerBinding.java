/*
 * Inflates the firmware picker screen without a parent and looks up its category strip, model
 * list, pull-to-refresh wrapper and status panel (progress bar, retry button, text) once, so
 * callers reach them through fields. The layout's root must be a LinearLayout, because inflate
 * casts it to one.
 */
package com.welrovio.ota.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welrovio.ota.R;

/** View binding of layout activity_firmware_picker. */
public final class ActivityFirmwarePickerBinding {

    private final LinearLayout rootView;
    public final LinearLayout categoryContainer;
    public final RecyclerView modelList;
    public final SwipeRefreshLayout swipeRefresh;
    public final LinearLayout statusPanel;
    public final ProgressBar statusProgress;
    public final Button statusRetry;
    public final TextView statusText;

    /**
     * Each view is looked up once, right after inflation; an id the layout lacks leaves its field
     * null.
     */
    private ActivityFirmwarePickerBinding(LinearLayout rootView) {
        this.rootView = rootView;
        categoryContainer = rootView.findViewById(R.id.category_container);
        modelList = rootView.findViewById(R.id.model_list);
        swipeRefresh = rootView.findViewById(R.id.swipe_refresh);
        statusPanel = rootView.findViewById(R.id.status_panel);
        statusProgress = rootView.findViewById(R.id.status_progress);
        statusRetry = rootView.findViewById(R.id.status_retry);
        statusText = rootView.findViewById(R.id.status_text);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the root's own layout_ attributes are not turned into layout params
     * until the root is added to a container.
     */
    public static ActivityFirmwarePickerBinding inflate(LayoutInflater inflater) {
        return new ActivityFirmwarePickerBinding(
                (LinearLayout) inflater.inflate(R.layout.activity_firmware_picker, null, false));
    }
}
