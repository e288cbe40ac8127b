/*
 * Binds the views of the include_group_download layout to typed fields so callers avoid repeated
 * id lookups. Either inflate overload builds the view tree and passes it to bind. bind resolves
 * five children by id and returns the binding, or throws naming the first view it could not find.
 * The root RelativeLayout is stored twice, as the root and as rlDownload.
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

public final class IncludeGroupDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBody;

  @NonNull
  public final LinearLayout llButtonContainer;

  /**
   * This is the same object as the root, and bind gets it by cast rather than by lookup.
   */
  @NonNull
  public final RelativeLayout rlDownload;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final RelativeLayout rlInstall;

  @NonNull
  public final TextView tvInfo;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no field holds null.
   */
  private IncludeGroupDownloadBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llBody,
      @NonNull LinearLayout llButtonContainer, @NonNull RelativeLayout rlDownload,
      @NonNull RelativeLayout rlInfo, @NonNull RelativeLayout rlInstall,
      @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.llBody = llBody;
    this.llButtonContainer = llButtonContainer;
    this.rlDownload = rlDownload;
    this.rlInfo = rlInfo;
    this.rlInstall = rlInstall;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeGroupDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeGroupDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params. Attaching is done
    // by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.include_group_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeGroupDownloadBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource id.
    int id;
    // Lookups run in field order, so when several views are absent only the first is reported.
    missingId: {
      id = R.id.ll_body;
      LinearLayout llBody = ViewBindings.findChildViewById(rootView, id);
      if (llBody == null) {
        break missingId;
      }

      id = R.id.ll_button_container;
      LinearLayout llButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (llButtonContainer == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is taken by cast here. A root
      // that is not a RelativeLayout throws ClassCastException.
      RelativeLayout rlDownload = (RelativeLayout) rootView;

      id = R.id.rl_info;
      RelativeLayout rlInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.rl_install;
      RelativeLayout rlInstall = ViewBindings.findChildViewById(rootView, id);
      if (rlInstall == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      return new IncludeGroupDownloadBinding((RelativeLayout) rootView, llBody, llButtonContainer,
          rlDownload, rlInfo, rlInstall, tvInfo);
    }
    // id still holds the last id tried, and getResourceName turns it into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
