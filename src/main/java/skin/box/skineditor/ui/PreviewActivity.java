/*
 * Previews a skin bitmap received in the intent extra "BitmapImage". loadImage stores the bitmap
 * in the NowSkin singleton and then puts a new SkinFragment into fragment_container. Both the back
 * icon and the system back action close the activity.
 */
package skin.box.skineditor.ui;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import skin.box.NowSkin;
import skin.box.R;
import skin.box.SkinFragment;
import skin.box.databinding.ActivityPreviewBinding;

//Активити для предпросмотра скина
public class PreviewActivity extends AppCompatActivity {

    private ActivityPreviewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // If the extra is missing, getParcelableExtra returns null, loadImage does nothing, and
        // the container stays empty.
        loadImage(getIntent().getParcelableExtra("BitmapImage"));
        binding.ivBack.setOnClickListener(v->finish());
    }

    /**
     * Runs on a separate thread. A null bitmap is skipped entirely.
     */
    public void loadImage(final Bitmap bitmap){
        Thread imageLoad=new Thread(() -> {
                if(bitmap != null){
                    try{
                        // The skin is stored before the fragment is created and committed.
                        NowSkin.getInstance().setCurrentSkin(bitmap);
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        Fragment skinFragment = new SkinFragment();
                        ft.replace(R.id.fragment_container, skinFragment);
                        ft.addToBackStack(null);
                        // commitAllowingStateLoss allows the commit even after the activity state
                        // has been saved. An IllegalStateException from this block is dropped, and
                        // the preview is then left empty.
                        ft.commitAllowingStateLoss();
                    } catch (IllegalStateException e) {
                    }
                }
        });
        imageLoad.start();
    }

    @Override
    public void onBackPressed() {
        // Finishes the activity directly, so the fragment back stack entry added in loadImage is
        // never popped by the back key.
        finish();
    }
}
