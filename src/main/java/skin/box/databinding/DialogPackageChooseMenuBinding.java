/*
 * Binds the dialog_package_choose_menu layout's close image, three relative-layout options and one
 * text view to public final fields. inflate builds the tree from the layout resource and passes
 * its root to bind, which looks the five children up in a fixed order. All must be present: the
 * first absent one ends the lookup with a NullPointerException naming its resource, so an instance
 * always carries five non-null views plus the root from getRoot.
 */
package skin.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import skin.box.R;

public final class DialogPackageChooseMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RelativeLayout rlClearAll;

    @NonNull
    public final RelativeLayout rlRandomSkin;

    @NonNull
    public final RelativeLayout rlTopSkin;

    @NonNull
    public final TextView tvMinecraft;

    /**
     * Private; only bind constructs instances, after every argument has passed its null check.
     */
    private DialogPackageChooseMenuBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivClose, @NonNull RelativeLayout rlClearAll,
            @NonNull RelativeLayout rlRandomSkin, @NonNull RelativeLayout rlTopSkin,
            @NonNull TextView tvMinecraft) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.rlClearAll = rlClearAll;
        this.rlRandomSkin = rlRandomSkin;
        this.rlTopSkin = rlTopSkin;
        this.tvMinecraft = tvMinecraft;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPackageChooseMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPackageChooseMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attach as false makes the inflater return the layout's root for bind. parent
        // shapes its layout params, and the block below adds the root to parent when asked, which
        // fails if parent is null.
        View root = inflater.inflate(R.layout.dialog_package_choose_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPackageChooseMenuBinding bind(@NonNull View rootView) {
        
        int id;
        // id is assigned before each lookup, so the break leaves it on the first missing view. For
        // example, with iv_close and rl_clear_all present but rl_random_skin absent, the message
        // names rl_random_skin, and rl_top_skin and tv_minecraft are not searched.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rl_clear_all;
            RelativeLayout rlClearAll = ViewBindings.findChildViewById(rootView, id);
            if (rlClearAll == null) {
                break missingId;
            }

            id = R.id.rl_random_skin;
            RelativeLayout rlRandomSkin = ViewBindings.findChildViewById(rootView, id);
            if (rlRandomSkin == null) {
                break missingId;
            }

            id = R.id.rl_top_skin;
            RelativeLayout rlTopSkin = ViewBindings.findChildViewById(rootView, id);
            if (rlTopSkin == null) {
                break missingId;
            }

            id = R.id.tv_minecraft;
            TextView tvMinecraft = ViewBindings.findChildViewById(rootView, id);
            if (tvMinecraft == null) {
                break missingId;
            }

            return new DialogPackageChooseMenuBinding((LinearLayout) rootView, ivClose, rlClearAll,
                    rlRandomSkin, rlTopSkin, tvMinecraft);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
