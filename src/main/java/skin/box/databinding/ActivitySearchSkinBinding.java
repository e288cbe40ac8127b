/*
 * Gives typed access to the activity_search_skin layout, rooted at a ConstraintLayout: its ad
 * view, search input, image buttons, containers and RecyclerView. Both inflate overloads end in
 * bind. bind looks up eight required ids in a fixed order, stops at the first one not found and
 * throws naming it; otherwise it passes everything to the private constructor. The main field is
 * not looked up by id: it is the root cast to ConstraintLayout, so it is the same object getRoot()
 * returns.
 */
package skin.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;

import skin.box.R;

public final class ActivitySearchSkinBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AdView adView;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView ivBackSearch;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final ImageView ivZoom;

    @NonNull
    public final LinearLayout llSearch;

    /**
     * The same object as rootView, exposed publicly under this name.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final RelativeLayout rlSearchHelp;

    @NonNull
    public final RecyclerView rvMapsSearch;

    /**
     * Private, so instances come only from bind, which has already checked every view it passes
     * for null.
     */
    private ActivitySearchSkinBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
            @NonNull EditText etSearch, @NonNull ImageView ivBackSearch,
            @NonNull ImageView ivClear, @NonNull ImageView ivZoom,
            @NonNull LinearLayout llSearch, @NonNull ConstraintLayout main,
            @NonNull RelativeLayout rlSearchHelp, @NonNull RecyclerView rvMapsSearch) {
        this.rootView = rootView;
        this.adView = adView;
        this.etSearch = etSearch;
        this.ivBackSearch = ivBackSearch;
        this.ivClear = ivClear;
        this.ivZoom = ivZoom;
        this.llSearch = llSearch;
        this.main = main;
        this.rlSearchHelp = rlSearchHelp;
        this.rvMapsSearch = rvMapsSearch;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySearchSkinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, or parent.addView throws
     * NullPointerException.
     */
    @NonNull
    public static ActivitySearchSkinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the layout root, not the parent. The
        // parent, if given, still supplies layout params.
        View root = inflater.inflate(R.layout.activity_search_skin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySearchSkinBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Lookup order decides which id is reported when several are absent: adView first,
        // rv_maps_search last.
        missingId: {
            id = R.id.adView;
            AdView adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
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

            id = R.id.iv_zoom;
            ImageView ivZoom = ViewBindings.findChildViewById(rootView, id);
            if (ivZoom == null) {
                break missingId;
            }

            id = R.id.ll_search;
            LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
            if (llSearch == null) {
                break missingId;
            }

            // This cast sits between the ll_search and rl_search_help checks. A root of the wrong
            // type whose first six views are all present fails here with ClassCastException, not
            // with the missing-view exception.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.rl_search_help;
            RelativeLayout rlSearchHelp = ViewBindings.findChildViewById(rootView, id);
            if (rlSearchHelp == null) {
                break missingId;
            }

            id = R.id.rv_maps_search;
            RecyclerView rvMapsSearch = ViewBindings.findChildViewById(rootView, id);
            if (rvMapsSearch == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded.
            return new ActivitySearchSkinBinding((ConstraintLayout) rootView, adView, etSearch,
                    ivBackSearch, ivClear, ivZoom, llSearch, main, rlSearchHelp, rvMapsSearch);
        }
        // Example: if et_search and rv_maps_search are both absent, id equals R.id.et_search at
        // the break, so the message names et_search only.
        String missingId = rootView.getResources().getResourceName(id);
        // A failed lookup always ends here, so callers never receive a binding with a required
        // field set to null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
