/*
 * Gives the dialog_color_choser layout typed references to its ConstraintLayout root and six child
 * views, including the project's HueSlider and ColorPicker. Callers get an instance from inflate,
 * which inflates and calls bind, or from bind on a tree already inflated. bind finds the six
 * children in a fixed order and builds the binding only when all exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package skin.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import skin.box.R;
import skin.box.skineditor.ui.color_picker.ColorPicker;
import skin.box.skineditor.ui.color_picker.HueSlider;

public final class DialogColorChoserBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to ConstraintLayout, so another root type
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A HueSlider stored under the name brightnessSlide. The cast in bind fails if the layout's
   * brightnessSlide id holds another class.
   */
  @NonNull
  public final HueSlider brightnessSlide;

  @NonNull
  public final ColorPicker colorPickerView;

  @NonNull
  public final RelativeLayout rlNo;

  @NonNull
  public final RelativeLayout rlYes;

  @NonNull
  public final EditText selectColor;

  @NonNull
  public final TextView tvPp;

  /**
   * Reached only from bind after all six lookups succeed, so every field here is non-null.
   */
  private DialogColorChoserBinding(@NonNull ConstraintLayout rootView,
      @NonNull HueSlider brightnessSlide, @NonNull ColorPicker colorPickerView,
      @NonNull RelativeLayout rlNo, @NonNull RelativeLayout rlYes, @NonNull EditText selectColor,
      @NonNull TextView tvPp) {
    this.rootView = rootView;
    this.brightnessSlide = brightnessSlide;
    this.colorPickerView = colorPickerView;
    this.rlNo = rlNo;
    this.rlYes = rlYes;
    this.selectColor = selectColor;
    this.tvPp = tvPp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogColorChoserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. Attaching, when asked, is done after
   * by addView, which needs a non-null parent.
   */
  @NonNull
  public static DialogColorChoserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_color_choser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is brightnessSlide, colorPickerView, rl_no, rl_yes, selectColor, tv_pp. When
   * several are missing, the earliest in this order is the one reported.
   */
  @NonNull
  public static DialogColorChoserBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.brightnessSlide;
      HueSlider brightnessSlide = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSlide == null) {
        break missingId;
      }

      id = R.id.colorPickerView;
      ColorPicker colorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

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

      id = R.id.selectColor;
      EditText selectColor = ViewBindings.findChildViewById(rootView, id);
      if (selectColor == null) {
        break missingId;
      }

      id = R.id.tv_pp;
      TextView tvPp = ViewBindings.findChildViewById(rootView, id);
      if (tvPp == null) {
        break missingId;
      }

      // Reached only if no break ran, meaning all six views were found.
      return new DialogColorChoserBinding((ConstraintLayout) rootView, brightnessSlide,
          colorPickerView, rlNo, rlYes, selectColor, tvPp);
    }
    // Runs only after a break. id then holds the failed lookup's id: if rl_yes is missing, the
    // message ends with a name of the form package:id/rl_yes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
