/*
 * Help screen that loads help entries with a network request and shows them in a vertical list,
 * with a search bar that filters them by name. getHelp enqueues the request at the end of
 * onCreate. On a non-null body, the single Helps object is appended to helpsList and shown through
 * a new HelpsAdapter. Typing in the search field rebuilds a filtered Helps from the first element
 * of helpsList, one list per language, and swaps in a fresh adapter. Ads load only for non-premium
 * users, and the header taps and the adapter callback first call the view model's
 * clickToShowInter.
 */
package skin.box;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import skin.box.API.ApiConfig;
import skin.box.API.AppConfig;
import skin.box.API.Response.Ar;
import skin.box.API.Response.Bn;
import skin.box.API.Response.De;
import skin.box.API.Response.En;
import skin.box.API.Response.Es;
import skin.box.API.Response.Fr;
import skin.box.API.Response.GetCategories;
import skin.box.API.Response.Helps;
import skin.box.API.Response.Hi;
import skin.box.API.Response.Id;
import skin.box.API.Response.Ja;
import skin.box.API.Response.Ko;
import skin.box.API.Response.Pt;
import skin.box.API.Response.Ru;
import skin.box.API.Response.Tr;
import skin.box.API.Response.Zh;
import skin.box.Adapters.HelpsAdapter;

/**
 * Helps class
 */
public class HelpsActivity extends ShowInterActivity implements HelpsAdapter.HelpsAdapterListener {

    RecyclerView rv_helps;
    HelpsAdapter helpsAdapter;
    ImageView back, search, clear, backSearch;
    EditText et;
    /**
     * These are two header bars that swap visibility: rlHelp is the title bar and rlSearch holds
     * the search field. Each toggle shows one and hides the other.
     */
    RelativeLayout rlHelp, rlSearch;
    /**
     * This list is filled by getHelp. The search filter reads only index 0, so filtering does
     * nothing until at least one entry has arrived.
     */
    List<Helps> helpsList = new ArrayList<Helps>();
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helps);

        // Load banner ads
        mAdView = findViewById(R.id.adView);
        // Premium users get no ad request, and the banner is set to GONE so it takes no layout
        // space instead of staying blank.
        if (!isPremium()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } else {
            mAdView.setVisibility(View.GONE);
        }

        rv_helps = findViewById(R.id.rv_helps);
        back = findViewById(R.id.iv_back);
        search = findViewById(R.id.iv_search);
        clear = findViewById(R.id.iv_clear);
        et = findViewById(R.id.et_search);
        backSearch = findViewById(R.id.iv_back_search);
        rlHelp = findViewById(R.id.rl_help_header);
        rlSearch = findViewById(R.id.rl_search_help);

        // The list is vertical and not reversed, so entries appear top to bottom in adapter order.
        rv_helps.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        back.setOnClickListener(view -> onBackPressed());

        // Closing search restores the title bar but leaves the typed query and the filtered
        // adapter in place.
        backSearch.setOnClickListener(view -> {
            // Each header action calls clickToShowInter on the inherited view model before
            // changing the UI, the same call the adapter's hiddenView makes.
            getViewModel().clickToShowInter();
            rlSearch.setVisibility(View.GONE);
            rlHelp.setVisibility(View.VISIBLE);
        });

        search.setOnClickListener(view -> {
            getViewModel().clickToShowInter();
            rlHelp.setVisibility(View.GONE);
            rlSearch.setVisibility(View.VISIBLE);
        });

        // Setting empty text fires onTextChanged with an empty query. Every name contains the
        // empty string, so the filter then rebuilds the full unfiltered set of entries.
        clear.setOnClickListener(view -> {
            getViewModel().clickToShowInter();
            et.setText("");
        });


        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // One result list per language is created fresh on every keystroke, so no matches
                // carry over from the previous query.
                List<En> englishList = new ArrayList<>();
                List<Ru> russianList = new ArrayList<>();
                List<De> germanList = new ArrayList<>();
                List<Es> spanishList = new ArrayList<>();
                List<Id> indonesianList = new ArrayList<>();
                List<Fr> frenchList = new ArrayList<>();
                List<Pt> portugueseList = new ArrayList<>();
                List<Tr> turkishList = new ArrayList<>();
                List<Hi> hindiList = new ArrayList<>();
                List<Ko> koreanList = new ArrayList<>();
                List<Zh> chineseList = new ArrayList<>();
                List<Ja> japaneseList = new ArrayList<>();
                List<Bn> bengaliList = new ArrayList<>();
                List<Ar> arabicList = new ArrayList<>();

                List<Helps> helpsGroupList = new ArrayList<>();

                // Typing before the request has returned, or after it failed, does nothing because
                // there is no data to filter yet.
                if (helpsList == null || helpsList.isEmpty()) {
                    return;
                }

                // Each loop keeps the entries whose name contains the query, ignoring case on both
                // sides. For example, the query "SkIn" matches a name "Change skin" because both
                // lower-case to text containing "skin". The same test is repeated for all fourteen
                // languages below.
                for (int j = 0; j < helpsList.get(0).getEn().size(); j++) {
                    if (helpsList.get(0).getEn().get(j).getName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        englishList.add(helpsList.get(0).getEn().get(j));
                    }
                }
                for (int j = 0; j < helpsList.get(0).getRu().size(); j++) {
                    if (helpsList.get(0).getRu().get(j).getName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        russianList.add(helpsList.get(0).getRu().get(j));
                    }
                }
                for (int j = 0; j < helpsList.get(0).getDe().size(); j++) {
                    if (helpsList.get(0).getDe().get(j).getName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        germanList.add(helpsList.get(0).getDe().get(j));
                    }
                }

                for (int j = 0; j < helpsList.get(0).getEs().size(); j++) {
                    if (helpsList.get(0).getEs().get(j).getName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        spanishList.add(helpsList.get(0).getEs().get(j));
                    }
                }

                for (int j = 0; j < helpsList.get(0).getId().size(); j++) {
                    if (helpsList.get(0).getId().get(j).getName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        indonesianList.add(helpsList.get(0).getId().get(j));
                    }
                }

                for (int j = 0; j < helpsList.get(0).getFr().size(); j++) {
                    if (helpsList.get(0).getFr().get(j).getName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        frenchList.add(helpsList.get(0).getFr().get(j));
                    }
                }

                for (int j = 0; j < helpsList.get(0).getPt().size(); j++) {
                    if (helpsList.get(0).getPt().get(j).getName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        portugueseList.add(helpsList.get(0).getPt().get(j));
                    }
                }

                for (int j = 0; j < helpsList.get(0).getTr().size(); j++) {
                    if (helpsList.get(0).getTr().get(j).getName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        turkishList.add(helpsList.get(0).getTr().get(j));
                    }
                }

                for (int j = 0; j < helpsList.get(0).getHi().size(); j++) {
                    if (helpsList.get(0).getHi().get(j).getName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        hindiList.add(helpsList.get(0).getHi().get(j));
                    }
                }

                for (int j = 0; j < helpsList.get(0).getKo().size(); j++) {
                    if (helpsList.get(0).getKo().get(j).getName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        koreanList.add(helpsList.get(0).getKo().get(j));
                    }
                }

                for (int j = 0; j < helpsList.get(0).getZh().size(); j++) {
                    if (helpsList.get(0).getZh().get(j).getName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        chineseList.add(helpsList.get(0).getZh().get(j));
                    }
                }

                for (int j = 0; j < helpsList.get(0).getJa().size(); j++) {
                    if (helpsList.get(0).getJa().get(j).getName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        japaneseList.add(helpsList.get(0).getJa().get(j));
                    }
                }

                for (int j = 0; j < helpsList.get(0).getBn().size(); j++) {
                    if (helpsList.get(0).getBn().get(j).getName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        bengaliList.add(helpsList.get(0).getBn().get(j));
                    }
                }

                for (int j = 0; j < helpsList.get(0).getAr().size(); j++) {
                    if (helpsList.get(0).getAr().get(j).getName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        arabicList.add(helpsList.get(0).getAr().get(j));
                    }
                }

                // All fourteen filtered lists are wrapped in one Helps, so the adapter receives
                // the same one-element list shape that getHelp produces.
                helpsGroupList.add(new Helps(englishList, russianList, germanList, spanishList, indonesianList, frenchList, portugueseList, turkishList, hindiList, koreanList, chineseList, japaneseList, bengaliList, arabicList));
                // A new adapter is created on every keystroke instead of updating the existing
                // one, and the helpsAdapter field keeps referring to the unfiltered adapter.
                HelpsAdapter adapter = new HelpsAdapter(HelpsActivity.this, helpsGroupList, HelpsActivity.this);
                rv_helps.setAdapter(adapter);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The request is started last, after all views and listeners are bound, so the callback
        // can set the adapter on rv_helps.
        getHelp();
    }

    /**
     * Get Help by an API request
     */
    void getHelp() {
        // The service is created from the shared Retrofit instance and the call is enqueued, so
        // the response arrives asynchronously instead of blocking onCreate. Retrofit on Android
        // delivers these callbacks on the main thread, which is why views can be touched inside
        // them.
        ApiConfig service = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<GetCategories> call = service.getCategories();
        call.enqueue(new Callback<GetCategories>() {
            @Override
            public void onResponse(Call<GetCategories> call, Response<GetCategories> response) {
                // Retrofit gives a null body for an unsuccessful HTTP response, so such a response
                // leaves the list empty and shows no message.
                if (response.body() != null) {
                    // Only the Helps part of the categories response is kept, as the single
                    // element the search filter reads.
                    helpsList.add(response.body().getHelps());
                    helpsAdapter = new HelpsAdapter(HelpsActivity.this, helpsList, HelpsActivity.this);
                    rv_helps.setAdapter(helpsAdapter);
                }
            }

            // A network failure is told to the user; there is no retry, so the screen stays empty.
            @Override
            public void onFailure(Call<GetCategories> call, Throwable t) {
                Toast.makeText(HelpsActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The adapter calls this through HelpsAdapterListener, and it only forwards to
     * clickToShowInter, just as the header buttons do.
     */
    @Override
    public void hiddenView() {
        getViewModel().clickToShowInter();
    }
}
