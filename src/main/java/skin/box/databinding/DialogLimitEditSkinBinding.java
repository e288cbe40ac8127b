/*
 * Binds the dialog_limit_edit_skin layout's two relative-layout actions, rl_delete and rl_get_pro,
 * to public fields, with the LinearLayout root returned by getRoot. inflate builds the tree and
 * passes it to bind, which creates an instance only when both children are found and otherwise
 * throws naming the missing one.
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

public final class DialogLimitEditSkinBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout rlDelete;

    @NonNull
    public final RelativeLayout rlGetPro;

    private DialogLimitEditSkinBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout rlDelete, @NonNull RelativeLayout rlGetPro) {
        this.rootView = rootView;
        this.rlDelete = rlDelete;
        this.rlGetPro = rlGetPro;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLimitEditSkinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLimitEditSkinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach so it returns the layout root for bind; attaching, if
        // requested, happens in the next step and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_limit_edit_skin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLimitEditSkinBinding bind(@NonNull View rootView) {
        
        int id;
        // rl_delete is checked before rl_get_pro; if both are absent the error names only
        // rl_delete, since id is set right before each search.
        missingId: {
            id = R.id.rl_delete;
            RelativeLayout rlDelete = ViewBindings.findChildViewById(rootView, id);
            if (rlDelete == null) {
                break missingId;
            }

            id = R.id.rl_get_pro;
            RelativeLayout rlGetPro = ViewBindings.findChildViewById(rootView, id);
            if (rlGetPro == null) {
                break missingId;
            }

            return new DialogLimitEditSkinBinding((LinearLayout) rootView, rlDelete, rlGetPro);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
