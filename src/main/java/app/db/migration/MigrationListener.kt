/*
 * Optional hook whose implementers override onMigrate to act on the database.
 */
package app.db.migration

import androidx.sqlite.db.SupportSQLiteDatabase

interface MigrationListener {
    /**
     * 迁移时调用，默认不做任何处理。
     */
    fun onMigrate(db: SupportSQLiteDatabase) {}
}
