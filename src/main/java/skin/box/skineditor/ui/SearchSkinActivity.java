/*
 * A search screen that returns a chosen skin. Each text change is passed to the view model, which
 * publishes an adapter through LiveData. The activity installs that adapter in a two-column grid.
 * When the view model posts a skin id, the activity returns it as "skin_id" with RESULT_OK and
 * finishes. Keyboard handling depends on focus: touching the list or pressing search clears focus,
 * and losing focus hides the keyboard.
 */
package skin.box.skineditor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import skin.box.Utils.KeyBoardUtil;
import skin.box.databinding.ActivitySearchSkinBinding;
import skin.box.skineditor.view_models.SearchSkinActivityViewModel;

public class SearchSkinActivity extends AppCompatActivity {
    private SearchSkinActivityViewModel viewModel;
    private ActivitySearchSkinBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySearchSkinBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Scoped to this activity, so the view model and its LiveData survive configuration
        // changes.
        viewModel = new ViewModelProvider(this).get(SearchSkinActivityViewModel.class);

        binding.ivBackSearch.setOnClickListener(v->finish());

        GridLayoutManager layoutManager=new GridLayoutManager(this, 2);
        binding.rvMapsSearch.setLayoutManager(layoutManager);
        // Touching the list clears focus from the search field, which fires the focus listener
        // below. Returning false lets the RecyclerView still scroll.
        binding.rvMapsSearch.setOnTouchListener((v, event) -> {
            binding.etSearch.clearFocus();
            return false;
        });

        //слушатель для выбора скина
        viewModel.getSkinIdLD().observe(this,id->{
            // Null ids are ignored.
            if (id != null){
                Intent intent=new Intent();
                // The caller reads the chosen id under the key "skin_id".
                intent.putExtra("skin_id",id);
                setResult(RESULT_OK,intent);
                finish();
            }
        });

        //слушатель для заполнения адаптера при поиске скинов
        viewModel.getSkinsAdapterSearchLD().observe(this, skinsAdapterSearch -> {
            if (skinsAdapterSearch != null){
                // The lookup is replaced every time a new adapter is posted, because it reads view
                // types from that adapter. For example, type 0 takes both columns as a full-width
                // row, type 1 takes one column so two fit per row, and any other type is full
                // width.
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        switch (skinsAdapterSearch.getItemViewType(position)){
                            case 0: return 2;
                            case 1: return 1;
                            default: return 2;
                        }
                    }
                });
                binding.rvMapsSearch.setAdapter(skinsAdapterSearch);
            }
        });

        //слушатель для строки поиска
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit with the whole current text, including empty text after a
                // clear.
                viewModel.fillSearchSkinsAdapter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        //слушатель клавиатуры для поиска
        binding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // The search key only clears focus, because the search has already run from the text
            // watcher. Returning true consumes the action.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                binding.etSearch.clearFocus();
                return true;
            }
            return false;
        });

        //потеря фокуса поиска
        binding.etSearch.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                // KeyBoardUtil.hide is called only when the field loses focus.
                KeyBoardUtil.hide(this);
            }
        });

        binding.ivClear.setOnClickListener(v -> {
            // setText fires the text watcher with empty text before the adapter is removed from
            // the list.
            binding.etSearch.setText("");
            binding.rvMapsSearch.setAdapter(null);
        });
    }
}
