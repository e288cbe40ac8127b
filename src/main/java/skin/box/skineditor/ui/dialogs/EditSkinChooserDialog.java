/*
 * A dialog that asks whether to edit a new skin or resume the most recent one, reporting the
 * choice to a listener. At creation it reads the saved files and takes the name of the first as
 * the last skin. If there are none, the resume row is hidden. A ValidateSkinCounterError is
 * forwarded to the listener. setListener must be called before the dialog is created, since the
 * listener is used without a null check.
 */
package skin.box.skineditor.ui.dialogs;

import android.app.Dialog;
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

import skin.box.databinding.DialogEditChooserBinding;
import skin.box.skineditor.controllers.FileController;
import skin.box.skineditor.model.ValidateSkinCounterError;
import skin.box.skineditor.ui.SkinEditorActivity;

public class EditSkinChooserDialog extends DialogFragment {
    private SkinEditorActivity skinEditorActivity;
    private DialogEditChooserBinding binding;
    /**
     * Stays empty when no saved file was read.
     */
    private String lastFileName = "";
    private EditSkinChooserDialogListener listener;

    public EditSkinChooserDialog() {
    }

    public void setListener(EditSkinChooserDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        skinEditorActivity = (SkinEditorActivity) requireActivity();

        binding = DialogEditChooserBinding.inflate(LayoutInflater.from(skinEditorActivity));
        AlertDialog.Builder builder = new AlertDialog.Builder(skinEditorActivity);
        builder.setView(binding.getRoot());

        try {
            // Reading index 0 of an empty array throws ArrayIndexOutOfBoundsException, which is
            // caught below to hide the resume row.
            lastFileName = FileController.readFiles(getContext(), false)[0].getName();
        } catch (ValidateSkinCounterError e) {
            listener.throwValidateSkinCounterError();
        } catch (ArrayIndexOutOfBoundsException e) {
            binding.rlLast.setVisibility(View.GONE);
        }

        buildDialog();

        return builder.create();
    }

    private void buildDialog() {
        binding.ivClose.setOnClickListener(view -> dismiss());

        binding.rlNew.setOnClickListener(view -> {
            listener.editNewSkin();
            dismiss();
        });

        binding.rlLast.setOnClickListener(view -> {
            // Passes whatever name was read at creation, not a fresh lookup.
            listener.editLastSkin(lastFileName);
            dismiss();
        });
    }

    public interface EditSkinChooserDialogListener {
        void editNewSkin();

        void editLastSkin(String lastSkinName);

        void throwValidateSkinCounterError();
    }
}
