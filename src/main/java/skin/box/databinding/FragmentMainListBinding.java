/*
 * Inflates fragment_main_list, or binds an existing tree of it, and holds its FrameLayout root, a
 * LinearLayout and two RecyclerViews. The inflate overloads feed the root to bind. bind requires
 * all three children and throws if any is absent. No adapter or layout manager is set here;
 * callers configure the RecyclerViews through the public fields.
 */
package skin.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import skin.box.R;

/**
 * 显示一些皮肤
 */
public final class FragmentMainListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final RecyclerView rvSkins;

  /**
   * Called only from bind, after every view has been found.
   */
  private FragmentMainListBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llMain,
      @NonNull RecyclerView rvCategories, @NonNull RecyclerView rvSkins) {
    this.rootView = rootView;
    this.llMain = llMain;
    this.rvCategories = rvCategories;
    this.rvSkins = rvSkins;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The root is typed as FrameLayout, matching the cast in bind.
    return rootView;
  }

  @NonNull
  public static FragmentMainListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: there is no parent, so no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, if requested, happens on the next
    // line.
    View root = inflater.inflate(R.layout.fragment_main_list, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // After a break, id is the first id that was not found, e.g. rv_categories when that view is
    // missing even though ll_main exists.
    missingId: {
      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.rv_categories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.rv_skins;
      RecyclerView rvSkins = ViewBindings.findChildViewById(rootView, id);
      if (rvSkins == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new FragmentMainListBinding((FrameLayout) rootView, llMain, rvCategories, rvSkins);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException with the resource name appended to the
    // prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
