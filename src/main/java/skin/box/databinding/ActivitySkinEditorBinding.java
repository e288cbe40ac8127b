/*
 * Gives the activity_skin_editor layout typed, final references to its root FrameLayout and thirty
 * named child views, so callers skip repeated lookups. Callers get an instance from an inflate
 * overload, which inflates the layout and hands the root to bind, or from bind on a tree they
 * already inflated. bind looks up each child in a fixed order and calls the private constructor
 * only once all thirty are found. If any lookup fails, it throws and no instance exists. An
 * instance keeps no state beyond these references.
 */
package skin.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;

import skin.box.R;
import skin.box.skineditor.ui.SkGLSurfaceView;

public final class ActivitySkinEditorBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind casts the passed view to FrameLayout,
   * so a root of another type fails with ClassCastException before any instance is built.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like every public field below, set once in the constructor and never null, because bind throws
   * before construction if the view is absent.
   */
  @NonNull
  public final AdView adView;

  /**
   * First of six buttons, btnColor1 to btnColor6, found by separate ids in ascending order.
   */
  @NonNull
  public final Button btnColor1;

  @NonNull
  public final Button btnColor2;

  @NonNull
  public final Button btnColor3;

  @NonNull
  public final Button btnColor4;

  @NonNull
  public final Button btnColor5;

  @NonNull
  public final Button btnColor6;

  @NonNull
  public final Button btnErase;

  @NonNull
  public final Button btnFill;

  @NonNull
  public final Button btnHide;

  @NonNull
  public final Button btnHideShirt;

  @NonNull
  public final Button btnNew;

  @NonNull
  public final Button btnPaint;

  @NonNull
  public final Button btnPalette;

  @NonNull
  public final Button btnRedo;

  @NonNull
  public final Button btnRestartAll;

  @NonNull
  public final Button btnRotate;

  @NonNull
  public final Button btnSample;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button btnSelectChar;

  @NonNull
  public final Button btnShowHelp;

  @NonNull
  public final Button btnShowRes;

  @NonNull
  public final Button btnUndo;

  @NonNull
  public final Button btnZoomInFront;

  /**
   * Typed as the project's SkGLSurfaceView. The cast in bind fails if the layout puts another view
   * class under gl_surface_view.
   */
  @NonNull
  public final SkGLSurfaceView glSurfaceView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout leftToolbar;

  /**
   * Held as a ConstraintLayout under the name progressCircular. The name is kept as it stands.
   */
  @NonNull
  public final ConstraintLayout progressCircular;

  @NonNull
  public final LinearLayout rightToolbar;

  @NonNull
  public final LinearLayout topToolbar;

  /**
   * Private, so bind is the only way in, and it passes only non-null views. The argument order
   * must match the field list. Two swapped views of the same type would compile and be wrong at
   * run time.
   */
  private ActivitySkinEditorBinding(@NonNull FrameLayout rootView, @NonNull AdView adView,
      @NonNull Button btnColor1, @NonNull Button btnColor2, @NonNull Button btnColor3,
      @NonNull Button btnColor4, @NonNull Button btnColor5, @NonNull Button btnColor6,
      @NonNull Button btnErase, @NonNull Button btnFill, @NonNull Button btnHide,
      @NonNull Button btnHideShirt, @NonNull Button btnNew, @NonNull Button btnPaint,
      @NonNull Button btnPalette, @NonNull Button btnRedo, @NonNull Button btnRestartAll,
      @NonNull Button btnRotate, @NonNull Button btnSample, @NonNull Button btnSave,
      @NonNull Button btnSelectChar, @NonNull Button btnShowHelp, @NonNull Button btnShowRes,
      @NonNull Button btnUndo, @NonNull Button btnZoomInFront, @NonNull SkGLSurfaceView glSurfaceView,
      @NonNull ImageView ivBack, @NonNull LinearLayout leftToolbar,
      @NonNull ConstraintLayout progressCircular, @NonNull LinearLayout rightToolbar,
      @NonNull LinearLayout topToolbar) {
    this.rootView = rootView;
    this.adView = adView;
    this.btnColor1 = btnColor1;
    this.btnColor2 = btnColor2;
    this.btnColor3 = btnColor3;
    this.btnColor4 = btnColor4;
    this.btnColor5 = btnColor5;
    this.btnColor6 = btnColor6;
    this.btnErase = btnErase;
    this.btnFill = btnFill;
    this.btnHide = btnHide;
    this.btnHideShirt = btnHideShirt;
    this.btnNew = btnNew;
    this.btnPaint = btnPaint;
    this.btnPalette = btnPalette;
    this.btnRedo = btnRedo;
    this.btnRestartAll = btnRestartAll;
    this.btnRotate = btnRotate;
    this.btnSample = btnSample;
    this.btnSave = btnSave;
    this.btnSelectChar = btnSelectChar;
    this.btnShowHelp = btnShowHelp;
    this.btnShowRes = btnShowRes;
    this.btnUndo = btnUndo;
    this.btnZoomInFront = btnZoomInFront;
    this.glSurfaceView = glSurfaceView;
    this.ivBack = ivBack;
    this.leftToolbar = leftToolbar;
    this.progressCircular = progressCircular;
    this.rightToolbar = rightToolbar;
    this.topToolbar = topToolbar;
  }

  /**
   * Returns the same FrameLayout that bind received, not a copy or a new lookup.
   */
  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and no attaching. The root then gets no
   * layout params from any parent.
   */
  @NonNull
  public static ActivitySkinEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot set to false, even when attachToParent is
   * true. The parent, if given, only supplies layout params during inflation. Attaching happens
   * after, by hand, so the inflated root, not the parent, goes to bind.
   */
  @NonNull
  public static ActivitySkinEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_skin_editor, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException. The view is added before bind runs, so a bind failure still leaves it
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree has the thirty ids and whose root is a FrameLayout. It works on
   * trees inflated elsewhere, not only those from inflate.
   */
  @NonNull
  public static ActivitySkinEditorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the return and falls through to the throw below. id
    // then holds the id of the first view not found.
    missingId: {
      id = R.id.adView;
      // Lookups go in order, starting with adView. If several views are missing, only the first in
      // this order is reported.
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.btnColor1;
      Button btnColor1 = ViewBindings.findChildViewById(rootView, id);
      if (btnColor1 == null) {
        break missingId;
      }

      id = R.id.btnColor2;
      Button btnColor2 = ViewBindings.findChildViewById(rootView, id);
      if (btnColor2 == null) {
        break missingId;
      }

      id = R.id.btnColor3;
      Button btnColor3 = ViewBindings.findChildViewById(rootView, id);
      if (btnColor3 == null) {
        break missingId;
      }

      id = R.id.btnColor4;
      Button btnColor4 = ViewBindings.findChildViewById(rootView, id);
      if (btnColor4 == null) {
        break missingId;
      }

      id = R.id.btnColor5;
      Button btnColor5 = ViewBindings.findChildViewById(rootView, id);
      if (btnColor5 == null) {
        break missingId;
      }

      id = R.id.btnColor6;
      Button btnColor6 = ViewBindings.findChildViewById(rootView, id);
      if (btnColor6 == null) {
        break missingId;
      }

      id = R.id.btnErase;
      Button btnErase = ViewBindings.findChildViewById(rootView, id);
      if (btnErase == null) {
        break missingId;
      }

      id = R.id.btnFill;
      Button btnFill = ViewBindings.findChildViewById(rootView, id);
      if (btnFill == null) {
        break missingId;
      }

      id = R.id.btnHide;
      Button btnHide = ViewBindings.findChildViewById(rootView, id);
      if (btnHide == null) {
        break missingId;
      }

      id = R.id.btnHideShirt;
      Button btnHideShirt = ViewBindings.findChildViewById(rootView, id);
      if (btnHideShirt == null) {
        break missingId;
      }

      id = R.id.btnNew;
      Button btnNew = ViewBindings.findChildViewById(rootView, id);
      if (btnNew == null) {
        break missingId;
      }

      id = R.id.btnPaint;
      Button btnPaint = ViewBindings.findChildViewById(rootView, id);
      if (btnPaint == null) {
        break missingId;
      }

      id = R.id.btnPalette;
      Button btnPalette = ViewBindings.findChildViewById(rootView, id);
      if (btnPalette == null) {
        break missingId;
      }

      id = R.id.btnRedo;
      Button btnRedo = ViewBindings.findChildViewById(rootView, id);
      if (btnRedo == null) {
        break missingId;
      }

      id = R.id.btnRestartAll;
      Button btnRestartAll = ViewBindings.findChildViewById(rootView, id);
      if (btnRestartAll == null) {
        break missingId;
      }

      id = R.id.btnRotate;
      Button btnRotate = ViewBindings.findChildViewById(rootView, id);
      if (btnRotate == null) {
        break missingId;
      }

      id = R.id.btnSample;
      Button btnSample = ViewBindings.findChildViewById(rootView, id);
      if (btnSample == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnSelectChar;
      Button btnSelectChar = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectChar == null) {
        break missingId;
      }

      id = R.id.btnShowHelp;
      Button btnShowHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnShowHelp == null) {
        break missingId;
      }

      id = R.id.btnShowRes;
      Button btnShowRes = ViewBindings.findChildViewById(rootView, id);
      if (btnShowRes == null) {
        break missingId;
      }

      id = R.id.btnUndo;
      Button btnUndo = ViewBindings.findChildViewById(rootView, id);
      if (btnUndo == null) {
        break missingId;
      }

      id = R.id.btnZoomInFront;
      Button btnZoomInFront = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomInFront == null) {
        break missingId;
      }

      // From here the ids use the layout's underscore names (gl_surface_view, iv_back and so on),
      // while field names stay camel case.
      id = R.id.gl_surface_view;
      SkGLSurfaceView glSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (glSurfaceView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.left_toolbar;
      LinearLayout leftToolbar = ViewBindings.findChildViewById(rootView, id);
      if (leftToolbar == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      ConstraintLayout progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.right_toolbar;
      LinearLayout rightToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rightToolbar == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      LinearLayout topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeed, so every argument is non-null here.
      return new ActivitySkinEditorBinding((FrameLayout) rootView, adView, btnColor1, btnColor2,
          btnColor3, btnColor4, btnColor5, btnColor6, btnErase, btnFill, btnHide, btnHideShirt,
          btnNew, btnPaint, btnPalette, btnRedo, btnRestartAll, btnRotate, btnSample, btnSave,
          btnSelectChar, btnShowHelp, btnShowRes, btnUndo, btnZoomInFront, glSurfaceView, ivBack,
          leftToolbar, progressCircular, rightToolbar, topToolbar);
    }
    // id is the last value assigned before the break. For example, if btnFill is missing, every
    // lookup up to btnErase succeeds and id is R.id.btnFill. getResourceName then gives a name of
    // the form package:id/btnFill.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message names the resource. This
    // makes a mismatch between layout and binding show up as soon as bind runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
