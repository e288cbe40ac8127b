/*
 * Maps the item_help_with_check layout onto typed fields: the same arrow image, card,
 * RelativeLayout, inner LinearLayout, rounded image and two texts as item_help, plus a CheckBox.
 * The inflate overloads build the tree and pass it to bind. bind resolves eight children by id and
 * returns a binding with the LinearLayout root, or throws naming the first missing one. Lookups
 * follow field order, so the CheckBox is checked third, after the arrow and the card.
 */
package skin.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class ItemHelpWithCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowButton;

  @NonNull
  public final CardView baseCardview;

  /**
   * This is an ordinary CheckBox view, so its checked state is read and set on the view, not
   * stored in this binding.
   */
  @NonNull
  public final CheckBox cbShow;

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
   * The constructor is private, and bind calls it only after all eight lookups succeed, so no
   * field is ever null.
   */
  private ItemHelpWithCheckBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowButton,
      @NonNull CardView baseCardview, @NonNull CheckBox cbShow,
      @NonNull RelativeLayout fixedLayout, @NonNull LinearLayout hiddenView,
      @NonNull RoundedImageView ivHelp, @NonNull TextView tvAnswer, @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.arrowButton = arrowButton;
    this.baseCardview = baseCardview;
    this.cbShow = cbShow;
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
  public static ItemHelpWithCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a tree with no parent: there are no container layout params and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelpWithCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only shapes layout params.
    // addView below attaches the root, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_help_with_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHelpWithCheckBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource id.
    int id;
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

      // For example, if the layout lacks cb_show, the arrow and card lookups pass, this one
      // returns null, and the exception names cb_show.
      id = R.id.cb_show;
      CheckBox cbShow = ViewBindings.findChildViewById(rootView, id);
      if (cbShow == null) {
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

      // The cast assumes the layout root is a LinearLayout; another root type throws
      // ClassCastException here.
      return new ItemHelpWithCheckBinding((LinearLayout) rootView, arrowButton, baseCardview, cbShow,
          fixedLayout, hiddenView, ivHelp, tvAnswer, tvQuestion);
    }
    // id is the one whose lookup failed, converted here to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
