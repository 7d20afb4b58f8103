package background

/** Kind of project background (BackgroundBean, BlurPart, the renderer). */
enum class BackgroundType {
    NONE, COLOR, IMAGE, IMAGE_TILEABLE, GAUSSIAN_BLUR
}
