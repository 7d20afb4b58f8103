package app.db.migration

import o5.f_2

/**
 * 由提供回调实现的迁移。
 * */
internal class CallbackMigration(
    startVersion: Int,
    endVersion: Int,
    val callback: (db: f_2) -> Unit
) : Migration(startVersion, endVersion) {

    /**
     * Runs the callback directly, so any exception it throws propagates out of migrate.
     */
    override fun migrate(db: f_2) {
        callback(db)
    }
}
