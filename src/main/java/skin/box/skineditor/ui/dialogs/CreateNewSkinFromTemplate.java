/*
 * A menu of ways to start a new skin. The three buttons Steve, Alex and Blank each pass a fixed
 * PNG from the app's private directory to showRenameNewSkinDialog. Other options open the file
 * picker (premium users only), the skin list dialog, the search screen, or a random entry from the
 * cached catalogue list. The file picker and search are started on the activity with PICK_PNG_FILE
 * and SEARCH_RESULT, so their results arrive there. Every option dismisses this dialog, except the
 * file option for a non-premium user.
 */
package skin.box.skineditor.ui.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.util.List;

import skin.box.API.Response.Content;
import skin.box.Utils.SharedPreferencesUtils;
import skin.box.databinding.DialogCreateNewFromCharBinding;
import skin.box.skineditor.controllers.FileController;
import skin.box.skineditor.ui.SearchSkinActivity;
import skin.box.skineditor.ui.SkinEditorActivity;

public class CreateNewSkinFromTemplate extends DialogFragment {
    private SkinEditorActivity skinEditorActivity;
    private DialogCreateNewFromCharBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Keeps this fragment instance when the activity is recreated.
        this.setRetainInstance(true);
        onCreateDialog(null);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        skinEditorActivity = (SkinEditorActivity) requireActivity();
        binding = DialogCreateNewFromCharBinding.inflate(LayoutInflater.from(skinEditorActivity));
        AlertDialog.Builder builder = new AlertDialog.Builder(skinEditorActivity);
        builder.setView(binding.getRoot());

        buildDialog();

        return builder.create();
    }

    private void buildDialog() {
        // The array order is fixed: index 0 is Steve, 1 is Alex and 2 is Blank, matching the
        // buttons below.
        File[] files = new File[]{
                new File(FileController.getAppPrivateDir(getContext()), "steve.png"),
                new File(FileController.getAppPrivateDir(getContext()), "alex.png"),
                new File(FileController.getAppPrivateDir(getContext()), "blank.png")

        };

        binding.ivClose.setOnClickListener(view -> dismiss());

        binding.rlSteve.setOnClickListener(view -> {
            skinEditorActivity.showRenameNewSkinDialog(files[0], 1);
            dismiss();
        });

        binding.rlAlex.setOnClickListener(view -> {
            skinEditorActivity.showRenameNewSkinDialog(files[1], 1);
            dismiss();
        });

        binding.rlBlank.setOnClickListener(view -> {
            skinEditorActivity.showRenameNewSkinDialog(files[2], 1);
            dismiss();
        });

        binding.rlFromFolder.setOnClickListener(view -> {
            // Non-premium users get the pro screen, and the dialog stays open.
            if (skinEditorActivity.isPremium()) {
                openFile();
                dismiss();
            } else
                skinEditorActivity.showPro();
        });

        binding.rlFromSkinList.setOnClickListener(view -> {
            // The list dialog is shown on the activity's fragment manager, so it outlives this
            // dialog's dismissal.
            showCreateSkinListDialog();
            dismiss();
        });

        binding.rlSearchInCatalogue.setOnClickListener(view -> {
            getActivity().startActivityForResult(new Intent(skinEditorActivity, SearchSkinActivity.class), SkinEditorActivity.SEARCH_RESULT);
            dismiss();
        });

        binding.rlRandomFromCatalogue.setOnClickListener(view -> {
            List<Content> skinsList = SharedPreferencesUtils.getInstance(view.getContext()).getSkinsList();

            if (skinsList != null && !skinsList.isEmpty()) {
                // Math.random() lies in [0,1), so a list of 5 gives 0 to 4. The clamp below keeps
                // the index within the list.
                int idx = getRandomNumber(0, skinsList.size());
                Content content = skinsList.get(idx >= skinsList.size() ? skinsList.size() - 1 : idx);
                if (content != null) {
                    skinEditorActivity.setSkinId(content.getId());
                    skinEditorActivity.readPngSkin();
                }
            }
            // Closes even when the cached list is null or empty, in which case nothing is loaded.
            dismiss();
        });
    }

    private int getRandomNumber(int min, int max) {
        return (int) ((Math.random() * (max - min)) + min);
    }

    public void showCreateSkinListDialog() {
        CreateNewSkinFromList dialog = new CreateNewSkinFromList(skinEditorActivity);
        dialog.show(skinEditorActivity.getSupportFragmentManager(), "createNewSkinFromList");
    }

    private void openFile() {
        // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE limits the choices to PNG files that can be
        // opened as a stream.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/png");
        getActivity().startActivityForResult(intent, SkinEditorActivity.PICK_PNG_FILE);
    }
}
