/*
 * Binds the views of the dialog_delete_char_skin layout to typed fields. inflate builds the view
 * tree and hands its root to bind, which looks up three required children by id and stores them
 * with the root. A missing child makes bind throw before any instance exists, so every public
 * field is set on any instance a caller holds.
 */
package skin.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import skin.box.R;

public final class DialogDeleteCharSkinBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout background;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ListView listItem;

    private DialogDeleteCharSkinBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout background,
                                        @NonNull ImageView ivClose, @NonNull ListView listItem) {
        this.rootView = rootView;
        this.background = background;
        this.ivClose = ivClose;
        this.listItem = listItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDeleteCharSkinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDeleteCharSkinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the inflater returns the layout's own root rather than
        // parent. parent still shapes the root's layout params, and the addView below attaches it
        // when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_delete_char_skin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDeleteCharSkinBinding bind(@NonNull View rootView) {
        
        int id;
        // Each lookup stores its id first, so a break leaves id naming the first missing view. For
        // example, if background is found but iv_close is absent, the break leaves id equal to
        // R.id.iv_close, and list_item is never searched.
        missingId: {
            id = R.id.background;
            LinearLayout background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.list_item;
            ListView listItem = ViewBindings.findChildViewById(rootView, id);
            if (listItem == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
            return new DialogDeleteCharSkinBinding((ConstraintLayout) rootView, background, ivClose,
                    listItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
