package sticker

/**
 * The kind of a sticker-panel tab.
 */
enum class StickerNavType { TYPE_PIXABAY, TYPE_PEXELS, TYPE_GIPHY, TYPE_ASSETS, TYPE_PHOTO }
