/*
 * Shows the main screen's content: a horizontal strip of categories above a two-column grid of
 * skins. Both are fed by adapters that the activity-scoped MainActivityViewModel publishes as
 * LiveData. The fragment only attaches whatever adapter arrives. Building and refreshing the lists
 * happens in the ViewModel, which it shares with the other fragments of the same activity.
 */
package skin.box.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import skin.box.databinding.FragmentMainListBinding;
import skin.box.view_models.MainActivityViewModel;

public class MainListFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Public identifier handed to the ViewModel's setFragmentType, as SearchListFragment does when
     * returning to this list.
     */
    public static final String MAIN_LIST_FRAGMENT_ID = "MainListFragment";
    private String mParam1;
    private String mParam2;
    private FragmentMainListBinding binding;
    private MainActivityViewModel activityViewModel;
    private RecyclerView rv_categories;
    private RecyclerView rv_skins;

    public MainListFragment() {
    }

    /**
     * The arguments are an empty Bundle, so the param1 and param2 lookups in onCreate find nothing
     * and both fields stay null.
     */
    public static MainListFragment newInstance() {
        MainListFragment fragment = new MainListFragment();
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
        // Scoping the provider to the activity returns the same instance the activity's other
        // fragments get, so state survives switching between them.
        activityViewModel = new ViewModelProvider(getActivity()).get(MainActivityViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentMainListBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        rv_categories = binding.rvCategories;
        rv_skins = binding.rvSkins;

        rv_categories.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Observers use the view lifecycle, so they are dropped when the view is destroyed and
        // registered afresh on the next onCreateView instead of stacking up.
        activityViewModel.getCategoriesAdapterLD().observe(getViewLifecycleOwner(), categoriesAdapter -> rv_categories.setAdapter(categoriesAdapter));
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        rv_skins.setLayoutManager(gridLayoutManager);
        activityViewModel.getSkinsAdapterLD().observe(getViewLifecycleOwner(), skinsAdapter -> {
            // The lookup is replaced for every new adapter because it must query that adapter's
            // view types. A type-1 item fills one of the two columns, while any other type spans
            // both.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Items of view type 1 take one column, all others the full row
                    switch (skinsAdapter.getItemViewType(position)) {
                        case 1:
                            return 1;
                        default:
                            return 2;
                    }
                }
            });
            rv_skins.setAdapter(skinsAdapter);
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        // Releasing the binding stops the fragment from holding the destroyed view tree while the
        // fragment object itself lives on.
        binding = null;
        super.onDestroyView();
    }


}
