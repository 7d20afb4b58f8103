/*
 * Inserts a size code before the first dot of an image URL, so "pic.jpg" with Medium becomes
 * "pic/80h.jpg"; null or empty input gives null.
 */
package app.media

object ImageUrl {
    enum class ImageSize(val sizeCode: String) {
        Small("36h"),
        Medium("80h"),
        Big("200h")
    }

    fun buildUrl(url: String?, size: ImageSize): String? {
        if (url.isNullOrEmpty()) return null
        val extIndex = url.indexOf(".")
        // Without a dot the code is appended, so "pic" with Small becomes "pic/36h".
        val ext = if (0 <= extIndex) url.substring(extIndex) else ""
        return "${url.substring(0, if (0 <= extIndex) extIndex else url.length)}/${size.sizeCode}${ext}"
    }
}
