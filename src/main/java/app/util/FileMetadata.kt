package app.util

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.io.File

/**
 * A file name split into its name and extension.
 */
data class FileMetadata(val name: String, val extension: String) {
    fun fullName() = if (extension.isEmpty()) name else "$name.$extension"
}

/**
 * The file name at the end of a URL's path; null when the path names none.
 */
fun parseFileMetadata(url: String): FileMetadata? {
    val last = url.toHttpUrlOrNull()?.pathSegments?.lastOrNull()?.takeIf { it.isNotEmpty() } ?: return null
    val dot = last.lastIndexOf('.')
    return if (dot > 0) FileMetadata(last.substring(0, dot), last.substring(dot + 1)) else FileMetadata(last, "")
}

/**
 * Makes the folder exist.
 */
fun ensureFile(dir: File): Boolean = dir.isDirectory || dir.mkdirs()
