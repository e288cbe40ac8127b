/*
 * Names the skin image layouts: 2:1, square, square slim, or unrecognised.
 */
package skin.box.Rendering.datas

enum class ModelSourceTextureType{
    RATIO_2_1,
    RATIO_1_1,
    RATIO_1_1_SLIM,
    UNKNOWN
}
