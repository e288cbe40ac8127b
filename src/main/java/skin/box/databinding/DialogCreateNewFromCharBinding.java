/*
 * Gives the dialog_create_new_from_char layout typed references to its ConstraintLayout root and
 * nine children: one ImageView, seven RelativeLayouts and one TextView. inflate inflates the
 * layout without attaching it, attaches by hand if asked, and passes the root to bind. bind finds
 * each child by id in a fixed order and calls the private constructor only when all nine exist.
 * The first missing id aborts with a NullPointerException that carries its resource name.
 */
package skin.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import skin.box.R;

public final class DialogCreateNewFromCharBinding implements ViewBinding {
  /**
   * The view that bind received, cast to ConstraintLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * The seven RelativeLayout fields share a type. Only their ids keep them apart, so pairing each
   * id with its field in bind is what keeps them correct.
   */
  @NonNull
  public final RelativeLayout rlAlex;

  @NonNull
  public final RelativeLayout rlBlank;

  @NonNull
  public final RelativeLayout rlFromFolder;

  @NonNull
  public final RelativeLayout rlFromSkinList;

  @NonNull
  public final RelativeLayout rlRandomFromCatalogue;

  @NonNull
  public final RelativeLayout rlSearchInCatalogue;

  @NonNull
  public final RelativeLayout rlSteve;

  @NonNull
  public final TextView tvSteve;

  /**
   * Private, so bind is the only caller. Seven of the parameters are RelativeLayouts in a row, so
   * reordering them here or at the call in bind would compile but mix up the views.
   */
  private DialogCreateNewFromCharBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull RelativeLayout rlAlex, @NonNull RelativeLayout rlBlank,
      @NonNull RelativeLayout rlFromFolder, @NonNull RelativeLayout rlFromSkinList,
      @NonNull RelativeLayout rlRandomFromCatalogue,
      @NonNull RelativeLayout rlSearchInCatalogue, @NonNull RelativeLayout rlSteve,
      @NonNull TextView tvSteve) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rlAlex = rlAlex;
    this.rlBlank = rlBlank;
    this.rlFromFolder = rlFromFolder;
    this.rlFromSkinList = rlFromSkinList;
    this.rlRandomFromCatalogue = rlRandomFromCatalogue;
    this.rlSearchInCatalogue = rlSearchInCatalogue;
    this.rlSteve = rlSteve;
    this.tvSteve = tvSteve;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateNewFromCharBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes attachToRoot as false, so the returned root is the layout's own root
   * and not the parent. The parent, if any, only shapes the layout params.
   */
  @NonNull
  public static DialogCreateNewFromCharBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_create_new_from_char, parent, false);
    // Done after inflation so that bind gets the inflated root. A true flag with a null parent
    // throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order from iv_close to tv_steve. Each failure breaks out early, so
   * later ids are never searched once one is missing.
   */
  @NonNull
  public static DialogCreateNewFromCharBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rl_alex;
      RelativeLayout rlAlex = ViewBindings.findChildViewById(rootView, id);
      if (rlAlex == null) {
        break missingId;
      }

      id = R.id.rl_blank;
      RelativeLayout rlBlank = ViewBindings.findChildViewById(rootView, id);
      if (rlBlank == null) {
        break missingId;
      }

      id = R.id.rl_from_folder;
      RelativeLayout rlFromFolder = ViewBindings.findChildViewById(rootView, id);
      if (rlFromFolder == null) {
        break missingId;
      }

      id = R.id.rl_from_skin_list;
      RelativeLayout rlFromSkinList = ViewBindings.findChildViewById(rootView, id);
      if (rlFromSkinList == null) {
        break missingId;
      }

      id = R.id.rl_random_from_catalogue;
      RelativeLayout rlRandomFromCatalogue = ViewBindings.findChildViewById(rootView, id);
      if (rlRandomFromCatalogue == null) {
        break missingId;
      }

      id = R.id.rl_search_in_catalogue;
      RelativeLayout rlSearchInCatalogue = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchInCatalogue == null) {
        break missingId;
      }

      id = R.id.rl_steve;
      RelativeLayout rlSteve = ViewBindings.findChildViewById(rootView, id);
      if (rlSteve == null) {
        break missingId;
      }

      id = R.id.tv_steve;
      TextView tvSteve = ViewBindings.findChildViewById(rootView, id);
      if (tvSteve == null) {
        break missingId;
      }

      // Every local is non-null here, because each lookup either succeeded or broke out of the
      // block.
      return new DialogCreateNewFromCharBinding((ConstraintLayout) rootView, ivClose, rlAlex,
          rlBlank, rlFromFolder, rlFromSkinList, rlRandomFromCatalogue, rlSearchInCatalogue,
          rlSteve, tvSteve);
    }
    // If, for instance, rl_blank is absent, iv_close and rl_alex succeed, and id holds
    // R.id.rl_blank. The message then reads "Missing required view with ID: " followed by a name
    // of the form package:id/rl_blank.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
