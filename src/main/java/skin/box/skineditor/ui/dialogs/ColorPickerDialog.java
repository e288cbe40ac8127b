/*
 * A dialog for choosing a color, either by dragging on a picker and its slider or by typing a hex
 * code. Both inputs write to the shared field colorSelected and update each other: picker moves
 * rewrite the text box, and valid typed codes move the picker. The confirm button passes
 * colorSelected to the listener and closes. When the system recreates the dialog, the listener
 * becomes the host activity's selectThisColor.
 */
package skin.box.skineditor.ui.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import skin.box.databinding.DialogColorChoserBinding;
import skin.box.skineditor.ui.SkinEditorActivity;

public class ColorPickerDialog extends DialogFragment {
    private SkinEditorActivity skinEditorActivity;
    private ColorPickerDialogListener colorPickerDialogListener;
    private DialogColorChoserBinding binding;
    /**
     * Holds the latest color from either input, and confirm reports it as it is. It starts at 0
     * when nothing has been picked. Colors set by the picker are always opaque, while a typed
     * 9-character code can carry alpha.
     */
    private int colorSelected;

    /**
     * Used when the system recreates the dialog; the activity and its color listener are then
     * taken from the host in onCreateDialog.
     */
    public ColorPickerDialog() {
    }

    public ColorPickerDialog(SkinEditorActivity skinEditorActivity, ColorPickerDialogListener colorPickerDialogListener) {
        this.skinEditorActivity = skinEditorActivity;
        this.colorPickerDialogListener = colorPickerDialogListener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A transparent window background means only the inflated layout's own shapes are visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A null activity means the no-argument constructor was used, so the activity and listener
        // are taken from the host.
        if (skinEditorActivity == null) {
            skinEditorActivity = (SkinEditorActivity) requireActivity();
            colorPickerDialogListener = skinEditorActivity::selectThisColor;
        }

        binding = DialogColorChoserBinding.inflate(LayoutInflater.from(skinEditorActivity));
        AlertDialog.Builder builder = new AlertDialog.Builder(skinEditorActivity);
        builder.setView(binding.getRoot());

        // buildDialog reads binding, so the binding must be inflated first.
        buildDialog();

        return builder.create();
    }

    private void clearFocusEditText() {
        binding.selectColor.clearFocus();
    }

    private void buildDialog() {
        // Touching the picker or slider takes focus off the text box, so the picker's updates can
        // overwrite the text again. Returning false lets the views still handle the touch.
        binding.colorPickerView.setOnTouchListener((v, e) -> {
            clearFocusEditText();
            return false;
        });
        binding.brightnessSlide.setOnTouchListener((v, e) -> {
            clearFocusEditText();
            return false;
        });

        // This links the slider to the picker, so both drive the same color.
        binding.colorPickerView.setHueSliderView(binding.brightnessSlide);

        binding.colorPickerView.setOnColorChangedListener((color) -> {
            // Masking drops the alpha byte. For example, 0x803366CC becomes "#3366CC", which
            // parses back as the opaque 0xFF3366CC.
            String hexColor = String.format("#%06X", 0xFFFFFF & color);
            colorSelected = Color.parseColor(hexColor);

            // While the user is typing, the box is not overwritten. This matters because
            // setHexColor in the watcher fires this callback again.
            if (!binding.selectColor.isFocused()) {
                binding.selectColor.setText(hexColor);
            }
        });

        binding.rlYes.setOnClickListener(view -> {
            if (colorPickerDialogListener != null)
                colorPickerDialogListener.onColorSelected(colorSelected);

            dismiss();
        });

        binding.rlNo.setOnClickListener(view -> dismiss());

        binding.selectColor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString();
                // Keeps a leading '#'. The nested setText re-enters this watcher, but the new text
                // starts with '#', so it stops there.
                // The cursor is put back at the end, where the user goes on typing.
                if (input.isEmpty() || input.charAt(0) != '#') {
                    binding.selectColor.setText("#" + input);
                    binding.selectColor.setSelection(binding.selectColor.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // A short code is padded on the right. For example, "#3F" becomes "#3F0000".
                    // An 8-character code fails to parse, and the exception is swallowed.
                    String input = s.toString().trim();
                    // Pad an incomplete hex value with zeros so it can be parsed
                    while (input.length() < 7)
                        input = input + "0";
                    int color = Color.parseColor(input);
                    // The pickers are updated only on a real change, which stops repeated writes
                    // when the picker callback echoes the same color back.
                    if (colorSelected != color) {
                        colorSelected = color;
                        binding.brightnessSlide.setHexColor(input);
                        binding.colorPickerView.setHexColor(input);
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    public interface ColorPickerDialogListener {
        void onColorSelected(int value);

    }
}
