/*
 * A dialog that shows the main skin list inside the editor: categories in a horizontal row and
 * skins in a two-column grid, with adapters supplied by a dialog-scoped list view model. When that
 * view model emits a skin id, the dialog stores it and dismisses. Tearing down the view then hands
 * the id to the activity and calls readPngSkin. The dialog also closes when the activity-scoped
 * view model posts true to its close signal.
 */
package skin.box.skineditor.ui.dialogs;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import skin.box.R;
import skin.box.databinding.FragmentMainListBinding;
import skin.box.skineditor.ui.SkinEditorActivity;
import skin.box.view_models.MainListFragmentViewModel;
import skin.box.view_models.SkinEditorActivityViewModel;

public class CreateNewSkinFromList extends DialogFragment {
    private SkinEditorActivity skinEditorActivity;
    private SkinEditorActivityViewModel activityViewModel;
    private FragmentMainListBinding binding;
    private MainListFragmentViewModel viewModel;
    private String skinId;
    /**
     * Each time the view model emits, the recycler views are given new adapters.
     */
    private RecyclerView rv_categories, rv_skins;

    /**
     * Used when the system recreates the dialog; the activity is then taken from the host in
     * onCreateDialog.
     */
    public CreateNewSkinFromList() {
    }

    public CreateNewSkinFromList(SkinEditorActivity skinEditorActivity) {
        this.skinEditorActivity = skinEditorActivity;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A splash drawable is used as the window background instead of the transparent one used
        // by the other dialogs.
        getDialog().getWindow().setBackgroundDrawable(getContext().getDrawable(R.drawable.bg_splash));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The activity always comes from the host, replacing any instance passed to the
        // constructor.
        skinEditorActivity = (SkinEditorActivity) requireActivity();
        // This view model is scoped to the activity, so it is shared with the editor. The list
        // view model below belongs to this dialog alone.
        activityViewModel = new ViewModelProvider(requireActivity()).get(SkinEditorActivityViewModel.class);
        viewModel = new ViewModelProvider(this).get(MainListFragmentViewModel.class);
        binding = FragmentMainListBinding.inflate(LayoutInflater.from(skinEditorActivity));

        AlertDialog.Builder builder = new AlertDialog.Builder(skinEditorActivity);
        builder.setView(binding.getRoot());

        buildDialog();

        // Closes whenever the activity view model posts true. The observer goes with this dialog.
        activityViewModel.getCreateNewSkinFromListClose().observe(this, aBoolean -> {
            if (aBoolean)
                dismiss();
        });

        return builder.create();
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        Point size = new Point();

        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        // The window takes 80% of the display in each direction. For example, a 1080x2340 display
        // gives an 864x1872 window.
        window.setLayout((int) (width * 0.8), (int) (height * 0.8));
        window.setGravity(Gravity.CENTER);

    }

    @Override
    public void onDestroyView() {
        binding = null;
        // This runs on every teardown. skinId is still null here if the dialog closed before any
        // skin was chosen.
        skinEditorActivity.setSkinId(skinId);
        skinEditorActivity.readPngSkin();
        super.onDestroyView();
    }


    private void buildDialog() {
        rv_categories = binding.rvCategories;
        rv_skins = binding.rvSkins;

        rv_categories.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        viewModel.getCategoriesAdapterLD().observe(this, rv_categories::setAdapter);
        final GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 2);
        rv_skins.setLayoutManager(mLayoutManager);
        viewModel.getSkinsAdapterLD().observe(this, skinsAdapter -> {
            // The span lookup is swapped in before the adapter each time a new adapter arrives,
            // because it asks that adapter for view types.
            mLayoutManager.setSpanSizeLookup(
                    new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            // The grid has 2 spans. View type 1 takes one span, so two items share
                            // a row, while type 0 and any other type fill the whole row.
                            switch (skinsAdapter.getItemViewType(position)) {
                                case 0:
                                    return 2;
                                case 1:
                                    return 1;
                                default:
                                    return 2;
                            }

                        }
                    }
            );
            rv_skins.setAdapter(skinsAdapter);
        });

        viewModel.getSkinIdLD().observe(this, skinId -> {
            // Null emissions are skipped, so only a real choice stores the id and closes the
            // dialog.
            if (skinId != null) {
                this.skinId = skinId;
                dismiss();
            }

        });
    }

}
