/*
 * A yes/no dialog that shows a title passed through its arguments and reports the button pressed
 * to an optional listener. newInstance stores the title in a Bundle, so it survives recreation,
 * and onCreateDialog reads it back before filling the view. Each button calls its listener method
 * if one is set and then dismisses. The listener is not in the arguments, so it has to be set
 * again after recreation.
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

import skin.box.databinding.DialogTwoBtnInfoBinding;
import skin.box.skineditor.ui.SkinEditorActivity;

public class InfoTwoBtnDialog extends DialogFragment {
    private SkinEditorActivity skinEditorActivity;
    private static final String TITLE_ARG = "titleArg";
    private String titleText;
    private DialogTwoBtnInfoBinding binding;
    private DialogTwoBtnInfoListener listener;

    public static InfoTwoBtnDialog newInstance(String titleTxt) {
        InfoTwoBtnDialog dialog = new InfoTwoBtnDialog();
        Bundle args = new Bundle();
        args.putString(TITLE_ARG, titleTxt);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(DialogTwoBtnInfoListener listener) {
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
        // Without arguments, titleText stays null and the title view is set to null text.
        if (getArguments() != null)
            titleText = getArguments().getString(TITLE_ARG);

        skinEditorActivity = (SkinEditorActivity) requireActivity();
        binding = DialogTwoBtnInfoBinding.inflate(LayoutInflater.from(skinEditorActivity));
        AlertDialog.Builder builder = new AlertDialog.Builder(skinEditorActivity);
        builder.setView(binding.getRoot());
        binding.tvTitle.setText(titleText);
        buildDialog();
        return builder.create();
    }

    private void buildDialog() {
        binding.tvTitle.setText(titleText);
        binding.rlYes.setOnClickListener(view -> {
            // The dialog closes even without a listener.
            if (listener != null)
                listener.okClickListener();
            dismiss();
        });
        binding.rlNo.setOnClickListener(view -> {
            if (listener != null)
                listener.noClickListener();
            dismiss();
        });
    }

    public interface DialogTwoBtnInfoListener {
        void okClickListener();

        void noClickListener();
    }
}
