/*
 * Binds the dialog_edit_chooser layout's close image and its two relative-layout rows to public
 * final fields, with the LinearLayout root kept private behind getRoot. inflate creates the tree
 * and defers to bind, which fails on the first absent child, so an instance exists only when all
 * three views were found.
 */
package skin.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import skin.box.R;

public final class DialogEditChooserBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RelativeLayout rlLast;

    @NonNull
    public final RelativeLayout rlNew;

    /**
     * Reached only from bind, after each argument has been null-checked.
     */
    private DialogEditChooserBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
            @NonNull RelativeLayout rlLast, @NonNull RelativeLayout rlNew) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.rlLast = rlLast;
        this.rlNew = rlNew;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEditChooserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEditChooserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the addView call below so bind always receives the inflated root;
        // parent only supplies layout params here.
        View root = inflater.inflate(R.layout.dialog_edit_chooser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEditChooserBinding bind(@NonNull View rootView) {
        
        int id;
        missingId: {
            // Lookups run in a fixed order and each sets id before searching, so the error names
            // the earliest missing view. For example, a layout lacking rl_last reports rl_last
            // even if rl_new is also gone.
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rl_last;
            RelativeLayout rlLast = ViewBindings.findChildViewById(rootView, id);
            if (rlLast == null) {
                break missingId;
            }

            id = R.id.rl_new;
            RelativeLayout rlNew = ViewBindings.findChildViewById(rootView, id);
            if (rlNew == null) {
                break missingId;
            }

            return new DialogEditChooserBinding((LinearLayout) rootView, ivClose, rlLast, rlNew);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
