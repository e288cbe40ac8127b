/*
 * Shows a vertical list of help entries. buildModels fills the shared list with two checkable help
 * entries, one about moving and one about selected parts, with an ad entry between them. The list
 * is then handed to HelpsAdapter on the RecyclerView. The back icon closes the screen.
 */
package skin.box.skineditor.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import skin.box.R;
import skin.box.Utils.SharedPreferencesUtils;
import skin.box.databinding.ActivityEditorHelpsBinding;
import skin.box.skineditor.adapters.HelpsAdapter;
import skin.box.skineditor.ui.dialogs.HelpsDialog;

public class EditorHelpActivity extends AppCompatActivity {
    private ActivityEditorHelpsBinding binding;

    /**
     * Filled once in onCreate before it is passed to the adapter, in this order: moving help, ad
     * entry, selected-parts help.
     */
    private List<HelpsDialog.HelpsDialogModel> models;
    private HelpsAdapter helpsAdapter;

    private SharedPreferencesUtils sPrefsUtils;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditorHelpsBinding.inflate(getLayoutInflater());
        // Must be set before buildModels runs, because each checkable entry reads its stored flag
        // from these preferences.
        sPrefsUtils = SharedPreferencesUtils.getInstance(this);
        setContentView(binding.getRoot());

        // Pads the root view by the system bar insets so the list is not drawn under the status or
        // navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        models=new ArrayList<>();
        // Passing 1 sets the moving entry's flag to true and the selected-parts entry's flag to
        // false, because showPos==2 is false.
        buildModels(1);

        binding.ivBack.setOnClickListener(v->finish());

        binding.rvHelps.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));

        helpsAdapter=new HelpsAdapter(this);
        binding.rvHelps.setAdapter(helpsAdapter);

        // Called after the adapter is attached, so the list is shown as soon as its models are
        // set.
        helpsAdapter.setModels(models);
    }

    /**
     * showPos chooses which entry gets true as its third constructor argument: 1 picks moving, 2
     * picks selected parts, and any other value leaves both false.
     */
    private void buildModels(int showPos){
        // The last argument is the stored preference value from showHelpMovingDialog, which the
        // entry carries along with its type.
        models.add(new HelpsDialog.HelpsDialogModelWithCheck(
                getString(R.string.helpTitleMoving),
                getString(R.string.helpTextMoving),showPos==1,
                HelpsDialog.HelpsDialogModelWithCheck.MOVING_TYPE, sPrefsUtils.showHelpMovingDialog()));

        models.add(new HelpsDialog.AdsHelpsDialogModel());

        models.add(new HelpsDialog.HelpsDialogModelWithCheck(
                getString(R.string.helpTitleSelParts),
                getString(R.string.helpTextSelParts), showPos==2,
                HelpsDialog.HelpsDialogModelWithCheck.SELECTED_TYPE, sPrefsUtils.showHelpSelectedDialog()));
    }
}
