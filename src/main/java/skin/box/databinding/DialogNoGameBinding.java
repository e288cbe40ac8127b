/*
 * Binds the dialog_no_game layout's two relative-layout choices to public fields behind a
 * LinearLayout root. bind is the single path to an instance: it finds rl_no, then rl_yes, and
 * throws a NullPointerException naming the first one absent, so both fields are always non-null.
 */
package skin.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import skin.box.R;

public final class DialogNoGameBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout rlNo;

    @NonNull
    public final RelativeLayout rlYes;

    private DialogNoGameBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlNo,
            @NonNull RelativeLayout rlYes) {
        this.rootView = rootView;
        this.rlNo = rlNo;
        this.rlYes = rlYes;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNoGameBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root has no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNoGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the return value is the inflated root; parent only contributes
        // layout params, and the following addView attaches it when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_no_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNoGameBinding bind(@NonNull View rootView) {
        
        int id;
        missingId: {
            id = R.id.rl_no;
            RelativeLayout rlNo = ViewBindings.findChildViewById(rootView, id);
            if (rlNo == null) {
                break missingId;
            }

            id = R.id.rl_yes;
            RelativeLayout rlYes = ViewBindings.findChildViewById(rootView, id);
            if (rlYes == null) {
                break missingId;
            }

            // The cast requires the bound root to be a LinearLayout; any other root view type
            // throws ClassCastException here.
            return new DialogNoGameBinding((LinearLayout) rootView, rlNo, rlYes);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
