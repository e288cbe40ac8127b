/*
 * Maps the item_help layout onto typed fields: a LinearLayout root with an arrow image, a card, a
 * RelativeLayout, an inner LinearLayout, a RoundedImageView, and question and answer texts.
 * inflate creates the tree and passes it to bind. bind resolves the seven children by id in a
 * fixed order and builds the binding in one constructor call, or throws with the resource name of
 * the first one missing. All fields are final, so a binding stays tied to the tree it was built
 * from.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import skin.box.R;

public final class ItemHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowButton;

  @NonNull
  public final CardView baseCardview;

  @NonNull
  public final RelativeLayout fixedLayout;

  @NonNull
  public final LinearLayout hiddenView;

  @NonNull
  public final RoundedImageView ivHelp;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvQuestion;

  /**
   * The constructor is private, so the only way in is through bind, which passes eight views it
   * has already checked for null.
   */
  private ItemHelpBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowButton,
      @NonNull CardView baseCardview, @NonNull RelativeLayout fixedLayout,
      @NonNull LinearLayout hiddenView, @NonNull RoundedImageView ivHelp,
      @NonNull TextView tvAnswer, @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.arrowButton = arrowButton;
    this.baseCardview = baseCardview;
    this.fixedLayout = fixedLayout;
    this.hiddenView = hiddenView;
    this.ivHelp = ivHelp;
    this.tvAnswer = tvAnswer;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. addView below does it when asked, and that call needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHelpBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource id.
    int id;
    // The labelled block lets any of the seven null checks jump straight to the error path, with
    // id set to the view that failed.
    missingId: {
      id = R.id.arrow_button;
      ImageView arrowButton = ViewBindings.findChildViewById(rootView, id);
      if (arrowButton == null) {
        break missingId;
      }

      id = R.id.base_cardview;
      CardView baseCardview = ViewBindings.findChildViewById(rootView, id);
      if (baseCardview == null) {
        break missingId;
      }

      id = R.id.fixed_layout;
      RelativeLayout fixedLayout = ViewBindings.findChildViewById(rootView, id);
      if (fixedLayout == null) {
        break missingId;
      }

      id = R.id.hidden_view;
      LinearLayout hiddenView = ViewBindings.findChildViewById(rootView, id);
      if (hiddenView == null) {
        break missingId;
      }

      id = R.id.iv_help;
      // The generic lookup is cast to RoundedImageView at this assignment. A view of another type
      // under iv_help therefore throws ClassCastException rather than returning null.
      RoundedImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      return new ItemHelpBinding((LinearLayout) rootView, arrowButton, baseCardview, fixedLayout,
          hiddenView, ivHelp, tvAnswer, tvQuestion);
    }
    // getResourceName gives the full package:type/entry name of id, so the exception points at the
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
