// Stand-in for Ketch (com.github.khushpanchal:Ketch, not on Maven Central; renamed com.zennonex): the
// calls the app makes, downloading over OkHttp into the app's own Room store (DownloadDatabase).
package com.zennonex

import android.content.Context
import app.download.DownloadDao
import app.download.DownloadEntity
import com.zennonex.internal.database.DatabaseInstance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.util.UUID

/**
 * Records each download in the Room store and streams it over OkHttp in a coroutine on this
 * object's IO scope, so a download ends with the process, unlike Ketch, which runs downloads
 * through WorkManager. Reads map stored rows to DownloadModel.
 */
class Zennonex private constructor(private val dao: DownloadDao) {

    private val client = OkHttpClient()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    class Builder {
        fun build(context: Context) = Zennonex(DatabaseInstance.getInstance(context).downloadDao())
    }

    /** Queues the download (stored at once) and runs it in the background; answers its id. */
    fun download(url: String, path: String, fileName: String, tag: String = ""): Int {
        val id = (url + File(path, fileName).path).hashCode()
        val now = System.currentTimeMillis()
        val entity = DownloadEntity(url, path, fileName, tag, id, "{}", now, Status.QUEUED.name, uuid = UUID.randomUUID().toString(), lastModified = now)
        runBlocking { dao.insertDownload(entity) }
        scope.launch { run(entity) }
        return id
    }

    private suspend fun run(e: DownloadEntity) {
        var row = e.copy(status = Status.STARTED.name)
        try {
            dao.updateDownload(row)
            client.newCall(Request.Builder().url(e.url).build()).execute().use { resp ->
                if (!resp.isSuccessful) throw IOException("HTTP " + resp.code)
                val body = resp.body!!
                val file = File(e.path, e.fileName)
                file.parentFile?.mkdirs()
                row = row.copy(totalBytes = body.contentLength(), status = Status.PROGRESS.name)
                file.outputStream().use { out ->
                    val buf = ByteArray(8192)
                    val input = body.byteStream()
                    var done = 0L
                    while (true) {
                        val n = input.read(buf)
                        if (n < 0) break
                        out.write(buf, 0, n)
                        done += n
                        row = row.copy(downloadedBytes = done, lastModified = System.currentTimeMillis())
                        dao.updateDownload(row)
                    }
                    row = row.copy(totalBytes = done)
                }
            }
            dao.updateDownload(row.copy(status = Status.SUCCESS.name, lastModified = System.currentTimeMillis()))
        } catch (t: Throwable) {
            dao.updateDownload(row.copy(status = Status.FAILED.name, failureReason = t.message ?: t.toString()))
        }
    }

    fun observeDownloads(): Flow<List<DownloadModel>> = dao.observeAll().map { list -> list.map { it.toModel() } }

    fun observeDownloadById(id: Int): Flow<DownloadModel?> = dao.observeById(id).map { it?.toModel() }

    suspend fun getAllDownloads(): List<DownloadModel> = dao.getAll().map { it.toModel() }

    /** Removes the record and, as Ketch does by default, its file. */
    suspend fun clearDb(id: Int, deleteFile: Boolean = true) {
        dao.getById(id)?.let { if (deleteFile) File(it.path, it.fileName).delete() }
        dao.deleteById(id)
    }

    /**
     * Headers always come back empty here, since download takes none to store, unlike Ketch's
     * download, which accepts headers.
     */
    private fun DownloadEntity.toModel() = DownloadModel(
        url, path, fileName, tag, id, hashMapOf(), timeQueued, Status.valueOf(status), totalBytes,
        if (totalBytes > 0) (downloadedBytes * 100 / totalBytes).toInt() else 0,
        speedInBytePerMs, lastModified, eTag, metaData, failureReason
    )

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
