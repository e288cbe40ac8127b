/*
 * An abstract base for help popups that list entries in a RecyclerView through HelpsAdapter, with
 * a checkbox that starts checked. Each subclass fills models in buildModels and overrides
 * saveToSharedPreferences to store the checkbox under its own preference. Creation reads the
 * position and visibility flags from the arguments, builds the adapter, then asks for models and
 * hands them over. On dismiss the checkbox state is saved before the binding is released.
 */
package skin.box.skineditor.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import skin.box.Utils.SharedPreferencesUtils;
import skin.box.databinding.DialogHelpsBinding;
import skin.box.skineditor.adapters.HelpsAdapter;
import skin.box.skineditor.ui.SkinEditorActivity;

public abstract class HelpsDialog extends DialogFragment {
    public static final String HELP_POS_ARG = "helpPosArg";
    /**
     * Stored in a subclass's arguments and copied into visPos, which subclasses read through
     * isVisPos for their text entry.
     */
    public static final String HELP_VIS_POS_ARG ="helpVisPosArg";
    private DialogHelpsBinding binding;
    protected SkinEditorActivity skinEditorActivity;
    private int showPos;
    protected List<HelpsDialogModel> models = new ArrayList<>();
    private HelpsAdapter helpsAdapter;
    /**
     * Stays true when the dialog has no arguments.
     */
    private boolean visPos = true;


    public boolean isChecked() {
        return binding.cbAgree.isChecked();
    }

    public boolean isVisPos() {
        return visPos;
    }

    /**
     * Saves to the general help flag; subclasses replace this with their own key.
     */
    public void saveToSharedPreferences() {
        SharedPreferencesUtils.getInstance(getContext()).setShowHelpDialog(isChecked());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            showPos = getArguments().getInt(HELP_POS_ARG);
            visPos = getArguments().getBoolean(HELP_VIS_POS_ARG);
        }

        skinEditorActivity = (SkinEditorActivity) requireActivity();
        binding = DialogHelpsBinding.inflate(LayoutInflater.from(skinEditorActivity));
        AlertDialog.Builder builder = new AlertDialog.Builder(skinEditorActivity);
        builder.setView(binding.getRoot());
        // buildDialog creates the adapter, so it runs before the models are built and handed to
        // it.
        buildDialog();
        buildModels();
        if (helpsAdapter != null)
            helpsAdapter.setModels(models);
        return builder.create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        saveToSharedPreferences();
        // Saving reads the checkbox through the binding, so it must happen before the binding is
        // cleared.
        binding = null;
        super.onDismiss(dialog);
    }

    private void buildDialog() {
        binding.rvHelps.setLayoutManager(new LinearLayoutManager(skinEditorActivity, RecyclerView.VERTICAL, false));
        helpsAdapter = new HelpsAdapter(skinEditorActivity);
        binding.rvHelps.setAdapter(helpsAdapter);

        binding.cbAgree.setChecked(true);

        binding.ivClose.setOnClickListener(view -> dismiss());
    }

    public abstract void buildModels();

    public static class HelpsDialogModel {
        private String title;
        private String text;
        private boolean vis;

        public HelpsDialogModel() {
        }

        public HelpsDialogModel(String title, String text, boolean vis) {
            this.title = title;
            this.text = text;
            this.vis = vis;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public boolean isVis() {
            return vis;
        }

        public void setVis(boolean vis) {
            this.vis = vis;
        }
    }

    public static class HelpsDialogModelWithCheck extends HelpsDialogModel {
        public static final String SELECTED_TYPE = "selected";
        public static final String MOVING_TYPE = "moving";

        private boolean check;
        private String type;

        public HelpsDialogModelWithCheck(String title, String text, boolean vis, String type, boolean check) {
            super(title, text, vis);
            this.check = check;
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }

    /**
     * Carries no fields of its own; subclasses append one after their text entry.
     */
    public static class AdsHelpsDialogModel extends HelpsDialogModel {
        public AdsHelpsDialogModel() {
        }
    }
}
