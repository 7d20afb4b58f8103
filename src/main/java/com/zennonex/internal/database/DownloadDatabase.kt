/*
 * Room database at schema version 1 that holds only the DownloadEntity table and exposes it
 * through the generated downloadDao accessor.
 */
package com.zennonex.internal.database

import androidx.room.Database
import androidx.room.RoomDatabase
import app.download.DownloadDao
import app.download.DownloadEntity

@Database(
    entities = [
        DownloadEntity::class,
    ],
    version = 1,
)
internal abstract class DownloadDatabase : RoomDatabase() {

    abstract fun downloadDao(): DownloadDao

}
