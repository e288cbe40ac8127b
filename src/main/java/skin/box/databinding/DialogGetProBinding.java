/*
 * Binds the dialog_get_pro layout's two relative-layout buttons, a progress bar and three text
 * views to public final fields. inflate creates the view tree from the layout resource and passes
 * its root to bind, which looks up the six children one by one and builds the holder only if every
 * lookup succeeds. On the first miss it throws a NullPointerException naming that view's resource,
 * so no partly filled instance can exist.
 */
package skin.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import skin.box.R;

public final class DialogGetProBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout cvGetPro;

    @NonNull
    public final RelativeLayout cvGetPro1;

    @NonNull
    public final ProgressBar productsProgress;

    @NonNull
    public final TextView tvLater;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvPrice1;

    /**
     * Private; bind is the only caller and supplies views it has already found.
     */
    private DialogGetProBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout cvGetPro,
            @NonNull RelativeLayout cvGetPro1, @NonNull ProgressBar productsProgress,
            @NonNull TextView tvLater, @NonNull TextView tvPrice, @NonNull TextView tvPrice1) {
        this.rootView = rootView;
        this.cvGetPro = cvGetPro;
        this.cvGetPro1 = cvGetPro1;
        this.productsProgress = productsProgress;
        this.tvLater = tvLater;
        this.tvPrice = tvPrice;
        this.tvPrice1 = tvPrice1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGetProBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGetProBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the return value as the layout's own root, which bind
        // needs; the addView below does the attaching and throws if parent is null.
        View root = inflater.inflate(R.layout.dialog_get_pro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGetProBinding bind(@NonNull View rootView) {
        
        int id;
        // Six lookups run in a fixed order, each setting id before the search. For example, with
        // cv_get_pro and cv_get_pro1 present but products_progress absent, the break leaves id as
        // R.id.products_progress and the three text views are never searched.
        missingId: {
            id = R.id.cv_get_pro;
            RelativeLayout cvGetPro = ViewBindings.findChildViewById(rootView, id);
            if (cvGetPro == null) {
                break missingId;
            }

            id = R.id.cv_get_pro1;
            RelativeLayout cvGetPro1 = ViewBindings.findChildViewById(rootView, id);
            if (cvGetPro1 == null) {
                break missingId;
            }

            id = R.id.products_progress;
            ProgressBar productsProgress = ViewBindings.findChildViewById(rootView, id);
            if (productsProgress == null) {
                break missingId;
            }

            id = R.id.tv_later;
            TextView tvLater = ViewBindings.findChildViewById(rootView, id);
            if (tvLater == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_price1;
            TextView tvPrice1 = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice1 == null) {
                break missingId;
            }

            return new DialogGetProBinding((LinearLayout) rootView, cvGetPro, cvGetPro1,
                    productsProgress, tvLater, tvPrice, tvPrice1);
        }
        // id still holds the value set just before the failed lookup, so this name matches the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
