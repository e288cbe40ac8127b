/*
 * Lists saved character skins in a dialog that the user must close explicitly, with a new-skin
 * button and a close icon. buildDialog gives the list to PickFileFromListAdapter with this
 * fragment as its listener. Row taps therefore come back through itemOnClickListener, and a limit
 * failure through validateSkinCounterError, and both are forwarded to SkinEditorActivity. New-skin
 * and back-key events go to the SelectCharSkinDialogListener set through setListener.
 */
package skin.box.skineditor.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.io.File;

import skin.box.databinding.DialogSelectCharSkinBinding;
import skin.box.skineditor.adapters.PickFileFromListAdapter;
import skin.box.skineditor.ui.SkinEditorActivity;

public class SelectCharSkinDialog extends DialogFragment implements PickFileFromListAdapter.PickFileFromListAdapterListener{

    //binding
    private DialogSelectCharSkinBinding binding;

    //adapter
    private PickFileFromListAdapter pickFileFromListAdapter;

    //listener
    private SelectCharSkinDialogListener listener;

    //variables
    private SkinEditorActivity skinEditorActivity;

    public void setListener(SelectCharSkinDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView( final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        skinEditorActivity = (SkinEditorActivity) requireActivity();

        binding = DialogSelectCharSkinBinding.inflate(LayoutInflater.from(skinEditorActivity));

        AlertDialog.Builder ab = new AlertDialog.Builder(skinEditorActivity);
        ab.setView(binding.getRoot());

        buildDialog();

        final AlertDialog alertDialog = ab.create();
        // Neither back nor a touch outside cancels the dialog by default; back is handled by the
        // key listener installed in onResume.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return alertDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The key listener is installed again on each resume. Back reports backButtonPressed,
        // dismisses, and returns true to consume the key; any other key returns false and gets
        // default handling.
        this.getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (listener != null) {
                        listener.backButtonPressed();
                    }
                    dismiss();
                    return true;
                }
                return false;
            }

        });
    }

    private void buildDialog () {
        // Closing with the icon notifies no listener, unlike back and new-skin.
        binding.ivClose.setOnClickListener(view -> {
            dismiss();
        });

        binding.newSkin.setOnClickListener(view -> {
            if (listener != null) {
                listener.createNewSkin(view);
            }
            dismiss();
        });

        // The adapter gets the activity as context and this fragment as its callback target; its
        // dialog field is also pointed at this fragment.
        pickFileFromListAdapter = new PickFileFromListAdapter(skinEditorActivity, this);
        pickFileFromListAdapter.dialog = this;
        binding.listItem.setAdapter(pickFileFromListAdapter);
    }

    public interface SelectCharSkinDialogListener {
        void createNewSkin(View view);
        void backButtonPressed();
    }


    @Override
    public void validateSkinCounterError() {
        skinEditorActivity.showLimitEditSkinDialog();
        dismiss();
    }

    @Override
    public void itemOnClickListener(File file) {
        // The open skin is saved, and the file's modification time is bumped, before it opens in
        // the editor. This dialog is not dismissed here.
        skinEditorActivity.saveOpenSkin();
        skinEditorActivity.setLastModifiedToNow(file);
        // Only the file name is passed on, not its full path.
        skinEditorActivity.proceedWithEditor(file.getName());
    }
}
