/*
 * Maps the item_skin layout onto typed fields: a ConstraintLayout root with five images, a
 * CheckBox, a CustomFlatSkinView and three texts. The inflate overloads create the tree and hand
 * it to bind. bind resolves the ten children by id in field order and builds the binding, or
 * throws with the resource name of the first child it could not find. The binding holds view
 * references only; values such as counts and the checked state live on the views.
 */
package skin.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import skin.box.R;
import skin.box.Rendering.threedimension.ui.CustomFlatSkinView;

public final class ItemSkinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView editSkinButton;

  /**
   * This is a CheckBox view, not a boolean, so its state is read through the view.
   */
  @NonNull
  public final CheckBox isSelected;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivImageMap;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView skinBg;

  /**
   * CustomFlatSkinView is resolved by the same generic lookup and cast on assignment. A different
   * view type under skin_skin throws ClassCastException.
   */
  @NonNull
  public final CustomFlatSkinView skinSkin;

  @NonNull
  public final TextView tvDownloadCount;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvNameMap;

  /**
   * The constructor is private, and bind calls it only once all ten lookups are non-null.
   */
  private ItemSkinBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView editSkinButton,
      @NonNull CheckBox isSelected, @NonNull ImageView ivDownload, @NonNull ImageView ivImageMap,
      @NonNull ImageView ivLike, @NonNull ImageView skinBg, @NonNull CustomFlatSkinView skinSkin,
      @NonNull TextView tvDownloadCount, @NonNull TextView tvLikeCount,
      @NonNull TextView tvNameMap) {
    this.rootView = rootView;
    this.editSkinButton = editSkinButton;
    this.isSelected = isSelected;
    this.ivDownload = ivDownload;
    this.ivImageMap = ivImageMap;
    this.ivLike = ivLike;
    this.skinBg = skinBg;
    this.skinSkin = skinSkin;
    this.tvDownloadCount = tvDownloadCount;
    this.tvLikeCount = tvLikeCount;
    this.tvNameMap = tvNameMap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkinBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a tree with no parent, so there are no container layout params and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. addView below does, and it requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_skin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkinBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource id.
    int id;
    // The ten checks share one exit, and each sets id first. For example, a missing tv_like_count
    // leaves the first eight views found and reports tv_like_count.
    missingId: {
      id = R.id.edit_skin_button;
      ImageView editSkinButton = ViewBindings.findChildViewById(rootView, id);
      if (editSkinButton == null) {
        break missingId;
      }

      id = R.id.is_selected;
      CheckBox isSelected = ViewBindings.findChildViewById(rootView, id);
      if (isSelected == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_image_map;
      ImageView ivImageMap = ViewBindings.findChildViewById(rootView, id);
      if (ivImageMap == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.skin_bg;
      ImageView skinBg = ViewBindings.findChildViewById(rootView, id);
      if (skinBg == null) {
        break missingId;
      }

      id = R.id.skin_skin;
      CustomFlatSkinView skinSkin = ViewBindings.findChildViewById(rootView, id);
      if (skinSkin == null) {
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

      id = R.id.tv_name_map;
      TextView tvNameMap = ViewBindings.findChildViewById(rootView, id);
      if (tvNameMap == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other type throws ClassCastException.
      return new ItemSkinBinding((ConstraintLayout) rootView, editSkinButton, isSelected, ivDownload,
          ivImageMap, ivLike, skinBg, skinSkin, tvDownloadCount, tvLikeCount, tvNameMap);
    }
    // id is the one that failed, and getResourceName expands it to a full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
