/*
 * Sorts a skin bitmap into a ModelSourceTextureType. Images that are not square or are under 64
 * pixels can only be 2:1 or unknown. Square images are probed for slim arms by testing four
 * rectangles, scaled by width/64, for a uniform exact colour.
 */
package skin.box.Rendering.libs

import android.graphics.Bitmap
import android.graphics.Color
import skin.box.Rendering.datas.ModelSourceTextureType

object SkinUtil {
    fun getTexType(bitmap:Bitmap):ModelSourceTextureType{
        return when {
            // A 64x32 image gives RATIO_2_1, as does 128x64, while 64x48 gives UNKNOWN.
            bitmap.width < 64 || bitmap.height < 64 || bitmap.width != bitmap.height ->
                if(bitmap.width == bitmap.height * 2) ModelSourceTextureType.RATIO_2_1
                else ModelSourceTextureType.UNKNOWN
            else ->
                if(isSlimSkin(bitmap)) ModelSourceTextureType.RATIO_1_1_SLIM
                else ModelSourceTextureType.RATIO_1_1
        }
    }
    // A skin is slim when the outer arm columns unused by slim arms are all transparent, all white or all black
    private fun isSlimSkin(bitmap: Bitmap):Boolean{
        // For a 128-pixel skin, unit is 2, so the rectangle at x 54 starts at pixel 108.
        val unit = bitmap.width/64
        val ax = unit*54
        val ay = unit*20
        val h = unit*12
        val defaultSlimBits = 2
        val defaultBits = 4
        val nx = unit*50
        val ny = unit*16
        val w = unit*defaultBits
        val sw = unit*defaultSlimBits
        val nx2 = unit*42
        val ny2 = unit*48
        val ax2 = unit*46
        val ay2 = unit*52
        // chk takes width then height, so these rectangles are 2x4 units at (50,16) and (42,48),
        // and 2x12 units at (54,20) and (46,52). Colour 0 is fully transparent, and any one
        // all-transparent rectangle is enough to return true.
        if(!chk(bitmap,nx,ny,sw,w,0)){
            if(!chk(bitmap,ax,ay,sw,h,0)){
                if(!chk(bitmap,nx2,ny2,sw,w,0)){
                    if(!chk(bitmap,ax2,ay2,sw,h,0)){
                        // Reached only when no rectangle is transparent. All four must be white,
                        // or otherwise all four black, for a slim result.
                        if(!chk(bitmap,nx,ny,sw,w,Color.WHITE)||!chk(bitmap,ax,ay,sw,h,Color.WHITE)||!chk(bitmap,nx2,ny2,sw,w,Color.WHITE)||!chk(bitmap,ax2,ay2,sw,h,Color.WHITE)){
                            if(!chk(bitmap,nx,ny,sw,w,Color.BLACK)||!chk(bitmap,ax,ay,sw,h,Color.BLACK)||!chk(bitmap,nx2,ny2,sw,w,Color.BLACK)||!chk(bitmap,ax2,ay2,sw,h,Color.BLACK))
                            return false
                        }
                    }
                }
            }
        }
        return true
    }
    /**
     * Compares exact ARGB ints, so any alpha or one-bit difference fails. An empty rectangle
     * counts as a match.
     */
    private fun chk(bitmap:Bitmap,x:Int,y:Int,w:Int,h:Int,checkColor:Int):Boolean{
        for(xp in 0 until w){
            for(yp in 0 until h){
                if(bitmap.getPixel(x+xp,y+yp)!=checkColor) return false
            }
        }
        return true
    }
}
