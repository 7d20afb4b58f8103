package material

import filter.Filters
import org.rajawali3d.materials.Material
import shader.TextureShader

/** A part's material: its texture, drawn by a TextureShader through a colour filter. */
class MaterialConfig : Material() {
    var textureShader: TextureShader? = null
        private set
    var materialFilter: Filters.MaterialFilter? = null
        private set

    fun setShader(shader: TextureShader) { textureShader = shader }
    fun setFilter(filter: Filters.MaterialFilter) { materialFilter = filter }
}
