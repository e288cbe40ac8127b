/*
 * Shows a small menu, hosted by SkinEditorActivity, that offers an upgrade row and a delete row
 * for a character skin. onCreateDialog inflates the layout and wires both rows before the dialog
 * is built. onCreateView runs after it and only clears the window background. Each row hands its
 * action to the activity and then closes this dialog.
 */
package skin.box.skineditor.ui.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import skin.box.databinding.DialogLimitEditSkinBinding;
import skin.box.skineditor.ui.SkinEditorActivity;

public class LimitEditSkinDialog extends DialogFragment {

    //binding
    private DialogLimitEditSkinBinding binding;

    //variables
    private SkinEditorActivity skinEditorActivity;

    @Override
    public View onCreateView( final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog already exists here because the fragment builds it in onCreateDialog before
        // asking for a view, so only the layout's own background is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        skinEditorActivity = (SkinEditorActivity) requireActivity();

        binding = DialogLimitEditSkinBinding.inflate(LayoutInflater.from(skinEditorActivity));

        AlertDialog.Builder ab = new AlertDialog.Builder(skinEditorActivity);
        ab.setView(binding.getRoot());


        buildDialog();

        return ab.create();
    }

    private void buildDialog () {

        // Premium users never see the get-pro row; everyone else does.
        if (skinEditorActivity.isPremium()) {
            binding.rlGetPro.setVisibility(View.GONE);
        } else {
            binding.rlGetPro.setVisibility(View.VISIBLE);
        }

        binding.rlGetPro.setOnClickListener(view -> {
            skinEditorActivity.showPro();
            dismiss();
        });

        // Deletion itself is left to the dialog the activity opens; this menu only closes.
        binding.rlDelete.setOnClickListener(view -> {
            skinEditorActivity.showDeleteCharSkinDialog();
            dismiss();
        });
    }
}
