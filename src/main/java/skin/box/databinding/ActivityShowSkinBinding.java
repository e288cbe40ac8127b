/*
 * Gives typed access to the activity_show_skin layout, rooted at a LinearLayout. bind checks
 * eighteen required ids in declared order and throws, naming the first one absent. Three views,
 * skin_container, skin_menu and top_bar, are looked up without any check, so their fields are null
 * whenever the bound tree lacks them. Both inflate overloads build the tree and delegate to bind.
 * Code using the binding must null-check those three fields; every other field is guaranteed
 * non-null.
 */
package skin.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;

import skin.box.R;

/**
 * Fields are final and set once. Instances come only from bind, because the constructor is
 * private.
 */
public final class ActivityShowSkinBinding implements ViewBinding {
    /**
     * The root, cast to LinearLayout. Unlike the other layouts' bindings, no public field aliases
     * it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AdView adView;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivEditSkin;

    @NonNull
    public final ImageView ivHelp;

    @NonNull
    public final ImageView ivLike;

    @NonNull
    public final LinearLayout llLike;

    @NonNull
    public final LinearLayout llNameSkin;

    @NonNull
    public final LinearLayout llShare;

    @NonNull
    public final RelativeLayout rlDownload;

    @NonNull
    public final RelativeLayout rlLoad;

    @NonNull
    public final RelativeLayout rlRemove;

    /**
     * Null whenever the bound tree has no skin_container view, so callers must check it before
     * use.
     */
    @Nullable
    public final RelativeLayout skinContainer;

    /**
     * Null whenever the bound tree has no skin_menu view.
     */
    @Nullable
    public final RelativeLayout skinMenu;

    /**
     * Null whenever the bound tree has no top_bar view.
     */
    @Nullable
    public final RelativeLayout topBar;

    @NonNull
    public final TextView tvBtn;

    @NonNull
    public final TextView tvCat;

    @NonNull
    public final TextView tvDownloadCount;

    @NonNull
    public final TextView tvLikeCount;

    @NonNull
    public final TextView tvNameSkin;

    @NonNull
    public final TextView tvViews;

    /**
     * Only stores references. The required arguments were checked by bind, while the three
     * nullable ones arrive exactly as the lookup found them.
     */
    private ActivityShowSkinBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
            @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivBack,
            @NonNull ImageView ivEditSkin, @NonNull ImageView ivHelp, @NonNull ImageView ivLike,
            @NonNull LinearLayout llLike, @NonNull LinearLayout llNameSkin,
            @NonNull LinearLayout llShare, @NonNull RelativeLayout rlDownload,
            @NonNull RelativeLayout rlLoad, @NonNull RelativeLayout rlRemove,
            @Nullable RelativeLayout skinContainer, @Nullable RelativeLayout skinMenu,
            @Nullable RelativeLayout topBar, @NonNull TextView tvBtn, @NonNull TextView tvCat,
            @NonNull TextView tvDownloadCount, @NonNull TextView tvLikeCount,
            @NonNull TextView tvNameSkin, @NonNull TextView tvViews) {
        this.rootView = rootView;
        this.adView = adView;
        this.fragmentContainer = fragmentContainer;
        this.ivBack = ivBack;
        this.ivEditSkin = ivEditSkin;
        this.ivHelp = ivHelp;
        this.ivLike = ivLike;
        this.llLike = llLike;
        this.llNameSkin = llNameSkin;
        this.llShare = llShare;
        this.rlDownload = rlDownload;
        this.rlLoad = rlLoad;
        this.rlRemove = rlRemove;
        this.skinContainer = skinContainer;
        this.skinMenu = skinMenu;
        this.topBar = topBar;
        this.tvBtn = tvBtn;
        this.tvCat = tvCat;
        this.tvDownloadCount = tvDownloadCount;
        this.tvLikeCount = tvLikeCount;
        this.tvNameSkin = tvNameSkin;
        this.tvViews = tvViews;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityShowSkinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, otherwise parent.addView
     * throws NullPointerException.
     */
    @NonNull
    public static ActivityShowSkinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root. Attaching, when
        // requested, is done by the explicit addView.
        View root = inflater.inflate(R.layout.activity_show_skin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A layout missing any required id fails here with the exception from bind. Missing
        // optional views do not.
        return bind(root);
    }

    /**
     * Precondition: the root must be a LinearLayout. The cast happens only at construction, after
     * every lookup, so a missing required view is reported before any type mismatch.
     */
    @NonNull
    public static ActivityShowSkinBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // The three optional lookups pass their ids directly and leave id untouched, so none of
        // them can ever be named in the error.
        missingId: {
            id = R.id.adView;
            AdView adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_edit_skin;
            ImageView ivEditSkin = ViewBindings.findChildViewById(rootView, id);
            if (ivEditSkin == null) {
                break missingId;
            }

            id = R.id.iv_help;
            ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
            if (ivHelp == null) {
                break missingId;
            }

            id = R.id.iv_like;
            ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
            if (ivLike == null) {
                break missingId;
            }

            id = R.id.ll_like;
            LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
            if (llLike == null) {
                break missingId;
            }

            id = R.id.ll_name_skin;
            LinearLayout llNameSkin = ViewBindings.findChildViewById(rootView, id);
            if (llNameSkin == null) {
                break missingId;
            }

            id = R.id.ll_share;
            LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
            if (llShare == null) {
                break missingId;
            }

            id = R.id.rl_download;
            RelativeLayout rlDownload = ViewBindings.findChildViewById(rootView, id);
            if (rlDownload == null) {
                break missingId;
            }

            id = R.id.rl_load;
            RelativeLayout rlLoad = ViewBindings.findChildViewById(rootView, id);
            if (rlLoad == null) {
                break missingId;
            }

            id = R.id.rl_remove;
            RelativeLayout rlRemove = ViewBindings.findChildViewById(rootView, id);
            if (rlRemove == null) {
                break missingId;
            }

            // These three views are optional and may be null.
            RelativeLayout skinContainer = ViewBindings.findChildViewById(rootView, R.id.skin_container);

            RelativeLayout skinMenu = ViewBindings.findChildViewById(rootView, R.id.skin_menu);

            RelativeLayout topBar = ViewBindings.findChildViewById(rootView, R.id.top_bar);

            // id is set again here, so a failure from this point on names tv_btn or a later view,
            // never one of the optional three.
            id = R.id.tv_btn;
            TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvBtn == null) {
                break missingId;
            }

            id = R.id.tv_cat;
            TextView tvCat = ViewBindings.findChildViewById(rootView, id);
            if (tvCat == null) {
                break missingId;
            }

            id = R.id.tv_download_count;
            TextView tvDownloadCount = ViewBindings.findChildViewById(rootView, id);
            if (tvDownloadCount == null) {
                break missingId;
            }

            id = R.id.tv_like_count;
            TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
            if (tvLikeCount == null) {
                break missingId;
            }

            id = R.id.tv_name_skin;
            TextView tvNameSkin = ViewBindings.findChildViewById(rootView, id);
            if (tvNameSkin == null) {
                break missingId;
            }

            id = R.id.tv_views;
            TextView tvViews = ViewBindings.findChildViewById(rootView, id);
            if (tvViews == null) {
                break missingId;
            }

            // Reached only when all eighteen required lookups succeeded. A root that is not a
            // LinearLayout throws ClassCastException at this cast.
            return new ActivityShowSkinBinding((LinearLayout) rootView, adView, fragmentContainer,
                    ivBack, ivEditSkin, ivHelp, ivLike, llLike, llNameSkin, llShare, rlDownload,
                    rlLoad, rlRemove, skinContainer, skinMenu, topBar, tvBtn, tvCat,
                    tvDownloadCount, tvLikeCount, tvNameSkin, tvViews);
        }
        // Example: if rl_load is absent and every earlier required view is present, id equals
        // R.id.rl_load, and the message ends with that view's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
