package com.zennonex.internal.database

import g5.l_2
import g5.w1_2
import app.download.DownloadDao
import app.download.DownloadEntity

/**
 * Registers only DownloadEntity, at schema version 1.
 */
@l_2(
    entities = [
        DownloadEntity::class,
    ],
    version = 1,
)
internal abstract class DownloadDatabase : w1_2() {

    /**
     * Abstract; no body is supplied in this class.
     */
    abstract fun downloadDao(): DownloadDao

}
