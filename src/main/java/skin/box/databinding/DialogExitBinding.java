/*
 * Binds the dialog_exit layout's two relative-layout choices and one text view to public fields
 * behind a LinearLayout root. Instances are built only through bind, which checks rl_no, rl_yes
 * and tv_pp in that order and throws on the first absent one, so every instance carries three
 * non-null views.
 */
package skin.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import skin.box.R;

public final class DialogExitBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout rlNo;

    @NonNull
    public final RelativeLayout rlYes;

    @NonNull
    public final TextView tvPp;

    private DialogExitBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlNo,
            @NonNull RelativeLayout rlYes, @NonNull TextView tvPp) {
        this.rootView = rootView;
        this.rlNo = rlNo;
        this.rlYes = rlYes;
        this.tvPp = tvPp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root gets no layout params from a container until it is
        // added to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogExitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given only for layout params; attaching happens below and requires parent to
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_exit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogExitBinding bind(@NonNull View rootView) {
        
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

            id = R.id.tv_pp;
            TextView tvPp = ViewBindings.findChildViewById(rootView, id);
            if (tvPp == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed; the cast fails with ClassCastException
            // if rootView is not a LinearLayout.
            return new DialogExitBinding((LinearLayout) rootView, rlNo, rlYes, tvPp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
