/*
 * Holds one process-wide Bitmap for the current skin, reached through a lazily created singleton;
 * setInstance can replace or null the shared object, after which getInstance creates a new empty
 * one.
 */
package skin.box;

import android.graphics.Bitmap;

public class NowSkin {
    private static NowSkin instance;
    Bitmap currents;

    public static  void setInstance(NowSkin instance) {
        NowSkin.instance = instance;
    }

    public android.graphics.Bitmap getCurrents() {
        return this.currents;
    }

    public void setCurrentSkin(android.graphics.Bitmap curentskin) {
        this.currents = curentskin;
    }

    private NowSkin() {
    }

    public static NowSkin getInstance() {
        // Not synchronized, so it assumes callers on one thread.
        if (instance == null) {
            instance = new NowSkin();
        }
        return instance;
    }
}
