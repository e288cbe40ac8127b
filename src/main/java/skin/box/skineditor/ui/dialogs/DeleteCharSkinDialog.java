/*
 * Shows the skin editor's skins in a list inside a plain AlertDialog, built in onCreateDialog from
 * a view binding. The close icon dismisses the dialog, and the list's adapter is built from the
 * host activity. onCreateView runs after the dialog exists and only makes its window background
 * transparent.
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

import skin.box.databinding.DialogDeleteCharSkinBinding;
import skin.box.skineditor.adapters.DeleteFileFromListAdapter;
import skin.box.skineditor.ui.SkinEditorActivity;

/**
 * Lists the editor's skins, each with save and delete, so a user at the skin limit can make room.
 */
public class DeleteCharSkinDialog extends DialogFragment {

    /**
     * Set in onCreateDialog. Both the close icon and the list are reached through it.
     */
    private DialogDeleteCharSkinBinding binding;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is already non-null here because DialogFragment builds the dialog before it
        // asks for the view. The transparent window drops the default dialog frame, so only the
        // inflated layout's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast means the dialog may only be shown from a SkinEditorActivity. Any other host
        // throws ClassCastException.
        SkinEditorActivity skinEditorActivity = (SkinEditorActivity) requireActivity();

        binding = DialogDeleteCharSkinBinding.inflate(LayoutInflater.from(skinEditorActivity));

        AlertDialog.Builder ab = new AlertDialog.Builder(skinEditorActivity);
        ab.setView(binding.getRoot());

        binding.ivClose.setOnClickListener(view -> dismiss());
        // The adapter is handed the activity itself rather than a plain Context.
        binding.listItem.setAdapter(new DeleteFileFromListAdapter(skinEditorActivity));

        return ab.create();
    }
}
