/*
 * Lists stored skin files as rows with a thumbnail, a name, and save and delete buttons. readFiles
 * fills two parallel lists: display names without the png extension, and the File objects. The two
 * lists stay index-aligned, so row i's label, thumbnail and buttons all refer to the same file.
 * update re-reads the folder and redraws the list, and the delete button calls it after removing a
 * file.
 */
package skin.box.skineditor.adapters;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;

import skin.box.databinding.ItemListViewRowBinding;
import skin.box.skineditor.controllers.FileController;
import skin.box.skineditor.model.ValidateSkinCounterError;
import skin.box.skineditor.ui.SkinEditorActivity;

public class DeleteFileFromListAdapter extends BaseAdapter {

    public ArrayList<String> arrName;
    public ArrayList<File> arrVal;
    private final SkinEditorActivity skinEditorActivity;

    public DeleteFileFromListAdapter(SkinEditorActivity skinEditorActivity) {

        this.skinEditorActivity = skinEditorActivity;

        arrName = new ArrayList<>();
        arrVal = new ArrayList<>();

        readFiles();
    }

    /**
     * Reads with false as the flag. If FileController throws ValidateSkinCounterError, files stays
     * the empty array, so both lists are cleared and the list shows no rows.
     */
    private void readFiles() {

        File[] files = new File[0];
        try {
            files = FileController.readFiles(skinEditorActivity, false);
        } catch (ValidateSkinCounterError ignored) {
        }

        arrVal.clear();
        arrVal.addAll(Arrays.asList(files));

        arrName.clear();
        if (files.length > 0) {
            for (File file : files) {
                String tmp = file.getName();
                // The check is case-insensitive, so "Steve.PNG" becomes "Steve", while "Steve.jpg"
                // keeps its full name.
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

        // A new row is inflated on every call; convertView is not reused.
        ItemListViewRowBinding binding = ItemListViewRowBinding.inflate(LayoutInflater.from(skinEditorActivity), parent, false);

        return buildView(binding, position);
    }

    private LinearLayout buildView(ItemListViewRowBinding binding, int i) {

        // The index i is captured when the row is built. Because update triggers a redraw, rows
        // are rebuilt and their handlers follow the refreshed lists.
        binding.ivSave.setOnClickListener(view -> skinEditorActivity.showSaveDialog(arrName.get(i), arrVal.get(i)));

        binding.ivDelete.setOnClickListener(v -> {
            // Deletes the file on disk first, then update re-reads the folder so the row
            // disappears.
            arrVal.get(i).delete();
            update();
        });

        Bitmap charImg = null;
        try {
            Bitmap tmpBmp;
            try (FileInputStream imageToOpen = new FileInputStream(arrVal.get(i))) {
                tmpBmp = Bitmap.createBitmap(BitmapFactory.decodeStream(imageToOpen));
            }
            // Cuts the 8x8 square starting at (8, 8) from the decoded copy. It is then scaled with
            // filtering off to 32 times the activity's scale, rounded; with scale 2.0 that is
            // (int)(64 + 0.5) = 64 pixels per side.
            tmpBmp = Bitmap.createBitmap(tmpBmp, 8, 8, 8, 8);
            charImg = Bitmap.createScaledBitmap(
                    tmpBmp, (int)(32.0F * skinEditorActivity.scale + 0.5F), (int)(32.0F * skinEditorActivity.scale + 0.5F), false);
        } catch (Exception ignored) {
        }
        // Any exception while opening, decoding, cropping or scaling leaves charImg null, so the
        // row shows no thumbnail. An image narrower or shorter than 16 pixels fails the crop.
        binding.ivItemImg.setImageBitmap(charImg);
        binding.ivItemImg.setScaleType(ImageView.ScaleType.FIT_XY);

        binding.tvItemName.setText(arrName.get(i));

        return binding.getRoot();
    }

}
