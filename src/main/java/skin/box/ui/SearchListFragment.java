/*
 * Provides the search screen: a text field that sends every edit to the activity-scoped
 * MainActivityViewModel, and a two-column grid that shows the adapter the ViewModel posts back. A
 * null adapter from the ViewModel is ignored, so the clear button empties the grid directly. Focus
 * on the text field drives the soft keyboard: touching the list, pressing search or leaving the
 * screen drops focus or hides the keyboard.
 */
package skin.box.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import skin.box.Utils.KeyBoardUtil;
import skin.box.databinding.FragmentSearchListBinding;
import skin.box.view_models.MainActivityViewModel;

public class SearchListFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public static final String SEARCH_LIST_FRAGMENT_ID = "SearchListFragment";
    private String mParam1;
    private String mParam2;
    private FragmentSearchListBinding binding;
    private MainActivityViewModel activityViewModel;
    private ImageView backSearch;
    private ImageView clear;
    private RecyclerView rv_skinsS;
    private EditText etsearch;

    public SearchListFragment() {
    }

    public static SearchListFragment newInstance() {
        SearchListFragment fragment = new SearchListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        activityViewModel = new ViewModelProvider(getActivity()).get(MainActivityViewModel.class);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentSearchListBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        backSearch = binding.ivBackSearch;
        // Leaving search clears the ViewModel's state, asks it to switch back to the main list,
        // then turns search mode off.
        backSearch.setOnClickListener(v -> {
            activityViewModel.clearAll();
            activityViewModel.setFragmentType(MainListFragment.MAIN_LIST_FRAGMENT_ID);
            activityViewModel.setSearch(false);
        });

        clear = binding.ivClear;

        // Setting empty text also runs a search with the empty query. The observer never applies a
        // null adapter, so the adapter is detached here to empty the grid whatever the ViewModel
        // posts.
        clear.setOnClickListener(v -> {
            etsearch.setText("");
            rv_skinsS.setAdapter(null);
        });
        // Both views are assigned here, before any click can run the clear handler that uses them.
        rv_skinsS = binding.rvSkinsSearch;
        etsearch = binding.etSearch;

        // Reset before the TextWatcher is attached, so it does not start a search.
        etsearch.setText("");
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        rv_skinsS.setLayoutManager(gridLayoutManager);
        // Returning false leaves the touch to the list for scrolling; only focus is dropped, which
        // hides the keyboard through the focus listener below.
        rv_skinsS.setOnTouchListener((v, event) -> {
            etsearch.clearFocus();
            return false;
        });

        activityViewModel.getSkinsAdapterSearchLD().observe(getViewLifecycleOwner(), skinsAdapterSearch -> {
            // Null adapters are skipped, so the grid keeps its last results until a non-null
            // adapter arrives or the clear button detaches it.
            if (skinsAdapterSearch != null){
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Items of view type 1 take one column, all others the full row
                        switch (skinsAdapterSearch.getItemViewType(position)) {
                            case 1:
                                return 1;
                            default:
                                return 2;
                        }
                    }
                });
                rv_skinsS.setAdapter(skinsAdapterSearch);
            }
        });

        etsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs a search on every keystroke with the full current text.
                activityViewModel.fillSearchSkinsAdapter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etsearch.setOnEditorActionListener((v, actionId, event) -> {
            // Results already follow each edit, so the search key only dismisses input; returning
            // true consumes the action.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                etsearch.clearFocus();
                return true;
            }
            return false;
        });

        etsearch.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                KeyBoardUtil.hide(getActivity());
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        binding = null;
        // Hides the keyboard in case the field still had focus when the screen is left.
        KeyBoardUtil.hide(getActivity());
        super.onDestroyView();
    }

}
