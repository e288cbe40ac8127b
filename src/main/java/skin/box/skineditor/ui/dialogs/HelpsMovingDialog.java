/*
 * A help popup for moving parts. Its newInstance packs the position and visibility flags into
 * arguments. It adds the moving help text followed by an ads entry, and stores the checkbox state
 * in the moving-help preference.
 */
package skin.box.skineditor.ui.dialogs;

import android.os.Bundle;

import skin.box.R;
import skin.box.Utils.SharedPreferencesUtils;

public class HelpsMovingDialog extends HelpsDialog {

    public static HelpsMovingDialog newInstance(int showPos, boolean visibleRegionPos) {
        HelpsMovingDialog helpsDialog = new HelpsMovingDialog();
        Bundle args = new Bundle();
        args.putInt(HELP_POS_ARG, showPos);
        args.putBoolean(HELP_VIS_POS_ARG, visibleRegionPos);
        helpsDialog.setArguments(args);
        return helpsDialog;
    }

    @Override
    public void buildModels() {
        models.add(new HelpsDialog.HelpsDialogModel(skinEditorActivity.getString(R.string.helpTitleMoving),
                skinEditorActivity.getString(R.string.helpTextMoving), isVisPos()));
        models.add(new HelpsDialog.AdsHelpsDialogModel());
    }

    @Override
    public void saveToSharedPreferences() {
        SharedPreferencesUtils.getInstance(getContext()).setShowHelpMovingDialog(isChecked());
    }
}
