package app.download

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of table `downloads`, columns in DownloadDaoImpl's order.
 */
@Keep
@Entity(tableName = "downloads")
data class DownloadEntity(
    var url: String = "",
    var path: String = "",
    var fileName: String = "",
    var tag: String = "",
    @PrimaryKey var id: Int = 0,
    var headersJson: String = "",
    var timeQueued: Long = 0,
    var status: String = "",
    var totalBytes: Long = 0,
    var downloadedBytes: Long = 0,
    var speedInBytePerMs: Float = 0f,
    var uuid: String = "",
    var lastModified: Long = 0,
    var eTag: String = "",
    var userAction: String = "",
    var metaData: String = "",
    var failureReason: String = ""
)
