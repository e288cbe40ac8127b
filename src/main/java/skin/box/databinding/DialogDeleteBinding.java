/*
 * Gives the dialog_delete layout typed references to its LinearLayout root and three children: two
 * RelativeLayouts and a TextView. inflate inflates the layout and passes it to bind. bind finds
 * rl_no, rl_yes and tv_pp in that order and builds the binding only when all three exist.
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

public final class DialogDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlNo;

  @NonNull
  public final RelativeLayout rlYes;

  @NonNull
  public final TextView tvPp;

  private DialogDeleteBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlNo,
      @NonNull RelativeLayout rlYes, @NonNull TextView tvPp) {
    this.rootView = rootView;
    this.rlNo = rlNo;
    this.rlYes = rlYes;
    this.tvPp = tvPp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, only supplies layout params. The view is attached by addView afterwards,
   * which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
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

      // Casting to LinearLayout throws ClassCastException if the root is another type, even after
      // all three children were found.
      return new DialogDeleteBinding((LinearLayout) rootView, rlNo, rlYes, tvPp);
    }
    // id is the first lookup that failed. With rl_no present but rl_yes missing, the message names
    // rl_yes, and tv_pp is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
