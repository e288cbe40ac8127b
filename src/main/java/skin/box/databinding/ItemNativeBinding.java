/*
 * Wraps the item_native layout, a MaterialCardView root holding an AdMobNativeTemplate, in typed
 * fields. The inflate overloads inflate the tree and pass it to bind. bind uses the root as the
 * card, finds the template by id, and either returns the binding or throws naming the missing id.
 */
package skin.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import skin.box.R;
import skin.box.admob.AdMobNativeTemplate;

public final class ItemNativeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This is the same view as the root, reached through the cast in bind.
   */
  @NonNull
  public final MaterialCardView itemCard;

  /**
   * This field is typed as AdMobNativeTemplate, and bind casts the generic lookup result to it on
   * assignment.
   */
  @NonNull
  public final AdMobNativeTemplate itemNative;

  private ItemNativeBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView itemCard,
      @NonNull AdMobNativeTemplate itemNative) {
    this.rootView = rootView;
    this.itemCard = itemCard;
    this.itemNative = itemNative;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here. addView below attaches when asked and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNativeBinding bind(@NonNull View rootView) {
    // The root view itself is the item card.
    MaterialCardView itemCard = (MaterialCardView) rootView;

    int id;
    missingId: {
      id = R.id.itemNative;
      AdMobNativeTemplate itemNative = ViewBindings.findChildViewById(rootView, id);
      if (itemNative == null) {
        break missingId;
      }

      return new ItemNativeBinding((MaterialCardView) rootView, itemCard, itemNative);
    }
    // Only itemNative is looked up, so this message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
