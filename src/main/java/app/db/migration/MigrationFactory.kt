@file:JvmName("MigrationFactory")

package app.db.migration

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 定义新的迁移。
 * @param startVersion 迁移的开始版本。
 * @param endVersion   迁移的结束版本。
 * @param migrateCallback 发生迁移时调用的代码。
 */
fun createMigration(
    startVersion: Int, endVersion: Int,
    migrateCallback: (db: SupportSQLiteDatabase) -> Unit
): Migration {
    // Callers get back a plain Migration, since the callback-backed type is internal.
    return CallbackMigration(startVersion, endVersion, migrateCallback)
}
