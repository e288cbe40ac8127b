/*
 * Inflates the fragment_skin layout and returns its root view. The binding is used only for
 * inflation and is not kept.
 */
package skin.box;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import skin.box.databinding.FragmentSkinBinding;

/**
 * Shows the skin of NowSkin in 3D.
 */
public class SkinFragment extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        return FragmentSkinBinding.inflate(inflater, container, false).getRoot();
    }
}
