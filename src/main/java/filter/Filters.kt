package filter

/** Colour filters a material draws its texture through. */
class Filters {
    /** Applies the mesh's brightness, contrast, saturation, exposure and white balance. */
    class MaterialFilter
}
