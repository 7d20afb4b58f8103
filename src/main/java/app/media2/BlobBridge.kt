package app.media2

import android.content.Context
import android.os.Environment
import android.util.Base64
import android.webkit.JavascriptInterface
import app.ui.common.PlayerLog
import java.io.File
import java.io.FileOutputStream

// JavaScript bridge: receives blob contents as a base64 data URL and writes them to the Downloads folder
class BlobBridge(private val context: Context) {

    /**
     * Set through setCallback; while it is null, saves still happen but nobody is told.
     */
    private var callback: DownloadCallback? = null

    interface DownloadCallback {
        fun onFileSaved(path: String?)
    }

    /**
     * WebView calls this on its own background thread, not the main thread, so the callback also
     * runs off the main thread.
     */
    @JavascriptInterface
    fun getBase64FromBlobData(base64Data: String) {
        PlayerLog.error("getBase64FromBlobData $base64Data")
        saveToDownloads(base64Data)
    }

    private fun writeBase64File(base64Data: String, file: File): Boolean {
        return try {
            // The data URL header, whatever its media type, is removed before decoding; flag 0 is
            // Base64.DEFAULT.
            val base64File = Regex("^data:[^,]*,").replace(base64Data, "")
            val fileBytes = Base64.decode(base64File, 0)
            // append=false truncates, so each save replaces whatever is already at that path.
            FileOutputStream(file, false).use { outputStream ->
                outputStream.write(fileBytes)
                outputStream.flush()
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    private fun saveToDownloads(base64Data: String) {
        val fileName = "sdfafs"
        val downloadsFolder = "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)}/$fileName"

        val file = File(downloadsFolder)
        PlayerLog.error("getBase64FromBlobData $base64Data $file")
        val saved = writeBase64File(base64Data, file)
        // The path is reported only if writing succeeded; otherwise null is reported.
        callback?.onFileSaved(if (saved) file.absolutePath else null)
    }

    fun setCallback(callback: DownloadCallback?) {
        this.callback = callback
    }

    companion object BlobScriptBuilder {
        // Builds a javascript: URL that fetches the blob and passes it as a data URL to the "Android" interface
        fun buildScript(blobUrl: String): String {
            // Escape the URL so it cannot leave the JavaScript string literal
            val safeUrl = blobUrl.replace("\\", "\\\\").replace("'", "\\'")
            // Backslashes are doubled before quotes are escaped, so a'b becomes a\'b rather than
            // a\\'b. Only a 200 response is forwarded; other statuses end silently.
            return """javascript: var xhr = new XMLHttpRequest();xhr.open('GET', '$safeUrl', true);xhr.responseType = 'blob';xhr.onload = function(e) {    if (this.status == 200) {        var blobFile = this.response;        var reader = new FileReader();        reader.readAsDataURL(blobFile);        reader.onloadend = function() {            base64data = reader.result;            Android.getBase64FromBlobData(base64data);        }    }};xhr.send();"""
        }
    }
}
