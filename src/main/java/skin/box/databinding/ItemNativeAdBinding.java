/*
 * Wraps the item_native_ad layout, whose MaterialCardView root holds a TemplateView, in typed
 * fields. bind takes the root as the card and looks up the template by id, throwing with its
 * resource name if it is absent. The inflate overloads feed freshly inflated trees into bind.
 */
package skin.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.card.MaterialCardView;

import skin.box.R;

public final class ItemNativeAdBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This is the same object as the root view, exposed under a second name.
   */
  @NonNull
  public final MaterialCardView itemCard;

  @NonNull
  public final TemplateView smallTemplate;

  private ItemNativeAdBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView itemCard, @NonNull TemplateView smallTemplate) {
    this.rootView = rootView;
    this.itemCard = itemCard;
    this.smallTemplate = smallTemplate;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNativeAdBinding bind(@NonNull View rootView) {
    // The root view itself is the item card.
    MaterialCardView itemCard = (MaterialCardView) rootView;

    // The cast above runs before any lookup, so a root of the wrong type fails with
    // ClassCastException before the missing-view check.
    int id;
    missingId: {
      id = R.id.small_template;
      TemplateView smallTemplate = ViewBindings.findChildViewById(rootView, id);
      if (smallTemplate == null) {
        break missingId;
      }

      return new ItemNativeAdBinding((MaterialCardView) rootView, itemCard, smallTemplate);
    }
    // With only one lookup, the message can only name small_template.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
