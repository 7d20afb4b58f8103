package shader

/** Draws the material's first texture unlit, sampled at the mesh's texture coordinates. */
class TextureShader {
    val textureIndex = 0
}
