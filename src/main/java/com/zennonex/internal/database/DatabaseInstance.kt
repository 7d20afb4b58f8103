/*
 * Builds the process's DownloadDatabase, file ketch_db, on the first request; the volatile field
 * and the second check under the lock keep concurrent first callers on one instance.
 */
package com.zennonex.internal.database

import android.content.Context
import androidx.room.Room

/**
 * The one DownloadDatabase of the process.
 */
internal object DatabaseInstance {
    @Volatile
    private var instance: DownloadDatabase? = null

    fun getInstance(context: Context): DownloadDatabase = instance ?: synchronized(this) {
        instance ?: Room.databaseBuilder(context.applicationContext, DownloadDatabase::class.java, "ketch_db")
            .build().also { instance = it }
    }
}
