package skin.box.Rendering.threedimension.model

/**
 * Vertices and indices of the axis-aligned cubes that make up the player model.
 *
 * A cube has 24 vertices (x, y, z): four per face, faces in the order front (+z), back (-z),
 * right (-x), left (+x), top (+y), bottom (-y). Each face lists its corners counter-clockwise as
 * seen from outside, starting at the top-left corner of its texture: top-left, bottom-left,
 * bottom-right, top-right. The top face has the model's front at its bottom edge, the bottom
 * face at its top edge.
 */
object CubeCoords {
    const val VERTICES_PER_CUBE = 24

    fun getCubeIndicies(cubeCount: Int): ShortArray {
        val indices = ShortArray(cubeCount * 36)
        var i = 0
        for (face in 0 until cubeCount * 6) {
            val v = face * 4
            for (corner in intArrayOf(0, 1, 2, 0, 2, 3)) indices[i++] = (v + corner).toShort()
        }
        return indices
    }

    fun getSquare(
        width: Float = 1f,
        height: Float = 1f,
        depth: Float = 1f,
        x: Float = 0f,
        y: Float = 0f,
        scale: Float = 1f
    ): FloatArray {
        val l = x - width * scale / 2
        val r = x + width * scale / 2
        val b = y - height * scale / 2
        val t = y + height * scale / 2
        val n = depth * scale / 2
        val f = -n
        return floatArrayOf(
            // front: seen from +z, the model's right side is on the left
            l, t, n, l, b, n, r, b, n, r, t, n,
            // back: seen from -z
            r, t, f, r, b, f, l, b, f, l, t, f,
            // right (-x): seen from -x
            l, t, f, l, b, f, l, b, n, l, t, n,
            // left (+x): seen from +x
            r, t, n, r, b, n, r, b, f, r, t, f,
            // top: seen from +y, back edge on top
            l, t, f, l, t, n, r, t, n, r, t, f,
            // bottom: seen from -y, front edge on top
            l, b, n, l, b, f, r, b, f, r, b, n
        )
    }
}
