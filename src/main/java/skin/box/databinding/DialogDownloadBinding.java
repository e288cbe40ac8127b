/*
 * Binds the dialog_download layout's close image, two relative layouts and two text views to
 * public fields. Both inflate overloads end in bind, which checks the five children in a fixed
 * order and builds the holder only when all are present. Otherwise it throws a
 * NullPointerException naming the first absent id, and getRoot returns the layout's LinearLayout
 * root.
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

public final class DialogDownloadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RelativeLayout rlGallery;

    @NonNull
    public final RelativeLayout rlMine;

    @NonNull
    public final TextView tvMinecraft;

    @NonNull
    public final TextView tvv;

    private DialogDownloadBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
            @NonNull RelativeLayout rlGallery, @NonNull RelativeLayout rlMine,
            @NonNull TextView tvMinecraft, @NonNull TextView tvv) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.rlGallery = rlGallery;
        this.rlMine = rlMine;
        this.tvMinecraft = tvMinecraft;
        this.tvv = tvv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching, so the root keeps no
        // layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; attaching is done by hand below so the returned root is
        // always the inflated layout, and a true attachToParent with a null parent throws there.
        View root = inflater.inflate(R.layout.dialog_download, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDownloadBinding bind(@NonNull View rootView) {
        
        int id;
        // The labeled block lets each failed lookup jump past the constructor to the shared error
        // code. For example, if iv_close and rl_gallery are found but rl_mine is not, id is
        // R.id.rl_mine at the break, and tv_minecraft and tvv are not searched.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rl_gallery;
            RelativeLayout rlGallery = ViewBindings.findChildViewById(rootView, id);
            if (rlGallery == null) {
                break missingId;
            }

            id = R.id.rl_mine;
            RelativeLayout rlMine = ViewBindings.findChildViewById(rootView, id);
            if (rlMine == null) {
                break missingId;
            }

            id = R.id.tv_minecraft;
            TextView tvMinecraft = ViewBindings.findChildViewById(rootView, id);
            if (tvMinecraft == null) {
                break missingId;
            }

            id = R.id.tvv;
            TextView tvv = ViewBindings.findChildViewById(rootView, id);
            if (tvv == null) {
                break missingId;
            }

            return new DialogDownloadBinding((LinearLayout) rootView, ivClose, rlGallery, rlMine,
                    tvMinecraft, tvv);
        }
        // getResourceName turns the numeric id into its full package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
