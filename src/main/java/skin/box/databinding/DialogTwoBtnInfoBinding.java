/*
 * Inflates dialog_two_btn_info, or binds an existing tree of it, and exposes its LinearLayout root
 * together with two RelativeLayouts and two TextViews. Either inflate overload hands the new root
 * to bind. bind resolves all four ids in order and throws on the first one missing, so a returned
 * holder always has every field set.
 */
package skin.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import skin.box.R;

/**
 * Instances exist only through bind, and the fields are final.
 */
public final class DialogTwoBtnInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlNo;

  @NonNull
  public final RelativeLayout rlYes;

  @NonNull
  public final TextView tvPp;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the checked views as given.
   */
  private DialogTwoBtnInfoBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlNo,
      @NonNull RelativeLayout rlYes, @NonNull TextView tvPp, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rlNo = rlNo;
    this.rlYes = rlYes;
    this.tvPp = tvPp;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTwoBtnInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout detached, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTwoBtnInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that bind receives the layout root, even when the caller asked
    // to attach.
    View root = inflater.inflate(R.layout.dialog_two_btn_info, parent, false);
    if (attachToParent) {
      // parent must be non-null in this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTwoBtnInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break leaves the failing id in id. For example, if rl_yes is missing, the message names
    // rl_yes and tv_pp and tv_title are not checked.
    missingId: {
      id = R.id.rl_no;
      RelativeLayout rlNo = ViewBindings.findChildViewById(rootView, id);
      if (rlNo == null) {
        break missingId;
      }

      id = R.id.rl_yes;
      RelativeLayout rlYes = ViewBindings.findChildViewById(rootView, id);
      if (rlYes == null) {
        break missingId;
      }

      id = R.id.tv_pp;
      TextView tvPp = ViewBindings.findChildViewById(rootView, id);
      if (tvPp == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new DialogTwoBtnInfoBinding((LinearLayout) rootView, rlNo, rlYes, tvPp, tvTitle);
    }
    // Converts the numeric id to its resource name so the error shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
