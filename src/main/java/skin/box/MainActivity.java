/*
 * Runs the main screen, with a navigation drawer, a banner ad and a fragment area that switches
 * between the main skin list and the search list. Most click handlers first call
 * viewModel.clickToShowInter() and then act, while LiveData observers on MainActivityViewModel
 * drive the UI: the pro screen, permission requests, the download button bar, the set info text,
 * interstitials and which list fragment is shown. Installing a set goes from rlInstallSet to a
 * permission check, then either to downloadSetFiles or to a request whose result in
 * onRequestPermissionsResult leads back to downloadSetFiles. The back key closes the drawer,
 * leaves search mode or asks to exit, in that order.
 */
package skin.box;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import java.util.Locale;

import skin.box.Utils.PermissionHelper;
import skin.box.Utils.SharedPreferencesUtils;
import skin.box.ui.MainListFragment;
import skin.box.ui.SearchListFragment;
import skin.box.view_models.DownloadSkinActivityViewModel;
import skin.box.view_models.MainActivityViewModel;

public class MainActivity extends DownloadSkinActivity {
    private AdView mAdView;
    /**
     * Points at this activity itself; it is assigned in onCreate.
     */
    MainActivity instance;
    /**
     * Locale of the resources configuration, read once in onCreate.
     */
    Locale current;
    TextView versionApp;
    TextView tvPp;
    NavigationView navigationView;
    private ImageView menu;
    ImageView navClose;
    private ImageView search;
    DrawerLayout drawer;
    LinearLayout nav_fav;
    LinearLayout nav_age;
    LinearLayout nav_pro;
    LinearLayout nav_top;
    LinearLayout nav_help;
    LinearLayout nav_rate;
    LinearLayout nav_share;
    LinearLayout nav_editor;
    LinearLayout nav_new;
    LinearLayout nav_exit;
    LinearLayout nav_apps;
    /**
     * Filled from the package info in onCreate and shown in the drawer as "ver. " plus this value.
     */
    String versionName;
    /**
     * Holds the last exit or package-menu dialog so onDestroy can cancel it if it is still
     * showing; the age and no-game dialogs are not stored here.
     */
    AlertDialog alertDialog;

    LinearLayout llButtonContainer;
    RelativeLayout rlInstallSet;
    RelativeLayout rlInfoSet;
    TextView tvSkinsSetInfo;
    RelativeLayout menuContainer;
    /**
     * The included download panel; its four child views are looked up inside this view rather than
     * from the activity root.
     */
    View includeGroupDownload;

    private MainActivityViewModel viewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.activity_main);
        } catch (Exception e) {
            finish();
        }


        instance = this;
        viewModel = new ViewModelProvider(this).get(MainActivityViewModel.class);
        current = getResources().getConfiguration().locale;


        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        // A stored age selection of 0 makes the age dialog appear at startup; the drawer's age
        // item can reopen it later.
        if (SharedPreferencesUtils.getInstance(this).getSelectAge() == 0) {
            viewModel.getSelectAgeDialog(this).show();
        }

        includeGroupDownload = findViewById(R.id.include_group_download);

        llButtonContainer = includeGroupDownload.findViewById(R.id.ll_button_container);
        tvSkinsSetInfo = includeGroupDownload.findViewById(R.id.tv_info);
        rlInfoSet = includeGroupDownload.findViewById(R.id.rl_info);
        rlInstallSet = includeGroupDownload.findViewById(R.id.rl_install);

        versionApp = findViewById(R.id.tv_version);
        navClose = findViewById(R.id.nav_close);
        drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        nav_fav = findViewById(R.id.nav_fav);
        nav_pro = findViewById(R.id.nav_pro);
        nav_age = findViewById(R.id.nav_age);
        nav_top = findViewById(R.id.nav_top);
        nav_editor = findViewById(R.id.nav_editor);
        nav_new = findViewById(R.id.nav_new);
        nav_share = findViewById(R.id.nav_share);
        nav_rate = findViewById(R.id.nav_rate);
        nav_help = findViewById(R.id.nav_help);
        nav_exit = findViewById(R.id.nav_exit);
        nav_apps = findViewById(R.id.nav_our);
        tvPp = findViewById(R.id.tv_pp);
        menuContainer = findViewById(R.id.menu_container);
        menu = findViewById(R.id.iv_menu);
        menu.setOnClickListener(view -> {
            viewModel.clickToShowInter();
            drawer.openDrawer(GravityCompat.START);
        });
        search = findViewById(R.id.iv_search);
        // Clears the current selection, then sets the type to the search list and raises the
        // search flag; the fragment-type observer swaps in the search list, and onBackPressed uses
        // the flag to return to the main list.
        search.setOnClickListener(view -> {
            viewModel.clickToShowInter();
            viewModel.clearAll();
            viewModel.setFragmentType("SearchListFragment");
            viewModel.setSearch(true);
        });

        tvPp.setOnClickListener(view -> {
            Uri uri = Uri.parse("https://privacy.appmaker.example/mcpe/Privacy-Policy-of-Maps-for-Minecraft-PE-MCPE-Box.html");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        });
        nav_age.setOnClickListener(view -> viewModel.getSelectAgeDialog(this).show());
        // Load an ad into the AdMob banner view.
        mAdView = findViewById(R.id.adView);
        // Ad requests are only built for non-premium users; premium users get the banner hidden
        // instead.
        if (!isPremium()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } else {
            mAdView.setVisibility(View.GONE);

        }

        navClose.setOnClickListener(v -> {
            viewModel.clickToShowInter();
            drawer.close();
        });

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        if (isPremium()) {
            // Premium users don't see the drawer's pro item.
            nav_pro.setVisibility(View.GONE);
        }

        versionApp.setText("ver. " + versionName);

        nav_pro.setOnClickListener(v -> showPro());

        nav_help.setOnClickListener(v -> {
            viewModel.clickToShowInter();
            // Opens the help screen, passing a one-element array to startActivities.
            startActivities(new Intent[]{new Intent(this, HelpsActivity.class)});
        });

        nav_rate.setOnClickListener(v -> {
            viewModel.clickToShowInter();
            try {
                // Tries the store app's market: URI first; if nothing handles it, the
                // ActivityNotFoundException falls through to the store web page for the same
                // package.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException ignored) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        });

        nav_share.setOnClickListener(v -> {
            viewModel.clickToShowInter();
            // Builds a plain-text send intent behind a chooser; any exception from starting it is
            // swallowed.
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Skin Box");
                intent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=skin.box\n\n");
                startActivity(Intent.createChooser(intent, "choose one"));
            } catch (Exception ignored) {
            }
        });

        // Each category item closes the drawer, then sets the category id string ("favorite",
        // "new" or "top100") on the view model, which is left to reload the list.
        nav_fav.setOnClickListener(v -> {
            drawer.closeDrawer(GravityCompat.START);
            try {
                viewModel.setSelectedCategoryId("favorite");
            } catch (Exception ignored) {
            }
        });

        nav_new.setOnClickListener(v -> {
            drawer.closeDrawer(GravityCompat.START);
            try {
                viewModel.setSelectedCategoryId("new");
            } catch (Exception ignored) {
            }
        });

        nav_top.setOnClickListener(v -> {
            drawer.closeDrawer(GravityCompat.START);
            try {
                viewModel.setSelectedCategoryId("top100");
            } catch (Exception ignored) {
            }
        });

        nav_editor.setOnClickListener(view -> {
            drawer.closeDrawer(GravityCompat.START);
            try {
                viewModel.goToSkinEditor(this);
            } catch (Exception ignored) {
            }

        });

        nav_exit.setOnClickListener(view -> showExit());

        nav_apps.setOnClickListener(v -> {
            startActivity(new Intent(
                    Intent.ACTION_VIEW, Uri
                    .parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper")));
        });

        rlInfoSet.setOnClickListener(view -> {
            viewModel.clickToShowInter();
            // The package menu dialog is stored in alertDialog so onDestroy can cancel it.
            alertDialog = viewModel.getDialogPackageChooseMenu(this, viewModel);
            alertDialog.show();
        });

        rlInstallSet.setOnClickListener(view -> {
            viewModel.clickToShowInter();
            // With every permission already granted the download starts at once; otherwise the
            // request comes back through onRequestPermissionsResult with PERMISSION_REQUEST_CODE.
            if (PermissionHelper.hasPermissions(getApplication(), viewModel.getPermissions())) {
                downloadSetFiles();
            } else {
                PermissionHelper.requestPermissions(this, viewModel.getPermissions(), DownloadSkinActivityViewModel.PERMISSION_REQUEST_CODE);
            }
        });

        // A "firstRun" value of -1 means the key is absent, so the pro screen shows at startup
        // only if a positive value is stored and the view model allows it.
        if (SharedPreferencesUtils.getInstance(this).getPrefs().getLong("firstRun", -1) > 0 && viewModel.canShowPro()) {
            showPro();
        }

        viewModel.getShowProLD().observe(this, aBoolean -> {
            if (aBoolean) {
                showPro();
            }
        });

        // Lets the view model ask for the same permissions as the install button, with the same
        // request code.
        viewModel.getRequestPermissions().observe(this, aBoolean -> {
            if (aBoolean) {
                PermissionHelper.requestPermissions(this, viewModel.getPermissions(), DownloadSkinActivityViewModel.PERMISSION_REQUEST_CODE);
            }
        });

        // The install and info buttons show only while the view model reports selected items.
        viewModel.getHasSelectedItemsLD().observe(this, aBoolean -> {
            if (aBoolean) {
                llButtonContainer.setVisibility(View.VISIBLE);
            } else {
                llButtonContainer.setVisibility(View.GONE);
            }
        });

        viewModel.getSkinsSetInfoLD().observe(this, text -> {
            tvSkinsSetInfo.setText(text);
        });

        // Each new list of likes is passed back to the view model to update the shown list.
        viewModel.getAllLikesLD().observe(this, likes -> {
            viewModel.updateList(likes);
        });

        viewModel.getShowInter().observe(this, aBoolean -> {
            if (aBoolean) {
                showInter();
            }
        });

        // The initial type is set before observing, so the new observer receives it at once and
        // the main list gets shown. Any value other than "MainListFragment" shows the search list.
        // A recreated screen starts on the main list too, so it leaves search mode.
        viewModel.setFragmentType("MainListFragment");
        viewModel.setSearch(false);
        viewModel.getFragmentTypeLD().observe(this, s -> {
            if (s.equals("MainListFragment")) {
                menuContainer.setVisibility(View.VISIBLE);
                switchFragment(MainListFragment.newInstance());
            } else {
                menuContainer.setVisibility(View.GONE);
                switchFragment(SearchListFragment.newInstance());
            }
        });

    }


    public void switchFragment(Fragment baseFragment) {
        try {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

            // Add the new fragment, or replace the current one if present
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_fragments);
            if (fragment == null) {
                ft.add(R.id.fl_fragments, baseFragment);
            } else {

                ft.replace(R.id.fl_fragments, baseFragment);
            }

            // Every switch pushes a back-stack entry, including the first add.
            ft.addToBackStack(null);
            ft.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case DownloadSkinActivityViewModel.PERMISSION_REQUEST_CODE:
                // Only the first result is checked; an empty array, as from a cancelled request,
                // counts as denied and shows the toast.
                if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    downloadSetFiles();
                    return;
                }
                Toast.makeText(this, "Permission Denied, You cannot use local drive.", Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }


    private void downloadSetFiles() {
        try {
            // getPackageInfo throws NameNotFoundException when the game package is not installed,
            // so the download runs only when it is present, and the no-game dialog shows
            // otherwise.
            if (getPackageManager().getPackageInfo("com.mojang.minecraftpe", 0) != null) {
                viewModel.downloadSelectedItems(this);
            }
        } catch (PackageManager.NameNotFoundException e) {
            viewModel.getNoGameDialog(this).show();
        }
    }


    private void showExit() {
        // Stores the dialog so onDestroy can cancel it.
        alertDialog = viewModel.getExitDialog(this);
        alertDialog.show();
    }


    @Override
    public void onDestroy() {
        // Cancels a still-showing dialog before the activity window goes, so it isn't left
        // attached to a destroyed activity.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.cancel();
        }

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Runs on every back press, before the drawer, search or exit branch is chosen.
        viewModel.clickToShowInter();
        if (drawer.isOpen()) {
            drawer.close();
        } else {
            if (viewModel.isSearch()) {
                // Clearing the flag first means the next back press on the main list reaches the
                // exit dialog; the type change makes the observer swap the main list back in.
                viewModel.setSearch(false);
                viewModel.setFragmentType("MainListFragment");
            } else {
                showExit();
            }
        }
    }
}
