/*
 * Gives typed access to the item_category layout: a LinearLayout root holding two images, an inner
 * LinearLayout, a RelativeLayout and a text. The inflate overloads create the tree and hand it to
 * bind. bind looks up the five children by id and either wraps them with the root or throws naming
 * the first id not found. Each call to bind builds a new binding object.
 */
package skin.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import skin.box.R;

public final class ItemCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCatImg;

  @NonNull
  public final ImageView ivShadow;

  /**
   * This view is found by id among the root's descendants, so it is a separate view from the root
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout llBody;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final TextView tvName;

  private ItemCategoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCatImg,
      @NonNull ImageView ivShadow, @NonNull LinearLayout llBody, @NonNull RelativeLayout rlBg,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivCatImg = ivCatImg;
    this.ivShadow = ivShadow;
    this.llBody = llBody;
    this.rlBg = rlBg;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: with no parent there are no container layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so the inflater only reads parent's layout params. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource id.
    int id;
    // Each step sets id before searching, so the failure path knows which view was missing. For
    // example, with iv_shadow absent, iv_cat_img is found, the break fires and the message names
    // iv_shadow.
    missingId: {
      id = R.id.iv_cat_img;
      ImageView ivCatImg = ViewBindings.findChildViewById(rootView, id);
      if (ivCatImg == null) {
        break missingId;
      }

      id = R.id.iv_shadow;
      ImageView ivShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.ll_body;
      LinearLayout llBody = ViewBindings.findChildViewById(rootView, id);
      if (llBody == null) {
        break missingId;
      }

      id = R.id.rl_bg;
      RelativeLayout rlBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemCategoryBinding((LinearLayout) rootView, ivCatImg, ivShadow, llBody, rlBg,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
