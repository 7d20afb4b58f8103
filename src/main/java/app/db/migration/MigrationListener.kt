package app.db.migration

import o5.f_2

/**
 * Every method has an empty default, so implementers override only what they need.
 */
interface MigrationListener {
    /**
     * 迁移时调用，默认不做任何处理。
     */
    fun onMigrate(db: f_2) {}
}
