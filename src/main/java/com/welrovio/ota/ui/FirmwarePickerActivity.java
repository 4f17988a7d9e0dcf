/*
 * Lets the user pick a product category and then a model, and hands the confirmed model back to
 * the calling screen as result extras. Each time the screen resumes, it fetches categories from
 * the repository, rebuilds the chip row and selects the remembered or first category. Selecting a
 * category fetches its models into the shared models list that the adapter reads. Tapping a row
 * opens a confirmation dialog whose OK button sets the result and finishes, and a long press shows
 * a larger image. Both loads report loading, empty and error states through the same status panel,
 * and the repository is shut down in onDestroy.
 */
package com.welrovio.ota.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.welrovio.ota.R;
import com.welrovio.ota.config.AppConfig;
import com.welrovio.ota.databinding.ActivityFirmwarePickerBinding;
import com.welrovio.ota.databinding.ItemFirmwareModelBinding;
import com.welrovio.ota.model.FirmwareCategory;
import com.welrovio.ota.model.FirmwareModel;
import com.welrovio.ota.net.FirmwareRepository;
import com.welrovio.ota.utils.LocalizedText;

import java.util.ArrayList;
import java.util.List;

/** Pick a product category, then a model, then return the pick. */
public class FirmwarePickerActivity extends AppCompatActivity {

    /**
     * Result-intent keys that the caller reads after RESULT_OK; they are all filled in
     * returnModelResult.
     */
    public static final String EXTRA_MODEL_ID = "EXTRA_MODEL_ID";
    public static final String EXTRA_MODEL_NAME = "EXTRA_MODEL_NAME";
    public static final String EXTRA_MODEL_CODE = "EXTRA_MODEL_CODE";
    public static final String EXTRA_BT_NAME = "EXTRA_BT_NAME";
    /**
     * Holds a boolean taken from model.isBle(), not a string like the other keys.
     */
    public static final String EXTRA_IS_BLE = "EXTRA_IS_BLE";
    /** Model image URL, returned with the pick. */
    public static final String EXTRA_MODEL_IMAGE = "EXTRA_MODEL_IMAGE";

    /**
     * Assigned in onCreate and used by every later method, so nothing may touch it before onCreate
     * runs.
     */
    private ActivityFirmwarePickerBinding binding;
    private FirmwareRepository repository;
    /**
     * Single backing list for ModelAdapter, which reads it by position; the model callbacks
     * replace its contents in place and then notify the adapter.
     */
    private final List<FirmwareModel> models = new ArrayList<>();
    private ModelAdapter adapter;
    /**
     * Kept across reloads so a refresh returns to the same category; -1 means nothing has been
     * chosen yet, so the first load falls through to the first category unless some category has
     * id -1.
     */
    private int selectedCategoryId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFirmwarePickerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(R.string.firmware_picker_title);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Created once per activity instance and released in onDestroy.
        repository = new FirmwareRepository(this);
        adapter = new ModelAdapter();
        binding.modelList.setLayoutManager(new LinearLayoutManager(this));
        binding.modelList.setAdapter(adapter);
        // Retry and pull-to-refresh both go through reload, so they keep the current category
        // rather than resetting to the first.
        binding.statusRetry.setOnClickListener(view -> reload());
        binding.swipeRefresh.setOnRefreshListener(this::reload);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first start right after onCreate, so the lists are
        // fetched again each time the screen comes back to the foreground.
        reload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        repository.shutdown();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes without calling setResult, so the caller gets the default
        // RESULT_CANCELED and no extras.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void reload() {
        // Passes the current selection as the preferred category so the chip and model list stay
        // the same after a refresh.
        loadCategories(selectedCategoryId);
    }

    private void loadCategories(int preferredCategoryId) {
        // While the swipe spinner is already showing, the panel spinner is skipped so that two
        // loading indicators do not appear at once.
        if (!binding.swipeRefresh.isRefreshing()) {
            showStatus(getString(R.string.firmware_picker_loading), true, false);
        }
        repository.loadCategories(new FirmwareRepository.Callback<List<FirmwareCategory>>() {
            @Override
            public void onSuccess(List<FirmwareCategory> result) {
                binding.swipeRefresh.setRefreshing(false);
                // An empty result returns before the chips are rebuilt and before any model load,
                // and no retry button is offered.
                if (result.isEmpty()) {
                    showStatus(getString(R.string.firmware_picker_empty), false, false);
                    return;
                }
                // Chips are built before selectCategory runs, because selectCategory marks the
                // matching chip by its tag.
                buildCategoryChips(result);
                FirmwareCategory initial = null;
                // Example: preferred id 5 and result ids [3, 5, 9] give category 5; if 5 is no
                // longer returned, the fallback below picks 3.
                for (FirmwareCategory category : result) {
                    if (category.id == preferredCategoryId) {
                        initial = category;
                        break;
                    }
                }
                if (initial == null) {
                    initial = result.get(0);
                }
                // force is true because selectedCategoryId may already equal this id after a
                // reload, and without it the guard would skip refreshing the models.
                selectCategory(initial, true);
            }

            @Override
            public void onError(String message) {
                binding.swipeRefresh.setRefreshing(false);
                // The error text is followed by the configured server base URL so the user can see
                // which server failed; retry is shown.
                showStatus(message + "\n\n" + getString(R.string.firmware_picker_server_label,
                        AppConfig.get(FirmwarePickerActivity.this).getBaseUrl()), false, true);
            }
        });
    }

    private void buildCategoryChips(List<FirmwareCategory> categories) {
        // Old chips are cleared first, so repeated reloads do not stack duplicate chips.
        binding.categoryContainer.removeAllViews();
        for (FirmwareCategory category : categories) {
            TextView chip = new TextView(this);
            chip.setText(LocalizedText.pick(this, category.name, category.nameEn));
            chip.setTextSize(14);
            chip.setPadding(dp(16), dp(8), dp(16), dp(8));
            chip.setBackgroundResource(R.drawable.bg_category_chip);
            chip.setTextColor(getResources().getColorStateList(R.color.category_chip_text, getTheme()));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMarginEnd(dp(8));
            chip.setLayoutParams(params);
            // A tap passes force=false, so tapping the chip that is already selected does nothing.
            chip.setOnClickListener(view -> selectCategory(category, false));
            // The id is stored as a boxed Integer and matched in selectCategory to set the
            // highlight.
            chip.setTag(category.id);
            binding.categoryContainer.addView(chip);
        }
    }

    private void selectCategory(FirmwareCategory category, boolean force) {
        if (selectedCategoryId == category.id && !force) {
            return;
        }
        selectedCategoryId = category.id;
        for (int i = 0; i < binding.categoryContainer.getChildCount(); i++) {
            View child = binding.categoryContainer.getChildAt(i);
            // Integer.valueOf(...).equals compares the value against the Integer tag; comparing
            // boxed objects with == would depend on the Integer cache.
            child.setSelected(Integer.valueOf(category.id).equals(child.getTag()));
        }
        if (!binding.swipeRefresh.isRefreshing()) {
            showStatus(getString(R.string.firmware_picker_loading), true, false);
        }
        // The model list is fetched for the new id only after the highlight and loading state have
        // been updated.
        repository.loadModels(category.id, new FirmwareRepository.Callback<List<FirmwareModel>>() {
            @Override
            public void onSuccess(List<FirmwareModel> result) {
                // Contents are swapped in place because the adapter holds a reference to this same
                // list, not a copy.
                models.clear();
                models.addAll(result);
                adapter.notifyDataSetChanged();
                if (result.isEmpty()) {
                    showStatus(getString(R.string.firmware_picker_series_empty), false, false);
                } else {
                    // A null message hides the panel and shows the list.
                    showStatus(null, false, false);
                }
            }

            @Override
            public void onError(String message) {
                // On error the list is emptied so models from the previously selected category are
                // not left behind the error message.
                models.clear();
                adapter.notifyDataSetChanged();
                showStatus(message, false, true);
            }
        });
    }

    /**
     * Show or hide the status panel over the model list.
     *
     * @param message text to show, or null to hide the panel entirely.
     * @param showProgress whether to show the loading spinner.
     * @param showRetry whether to show the retry button.
     */
    private void showStatus(String message, boolean showProgress, boolean showRetry) {
        if (message == null) {
            binding.statusPanel.setVisibility(View.GONE);
            binding.modelList.setVisibility(View.VISIBLE);
            return;
        }
        binding.statusPanel.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the list's layout space while the spinner or retry button is up; a plain
        // message such as the empty notice leaves the list visible.
        binding.modelList.setVisibility(showProgress || showRetry ? View.INVISIBLE : View.VISIBLE);
        binding.statusText.setText(message);
        binding.statusProgress.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        binding.statusRetry.setVisibility(showRetry ? View.VISIBLE : View.GONE);
    }

    /**
     * A tap does not return the model directly; the user must confirm it in a dialog first.
     */
    private void onModelChosen(FirmwareModel model) {
        // Confirm dialog shows the model image and name for explicit confirmation.
        View content = getLayoutInflater().inflate(R.layout.dialog_confirm_model, null);
        ImageView image = content.findViewById(R.id.model_confirm_image);
        TextView imageMissing = content.findViewById(R.id.model_confirm_image_missing);
        TextView nameView = content.findViewById(R.id.model_confirm_name);
        nameView.setText(model.displayName());
        // Relative image paths are turned into absolute URLs through AppConfig; without a path,
        // the image view is hidden and a text note is shown instead.
        if (model.imageUrl != null && !model.imageUrl.isEmpty()) {
            Picasso.get()
                    .load(AppConfig.get(this).absoluteUrl(model.imageUrl))
                    .placeholder(android.R.drawable.ic_menu_gallery)
                    .error(android.R.drawable.ic_menu_report_image)
                    .into(image);
        } else {
            image.setVisibility(View.GONE);
            imageMissing.setVisibility(View.VISIBLE);
        }
        // Only the positive button returns a result; the negative button has a null listener and
        // just dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle(R.string.model_confirm_title)
                .setView(content)
                .setPositiveButton(R.string.model_confirm_ok, (dialog, which) -> returnModelResult(model))
                .setNegativeButton(R.string.model_confirm_cancel, null)
                .show();
    }

    private void returnModelResult(FirmwareModel model) {
        Intent result = new Intent();
        result.putExtra(EXTRA_MODEL_ID, model.id);
        result.putExtra(EXTRA_MODEL_NAME, model.name);
        result.putExtra(EXTRA_MODEL_CODE, model.code);
        result.putExtra(EXTRA_BT_NAME, model.btName);
        result.putExtra(EXTRA_IS_BLE, model.isBle());
        // This is the raw imageUrl from the model, not the absolute URL used for loading.
        result.putExtra(EXTRA_MODEL_IMAGE, model.imageUrl);
        // setResult must come before finish for the caller to receive these extras.
        setResult(RESULT_OK, result);
        finish();
    }

    private int dp(int value) {
        // Converts dp to pixels and rounds, e.g. 16 at density 2.75 gives 44.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** Show a model's image full-size on long press (no-op when the model has no image). */
    private void showImagePreview(FirmwareModel model) {
        // Models without an image get no dialog, so a long press on them does nothing visible.
        if (model.imageUrl == null || model.imageUrl.isEmpty()) {
            return;
        }
        ImageView image = new ImageView(this);
        int padding = dp(8);
        image.setPadding(padding, padding, padding, padding);
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Picasso.get()
                .load(AppConfig.get(this).absoluteUrl(model.imageUrl))
                .placeholder(android.R.drawable.ic_menu_gallery)
                .error(android.R.drawable.ic_menu_report_image)
                .into(image);
        new AlertDialog.Builder(this)
                .setTitle(model.displayName())
                .setView(image)
                .setPositiveButton(R.string.dialog_close, null)
                .show();
    }

    /**
     * Binds each entry of models to a row and routes taps and long presses back to the activity.
     */
    private class ModelAdapter extends RecyclerView.Adapter<ModelAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemFirmwareModelBinding itemBinding =
                    ItemFirmwareModelBinding.inflate(getLayoutInflater(), parent, false);
            return new Holder(itemBinding);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            FirmwareModel model = models.get(position);
            holder.binding.modelName.setText(model.name);

            // A null keyFeatures becomes "" before the localized pick; the English variant is
            // passed through as it is.
            String meta = LocalizedText.pick(FirmwarePickerActivity.this,
                    model.keyFeatures == null ? "" : model.keyFeatures, model.keyFeaturesEn);
            // With the debug menu unlocked, the model code is prepended: code "X1" with meta "A"
            // gives "X1 · A", and with empty meta just "X1".
            if (AppConfig.get(FirmwarePickerActivity.this).isDebugMenuUnlocked()
                    && !TextUtils.isEmpty(model.code)) {
                meta = TextUtils.isEmpty(meta) ? model.code : model.code + " · " + meta;
            }
            holder.binding.modelMeta.setText(meta);

            // A model with no firmware gets a warning-coloured label instead of a version.
            if (model.firmware == null) {
                holder.binding.modelFirmware.setText(R.string.model_no_firmware);
                holder.binding.modelFirmware.setTextColor(
                        ContextCompat.getColor(FirmwarePickerActivity.this, R.color.state_warning));
            } else {
                holder.binding.modelFirmware.setText(
                        getString(R.string.model_firmware_label, model.firmware.displayVersion));
                holder.binding.modelFirmware.setTextColor(
                        ContextCompat.getColor(FirmwarePickerActivity.this, R.color.brand_primary));
            }

            if (model.imageUrl != null && !model.imageUrl.isEmpty()) {
                Picasso.get()
                        .load(AppConfig.get(FirmwarePickerActivity.this).absoluteUrl(model.imageUrl))
                        .placeholder(android.R.drawable.ic_menu_gallery)
                        .error(android.R.drawable.ic_menu_report_image)
                        .fit()
                        .centerInside()
                        .into(holder.binding.modelImage);
            } else {
                // Holders are recycled, so a pending load is cancelled and the image cleared here.
                // Otherwise a model without an image would show the previous row's picture.
                Picasso.get().cancelRequest(holder.binding.modelImage);
                holder.binding.modelImage.setImageDrawable(null);
            }

            // Listeners are set again on every bind so that a recycled holder acts on its current
            // model rather than on an earlier one.
            holder.itemView.setOnClickListener(view -> onModelChosen(model));
            holder.itemView.setOnLongClickListener(view -> {
                showImagePreview(model);
                return true; // long press: preview; tap still picks the model
            });
        }

        @Override
        public int getItemCount() {
            return models.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            /**
             * Keeps the row binding so onBindViewHolder can reach the views without looking them
             * up again.
             */
            final ItemFirmwareModelBinding binding;

            Holder(ItemFirmwareModelBinding itemBinding) {
                super(itemBinding.getRoot());
                this.binding = itemBinding;
            }
        }
    }
}
