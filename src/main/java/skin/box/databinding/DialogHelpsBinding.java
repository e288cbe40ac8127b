/*
 * Binds the dialog_helps layout's nine required children (a check box, a text field, four images,
 * two relative layouts and a RecyclerView) to public final fields behind a LinearLayout root. The
 * two inflate overloads build the view tree and both end in bind, which searches the children in a
 * fixed order and constructs the holder only when all nine are found. The first missing view stops
 * the search and raises a NullPointerException with its resource name, so a caller either gets
 * every field set or gets no instance.
 */
package skin.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import skin.box.R;

public final class DialogHelpsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox cbAgree;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView ivBackSearch;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivZoom;

    @NonNull
    public final RelativeLayout rlHelpHeader;

    @NonNull
    public final RelativeLayout rlSearchHelp;

    @NonNull
    public final RecyclerView rvHelps;

    /**
     * Private constructor; only bind calls it, after confirming each of the nine views is
     * non-null.
     */
    private DialogHelpsBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbAgree,
            @NonNull EditText etSearch, @NonNull ImageView ivBackSearch, @NonNull ImageView ivClear,
            @NonNull ImageView ivClose, @NonNull ImageView ivZoom,
            @NonNull RelativeLayout rlHelpHeader, @NonNull RelativeLayout rlSearchHelp,
            @NonNull RecyclerView rvHelps) {
        this.rootView = rootView;
        this.cbAgree = cbAgree;
        this.etSearch = etSearch;
        this.ivBackSearch = ivBackSearch;
        this.ivClear = ivClear;
        this.ivClose = ivClose;
        this.ivZoom = ivZoom;
        this.rlHelpHeader = rlHelpHeader;
        this.rlSearchHelp = rlSearchHelp;
        this.rvHelps = rvHelps;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogHelpsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, leaving the root without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogHelpsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false, so the inflater returns the inflated root itself rather than
        // parent. parent, if given, only shapes layout params, and the block below attaches the
        // root, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_helps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogHelpsBinding bind(@NonNull View rootView) {
        
        int id;
        // Each step writes id before searching, so when a lookup returns null the break leaves id
        // on that view. For example, if cb_agree, et_search and iv_back_search exist but iv_clear
        // does not, id is R.id.iv_clear and the remaining five are not searched.
        missingId: {
            id = R.id.cb_agree;
            CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
            if (cbAgree == null) {
                break missingId;
            }

            id = R.id.et_search;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.iv_back_search;
            ImageView ivBackSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivBackSearch == null) {
                break missingId;
            }

            id = R.id.iv_clear;
            ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_zoom;
            ImageView ivZoom = ViewBindings.findChildViewById(rootView, id);
            if (ivZoom == null) {
                break missingId;
            }

            id = R.id.rl_help_header;
            RelativeLayout rlHelpHeader = ViewBindings.findChildViewById(rootView, id);
            if (rlHelpHeader == null) {
                break missingId;
            }

            id = R.id.rl_search_help;
            RelativeLayout rlSearchHelp = ViewBindings.findChildViewById(rootView, id);
            if (rlSearchHelp == null) {
                break missingId;
            }

            id = R.id.rv_helps;
            RecyclerView rvHelps = ViewBindings.findChildViewById(rootView, id);
            if (rvHelps == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeed; the cast needs rootView to be a
            // LinearLayout or it throws ClassCastException.
            return new DialogHelpsBinding((LinearLayout) rootView, cbAgree, etSearch, ivBackSearch,
                    ivClear, ivClose, ivZoom, rlHelpHeader, rlSearchHelp, rvHelps);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown for the first missing view only; later ids are not checked, so fixing one can
        // reveal another.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
