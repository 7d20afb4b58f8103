package pexels

/**
 * The kind of a downloaded file, by its extension.
 */
enum class FileType { VIDEO, IMAGE, GIF, AUDIO, TTF, NONE }
