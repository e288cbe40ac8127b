/*
 * Inflates the dialog_rename_you_char layout, or binds an existing tree of it, and exposes its
 * LinearLayout root, an EditText and three other child views as final fields. Both inflate
 * overloads delegate to bind. bind resolves each id in turn and throws rather than returning a
 * partly filled holder.
 */
package skin.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import skin.box.R;

/**
 * bind is the only code that creates instances, and the fields never change after that.
 */
public final class DialogRenameYouCharBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final RelativeLayout rlCancel;

  @NonNull
  public final RelativeLayout rlSave;

  @NonNull
  public final TextView tvPp;

  /**
   * Stores the views exactly as bind passed them; no lookup happens here.
   */
  private DialogRenameYouCharBinding(@NonNull LinearLayout rootView, @NonNull EditText etName,
      @NonNull RelativeLayout rlCancel, @NonNull RelativeLayout rlSave, @NonNull TextView tvPp) {
    this.rootView = rootView;
    this.etName = etName;
    this.rlCancel = rlCancel;
    this.rlSave = rlSave;
    this.tvPp = tvPp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenameYouCharBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenameYouCharBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here. When it is true the root is added by hand below, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_rename_you_char, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenameYouCharBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every break carries the failing id out in id. For example, a layout lacking rl_save gives a
    // message naming rl_save even though et_name and rl_cancel were found.
    missingId: {
      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.rl_cancel;
      RelativeLayout rlCancel = ViewBindings.findChildViewById(rootView, id);
      if (rlCancel == null) {
        break missingId;
      }

      id = R.id.rl_save;
      RelativeLayout rlSave = ViewBindings.findChildViewById(rootView, id);
      if (rlSave == null) {
        break missingId;
      }

      id = R.id.tv_pp;
      TextView tvPp = ViewBindings.findChildViewById(rootView, id);
      if (tvPp == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new DialogRenameYouCharBinding((LinearLayout) rootView, etName, rlCancel, rlSave,
          tvPp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout mismatch is reported as NullPointerException, so the caller sees that type rather
    // than a holder with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
