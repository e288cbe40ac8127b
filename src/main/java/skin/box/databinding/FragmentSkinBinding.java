/*
 * Inflates fragment_skin, or binds an existing tree of it, and holds its LinearLayout root plus
 * one required Skin3DView child found under id sk. Both inflate overloads call bind. bind throws
 * if that child is missing, so a returned holder always carries it.
 */
package skin.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import skin.box.R;
import skin.box.Rendering.threedimension.ui.Skin3DView;

public final class FragmentSkinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Skin3DView sk;

  /**
   * Private, so the child reference has always passed the check in bind.
   */
  private FragmentSkinBinding(@NonNull LinearLayout rootView, @NonNull Skin3DView sk) {
    this.rootView = rootView;
    this.sk = sk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSkinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind gets the layout root. With attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.fragment_skin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSkinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.sk;
      Skin3DView sk = ViewBindings.findChildViewById(rootView, id);
      if (sk == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new FragmentSkinBinding((LinearLayout) rootView, sk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name of sk when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
