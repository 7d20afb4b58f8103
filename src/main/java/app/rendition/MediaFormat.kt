/*
 * Pairs each supported media format with its MIME type string and file extension.
 */
package app.rendition

/**
 * The type of image.
 */
enum class MediaFormat constructor(val mimeType: String, val extension: String) {
    WEBP(MimeType.IMAGE_WEBP.value, "webp"),
    GIF(MimeType.IMAGE_GIF.value, "gif"),
    MP4(MimeType.IMAGE_MP4.value, "mp4")
}
