/*
 * Wraps a function as a Migration whose migrate simply hands the database to that stored callback.
 */
package app.db.migration

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 由提供回调实现的迁移。
 * */
internal class CallbackMigration(
    startVersion: Int,
    endVersion: Int,
    val callback: (db: SupportSQLiteDatabase) -> Unit
) : Migration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        callback(db)
    }
}
