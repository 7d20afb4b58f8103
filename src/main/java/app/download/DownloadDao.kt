/*
 * Declares the Room queries over the downloads table: single-row writes by entity or id, and reads
 * filtered by id, status, tag or lastModified. Each read comes as a suspend one-shot call and as a
 * Flow that Room re-runs when the table changes. All multi-row queries order by timeQueued
 * ascending, so lists come oldest-queued first.
 */
package app.download

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

/**
 * The download store's queries; DownloadDaoImpl carries their SQL.
 */
@Dao
interface DownloadDao {
    /**
     * REPLACE means an entity whose primary key already exists overwrites that row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDownload(entity: DownloadEntity)

    /**
     * Matches the row by primary key; if no row has that key, nothing changes.
     */
    @Update
    suspend fun updateDownload(entity: DownloadEntity)

    /**
     * Deleting an id that is not stored is a no-op.
     */
    @Query("DELETE FROM downloads WHERE id = :id")
    suspend fun deleteById(id: Int)

    @Query("DELETE FROM downloads")
    suspend fun deleteAll()

    @Query("SELECT * FROM downloads ORDER BY timeQueued ASC")
    suspend fun getAll(): List<DownloadEntity>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM downloads WHERE id = :id")
    suspend fun getById(id: Int): DownloadEntity?

    @Query("SELECT * FROM downloads ORDER BY timeQueued ASC")
    fun observeAll(): Flow<List<DownloadEntity>>

    /**
     * Emits null while no row has this id and re-queries whenever the downloads table changes. The
     * ORDER BY has no effect on a single row.
     */
    @Query("SELECT * FROM downloads WHERE id = :id ORDER BY timeQueued ASC")
    fun observeById(id: Int): Flow<DownloadEntity?>

    /**
     * status is compared for exact equality with the stored text.
     */
    @Query("SELECT * FROM downloads WHERE status = :status ORDER BY timeQueued ASC")
    fun observeByStatus(status: String): Flow<List<DownloadEntity>>

    /**
     * The list is expanded into one bind argument per element, and an empty list matches no rows.
     */
    @Query("SELECT * FROM downloads WHERE status IN (:status) ORDER BY timeQueued ASC")
    fun observeByStatuses(status: List<String>): Flow<List<DownloadEntity>>

    @Query("SELECT * FROM downloads WHERE status = :status ORDER BY timeQueued ASC")
    suspend fun getByStatus(status: String): List<DownloadEntity>

    @Query("SELECT * FROM downloads WHERE status IN (:status) ORDER BY timeQueued ASC")
    suspend fun getByStatuses(status: List<String>): List<DownloadEntity>

    /**
     * Tag filters work the same way as status filters: exact equality for one value and IN for a
     * list.
     */
    @Query("SELECT * FROM downloads WHERE tag = :tag ORDER BY timeQueued ASC")
    fun observeByTag(tag: String): Flow<List<DownloadEntity>>

    @Query("SELECT * FROM downloads WHERE tag IN (:tag) ORDER BY timeQueued ASC")
    fun observeByTags(tag: List<String>): Flow<List<DownloadEntity>>

    @Query("SELECT * FROM downloads WHERE tag = :tag ORDER BY timeQueued ASC")
    suspend fun getByTag(tag: String): List<DownloadEntity>

    @Query("SELECT * FROM downloads WHERE tag IN (:tag) ORDER BY timeQueued ASC")
    suspend fun getByTags(tag: List<String>): List<DownloadEntity>

    @Query("SELECT * FROM downloads WHERE id IN (:id) ORDER BY timeQueued ASC")
    suspend fun getByIds(id: List<Int>): List<DownloadEntity>

    @Query("SELECT * FROM downloads WHERE id IN (:id) ORDER BY timeQueued ASC")
    fun observeByIds(id: List<Int>): Flow<List<DownloadEntity>>

    /**
     * The bound is inclusive: with timeMillis 1000, a row whose lastModified is exactly 1000 is
     * returned. Results still come in timeQueued order, not lastModified order.
     */
    @Query("SELECT * FROM downloads WHERE lastModified <= :timeMillis ORDER BY timeQueued ASC")
    suspend fun getOlderThan(timeMillis: Long): List<DownloadEntity>

    /**
     * timeMillis is fixed at call time, so the Flow emits again only when the table changes, not
     * merely because time passes.
     */
    @Query("SELECT * FROM downloads WHERE lastModified <= :timeMillis ORDER BY timeQueued ASC")
    fun observeOlderThan(timeMillis: Long): Flow<List<DownloadEntity>>
}
