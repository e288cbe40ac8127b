/*
 * Inflates fragment_search_list, or binds an existing tree of it, and keeps its FrameLayout root
 * and seven children. These are an EditText, three ImageViews, a LinearLayout, a RelativeLayout
 * and a RecyclerView. Every path to an instance goes through bind. bind resolves the seven ids in
 * a fixed order and builds the holder only when all are present. The holder attaches no text
 * watcher, click listener or adapter; callers wire those through the public fields after binding.
 */
package skin.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import skin.box.R;

/**
 * 搜索
 */
public final class FragmentSearchListBinding implements ViewBinding {
  /**
   * The root is a FrameLayout, and bind casts to that type.
   */
  @NonNull
  private final FrameLayout rootView;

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

  @NonNull
  public final RelativeLayout rlSearchHelp;

  @NonNull
  public final RecyclerView rvSkinsSearch;

  /**
   * Only stores references. Presence and type were already enforced in bind, so every field is
   * non-null here.
   */
  private FragmentSearchListBinding(@NonNull FrameLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivBackSearch, @NonNull ImageView ivClear, @NonNull ImageView ivZoom,
      @NonNull LinearLayout llSearch, @NonNull RelativeLayout rlSearchHelp,
      @NonNull RecyclerView rvSkinsSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivBackSearch = ivBackSearch;
    this.ivClear = ivClear;
    this.ivZoom = ivZoom;
    this.llSearch = llSearch;
    this.rlSearchHelp = rlSearchHelp;
    this.rvSkinsSearch = rvSkinsSearch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the view originally handed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: the parent is null and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params while keeping the layout root
    // as the returned view.
    View root = inflater.inflate(R.layout.fragment_search_list, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, where a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id records the lookup in progress, so after a break it names the first missing view. For
    // example, a layout without iv_clear reports iv_clear and never checks iv_zoom or the ids
    // after it.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_back_search;
      // The result is cast to ImageView on assignment, so a view of another class under this id
      // throws ClassCastException rather than breaking out.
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

      id = R.id.rl_search_help;
      RelativeLayout rlSearchHelp = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchHelp == null) {
        break missingId;
      }

      id = R.id.rv_skins_search;
      RecyclerView rvSkinsSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvSkinsSearch == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new FragmentSearchListBinding((FrameLayout) rootView, etSearch, ivBackSearch, ivClear,
          ivZoom, llSearch, rlSearchHelp, rvSkinsSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Absence of any required view ends in this NullPointerException, never in a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
