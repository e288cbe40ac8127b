/*
 * Gives typed, final access to the views of the activity_main layout, whose root is a
 * DrawerLayout, so callers avoid repeated id lookups. Both inflate overloads build the view tree
 * and then call bind, which is also the entry point for a tree that is already inflated. bind
 * looks up each required id in a fixed order and stops at the first one it cannot find. If all are
 * present, it hands every view to the private constructor. The included download group is stored
 * as its own IncludeGroupDownloadBinding rather than as a plain view. Once built, the object only
 * holds references and does no further work.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import skin.box.R;

/**
 * All fields are final and set once in the constructor. Because the constructor is private, the
 * only way to get an instance is through bind, directly or via inflate.
 */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot. It is the same object as drawerLayout, because bind
     * casts the one root view for both.
     */
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final AdView adView;

    /**
     * Not found by id: bind fills it with the root view cast to DrawerLayout, so this field and
     * getRoot() refer to one instance.
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final FrameLayout flFragments;

    /**
     * A nested binding built from the included layout's root view, so the children of that layout
     * are reached through this object.
     */
    @NonNull
    public final IncludeGroupDownloadBinding includeGroupDownload;

    @NonNull
    public final ImageView ivMenu;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final RelativeLayout llNav;

    @NonNull
    public final RelativeLayout menuContainer;

    @NonNull
    public final LinearLayout navAge;

    @NonNull
    public final ImageView navClose;

    @NonNull
    public final LinearLayout navEditor;

    @NonNull
    public final LinearLayout navExit;

    @NonNull
    public final LinearLayout navFav;

    @NonNull
    public final LinearLayout navHelp;

    @NonNull
    public final LinearLayout navNew;

    @NonNull
    public final LinearLayout navOur;

    @NonNull
    public final LinearLayout navPro;

    @NonNull
    public final LinearLayout navRate;

    @NonNull
    public final LinearLayout navShare;

    @NonNull
    public final LinearLayout navTop;

    @NonNull
    public final NavigationView navView;

    @NonNull
    public final RelativeLayout rlPp;

    @NonNull
    public final TextView tvPp;

    @NonNull
    public final TextView tvVersion;

    /**
     * Only stores references. Every argument has already been checked for null by bind, the sole
     * caller.
     */
    private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull AdView adView,
            @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout flFragments,
            @NonNull IncludeGroupDownloadBinding includeGroupDownload, @NonNull ImageView ivMenu,
            @NonNull ImageView ivSearch, @NonNull RelativeLayout llNav,
            @NonNull RelativeLayout menuContainer, @NonNull LinearLayout navAge,
            @NonNull ImageView navClose, @NonNull LinearLayout navEditor,
            @NonNull LinearLayout navExit, @NonNull LinearLayout navFav,
            @NonNull LinearLayout navHelp, @NonNull LinearLayout navNew,
            @NonNull LinearLayout navOur, @NonNull LinearLayout navPro,
            @NonNull LinearLayout navRate, @NonNull LinearLayout navShare,
            @NonNull LinearLayout navTop, @NonNull NavigationView navView,
            @NonNull RelativeLayout rlPp, @NonNull TextView tvPp, @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.adView = adView;
        this.drawerLayout = drawerLayout;
        this.flFragments = flFragments;
        this.includeGroupDownload = includeGroupDownload;
        this.ivMenu = ivMenu;
        this.ivSearch = ivSearch;
        this.llNav = llNav;
        this.menuContainer = menuContainer;
        this.navAge = navAge;
        this.navClose = navClose;
        this.navEditor = navEditor;
        this.navExit = navExit;
        this.navFav = navFav;
        this.navHelp = navHelp;
        this.navNew = navNew;
        this.navOur = navOur;
        this.navPro = navPro;
        this.navRate = navRate;
        this.navShare = navShare;
        this.navTop = navTop;
        this.navView = navView;
        this.rlPp = rlPp;
        this.tvPp = tvPp;
        this.tvVersion = tvVersion;
    }

    /**
     * Narrows the ViewBinding return type to DrawerLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent and is not attached
        // anywhere. The caller must place it in the window or hierarchy.
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must not be null, otherwise parent.addView
     * throws NullPointerException.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching, so inflate returns the layout's own
        // root instead of the parent. A given parent still supplies layout params, and the addView
        // below does the attaching.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A layout lacking any required id fails here, with the exception thrown by bind.
        return bind(root);
    }

    /**
     * Precondition: the root must be a DrawerLayout and must contain every required id beneath it.
     * If two views are missing, for example iv_menu and tv_version, only iv_menu is reported,
     * because checking stops at the first failure.
     */
    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // id is reassigned before each lookup, so after a break it still holds the id that failed.
        // The code after the block reads it to build the message.
        missingId: {
            id = R.id.adView;
            AdView adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            // This cast runs after the adView check. A root without adView therefore reports the
            // missing id before any ClassCastException can arise.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            id = R.id.fl_fragments;
            FrameLayout flFragments = ViewBindings.findChildViewById(rootView, id);
            if (flFragments == null) {
                break missingId;
            }

            id = R.id.include_group_download;
            View includeGroupDownload = ViewBindings.findChildViewById(rootView, id);
            if (includeGroupDownload == null) {
                break missingId;
            }
            // Bound as soon as the included view is found. Any exception from
            // IncludeGroupDownloadBinding.bind propagates out of this method, since nothing here
            // catches it.
            IncludeGroupDownloadBinding binding_includeGroupDownload = IncludeGroupDownloadBinding.bind(includeGroupDownload);

            id = R.id.iv_menu;
            ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
            if (ivMenu == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.ll_nav;
            RelativeLayout llNav = ViewBindings.findChildViewById(rootView, id);
            if (llNav == null) {
                break missingId;
            }

            id = R.id.menu_container;
            RelativeLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
            if (menuContainer == null) {
                break missingId;
            }

            id = R.id.nav_age;
            LinearLayout navAge = ViewBindings.findChildViewById(rootView, id);
            if (navAge == null) {
                break missingId;
            }

            id = R.id.nav_close;
            ImageView navClose = ViewBindings.findChildViewById(rootView, id);
            if (navClose == null) {
                break missingId;
            }

            id = R.id.nav_editor;
            LinearLayout navEditor = ViewBindings.findChildViewById(rootView, id);
            if (navEditor == null) {
                break missingId;
            }

            id = R.id.nav_exit;
            LinearLayout navExit = ViewBindings.findChildViewById(rootView, id);
            if (navExit == null) {
                break missingId;
            }

            id = R.id.nav_fav;
            LinearLayout navFav = ViewBindings.findChildViewById(rootView, id);
            if (navFav == null) {
                break missingId;
            }

            id = R.id.nav_help;
            LinearLayout navHelp = ViewBindings.findChildViewById(rootView, id);
            if (navHelp == null) {
                break missingId;
            }

            id = R.id.nav_new;
            LinearLayout navNew = ViewBindings.findChildViewById(rootView, id);
            if (navNew == null) {
                break missingId;
            }

            id = R.id.nav_our;
            LinearLayout navOur = ViewBindings.findChildViewById(rootView, id);
            if (navOur == null) {
                break missingId;
            }

            id = R.id.nav_pro;
            LinearLayout navPro = ViewBindings.findChildViewById(rootView, id);
            if (navPro == null) {
                break missingId;
            }

            id = R.id.nav_rate;
            LinearLayout navRate = ViewBindings.findChildViewById(rootView, id);
            if (navRate == null) {
                break missingId;
            }

            id = R.id.nav_share;
            LinearLayout navShare = ViewBindings.findChildViewById(rootView, id);
            if (navShare == null) {
                break missingId;
            }

            id = R.id.nav_top;
            LinearLayout navTop = ViewBindings.findChildViewById(rootView, id);
            if (navTop == null) {
                break missingId;
            }

            id = R.id.nav_view;
            NavigationView navView = ViewBindings.findChildViewById(rootView, id);
            if (navView == null) {
                break missingId;
            }

            id = R.id.rl_pp;
            RelativeLayout rlPp = ViewBindings.findChildViewById(rootView, id);
            if (rlPp == null) {
                break missingId;
            }

            id = R.id.tv_pp;
            TextView tvPp = ViewBindings.findChildViewById(rootView, id);
            if (tvPp == null) {
                break missingId;
            }

            id = R.id.tv_version;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            // Reached only when every required lookup succeeded. The root is cast again to fill
            // the private rootView field.
            return new ActivityMainBinding((DrawerLayout) rootView, adView, drawerLayout,
                    flFragments, binding_includeGroupDownload, ivMenu, ivSearch, llNav,
                    menuContainer, navAge, navClose, navEditor, navExit, navFav, navHelp, navNew,
                    navOur, navPro, navRate, navShare, navTop, navView, rlPp, tvPp, tvVersion);
        }
        // Turns the numeric id into its full resource name, in package:type/entry form, for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // No partially built binding is ever returned: a missing view always ends in this
        // exception, with the prefix followed by the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
