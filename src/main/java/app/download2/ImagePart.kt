package app.download2

/**
 * The kind of media the Pixabay search asks for.
 */
enum class ImagePart { IMAGE, VIDEO, GIF }
