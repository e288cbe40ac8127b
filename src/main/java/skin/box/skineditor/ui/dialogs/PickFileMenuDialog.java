/*
 * Presents an action menu for one character skin file: copy, delete, rename and share. newInstance
 * stores the name and File in the fragment arguments, and onCreateDialog reads them back before
 * buildDialog wires the rows, so the title and file are only set when the factory is used. Copy,
 * delete and rename report to the PickFileMenuDialogListener given through setListener, and each
 * report is skipped when no listener is set. Sharing is handled here directly through a
 * FileProvider content URI.
 */
package skin.box.skineditor.ui.dialogs;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import java.io.File;

import skin.box.R;
import skin.box.databinding.DialogPickFileMenuBinding;
import skin.box.skineditor.ui.SkinEditorActivity;

public class PickFileMenuDialog extends DialogFragment {

    //variables
    private SkinEditorActivity skinEditorActivity;

    //constants
    private final String CHAR_NAME_ARG = "charNameArg";
    private final String CHAR_FILE_ARG = "charFileArg";

    //binding
    private DialogPickFileMenuBinding binding;

    //variables
    private String charName;
    private File charFile;

    //listener
    private PickFileMenuDialogListener listener;


    /**
     * The name and file go into the argument bundle, which the framework restores when it
     * re-creates the fragment; fields set directly on the instance would be lost then.
     */
    public static PickFileMenuDialog newInstance(String charName, File charFile) {
        PickFileMenuDialog pickFileMenuDialog = new PickFileMenuDialog();
        Bundle args = new Bundle();
        args.putString(pickFileMenuDialog.CHAR_NAME_ARG, charName);
        args.putSerializable(pickFileMenuDialog.CHAR_FILE_ARG, charFile);
        pickFileMenuDialog.setArguments(args);
        return pickFileMenuDialog;
    }

    public void setListener(PickFileMenuDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView( final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Without arguments, charName and charFile stay null, so the title shows nothing and copy
        // or send receive a null file.
        if (getArguments() != null) {
            charName = getArguments().getString(CHAR_NAME_ARG);
            charFile = (File) getArguments().getSerializable(CHAR_FILE_ARG);
        }
        skinEditorActivity = (SkinEditorActivity) requireActivity();

        binding = DialogPickFileMenuBinding.inflate(LayoutInflater.from(skinEditorActivity));

        AlertDialog.Builder ab = new AlertDialog.Builder(skinEditorActivity);
        ab.setView(binding.getRoot());

        buildDialog();

        return ab.create();
    }

    private void buildDialog () {

        binding.tvTitle.setText(charName);
        binding.ivClose.setOnClickListener(view -> dismiss());

        binding.rlCopy.setOnClickListener(view -> {
            Log.i("PickFileMenuDialog","user selected \'copy character\'" );
            // Action code 2 asks the rename dialog to copy the file under a new name. The callback
            // passed here notifies copyChar and closes this menu, so the menu is closed only
            // through that callback and not when the rename dialog opens.
            skinEditorActivity.showRenameNewSkinDialog(charFile, 2, () -> {
                if (listener != null) {
                    listener.copyChar();
                }
                dismiss();
            });
        });

        binding.rlDelete.setOnClickListener(view -> {
            Log.i("PickFileMenuDialog","user selected \'delete character\'" );
            // Deletion waits for a confirmation dialog. OK notifies deleteFile and closes this
            // menu, while No does nothing and leaves the menu open.
            InfoTwoBtnDialog infoTwoBtnDialog = InfoTwoBtnDialog.newInstance(getString(R.string.attention_del_char));
            infoTwoBtnDialog.setListener(new InfoTwoBtnDialog.DialogTwoBtnInfoListener() {
                @Override
                public void okClickListener() {
                    if (PickFileMenuDialog.this.listener != null) {
                        PickFileMenuDialog.this.listener.deleteFile();
                    }
                    PickFileMenuDialog.this.dismiss();
                }

                @Override
                public void noClickListener() {

                }
            });
            infoTwoBtnDialog.show(skinEditorActivity.getSupportFragmentManager(), "infoTwoBtnDialog");
        });

        // Renaming itself is left to the listener; the menu closes straight away whether or not a
        // listener is set.
        binding.rlRename.setOnClickListener(view -> {
            Log.i("PickFileMenuDialog","user selected \'rename character\'" );
            if (listener != null) {
                listener.renameFile();
            }
            dismiss();
        });

        binding.rlSend.setOnClickListener(view -> {
            Log.i("PickFileMenuDialog","user selected \'send character\'" );
            // The authority string must match a FileProvider declared for the app, and charFile
            // must lie under one of its configured paths, otherwise getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(skinEditorActivity, "skin.box.provider", charFile);
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("image/png");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "SkinBoxEditor/" + getResources().getString(R.string.character));
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            try {
                // When no app can take the share, the error is logged and shown as a long toast
                // instead of propagating; the menu is dismissed either way.
                getContext().startActivity(Intent.createChooser(shareIntent,getResources().getString(R.string.titleSend)));
            } catch (ActivityNotFoundException e) {
                String errSendingFailed = getResources().getString(R.string.errSendingFailed);
                Log.e("PickFileMenuDialog", errSendingFailed) ;
                Toast.makeText(getContext(),errSendingFailed, Toast.LENGTH_LONG).show();
            }
            dismiss();
        });

    }

    public interface PickFileMenuDialogListener {
        void deleteFile();
        void copyChar();
        void renameFile();
    }
}
