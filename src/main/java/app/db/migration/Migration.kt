package app.db.migration

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 帮助您更改版本之间架构的对象。
 *  @constructor
 * 定义迁移的构造函数。您将需要定义
 * [startVersion] 和 [endVersion] 参数。
 */
abstract class Migration(
    @JvmField val startVersion: Int,
    @JvmField val endVersion: Int
) {
    /**
     * 在此定义您的迁移步骤。
     */
    abstract fun migrate(db: SupportSQLiteDatabase)
}
