/*
 * Backs the character picker list. Each row is built in code from a thumbnail and the name of a
 * stored skin file. readFiles loads files from FileController into two index-aligned lists, names
 * without the png extension and the File objects, and update refreshes both and redraws. A tap
 * hands the row's file to the listener and dismisses the dialog field, which the owner must set
 * before any tap. A long press opens a menu whose rename, copy and delete actions each end by
 * re-reading the folder.
 */
package skin.box.skineditor.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;

import skin.box.R;
import skin.box.skineditor.controllers.FileController;
import skin.box.skineditor.model.ValidateSkinCounterError;
import skin.box.skineditor.ui.SkinEditorActivity;
import skin.box.skineditor.ui.dialogs.PickFileMenuDialog;
import skin.box.skineditor.ui.dialogs.RenameNewSkinDialog;
import skin.box.skineditor.ui.dialogs.SelectCharSkinDialog;

public class PickFileFromListAdapter extends BaseAdapter {

    public ArrayList<String> arrName;
    public ArrayList<File> arrVal;
    private final SkinEditorActivity skinEditorActivity;
    /**
     * Dismissed after every tap on a row. It is not set in this class, so the owner assigns it
     * after construction.
     */
    public SelectCharSkinDialog dialog;
    /**
     * May be null; every call through it is guarded.
     */
    private PickFileFromListAdapterListener listener;

    public PickFileFromListAdapter(SkinEditorActivity skinEditorActivity, PickFileFromListAdapterListener listener) {
        this.skinEditorActivity = skinEditorActivity;
        this.listener = listener;
        arrName = new ArrayList<>();
        arrVal = new ArrayList<>();
        readFiles();
    }

    /**
     * Reads with true as the flag. On ValidateSkinCounterError the listener is told and files
     * stays the empty array, so the list is cleared rather than left with old entries.
     */
    private void readFiles() {

        File[] files = new File[0];
        try {
            files = FileController.readFiles(skinEditorActivity, true);
        } catch (ValidateSkinCounterError e) {
            if (listener != null){
                listener.validateSkinCounterError();
            }
        }

        arrVal.clear();
        arrVal.addAll(Arrays.asList(files));
        arrName.clear();
        if(files.length > 0) {
            for (File file : files) {
                String tmp = file.getName();
                // Case-insensitive, so "Alex.Png" is listed as "Alex", while other extensions stay
                // in the name.
                if (tmp.toLowerCase().endsWith(".png")) {
                    tmp = tmp.substring(0, tmp.length() - 4);
                }

                arrName.add(tmp);

            }
        }
    }

    public void update() {
        readFiles();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return arrName == null ? 0 : arrName.size();
    }

    @Override
    public Object getItem(int position) {
        return arrName.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Builds a fresh row for every call; convertView is not reused.
        return buildView(parent.getContext(), position);
    }

    private LinearLayout buildView(Context context, final int i) {

        final LinearLayout linearLayout = new LinearLayout(context);
        final ImageView charImageView = new ImageView(context);
        final TextView charName = new TextView(context);

        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(params);
        linearLayout.setBackground(AppCompatResources.getDrawable(context, R.drawable.bg_download));


        linearLayout.setOnClickListener(v -> {
            // Disabling the row and both children keeps them from taking further taps while the
            // dialog closes.
            linearLayout.setEnabled(false);
            charImageView.setEnabled(false);
            charName.setEnabled(false);
            if (listener != null){
                // The listener gets the File at position i, not its display name.
                listener.itemOnClickListener(arrVal.get(i));
            }
            dialog.dismiss();
        });

        linearLayout.setHapticFeedbackEnabled(true);
        // Opens the rename, copy and delete menu for this file. Returning true consumes the long
        // press, so its release does not also open the file.
        linearLayout.setOnLongClickListener(v -> {
            // The menu receives this row's display name and File, looked up by the index captured
            // when the row was built.
            final PickFileMenuDialog d = PickFileMenuDialog.newInstance(arrName.get(i), arrVal.get(i));
            d.setListener(new PickFileMenuDialog.PickFileMenuDialogListener() {
                @Override
                public void renameFile() {
                    Log.i("PickFileMenuDialog", "user selected 'rename character'");
                    // This local dialog is the rename dialog and shadows the dialog field inside
                    // this method. The value 3 is passed to RenameNewSkinDialog as given.
                    final RenameNewSkinDialog dialog = RenameNewSkinDialog.newInstance(3, arrVal.get(i));
                    dialog.setListener(new RenameNewSkinDialog.RenameNewSkinDialogListener() {
                        @Override
                        public void success() {
                            // After a successful rename, the folder is re-read so the row shows
                            // the new name.
                            update();
                        }
                    });
                    dialog.show(skinEditorActivity.getSupportFragmentManager(), "renameNewSkinDialog");
                }

                @Override
                public void copyChar() {
                    // Only refreshes the lists and redraws the rows here.
                    update();
                }

                @Override
                public void deleteFile() {
                    Log.i("PickFileFromListAdapter", "user selected 'delete character' pos " + i);
                    // Deletes the file on disk, then rebuilds the lists. The redraw rebuilds every
                    // row, so indices captured by other rows match the new lists.
                    arrVal.get(i).delete();
                    update();
                }
            });
            d.show(skinEditorActivity.getSupportFragmentManager(), "pickFileMenuDialog");
            return true;
        });

        Bitmap charImg = null;
        try {
            Bitmap tmpBmp;
            try (FileInputStream imageToOpen = new FileInputStream(arrVal.get(i))) {
                tmpBmp = Bitmap.createBitmap(BitmapFactory.decodeStream(imageToOpen));
            }
            // Crops the 8x8 square at (8, 8) and scales it, with filtering off, to 32 times the
            // activity's scale, rounded; scale 1.5 gives (int)(48 + 0.5) = 48. Any exception, such
            // as a missing file or an image smaller than 16x16, leaves charImg null and the row
            // shows no picture.
            tmpBmp = Bitmap.createBitmap(tmpBmp, 8, 8, 8, 8);
            charImg = Bitmap.createScaledBitmap(
                    tmpBmp, (int)(32.0F * skinEditorActivity.scale + 0.5F), (int)(32.0F * skinEditorActivity.scale + 0.5F), false);
        } catch (Exception ignored) {
        }
        charImageView.setImageBitmap(charImg);
        charImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These margins are plain pixel counts and are not multiplied by the activity's scale.
        layoutParams.bottomMargin = 10;
        layoutParams.topMargin = 10;
        layoutParams.leftMargin = 30;
        layoutParams.rightMargin = 30;

        charImageView.setLayoutParams(layoutParams);
        // The image disables the row and forwards the tap through callOnClick, so tapping it runs
        // the row's handler.
        charImageView.setOnClickListener(v -> {
            linearLayout.setEnabled(false);
            charImageView.setEnabled(false);
            charName.setEnabled(false);
            ((View) v.getParent()).callOnClick();

        });
        // Long presses on the image go to the row as well, so the menu opens from anywhere on the
        // row.
        charImageView.setOnLongClickListener(v -> {
            ((View) v.getParent()).performLongClick();
            return true;
        });

        linearLayout.addView(charImageView);

        charName.setText(arrName.get(i));
        charName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        charName.setTextColor(Color.WHITE);
        charName.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        nameParams.leftMargin = 0;
        nameParams.gravity = Gravity.CENTER_VERTICAL;
        charName.setLayoutParams(nameParams);

        // Same forwarding as the image, so the name is also part of the row's tap target.
        charName.setOnClickListener(v -> {
            linearLayout.setEnabled(false);
            charImageView.setEnabled(false);
            charName.setEnabled(false);
            ((View) v.getParent()).callOnClick();
        });

        charName.setOnLongClickListener(v -> {
            ((View) v.getParent()).performLongClick();
            return true;
        });

        linearLayout.addView(charName);

        return linearLayout;
    }

    /**
     * Lets the owner receive the chosen file and learn when reading the folder fails.
     */
    public interface PickFileFromListAdapterListener {
        /**
         * Called with the File behind the tapped row, just before the picker dialog is dismissed.
         */
        void itemOnClickListener(File file);

        /**
         * Called whenever FileController throws ValidateSkinCounterError during readFiles. That
         * can happen at construction and again on each update.
         */
        void validateSkinCounterError();
    }
}
