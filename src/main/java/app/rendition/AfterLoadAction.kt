package app.rendition

/**
 * Action to perform after the rendition has been loaded
 */
enum class AfterLoadAction {
    /**
     * Every preset list in RenditionPresets ends with a request carrying this value.
     */
    TERMINATE,
    NEXT,
    SKIP
}
