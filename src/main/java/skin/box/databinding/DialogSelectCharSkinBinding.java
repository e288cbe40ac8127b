/*
 * Inflates dialog_select_char_skin, or binds an existing tree of it, and keeps references to its
 * ConstraintLayout root and seven children. These include a ListView, an AppCompatButton, an
 * ImageView, a LinearLayout and three TextViews. Both inflate overloads pass the new root to bind.
 * bind resolves the seven ids one after another and builds the holder only when every one is
 * found; otherwise it throws with the name of the first missing id. The holder sets no adapter,
 * text or listener; it only exposes the views.
 */
package skin.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import skin.box.R;

/**
 * Only bind constructs this class, and the references are fixed once it returns.
 */
public final class DialogSelectCharSkinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final TextView body;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ListView listItem;

  @NonNull
  public final AppCompatButton newSkin;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * Assigns the eight views bind already checked; it does no validation of its own.
   */
  private DialogSelectCharSkinBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout background, @NonNull TextView body, @NonNull ImageView ivClose,
      @NonNull ListView listItem, @NonNull AppCompatButton newSkin, @NonNull TextView subTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.background = background;
    this.body = body;
    this.ivClose = ivClose;
    this.listItem = listItem;
    this.newSkin = newSkin;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectCharSkinBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectCharSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the returned view is the layout root and never the
    // parent.
    View root = inflater.inflate(R.layout.dialog_select_char_skin, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectCharSkinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id being looked up, so after a break it is the first one missing. For
    // example, a layout without list_item stops there, and new_skin, sub_title and title are never
    // checked.
    missingId: {
      id = R.id.background;
      LinearLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.list_item;
      ListView listItem = ViewBindings.findChildViewById(rootView, id);
      if (listItem == null) {
        break missingId;
      }

      id = R.id.new_skin;
      // Assigning to the typed local casts the found view, so a view of an unrelated class under
      // new_skin fails with ClassCastException.
      AppCompatButton newSkin = ViewBindings.findChildViewById(rootView, id);
      if (newSkin == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Fails with ClassCastException if rootView is not a ConstraintLayout.
      return new DialogSelectCharSkinBinding((ConstraintLayout) rootView, background, body, ivClose,
          listItem, newSkin, subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the package:type/entry name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
