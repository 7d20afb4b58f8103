package util

import java.io.File
import java.io.InputStream
import java.util.zip.ZipInputStream

object ZipUtils {
    /**
     * Unpacks the zip read from [input] into [outDir], keeping its folders. An entry whose file is
     * already there is kept unless [overwrite]. Entries that would land outside [outDir] are skipped.
     */
    fun unzip(input: InputStream, outDir: String, overwrite: Boolean) {
        val root = File(outDir).canonicalFile
        root.mkdirs()
        ZipInputStream(input).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                val file = File(root, entry.name).canonicalFile
                if (file.path.startsWith(root.path + File.separator)) {
                    if (entry.isDirectory) file.mkdirs()
                    else if (overwrite || !file.exists()) {
                        file.parentFile?.mkdirs()
                        file.outputStream().use { zip.copyTo(it) }
                    }
                }
                entry = zip.nextEntry
            }
        }
    }
}
