/*
 * Connects the activity_editor_helps layout to typed fields. inflate builds the view tree and
 * hands it to bind, which looks up each required child by id and fails if any is missing. The
 * fields are final and set once in the private constructor, so a binding always holds every view.
 */
package skin.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import skin.box.R;

/**
 * Typed views of the activity_editor_helps layout. The root is a ConstraintLayout that is also
 * exposed as main.
 */
public final class ActivityEditorHelpsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    /**
     * Not looked up by id: it is the root view itself, cast to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final RecyclerView rvHelps;

    private ActivityEditorHelpsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivBack, @NonNull ConstraintLayout main,
            @NonNull RecyclerView rvHelps) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.main = main;
        this.rvHelps = rvHelps;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditorHelpsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditorHelpsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching and then added by hand, so the root's layout
        // params still come from parent. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.activity_editor_helps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditorHelpsBinding bind(@NonNull View rootView) {
        int id;
        // Each missing view jumps out of this block with id still set to the id being looked up,
        // so the exception below names exactly that view.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.rv_helps;
            RecyclerView rvHelps = ViewBindings.findChildViewById(rootView, id);
            if (rvHelps == null) {
                break missingId;
            }

            return new ActivityEditorHelpsBinding((ConstraintLayout) rootView, ivBack, main,
                    rvHelps);
        }
        // getResourceName turns the numeric id into its readable resource name for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
