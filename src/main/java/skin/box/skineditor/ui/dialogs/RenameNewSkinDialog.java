/*
 * Asks the user for a new name for a skin PNG and copies the file into the app's public directory
 * under that name. Depending on the action code, it then opens the editor, just keeps the copy, or
 * deletes the source. Lifecycle order matters: onCreateDialog inflates the binding and wires the
 * buttons, then onCreateView reads the arguments and fills the name field. That second step relies
 * on the binding already existing.
 */
package skin.box.skineditor.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.io.File;

import skin.box.R;
import skin.box.databinding.DialogRenameYouCharBinding;
import skin.box.skineditor.controllers.FileController;
import skin.box.skineditor.ui.SkinEditorActivity;

public class RenameNewSkinDialog extends DialogFragment {

    //binding
    private DialogRenameYouCharBinding binding;

    //variables
    private int action;
    /**
     * Source file chosen by the caller. With action 1 the editor is opened on the copy; with 2 the
     * copy is simply kept; with 3 this source is deleted after copying. Any other value copies and
     * leaves the dialog open.
     */
    private File file;

    /**
     * Source name without a trailing .png; it is shown in the field and appended to error toasts.
     */
    private String finalName;

    private SkinEditorActivity skinEditorActivity;

    //constants
    private static final String POSITION_ARG = "positionArg";
    private static final String FILE_ARG = "fileArg";

    //listener
    private RenameNewSkinDialogListener listener;

    public static RenameNewSkinDialog newInstance(int action, File file) {
        RenameNewSkinDialog renameNewSkinDialog = new RenameNewSkinDialog();
        Bundle args = new Bundle();
        args.putInt(POSITION_ARG, action);
        args.putSerializable(FILE_ARG, file);
        renameNewSkinDialog.setArguments(args);
        return renameNewSkinDialog;
    }

    public void setListener(RenameNewSkinDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the chosen file and action and derives the displayed name. "hero.PNG" matches
     * case-insensitively and becomes "hero" by dropping four characters, while "hero.jpg" is kept
     * whole.
     */
    private void initDialog (File chosenFile, int chosenAction) {
        file = chosenFile;
        action = chosenAction;
        String fileName = file.getName();
        String toCopy;
        // strip a trailing ".png" for display
        if (fileName.toLowerCase().endsWith(".png")) {
            toCopy = fileName.substring(0, fileName.length() - 4);
        } else {
            toCopy = fileName;
        }
        finalName = toCopy;
    }

    @Override
    public View onCreateView( final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Without arguments, file and action are never set, and the field keeps whatever
        // buildDialog put there.
        if (getArguments() != null) {
            int action = getArguments().getInt(POSITION_ARG);
            File file = (File) getArguments().getSerializable(FILE_ARG);
            initDialog(file, action);
            binding.etName.setText(finalName);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        skinEditorActivity = (SkinEditorActivity) requireActivity();
        binding = DialogRenameYouCharBinding.inflate(LayoutInflater.from(skinEditorActivity));

        AlertDialog.Builder ab = new AlertDialog.Builder(skinEditorActivity);
        ab.setView(binding.getRoot());

        buildDialog();

        return ab.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on cancel as well as after a save, so success() alone does not mean a file was
        // written.
        if (listener != null) {
            listener.success();
        }
        super.onDismiss(dialog);
    }

    private void buildDialog () {

        // On first creation finalName is still null here, since initDialog only runs later in
        // onCreateView, which sets the field again.
        binding.etName.setText(finalName);

        binding.rlSave.setOnClickListener(view -> {
            // A blank or whitespace-only entry does nothing and leaves the dialog open. Otherwise
            // ".png" is appended unless it is already present in any case, so "Hero" becomes
            // "Hero.png" and "Hero.PNG" stays unchanged.
            String newNamePNG = binding.etName.getText().toString().trim();
            if (!newNamePNG.isEmpty()) {
                if (!newNamePNG.toLowerCase().endsWith(".png")) {
                    newNamePNG = newNamePNG + ".png";
                }
                try {
                    // The outer catch covers failures in building the target path and shows a
                    // bad-name toast. A name that already exists in the directory is refused with
                    // a toast, and the dialog stays open for another try.
                    File targetFile = new File(FileController.getAppPubDir(getContext(), true), newNamePNG);
                    //validate filename
                    if (targetFile.exists()) {
                        String errFileExists = getStringFromRes(R.string.errFileExists) + " "  +  getStringFromRes(R.string.ThisCharWillBeNamed);
                        Toast.makeText(getContext(), errFileExists, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    try {
                        // Copy or media-scan failures land in the inner catch, which shows a
                        // generic error with the source name.
                        File outPutFile = new File(FileController.getAppPubDir(getContext(), true), newNamePNG);
                        FileController.copy(getContext(), file, outPutFile);
                        //refresh cache
                        skinEditorActivity.refreshCacheFile.ScanNow(String.valueOf(outPutFile));
                        // 1: new character, 2: copy, 3: copy and remove the source file
                        if (action == 1) {
                            dismiss();
                            // Only the new file name, not its path, is handed to the editor.
                            skinEditorActivity.proceedWithEditor(newNamePNG);
                        } else if (action == 2){
                            Log.i("SkinEditorActivity","copied png as " + newNamePNG);
                            dismiss();
                        } else if(action == 3) {
                            // The source is removed only after the copy and scan succeeded, which
                            // turns action 3 into a move.
                            file.delete();
                            dismiss();
                        }
                    } catch (Exception e) {
                        Toast.makeText(getContext(), getStringFromRes(R.string.errError) + " " + finalName, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(getContext(), getStringFromRes(R.string.errBadName) + " " + finalName, Toast.LENGTH_SHORT).show();
                }
            }
        });

        binding.rlCancel.setOnClickListener(view -> dismiss());
    }

    private String getStringFromRes(int stringRes) {
        return getResources().getString(stringRes);
    }

    public interface RenameNewSkinDialogListener {
        void success ();
    }
}
