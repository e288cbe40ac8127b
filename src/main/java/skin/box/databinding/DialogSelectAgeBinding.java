/*
 * Inflates dialog_select_age, or binds an existing tree of it, and keeps typed references to its
 * LinearLayout root and five children: a CheckBox, a SeekBar, a RelativeLayout and two TextViews.
 * The only way to get an instance is bind, reached directly or through either inflate overload.
 * bind checks each view in a fixed order and throws if one is absent. The checkbox state and seek
 * position are not read or stored here; the holder only hands out the views.
 */
package skin.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import skin.box.R;

/**
 * 校验用户年龄框
 */
public final class DialogSelectAgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final RelativeLayout cvConfirm;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvPp;

  /**
   * Private, so every instance has passed the presence checks in bind.
   */
  private DialogSelectAgeBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbAgree,
      @NonNull RelativeLayout cvConfirm, @NonNull SeekBar seekBar, @NonNull TextView tvAge,
      @NonNull TextView tvPp) {
    this.rootView = rootView;
    this.cbAgree = cbAgree;
    this.cvConfirm = cvConfirm;
    this.seekBar = seekBar;
    this.tvAge = tvAge;
    this.tvPp = tvPp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root cast in bind, with its LinearLayout type preserved for callers.
    return rootView;
  }

  @NonNull
  public static DialogSelectAgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind always receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.dialog_select_age, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectAgeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // On a break, id names the first missing view, and getResourceName below turns it into the
    // message text.
    missingId: {
      id = R.id.cb_agree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.cv_confirm;
      RelativeLayout cvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (cvConfirm == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_pp;
      TextView tvPp = ViewBindings.findChildViewById(rootView, id);
      if (tvPp == null) {
        break missingId;
      }

      // This cast fixes the root type, so a tree whose root is not a LinearLayout fails here with
      // ClassCastException.
      return new DialogSelectAgeBinding((LinearLayout) rootView, cbAgree, cvConfirm, seekBar, tvAge,
          tvPp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException carrying the id's resource name, never as a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
