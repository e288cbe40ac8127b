/*
 * Builds one row per downloadable skin for a list view, showing a pixel crop of the skin image
 * loaded through Glide beside its locale-specific name. A tap on the row, its icon or its text
 * runs one shared click handler. That handler checks the editor folder's file cap through
 * FileController, downloads the PNG into that folder, opens the editor on success and then asks
 * the listener to close. The listener also hears when the cap check fails, and the activity
 * supplies the icon's pixel scale and the editor entry point.
 */
package skin.box.skineditor.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.List;

import skin.box.API.Response.Content;
import skin.box.R;
import skin.box.skineditor.controllers.FileController;
import skin.box.skineditor.model.ValidateSkinCounterError;
import skin.box.skineditor.ui.SkinEditorActivity;

public class PickSkinFromListAdapter extends BaseAdapter {

    /**
     * Optional; both callbacks are skipped when it is null.
     */
    public PickSkinFromListAdapterListener listener;

    private final SkinEditorActivity skinEditorActivity;
    private List<Content> skinsList;

    public PickSkinFromListAdapter(@NonNull final SkinEditorActivity skinEditorActivity, List<Content> contentList, PickSkinFromListAdapterListener mListener) {
        this.skinEditorActivity = skinEditorActivity;
        this.skinsList = contentList;
        this.listener = mListener;
    }

    @Override
    public int getCount() {
        if (skinsList == null)
            return 0;

        return skinsList.size();
    }

    @Override
    public Object getItem(int i) {
        return skinsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so the id says nothing about which item it is.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // The recycled view is ignored, so each call builds a new row and starts a new image load.
        return buildView(viewGroup.getContext(), i);
    }

    @NonNull
    private LinearLayout buildView(@NonNull final Context context, int i) {

        final Content item = skinsList.get(i);
        // A one-element array lets the Glide callback, an inner class, assign the bitmap; a plain
        // local would have to stay effectively final.
        final Bitmap[] bitmap = {null};

        @SuppressLint("PrivateResource")
        final LinearLayout listRow = new LinearLayout(context);
        final ImageView icon = new ImageView(context);
        final TextView text = new TextView(context);

        listRow.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listRow.setBackground(AppCompatResources.getDrawable(context, R.drawable.bg_download));
        listRow.setOnClickListener(v -> {

            // Disabling the three views first stops later taps on them from starting the download
            // again; the icon and text forward with callOnClick, which still reaches this handler.
            listRow.setEnabled(false);
            icon.setEnabled(false);
            text.setEnabled(false);

            // File.getName drops any directory part of the trimmed name, and a missing .png suffix
            // is added: "packs/Hero " becomes "Hero.png", while "hero.PNG" is kept because the
            // check ignores case. An empty name stays empty and gets no suffix.
            String fileName = new File(item.getName(context.getResources().getConfiguration().locale).trim()).getName().trim();
            if (!fileName.isEmpty() && !fileName.toLowerCase().endsWith(".png")) {
                fileName = fileName + ".png";
            }

            String path = null;
            try {
                // With validation on, this throws when the editor folder is over its file limit;
                // the listener is told and nothing is downloaded.
                path = FileController.getAppPubDir(context, true);
            } catch (ValidateSkinCounterError validateSkinCounterError) {
                if (listener != null) {
                    listener.validateSkinCounterError();
                }
                return;
            }

            // The download runs on the click thread; an empty string back means success, anything
            // else is the failure message.
            String error = FileController.readPngSkinFromUrl(
                    item.getFile(),
                    path + "/" + fileName
            );

            // On failure the editor is not opened, but the listener below is still closed.
            if (error.isEmpty()) {
                skinEditorActivity.proceedWithEditor(fileName);
            }

            if (listener != null) {
                listener.close();
            }
        });

        listRow.setHapticFeedbackEnabled(true);

        try {
            Glide.with(context)
                    .asBitmap()
                    .load(item.getFile())
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                            // Takes the 8 by 8 pixel block whose top-left corner is at (8, 8) and
                            // scales it to 32 times the activity's scale, rounded to nearest:
                            // scale 2.0 gives (int) 64.5 = 64 pixels square. Filtering is off, so
                            // each source pixel stays a sharp block.
                            bitmap[0] = Bitmap.createScaledBitmap(
                                    Bitmap.createBitmap(resource, 8, 8, 8, 8),
                                    (int) ((32 * skinEditorActivity.scale) + 0.5f),
                                    (int) ((32 * skinEditorActivity.scale) + 0.5f),
                                    false);

                            icon.setImageBitmap(bitmap[0]);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        }catch (Exception e){
            // Any exception while starting the load leaves the row without an icon.
            bitmap[0] = null;
        }

        // FIT_XY stretches the bitmap to the view's bounds without keeping aspect ratio; the crop
        // is square either way.
        icon.setScaleType(ImageView.ScaleType.FIT_XY);
        final LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        iconParams.bottomMargin = 10;
        iconParams.topMargin = 10;
        iconParams.leftMargin = 30;
        iconParams.rightMargin = 30;
        icon.setLayoutParams(iconParams);
        // A tap on the icon disables the row too, then runs the row's click handler directly;
        // callOnClick works even though the row was just disabled.
        icon.setOnClickListener(v -> {

            listRow.setEnabled(false);
            icon.setEnabled(false);
            text.setEnabled(false);

            ((View) v.getParent()).callOnClick();
        });
        listRow.addView(icon);

        text.setText(item.getName(context.getResources().getConfiguration().locale));
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER_VERTICAL);
        final LinearLayout.LayoutParams textParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParam.leftMargin = 0;
        textParam.gravity = Gravity.CENTER_VERTICAL;
        text.setLayoutParams(textParam);

        text.setOnClickListener(v -> {

            listRow.setEnabled(false);
            icon.setEnabled(false);
            text.setEnabled(false);

            ((View) v.getParent()).callOnClick();
        });

        listRow.addView(text);

        return listRow;
    }

    /**
     * Callbacks from the row click handler: close follows each download attempt, and
     * validateSkinCounterError replaces it when the cap check throws.
     */
    public interface PickSkinFromListAdapterListener {
        void close();
        void validateSkinCounterError();
    }
}
