/*
 * Builds vertex coordinates and an index array for a model made of boxes from
 * CubeCoords.getSquare, chosen by texture layout. Six inner boxes are appended first, then outer
 * copies scaled by 1.125. The index count passed to getCubeIndicies must equal the number of boxes
 * appended.
 */
package skin.box.Rendering.threedimension.model

import skin.box.Rendering.datas.ModelSourceTextureType

object SteveCoords {
    fun getSteve(modelType: ModelSourceTextureType): Pair<FloatArray,ShortArray>{
        val coordArray = ArrayList<Float>()
        // 2:1 gets 7, which is six inner boxes plus one outer box. Every other type, UNKNOWN
        // included, gets 12, which is six plus six.
        val indices = CubeCoords.getCubeIndicies(if(modelType == ModelSourceTextureType.RATIO_2_1) 7 else 12)
        coordArray.addAll(CubeCoords.getSquare(y = 1.25f).toList())
        coordArray.addAll(CubeCoords.getSquare(height = 1.5f, depth = 0.5f).toList())
        // Slim uses 0.375 instead of 0.5 and 0.6875 instead of 0.75. The offset shift of 0.0625 is
        // half the 0.125 size drop.
        if(modelType == ModelSourceTextureType.RATIO_1_1_SLIM){
            coordArray.addAll(CubeCoords.getSquare(0.375f,1.5f,0.5f,0.6875f).toList())
            coordArray.addAll(CubeCoords.getSquare(0.375f,1.5f,0.5f,-0.6875f).toList())
        }else {
            coordArray.addAll(CubeCoords.getSquare(0.5f,1.5f,0.5f,0.75f).toList())
            coordArray.addAll(CubeCoords.getSquare(0.5f,1.5f,0.5f,-0.75f).toList())
        }
        coordArray.addAll(CubeCoords.getSquare(0.5f,1.5f,0.5f,0.25f,-1.5f).toList())
        coordArray.addAll(CubeCoords.getSquare(0.5f,1.5f,0.5f,-0.25f,-1.5f).toList())
        // Second layer
        coordArray.addAll(CubeCoords.getSquare(y = 1.25f, scale = 1.125f).toList())
        // For 2:1, only the outer copy of the y 1.25 box above is added. Other layouts also get
        // the remaining five outer boxes, mirroring the inner ones.
        if(modelType != ModelSourceTextureType.RATIO_2_1){
            coordArray.addAll(CubeCoords.getSquare(height = 1.5f, depth = 0.5f, scale = 1.125f).toList())
            if(modelType == ModelSourceTextureType.RATIO_1_1_SLIM){
                coordArray.addAll(CubeCoords.getSquare(0.375f,1.5f,0.5f,0.6875f, scale = 1.125f).toList())
                coordArray.addAll(CubeCoords.getSquare(0.375f,1.5f,0.5f,-0.6875f, scale = 1.125f).toList())
            }else {
                coordArray.addAll(CubeCoords.getSquare(0.5f,1.5f,0.5f,0.75f, scale = 1.125f).toList())
                coordArray.addAll(CubeCoords.getSquare(0.5f,1.5f,0.5f,-0.75f, scale = 1.125f).toList())
            }
            coordArray.addAll(CubeCoords.getSquare(0.5f,1.5f,0.5f,0.25f,-1.5f, scale = 1.125f).toList())
            coordArray.addAll(CubeCoords.getSquare(0.5f,1.5f,0.5f,-0.25f,-1.5f, scale = 1.125f).toList())
        }
        return Pair(coordArray.toFloatArray(),indices)
    }
}
