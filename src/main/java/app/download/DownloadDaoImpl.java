/*
 * Stores download records in one SQLite table through the Room library and reads them back. On the
 * way in, each DownloadEntity becomes positional statement arguments; on the way out, it is
 * rebuilt from cursor columns. Writes go through CoroutinesRoom.execute with a callable that wraps
 * one statement in a transaction. One-shot reads run a pooled RoomSQLiteQuery through the same
 * entry point and return a list or a single nullable row. Observing reads hand their query to
 * CoroutinesRoom.createFlow, which runs it again whenever the table is reported changed. The
 * insert binding, the update binding and every constructor call follow one column order, url
 * through failureReason.
 */
package app.download;

import android.database.Cursor;
import android.os.CancellationSignal;

import kotlin.Unit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlinx.coroutines.flow.Flow;

/**
 * Data access for the `downloads` table, where each row maps to one DownloadEntity through
 * seventeen columns. The four writes run their statement between __db.beginTransaction() and __db.endTransaction(). The get
 * methods query once per call and free their statement at the end. The observe methods return
 * flows that re-run the same bound statement whenever the table changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadDaoImpl implements DownloadDao {
  // Shared by every helper and callable in the class. The adapters and delete statements are built
  // against it, CoroutinesRoom.execute and createFlow are given it, and each write opens and
  // closes its transaction on it. It is set once in the constructor and never replaced, so all
  // work in one instance goes to the same database.
  public final RoomDatabase __db;

  // Created once and reused by insertDownload. Calling insert(entity) gets the statement built
  // from createQuery, fills it through bind and executes it. The column list in createQuery and
  // the positions in bind must therefore change together.
  public final EntityInsertionAdapter<DownloadEntity> __insertionAdapterOfDownloadEntity;

  // Used by updateDownload through handle(entity). That call binds the entity with the bind method
  // of this adapter and runs the UPDATE. Its return value, the number of rows changed, is not used
  // by the caller.
  public final EntityDeletionOrUpdateAdapter<DownloadEntity> __updateAdapterOfDownloadEntity;

  // Holds the one-placeholder delete. acquire hands out a compiled statement that is reused
  // between calls while nobody holds it, so deleteById has to give it back with release after each
  // use.
  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Holds the unconditional delete used by deleteAll. Like the statement above, it is taken with
  // acquire and returned with release on every run.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Stores the database and builds the four helpers. No query is run here, so creating the object
  // does no database work. The createQuery texts are only used once a helper first needs a
  // statement.
  public DownloadDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadEntity = new EntityInsertionAdapter<DownloadEntity>(__db) {
      // createQuery supplies the SQL text the adapter compiles when it first needs a statement.
      @Override
      @NonNull
      public String createQuery() {
        // With OR REPLACE, a row that collides with an existing one on the table's primary key or
        // a unique index makes SQLite delete the old row and write this one. Inserting an entity
        // whose key is already stored therefore overwrites it instead of failing. The seventeen
        // placeholders are filled in the order of the column list.
        return "INSERT OR REPLACE INTO `downloads` (`url`,`path`,`fileName`,`tag`,`id`,`headersJson`,`timeQueued`,`status`,`totalBytes`,`downloadedBytes`,`speedInBytePerMs`,`uuid`,`lastModified`,`eTag`,`userAction`,`metaData`,`failureReason`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Positions 1 to 17 match the INSERT column list one for one: for example, position 5 is id
      // and position 11 is speedInBytePerMs. Strings go through bindString, whole numbers through
      // bindLong and the speed through bindDouble.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DownloadEntity entity) {
        statement.bindString(1, entity.getUrl());
        statement.bindString(2, entity.getPath());
        statement.bindString(3, entity.getFileName());
        statement.bindString(4, entity.getTag());
        // The int id is widened to long for bindLong. An id of 42 is stored as the integer 42 and
        // later read back with getInt as 42.
        statement.bindLong(5, entity.getId());
        statement.bindString(6, entity.getHeadersJson());
        // timeQueued is stored as a plain integer. It is the value every list query here sorts on,
        // so the order of results depends entirely on what callers put in it.
        statement.bindLong(7, entity.getTimeQueued());
        statement.bindString(8, entity.getStatus());
        statement.bindLong(9, entity.getTotalBytes());
        statement.bindLong(10, entity.getDownloadedBytes());
        // The float speed is widened to double for binding. A value such as 0.5f is stored
        // exactly, while 0.1f is stored as the double nearest that float, about 0.10000000149, and
        // getFloat later narrows it back to the same 0.1f.
        statement.bindDouble(11, entity.getSpeedInBytePerMs());
        statement.bindString(12, entity.getUuid());
        // lastModified is stored as a long. getOlderThan and observeOlderThan compare against it,
        // so its unit must match the timeMillis those callers pass.
        statement.bindLong(13, entity.getLastModified());
        statement.bindString(14, entity.getETag());
        statement.bindString(15, entity.getUserAction());
        statement.bindString(16, entity.getMetaData());
        statement.bindString(17, entity.getFailureReason());
      }
    };
    this.__updateAdapterOfDownloadEntity = new EntityDeletionOrUpdateAdapter<DownloadEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // UPDATE OR ABORT finds the row whose id equals the eighteenth argument and overwrites all
        // seventeen columns, id included. If the new values break a constraint, SQLite aborts the
        // statement with an exception, and the transaction in updateDownload then ends without
        // being marked successful. If no row has that id, nothing changes and no error is raised.
        return "UPDATE OR ABORT `downloads` SET `url` = ?,`path` = ?,`fileName` = ?,`tag` = ?,`id` = ?,`headersJson` = ?,`timeQueued` = ?,`status` = ?,`totalBytes` = ?,`downloadedBytes` = ?,`speedInBytePerMs` = ?,`uuid` = ?,`lastModified` = ?,`eTag` = ?,`userAction` = ?,`metaData` = ?,`failureReason` = ? WHERE `id` = ?";
      }

      // Positions 1 to 17 repeat the insert binding for the SET list. The extra position 18 feeds
      // the WHERE clause, so this method binds one more value than the insert adapter does.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DownloadEntity entity) {
        statement.bindString(1, entity.getUrl());
        statement.bindString(2, entity.getPath());
        statement.bindString(3, entity.getFileName());
        statement.bindString(4, entity.getTag());
        statement.bindLong(5, entity.getId());
        statement.bindString(6, entity.getHeadersJson());
        statement.bindLong(7, entity.getTimeQueued());
        statement.bindString(8, entity.getStatus());
        statement.bindLong(9, entity.getTotalBytes());
        statement.bindLong(10, entity.getDownloadedBytes());
        statement.bindDouble(11, entity.getSpeedInBytePerMs());
        statement.bindString(12, entity.getUuid());
        statement.bindLong(13, entity.getLastModified());
        statement.bindString(14, entity.getETag());
        statement.bindString(15, entity.getUserAction());
        statement.bindString(16, entity.getMetaData());
        statement.bindString(17, entity.getFailureReason());
        // The entity's id goes into both position 5 and position 18. The matched row therefore
        // keeps its id, and an update cannot move a row to a new id, because the lookup uses the
        // same id that is written.
        statement.bindLong(18, entity.getId());
      }
    };
    // The single placeholder is bound by deleteById after acquire. Because the compiled statement
    // is shared between calls, each call binds its own id before executing.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM downloads WHERE id = ?";
        return _query;
      }
    };
    // There are no placeholders, so deleteAll executes this statement without binding anything.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM downloads";
        return _query;
      }
    };
  }

  // A suspend function seen from Java: the return value is either the final Unit or the coroutine
  // suspension marker, and completion is resumed once the write has run. The true argument tells
  // CoroutinesRoom.execute the callable runs as a transaction. The callable then opens that
  // transaction and commits it around the single insert.
  @Override
  public Object insertDownload(final DownloadEntity entity,
      final kotlin.coroutines.Continuation<? super Unit> completion) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // __db.setTransactionSuccessful() sits after the write and before the return, so it is reached only when the
        // write did not throw. __db.endTransaction() in the finally block runs on every path, including a
        // failed write, so every __db.beginTransaction() is paired with exactly one __db.endTransaction().
        __db.beginTransaction();
        try {
          // A key collision replaces the stored row, as the OR REPLACE text above shows. The same
          // call therefore serves both a first save and a full overwrite by key.
          __insertionAdapterOfDownloadEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, completion);
  }

  // Suspends like insertDownload, but the UPDATE matches an existing row by id instead of adding
  // one. An entity whose id is not in the table is not written anywhere, and the call still
  // completes normally.
  @Override
  public Object updateDownload(final DownloadEntity entity,
      final kotlin.coroutines.Continuation<? super Unit> completion) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // handle returns the count of changed rows and that count is dropped, so a caller sees the
        // same outcome for a matched and an unmatched id. A constraint failure instead throws out
        // of the callable after endTransaction has rolled the write back.
        __db.beginTransaction();
        try {
          // The write sits between __db.beginTransaction() and __db.setTransactionSuccessful() like the insert, so a throw here skips Q
          // and goes straight to __db.endTransaction().
          __updateAdapterOfDownloadEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, completion);
  }

  // Removes the rows whose id equals the argument. An id with no row deletes nothing and completes
  // normally. The work is done on the shared statement from the constructor, which this call holds
  // from acquire to release.
  @Override
  public Object deleteById(final int id, final kotlin.coroutines.Continuation<? super Unit> completion) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is obtained and bound before __db.beginTransaction() and handed back through h() in the
        // outer finally block. That happens after __db.endTransaction(), whether the delete succeeds or throws.
        // Keep the nesting: swapping the two finally blocks would hand the statement back while
        // the inner block is still open.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        // Each call binds its own value here, replacing any value left from an earlier call on the
        // reused statement. Example: deleteById(7) binds 7 at position 1, which makes the
        // statement DELETE FROM downloads WHERE id = 7.
        _stmt.bindLong(1, id);
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of rows removed; that number is not used.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // This runs after the inner finally block, so the statement is returned after __db.endTransaction()
          // on both the success and the failure path.
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, completion);
  }

  // Empties the whole table with one statement inside one transaction, so readers never see a
  // partly emptied table. Flows from this class that watch downloads then run again and emit an
  // empty list, or null for observeById.
  @Override
  public Object deleteAll(final kotlin.coroutines.Continuation<? super Unit> completion) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Nothing is bound because the SQL has no placeholders. The statement is still acquired
        // and released the same way as in deleteById, so the shared instance is free for the next
        // call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // Affects every row in the table regardless of status or tag. The removed count is not
            // used.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // As in deleteById, the statement is returned after __db.endTransaction() on every path.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, completion);
  }

  // Loads all rows in one query, smallest timeQueued first, and returns them as a new list. An
  // empty table gives an empty list, not null. The callable fills the list from the cursor and
  // then frees both the cursor and the pooled query.
  @Override
  public Object getAll(final kotlin.coroutines.Continuation<? super List<DownloadEntity>> completion) {
    // ASC puts the smallest timeQueued first. Rows with equal timeQueued come back in an order the
    // query does not fix.
    final String _sql = "SELECT * FROM downloads ORDER BY timeQueued ASC";
    // Takes a query object from Room's pool, sized for zero arguments. It must go back with
    // release exactly once, which the callable's finally block does after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal is created on the calling thread and passed to CoroutinesRoom.execute together
    // with the callable.
    final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
    // false means no transaction is opened for this read. The callable runs once, and its list
    // becomes the result of the suspend call.
    return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DownloadEntity>>() {
      @Override
      @NonNull
      public List<DownloadEntity> call() throws Exception {
        // maybeCopy is false, so the returned cursor reads the query's rows directly and must be
        // closed in the finally block below.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query, before the row loop, so each
          // row afterwards reads by index. A missing column throws IllegalArgumentException, and
          // the finally block still closes the cursor and releases the query.
          final int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfFileName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfTag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHeadersJson = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "headersJson");
          final int _cursorIndexOfTimeQueued = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "timeQueued");
          final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTotalBytes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
          final int _cursorIndexOfDownloadedBytes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedBytes");
          final int _cursorIndexOfSpeedInBytePerMs = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "speedInBytePerMs");
          final int _cursorIndexOfUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfLastModified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          final int _cursorIndexOfETag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "eTag");
          final int _cursorIndexOfUserAction = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userAction");
          final int _cursorIndexOfMetaData = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "metaData");
          final int _cursorIndexOfFailureReason = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "failureReason");
          // getCount sizes the list to the number of result rows, so it does not grow while being
          // filled. With zero rows the loop below never runs and the empty list is returned.
          final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
          // The cursor starts before the first row, so the first moveToNext lands on row 0. The
          // loop ends once it has passed the last row.
          while (_cursor.moveToNext()) {
            final DownloadEntity _item;
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            final String _tmpTag;
            _tmpTag = _cursor.getString(_cursorIndexOfTag);
            final int _tmpId;
            // id is read as an int because the DownloadEntity constructor takes an int in that
            // position.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpHeadersJson;
            _tmpHeadersJson = _cursor.getString(_cursorIndexOfHeadersJson);
            final long _tmpTimeQueued;
            _tmpTimeQueued = _cursor.getLong(_cursorIndexOfTimeQueued);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final long _tmpTotalBytes;
            _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
            final long _tmpDownloadedBytes;
            _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
            final float _tmpSpeedInBytePerMs;
            // Reads the REAL written by bindDouble back as a float, the type the entity holds.
            _tmpSpeedInBytePerMs = _cursor.getFloat(_cursorIndexOfSpeedInBytePerMs);
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            final long _tmpLastModified;
            _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
            final String _tmpETag;
            _tmpETag = _cursor.getString(_cursorIndexOfETag);
            final String _tmpUserAction;
            _tmpUserAction = _cursor.getString(_cursorIndexOfUserAction);
            final String _tmpMetaData;
            _tmpMetaData = _cursor.getString(_cursorIndexOfMetaData);
            final String _tmpFailureReason;
            _tmpFailureReason = _cursor.getString(_cursorIndexOfFailureReason);
            // The constructor arguments are positional and follow the same column order as the
            // INSERT binding. Several neighbours share a type: url, path, fileName and tag are all
            // strings. Swapping two of them would still compile but would put values into the
            // wrong fields.
            _item = new DownloadEntity(_tmpUrl,_tmpPath,_tmpFileName,_tmpTag,_tmpId,_tmpHeadersJson,_tmpTimeQueued,_tmpStatus,_tmpTotalBytes,_tmpDownloadedBytes,_tmpSpeedInBytePerMs,_tmpUuid,_tmpLastModified,_tmpETag,_tmpUserAction,_tmpMetaData,_tmpFailureReason);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the query goes back to the pool. Both happen whether the
          // loop finished or threw.
          _cursor.close();
          // After release the pooled query may be handed to another caller, so nothing in this
          // method uses _statement again.
          _statement.release();
        }
      }
    }, completion);
  }

  // Suspends until the single-row lookup finishes, then resumes completion with the entity or with
  // null when no row has this id.
  @Override
  public Object getById(final int id, final kotlin.coroutines.Continuation<? super DownloadEntity> completion) {
    final String _sql = "SELECT * FROM downloads WHERE id = ?";
    // Sized for one argument. The id is bound at position 1 before CoroutinesRoom.execute is
    // called, so the callable finds the query ready to run. Example: getById(3) runs SELECT * FROM
    // downloads WHERE id = 3.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
    return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DownloadEntity>() {
      @Override
      @Nullable
      public DownloadEntity call() throws Exception {
        // The read happens inside the callable, so the cursor is opened where
        // CoroutinesRoom.execute runs it, not on the calling thread.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfFileName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfTag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHeadersJson = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "headersJson");
          final int _cursorIndexOfTimeQueued = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "timeQueued");
          final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTotalBytes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
          final int _cursorIndexOfDownloadedBytes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedBytes");
          final int _cursorIndexOfSpeedInBytePerMs = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "speedInBytePerMs");
          final int _cursorIndexOfUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfLastModified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          final int _cursorIndexOfETag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "eTag");
          final int _cursorIndexOfUserAction = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userAction");
          final int _cursorIndexOfMetaData = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "metaData");
          final int _cursorIndexOfFailureReason = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "failureReason");
          final DownloadEntity _result;
          // moveToFirst returns false on an empty result, which selects the null branch. Only the
          // first row is read, and this query has no ORDER BY to decide which row that is.
          if (_cursor.moveToFirst()) {
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            final String _tmpTag;
            _tmpTag = _cursor.getString(_cursorIndexOfTag);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpHeadersJson;
            _tmpHeadersJson = _cursor.getString(_cursorIndexOfHeadersJson);
            final long _tmpTimeQueued;
            _tmpTimeQueued = _cursor.getLong(_cursorIndexOfTimeQueued);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final long _tmpTotalBytes;
            _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
            final long _tmpDownloadedBytes;
            _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
            final float _tmpSpeedInBytePerMs;
            _tmpSpeedInBytePerMs = _cursor.getFloat(_cursorIndexOfSpeedInBytePerMs);
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            final long _tmpLastModified;
            _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
            final String _tmpETag;
            _tmpETag = _cursor.getString(_cursorIndexOfETag);
            final String _tmpUserAction;
            _tmpUserAction = _cursor.getString(_cursorIndexOfUserAction);
            final String _tmpMetaData;
            _tmpMetaData = _cursor.getString(_cursorIndexOfMetaData);
            final String _tmpFailureReason;
            _tmpFailureReason = _cursor.getString(_cursorIndexOfFailureReason);
            // Built with the same seventeen positional arguments as in getAll, so a change to the
            // constructor must be repeated in every query method here.
            _result = new DownloadEntity(_tmpUrl,_tmpPath,_tmpFileName,_tmpTag,_tmpId,_tmpHeadersJson,_tmpTimeQueued,_tmpStatus,_tmpTotalBytes,_tmpDownloadedBytes,_tmpSpeedInBytePerMs,_tmpUuid,_tmpLastModified,_tmpETag,_tmpUserAction,_tmpMetaData,_tmpFailureReason);
          } else {
            // A missing id is reported as null rather than as an exception, so callers must check
            // for it.
            _result = null;
          }
          return _result;
        } finally {
          // Runs on both branches, so a lookup that finds nothing still frees its cursor and its
          // pooled query.
          _cursor.close();
          _statement.release();
        }
      }
    }, completion);
  }

  // Returns a cold flow: no query runs until it is collected. The list is then built on the first
  // run and again after each reported change to the downloads table. Every emission is a new list
  // ordered by timeQueued, so a consumer can keep an earlier one while newer ones arrive.
  @Override
  public Flow<List<DownloadEntity>> observeAll() {
    final String _sql = "SELECT * FROM downloads ORDER BY timeQueued ASC";
    // Acquired when the flow is created, not per collection or per run. Every re-run of call
    // reuses this one object, so it must not be released inside call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array names what to watch: a reported change to downloads makes Room call the
    // callable again. The watch is per table, so a change to any row causes a re-run. false means
    // each run happens outside an explicit transaction.
    return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[] {"downloads"}, new Callable<List<DownloadEntity>>() {
      @Override
      @NonNull
      public List<DownloadEntity> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfFileName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfTag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHeadersJson = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "headersJson");
          final int _cursorIndexOfTimeQueued = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "timeQueued");
          final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTotalBytes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
          final int _cursorIndexOfDownloadedBytes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedBytes");
          final int _cursorIndexOfSpeedInBytePerMs = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "speedInBytePerMs");
          final int _cursorIndexOfUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfLastModified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          final int _cursorIndexOfETag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "eTag");
          final int _cursorIndexOfUserAction = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userAction");
          final int _cursorIndexOfMetaData = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "metaData");
          final int _cursorIndexOfFailureReason = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "failureReason");
          final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DownloadEntity _item;
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            final String _tmpTag;
            _tmpTag = _cursor.getString(_cursorIndexOfTag);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpHeadersJson;
            _tmpHeadersJson = _cursor.getString(_cursorIndexOfHeadersJson);
            final long _tmpTimeQueued;
            _tmpTimeQueued = _cursor.getLong(_cursorIndexOfTimeQueued);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final long _tmpTotalBytes;
            _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
            final long _tmpDownloadedBytes;
            _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
            final float _tmpSpeedInBytePerMs;
            _tmpSpeedInBytePerMs = _cursor.getFloat(_cursorIndexOfSpeedInBytePerMs);
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            final long _tmpLastModified;
            _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
            final String _tmpETag;
            _tmpETag = _cursor.getString(_cursorIndexOfETag);
            final String _tmpUserAction;
            _tmpUserAction = _cursor.getString(_cursorIndexOfUserAction);
            final String _tmpMetaData;
            _tmpMetaData = _cursor.getString(_cursorIndexOfMetaData);
            final String _tmpFailureReason;
            _tmpFailureReason = _cursor.getString(_cursorIndexOfFailureReason);
            _item = new DownloadEntity(_tmpUrl,_tmpPath,_tmpFileName,_tmpTag,_tmpId,_tmpHeadersJson,_tmpTimeQueued,_tmpStatus,_tmpTotalBytes,_tmpDownloadedBytes,_tmpSpeedInBytePerMs,_tmpUuid,_tmpLastModified,_tmpETag,_tmpUserAction,_tmpMetaData,_tmpFailureReason);
            _result.add(_item);
          }
          // Each run returns a freshly built list, so nothing from one emission is shared with the
          // next.
          return _result;
        } finally {
          // Only the cursor is closed per run. The query stays bound so the next run can reuse it
          // as it is.
          _cursor.close();
        }
      }

      // Releases the pooled query when the garbage collector finalizes the callable. That can
      // happen any time after the flow and its callable are no longer reachable; until then the
      // query stays out of the pool.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the matching entity, or null while no row has that id. A later insert with that id makes
  // the next emission non-null, and deleteById or deleteAll turns it back to null. Changes to
  // other rows also trigger a re-run, which emits the same row again.
  @Override
  public Flow<DownloadEntity> observeById(final int id) {
    // With a filter on id, the ORDER BY only matters when more than one row matches. In that case
    // the row with the smallest timeQueued is emitted.
    final String _sql = "SELECT * FROM downloads WHERE id = ? ORDER BY timeQueued ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once, at creation, so the flow follows that one id for its whole life.
    _statement.bindLong(_argIndex, id);
    return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[] {"downloads"}, new Callable<DownloadEntity>() {
      @Override
      @Nullable
      public DownloadEntity call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfFileName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfTag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHeadersJson = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "headersJson");
          final int _cursorIndexOfTimeQueued = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "timeQueued");
          final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTotalBytes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
          final int _cursorIndexOfDownloadedBytes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedBytes");
          final int _cursorIndexOfSpeedInBytePerMs = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "speedInBytePerMs");
          final int _cursorIndexOfUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfLastModified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          final int _cursorIndexOfETag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "eTag");
          final int _cursorIndexOfUserAction = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userAction");
          final int _cursorIndexOfMetaData = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "metaData");
          final int _cursorIndexOfFailureReason = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "failureReason");
          final DownloadEntity _result;
          // Only the first row of the ordered result is read. An empty result sends null to the
          // flow, as the else branch shows.
          if (_cursor.moveToFirst()) {
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            final String _tmpTag;
            _tmpTag = _cursor.getString(_cursorIndexOfTag);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpHeadersJson;
            _tmpHeadersJson = _cursor.getString(_cursorIndexOfHeadersJson);
            final long _tmpTimeQueued;
            _tmpTimeQueued = _cursor.getLong(_cursorIndexOfTimeQueued);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final long _tmpTotalBytes;
            _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
            final long _tmpDownloadedBytes;
            _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
            final float _tmpSpeedInBytePerMs;
            _tmpSpeedInBytePerMs = _cursor.getFloat(_cursorIndexOfSpeedInBytePerMs);
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            final long _tmpLastModified;
            _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
            final String _tmpETag;
            _tmpETag = _cursor.getString(_cursorIndexOfETag);
            final String _tmpUserAction;
            _tmpUserAction = _cursor.getString(_cursorIndexOfUserAction);
            final String _tmpMetaData;
            _tmpMetaData = _cursor.getString(_cursorIndexOfMetaData);
            final String _tmpFailureReason;
            _tmpFailureReason = _cursor.getString(_cursorIndexOfFailureReason);
            _result = new DownloadEntity(_tmpUrl,_tmpPath,_tmpFileName,_tmpTag,_tmpId,_tmpHeadersJson,_tmpTimeQueued,_tmpStatus,_tmpTotalBytes,_tmpDownloadedBytes,_tmpSpeedInBytePerMs,_tmpUuid,_tmpLastModified,_tmpETag,_tmpUserAction,_tmpMetaData,_tmpFailureReason);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Same deferred release as in observeAll: the bound query lives as long as the callable
        // does.
        _statement.release();
      }
    });
  }

  // Emits the rows whose status equals the given text, ordered by timeQueued. A row moving into or
  // out of that status appears in, or drops out of, the emission that follows the next reported
  // table change.
  @Override
  public Flow<List<DownloadEntity>> observeByStatus(final String status) {
    final String _sql = "SELECT * FROM downloads WHERE status = ? ORDER BY timeQueued ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The status is bound once, at creation, so the flow keeps filtering on this value. Filtering
    // on a different status needs a new flow.
    _statement.bindString(_argIndex, status);
    return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[] {"downloads"}, new Callable<List<DownloadEntity>>() {
      @Override
      @NonNull
      public List<DownloadEntity> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfFileName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfTag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHeadersJson = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "headersJson");
          final int _cursorIndexOfTimeQueued = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "timeQueued");
          final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTotalBytes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
          final int _cursorIndexOfDownloadedBytes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedBytes");
          final int _cursorIndexOfSpeedInBytePerMs = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "speedInBytePerMs");
          final int _cursorIndexOfUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfLastModified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          final int _cursorIndexOfETag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "eTag");
          final int _cursorIndexOfUserAction = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userAction");
          final int _cursorIndexOfMetaData = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "metaData");
          final int _cursorIndexOfFailureReason = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "failureReason");
          final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DownloadEntity _item;
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            final String _tmpTag;
            _tmpTag = _cursor.getString(_cursorIndexOfTag);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpHeadersJson;
            _tmpHeadersJson = _cursor.getString(_cursorIndexOfHeadersJson);
            final long _tmpTimeQueued;
            _tmpTimeQueued = _cursor.getLong(_cursorIndexOfTimeQueued);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final long _tmpTotalBytes;
            _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
            final long _tmpDownloadedBytes;
            _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
            final float _tmpSpeedInBytePerMs;
            _tmpSpeedInBytePerMs = _cursor.getFloat(_cursorIndexOfSpeedInBytePerMs);
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            final long _tmpLastModified;
            _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
            final String _tmpETag;
            _tmpETag = _cursor.getString(_cursorIndexOfETag);
            final String _tmpUserAction;
            _tmpUserAction = _cursor.getString(_cursorIndexOfUserAction);
            final String _tmpMetaData;
            _tmpMetaData = _cursor.getString(_cursorIndexOfMetaData);
            final String _tmpFailureReason;
            _tmpFailureReason = _cursor.getString(_cursorIndexOfFailureReason);
            _item = new DownloadEntity(_tmpUrl,_tmpPath,_tmpFileName,_tmpTag,_tmpId,_tmpHeadersJson,_tmpTimeQueued,_tmpStatus,_tmpTotalBytes,_tmpDownloadedBytes,_tmpSpeedInBytePerMs,_tmpUuid,_tmpLastModified,_tmpETag,_tmpUserAction,_tmpMetaData,_tmpFailureReason);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Released only on finalization. Until then, the status bound at creation stays attached
        // to the query so every re-run can use it.
        _statement.release();
      }
    });
  }

  // Emits the rows whose status is any of the given values. The SQL text depends on the size of
  // the list, so it is assembled here before a query of that size is taken from the pool.
  @Override
  public Flow<List<DownloadEntity>> observeByStatuses(final List<String> status) {
    final StringBuilder _sb = StringUtil.newStringBuilder();
    _sb.append("SELECT * FROM downloads WHERE status IN (");
    // The size is read once and used both for the placeholders and the argument count. The list
    // must therefore not change between this line and the end of the binding loop.
    final int _inputSize = status.size();
    // appendPlaceholders writes one question mark per element, separated by commas. Example: three
    // statuses give SELECT * FROM downloads WHERE status IN (?,?,?) ORDER BY timeQueued ASC.
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(") ORDER BY timeQueued ASC");
    final String _sql = _sb.toString();
    // The argument count equals the number of placeholders. For three statuses it is 3, so the
    // pooled query takes bindings at positions 1 to 3.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds in the list's iteration order, starting at position 1. A duplicate value takes its own
    // placeholder and just repeats a value in the IN list; it does not duplicate result rows.
    for (String _item : status) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    // As in observeAll, the statement bound above is reused by every re-run and freed through
    // finalize.
    return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[] {"downloads"}, new Callable<List<DownloadEntity>>() {
      @Override
      @NonNull
      public List<DownloadEntity> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfFileName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfTag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHeadersJson = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "headersJson");
          final int _cursorIndexOfTimeQueued = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "timeQueued");
          final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTotalBytes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
          final int _cursorIndexOfDownloadedBytes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedBytes");
          final int _cursorIndexOfSpeedInBytePerMs = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "speedInBytePerMs");
          final int _cursorIndexOfUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfLastModified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          final int _cursorIndexOfETag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "eTag");
          final int _cursorIndexOfUserAction = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userAction");
          final int _cursorIndexOfMetaData = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "metaData");
          final int _cursorIndexOfFailureReason = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "failureReason");
          final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DownloadEntity _item_1;
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            final String _tmpTag;
            _tmpTag = _cursor.getString(_cursorIndexOfTag);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpHeadersJson;
            _tmpHeadersJson = _cursor.getString(_cursorIndexOfHeadersJson);
            final long _tmpTimeQueued;
            _tmpTimeQueued = _cursor.getLong(_cursorIndexOfTimeQueued);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final long _tmpTotalBytes;
            _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
            final long _tmpDownloadedBytes;
            _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
            final float _tmpSpeedInBytePerMs;
            _tmpSpeedInBytePerMs = _cursor.getFloat(_cursorIndexOfSpeedInBytePerMs);
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            final long _tmpLastModified;
            _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
            final String _tmpETag;
            _tmpETag = _cursor.getString(_cursorIndexOfETag);
            final String _tmpUserAction;
            _tmpUserAction = _cursor.getString(_cursorIndexOfUserAction);
            final String _tmpMetaData;
            _tmpMetaData = _cursor.getString(_cursorIndexOfMetaData);
            final String _tmpFailureReason;
            _tmpFailureReason = _cursor.getString(_cursorIndexOfFailureReason);
            _item_1 = new DownloadEntity(_tmpUrl,_tmpPath,_tmpFileName,_tmpTag,_tmpId,_tmpHeadersJson,_tmpTimeQueued,_tmpStatus,_tmpTotalBytes,_tmpDownloadedBytes,_tmpSpeedInBytePerMs,_tmpUuid,_tmpLastModified,_tmpETag,_tmpUserAction,_tmpMetaData,_tmpFailureReason);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot read of the rows with this status, smallest timeQueued first. An empty list comes
  // back when none match. The pooled query is released at the end of the call, so each call takes
  // its own.
  @Override
  public Object getByStatus(final String status, final kotlin.coroutines.Continuation<? super List<DownloadEntity>> completion) {
    final String _sql = "SELECT * FROM downloads WHERE status = ? ORDER BY timeQueued ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound before CoroutinesRoom.execute is reached, so the callable only queries and maps rows.
    _statement.bindString(_argIndex, status);
    final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
    return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DownloadEntity>>() {
      @Override
      @NonNull
      public List<DownloadEntity> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfFileName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfTag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHeadersJson = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "headersJson");
          final int _cursorIndexOfTimeQueued = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "timeQueued");
          final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTotalBytes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
          final int _cursorIndexOfDownloadedBytes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedBytes");
          final int _cursorIndexOfSpeedInBytePerMs = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "speedInBytePerMs");
          final int _cursorIndexOfUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfLastModified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          final int _cursorIndexOfETag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "eTag");
          final int _cursorIndexOfUserAction = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userAction");
          final int _cursorIndexOfMetaData = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "metaData");
          final int _cursorIndexOfFailureReason = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "failureReason");
          final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DownloadEntity _item;
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            final String _tmpTag;
            _tmpTag = _cursor.getString(_cursorIndexOfTag);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpHeadersJson;
            _tmpHeadersJson = _cursor.getString(_cursorIndexOfHeadersJson);
            final long _tmpTimeQueued;
            _tmpTimeQueued = _cursor.getLong(_cursorIndexOfTimeQueued);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final long _tmpTotalBytes;
            _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
            final long _tmpDownloadedBytes;
            _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
            final float _tmpSpeedInBytePerMs;
            _tmpSpeedInBytePerMs = _cursor.getFloat(_cursorIndexOfSpeedInBytePerMs);
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            final long _tmpLastModified;
            _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
            final String _tmpETag;
            _tmpETag = _cursor.getString(_cursorIndexOfETag);
            final String _tmpUserAction;
            _tmpUserAction = _cursor.getString(_cursorIndexOfUserAction);
            final String _tmpMetaData;
            _tmpMetaData = _cursor.getString(_cursorIndexOfMetaData);
            final String _tmpFailureReason;
            _tmpFailureReason = _cursor.getString(_cursorIndexOfFailureReason);
            _item = new DownloadEntity(_tmpUrl,_tmpPath,_tmpFileName,_tmpTag,_tmpId,_tmpHeadersJson,_tmpTimeQueued,_tmpStatus,_tmpTotalBytes,_tmpDownloadedBytes,_tmpSpeedInBytePerMs,_tmpUuid,_tmpLastModified,_tmpETag,_tmpUserAction,_tmpMetaData,_tmpFailureReason);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Freed inside call, unlike the flow methods, because this query runs exactly once.
          _statement.release();
        }
      }
    }, completion);
  }

  // Suspending counterpart of observeByStatuses. It builds and binds the same IN-list SQL, but
  // runs it once and releases the query in the callable's finally block.
  @Override
  public Object getByStatuses(final List<String> status,
      final kotlin.coroutines.Continuation<? super List<DownloadEntity>> completion) {
    final StringBuilder _sb = StringUtil.newStringBuilder();
    _sb.append("SELECT * FROM downloads WHERE status IN (");
    final int _inputSize = status.size();
    // With n statuses this appends n question marks separated by commas; two statuses give IN
    // (?,?).
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(") ORDER BY timeQueued ASC");
    final String _sql = _sb.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Position 1 takes the first element, position 2 the second and so on, matching the
    // placeholders written above.
    for (String _item : status) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
    return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DownloadEntity>>() {
      @Override
      @NonNull
      public List<DownloadEntity> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfFileName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfTag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHeadersJson = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "headersJson");
          final int _cursorIndexOfTimeQueued = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "timeQueued");
          final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTotalBytes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
          final int _cursorIndexOfDownloadedBytes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedBytes");
          final int _cursorIndexOfSpeedInBytePerMs = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "speedInBytePerMs");
          final int _cursorIndexOfUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfLastModified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          final int _cursorIndexOfETag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "eTag");
          final int _cursorIndexOfUserAction = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userAction");
          final int _cursorIndexOfMetaData = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "metaData");
          final int _cursorIndexOfFailureReason = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "failureReason");
          final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DownloadEntity _item_1;
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            final String _tmpTag;
            _tmpTag = _cursor.getString(_cursorIndexOfTag);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpHeadersJson;
            _tmpHeadersJson = _cursor.getString(_cursorIndexOfHeadersJson);
            final long _tmpTimeQueued;
            _tmpTimeQueued = _cursor.getLong(_cursorIndexOfTimeQueued);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final long _tmpTotalBytes;
            _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
            final long _tmpDownloadedBytes;
            _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
            final float _tmpSpeedInBytePerMs;
            _tmpSpeedInBytePerMs = _cursor.getFloat(_cursorIndexOfSpeedInBytePerMs);
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            final long _tmpLastModified;
            _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
            final String _tmpETag;
            _tmpETag = _cursor.getString(_cursorIndexOfETag);
            final String _tmpUserAction;
            _tmpUserAction = _cursor.getString(_cursorIndexOfUserAction);
            final String _tmpMetaData;
            _tmpMetaData = _cursor.getString(_cursorIndexOfMetaData);
            final String _tmpFailureReason;
            _tmpFailureReason = _cursor.getString(_cursorIndexOfFailureReason);
            _item_1 = new DownloadEntity(_tmpUrl,_tmpPath,_tmpFileName,_tmpTag,_tmpId,_tmpHeadersJson,_tmpTimeQueued,_tmpStatus,_tmpTotalBytes,_tmpDownloadedBytes,_tmpSpeedInBytePerMs,_tmpUuid,_tmpLastModified,_tmpETag,_tmpUserAction,_tmpMetaData,_tmpFailureReason);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, completion);
  }

  // Same shape as observeByStatus but filters on tag. The tag is fixed when the flow is made, and
  // every re-run returns the rows carrying it, in timeQueued order.
  @Override
  public Flow<List<DownloadEntity>> observeByTag(final String tag) {
    final String _sql = "SELECT * FROM downloads WHERE tag = ? ORDER BY timeQueued ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound a single time. All emissions of this flow come from the same tag value.
    _statement.bindString(_argIndex, tag);
    return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[] {"downloads"}, new Callable<List<DownloadEntity>>() {
      @Override
      @NonNull
      public List<DownloadEntity> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfFileName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfTag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHeadersJson = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "headersJson");
          final int _cursorIndexOfTimeQueued = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "timeQueued");
          final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTotalBytes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
          final int _cursorIndexOfDownloadedBytes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedBytes");
          final int _cursorIndexOfSpeedInBytePerMs = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "speedInBytePerMs");
          final int _cursorIndexOfUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfLastModified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          final int _cursorIndexOfETag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "eTag");
          final int _cursorIndexOfUserAction = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userAction");
          final int _cursorIndexOfMetaData = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "metaData");
          final int _cursorIndexOfFailureReason = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "failureReason");
          final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DownloadEntity _item;
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            final String _tmpTag;
            _tmpTag = _cursor.getString(_cursorIndexOfTag);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpHeadersJson;
            _tmpHeadersJson = _cursor.getString(_cursorIndexOfHeadersJson);
            final long _tmpTimeQueued;
            _tmpTimeQueued = _cursor.getLong(_cursorIndexOfTimeQueued);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final long _tmpTotalBytes;
            _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
            final long _tmpDownloadedBytes;
            _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
            final float _tmpSpeedInBytePerMs;
            _tmpSpeedInBytePerMs = _cursor.getFloat(_cursorIndexOfSpeedInBytePerMs);
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            final long _tmpLastModified;
            _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
            final String _tmpETag;
            _tmpETag = _cursor.getString(_cursorIndexOfETag);
            final String _tmpUserAction;
            _tmpUserAction = _cursor.getString(_cursorIndexOfUserAction);
            final String _tmpMetaData;
            _tmpMetaData = _cursor.getString(_cursorIndexOfMetaData);
            final String _tmpFailureReason;
            _tmpFailureReason = _cursor.getString(_cursorIndexOfFailureReason);
            _item = new DownloadEntity(_tmpUrl,_tmpPath,_tmpFileName,_tmpTag,_tmpId,_tmpHeadersJson,_tmpTimeQueued,_tmpStatus,_tmpTotalBytes,_tmpDownloadedBytes,_tmpSpeedInBytePerMs,_tmpUuid,_tmpLastModified,_tmpETag,_tmpUserAction,_tmpMetaData,_tmpFailureReason);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the query to the pool only once the callable is finalized, as in the other flow
        // methods.
        _statement.release();
      }
    });
  }

  // Emits the rows whose tag is any of the given values, re-running on every reported change to
  // downloads. The tag list is read once while the SQL is built, so later changes to the caller's
  // list do not affect the flow.
  @Override
  public Flow<List<DownloadEntity>> observeByTags(final List<String> tag) {
    final StringBuilder _sb = StringUtil.newStringBuilder();
    _sb.append("SELECT * FROM downloads WHERE tag IN (");
    final int _inputSize = tag.size();
    // For tags a, b and c the text becomes ... tag IN (?,?,?) ... and the loop below binds a at 1,
    // b at 2 and c at 3.
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(") ORDER BY timeQueued ASC");
    final String _sql = _sb.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each element is bound as a string at the next free position. The final value of _argIndex is
    // the list size plus one.
    for (String _item : tag) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[] {"downloads"}, new Callable<List<DownloadEntity>>() {
      @Override
      @NonNull
      public List<DownloadEntity> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfFileName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfTag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHeadersJson = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "headersJson");
          final int _cursorIndexOfTimeQueued = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "timeQueued");
          final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTotalBytes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
          final int _cursorIndexOfDownloadedBytes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedBytes");
          final int _cursorIndexOfSpeedInBytePerMs = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "speedInBytePerMs");
          final int _cursorIndexOfUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfLastModified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          final int _cursorIndexOfETag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "eTag");
          final int _cursorIndexOfUserAction = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userAction");
          final int _cursorIndexOfMetaData = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "metaData");
          final int _cursorIndexOfFailureReason = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "failureReason");
          final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DownloadEntity _item_1;
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            final String _tmpTag;
            _tmpTag = _cursor.getString(_cursorIndexOfTag);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpHeadersJson;
            _tmpHeadersJson = _cursor.getString(_cursorIndexOfHeadersJson);
            final long _tmpTimeQueued;
            _tmpTimeQueued = _cursor.getLong(_cursorIndexOfTimeQueued);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final long _tmpTotalBytes;
            _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
            final long _tmpDownloadedBytes;
            _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
            final float _tmpSpeedInBytePerMs;
            _tmpSpeedInBytePerMs = _cursor.getFloat(_cursorIndexOfSpeedInBytePerMs);
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            final long _tmpLastModified;
            _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
            final String _tmpETag;
            _tmpETag = _cursor.getString(_cursorIndexOfETag);
            final String _tmpUserAction;
            _tmpUserAction = _cursor.getString(_cursorIndexOfUserAction);
            final String _tmpMetaData;
            _tmpMetaData = _cursor.getString(_cursorIndexOfMetaData);
            final String _tmpFailureReason;
            _tmpFailureReason = _cursor.getString(_cursorIndexOfFailureReason);
            _item_1 = new DownloadEntity(_tmpUrl,_tmpPath,_tmpFileName,_tmpTag,_tmpId,_tmpHeadersJson,_tmpTimeQueued,_tmpStatus,_tmpTotalBytes,_tmpDownloadedBytes,_tmpSpeedInBytePerMs,_tmpUuid,_tmpLastModified,_tmpETag,_tmpUserAction,_tmpMetaData,_tmpFailureReason);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot read of the rows with this tag, ordered by timeQueued. It returns an empty list when
  // none match and frees its query before returning.
  @Override
  public Object getByTag(final String tag, final kotlin.coroutines.Continuation<? super List<DownloadEntity>> completion) {
    final String _sql = "SELECT * FROM downloads WHERE tag = ? ORDER BY timeQueued ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The tag is bound at position 1 ahead of scheduling, so the callable starts with a ready
    // query.
    _statement.bindString(_argIndex, tag);
    final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
    return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DownloadEntity>>() {
      @Override
      @NonNull
      public List<DownloadEntity> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfFileName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfTag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHeadersJson = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "headersJson");
          final int _cursorIndexOfTimeQueued = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "timeQueued");
          final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTotalBytes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
          final int _cursorIndexOfDownloadedBytes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedBytes");
          final int _cursorIndexOfSpeedInBytePerMs = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "speedInBytePerMs");
          final int _cursorIndexOfUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfLastModified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          final int _cursorIndexOfETag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "eTag");
          final int _cursorIndexOfUserAction = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userAction");
          final int _cursorIndexOfMetaData = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "metaData");
          final int _cursorIndexOfFailureReason = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "failureReason");
          final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DownloadEntity _item;
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            final String _tmpTag;
            _tmpTag = _cursor.getString(_cursorIndexOfTag);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpHeadersJson;
            _tmpHeadersJson = _cursor.getString(_cursorIndexOfHeadersJson);
            final long _tmpTimeQueued;
            _tmpTimeQueued = _cursor.getLong(_cursorIndexOfTimeQueued);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final long _tmpTotalBytes;
            _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
            final long _tmpDownloadedBytes;
            _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
            final float _tmpSpeedInBytePerMs;
            _tmpSpeedInBytePerMs = _cursor.getFloat(_cursorIndexOfSpeedInBytePerMs);
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            final long _tmpLastModified;
            _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
            final String _tmpETag;
            _tmpETag = _cursor.getString(_cursorIndexOfETag);
            final String _tmpUserAction;
            _tmpUserAction = _cursor.getString(_cursorIndexOfUserAction);
            final String _tmpMetaData;
            _tmpMetaData = _cursor.getString(_cursorIndexOfMetaData);
            final String _tmpFailureReason;
            _tmpFailureReason = _cursor.getString(_cursorIndexOfFailureReason);
            _item = new DownloadEntity(_tmpUrl,_tmpPath,_tmpFileName,_tmpTag,_tmpId,_tmpHeadersJson,_tmpTimeQueued,_tmpStatus,_tmpTotalBytes,_tmpDownloadedBytes,_tmpSpeedInBytePerMs,_tmpUuid,_tmpLastModified,_tmpETag,_tmpUserAction,_tmpMetaData,_tmpFailureReason);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Runs after the cursor is closed, on the normal and the exceptional path alike.
          _statement.release();
        }
      }
    }, completion);
  }

  // Runs the tag IN-list query once and returns the matching rows ordered by timeQueued. An input
  // tag with no rows adds nothing to the result.
  @Override
  public Object getByTags(final List<String> tag,
      final kotlin.coroutines.Continuation<? super List<DownloadEntity>> completion) {
    final StringBuilder _sb = StringUtil.newStringBuilder();
    _sb.append("SELECT * FROM downloads WHERE tag IN (");
    final int _inputSize = tag.size();
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(") ORDER BY timeQueued ASC");
    final String _sql = _sb.toString();
    final int _argCount = 0 + _inputSize;
    // Sized to the number of tags. The binding loop below fills exactly this many positions.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : tag) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    // Created after all values are bound. Only the finished query and this signal are handed to
    // CoroutinesRoom.execute.
    final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
    return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DownloadEntity>>() {
      @Override
      @NonNull
      public List<DownloadEntity> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfFileName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfTag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHeadersJson = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "headersJson");
          final int _cursorIndexOfTimeQueued = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "timeQueued");
          final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTotalBytes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
          final int _cursorIndexOfDownloadedBytes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedBytes");
          final int _cursorIndexOfSpeedInBytePerMs = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "speedInBytePerMs");
          final int _cursorIndexOfUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfLastModified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          final int _cursorIndexOfETag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "eTag");
          final int _cursorIndexOfUserAction = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userAction");
          final int _cursorIndexOfMetaData = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "metaData");
          final int _cursorIndexOfFailureReason = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "failureReason");
          final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DownloadEntity _item_1;
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            final String _tmpTag;
            _tmpTag = _cursor.getString(_cursorIndexOfTag);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpHeadersJson;
            _tmpHeadersJson = _cursor.getString(_cursorIndexOfHeadersJson);
            final long _tmpTimeQueued;
            _tmpTimeQueued = _cursor.getLong(_cursorIndexOfTimeQueued);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final long _tmpTotalBytes;
            _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
            final long _tmpDownloadedBytes;
            _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
            final float _tmpSpeedInBytePerMs;
            _tmpSpeedInBytePerMs = _cursor.getFloat(_cursorIndexOfSpeedInBytePerMs);
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            final long _tmpLastModified;
            _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
            final String _tmpETag;
            _tmpETag = _cursor.getString(_cursorIndexOfETag);
            final String _tmpUserAction;
            _tmpUserAction = _cursor.getString(_cursorIndexOfUserAction);
            final String _tmpMetaData;
            _tmpMetaData = _cursor.getString(_cursorIndexOfMetaData);
            final String _tmpFailureReason;
            _tmpFailureReason = _cursor.getString(_cursorIndexOfFailureReason);
            _item_1 = new DownloadEntity(_tmpUrl,_tmpPath,_tmpFileName,_tmpTag,_tmpId,_tmpHeadersJson,_tmpTimeQueued,_tmpStatus,_tmpTotalBytes,_tmpDownloadedBytes,_tmpSpeedInBytePerMs,_tmpUuid,_tmpLastModified,_tmpETag,_tmpUserAction,_tmpMetaData,_tmpFailureReason);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, completion);
  }

  // Looks up rows for a list of ids in one query. Ids with no row are simply absent from the
  // result, and the result follows timeQueued, not the input order. Example: for ids [9, 4] where
  // row 4 was queued first, row 4 comes back first, then row 9.
  @Override
  public Object getByIds(final List<Integer> id,
      final kotlin.coroutines.Continuation<? super List<DownloadEntity>> completion) {
    final StringBuilder _sb = StringUtil.newStringBuilder();
    _sb.append("SELECT * FROM downloads WHERE id IN (");
    final int _inputSize = id.size();
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(") ORDER BY timeQueued ASC");
    final String _sql = _sb.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : id) {
      // Each Integer is unboxed to an int and then widened to long for bindLong. A null element
      // therefore throws NullPointerException here, before the query is scheduled.
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
    return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DownloadEntity>>() {
      @Override
      @NonNull
      public List<DownloadEntity> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfFileName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfTag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHeadersJson = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "headersJson");
          final int _cursorIndexOfTimeQueued = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "timeQueued");
          final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTotalBytes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
          final int _cursorIndexOfDownloadedBytes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedBytes");
          final int _cursorIndexOfSpeedInBytePerMs = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "speedInBytePerMs");
          final int _cursorIndexOfUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfLastModified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          final int _cursorIndexOfETag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "eTag");
          final int _cursorIndexOfUserAction = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userAction");
          final int _cursorIndexOfMetaData = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "metaData");
          final int _cursorIndexOfFailureReason = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "failureReason");
          final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DownloadEntity _item_1;
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            final String _tmpTag;
            _tmpTag = _cursor.getString(_cursorIndexOfTag);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpHeadersJson;
            _tmpHeadersJson = _cursor.getString(_cursorIndexOfHeadersJson);
            final long _tmpTimeQueued;
            _tmpTimeQueued = _cursor.getLong(_cursorIndexOfTimeQueued);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final long _tmpTotalBytes;
            _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
            final long _tmpDownloadedBytes;
            _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
            final float _tmpSpeedInBytePerMs;
            _tmpSpeedInBytePerMs = _cursor.getFloat(_cursorIndexOfSpeedInBytePerMs);
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            final long _tmpLastModified;
            _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
            final String _tmpETag;
            _tmpETag = _cursor.getString(_cursorIndexOfETag);
            final String _tmpUserAction;
            _tmpUserAction = _cursor.getString(_cursorIndexOfUserAction);
            final String _tmpMetaData;
            _tmpMetaData = _cursor.getString(_cursorIndexOfMetaData);
            final String _tmpFailureReason;
            _tmpFailureReason = _cursor.getString(_cursorIndexOfFailureReason);
            _item_1 = new DownloadEntity(_tmpUrl,_tmpPath,_tmpFileName,_tmpTag,_tmpId,_tmpHeadersJson,_tmpTimeQueued,_tmpStatus,_tmpTotalBytes,_tmpDownloadedBytes,_tmpSpeedInBytePerMs,_tmpUuid,_tmpLastModified,_tmpETag,_tmpUserAction,_tmpMetaData,_tmpFailureReason);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          // The query goes back to the pool as the call ends, so one getByIds call never holds it
          // beyond its own read.
          _statement.release();
        }
      }
    }, completion);
  }

  // Emits the rows for the given ids in timeQueued order. The emission changes as those rows are
  // inserted, updated or deleted, and a change to any other row also causes a re-run.
  @Override
  public Flow<List<DownloadEntity>> observeByIds(final List<Integer> id) {
    final StringBuilder _sb = StringUtil.newStringBuilder();
    _sb.append("SELECT * FROM downloads WHERE id IN (");
    final int _inputSize = id.size();
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(") ORDER BY timeQueued ASC");
    final String _sql = _sb.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : id) {
      // Unboxed like in getByIds, so the list must hold no null elements. The ids are fixed for
      // the life of the flow.
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[] {"downloads"}, new Callable<List<DownloadEntity>>() {
      @Override
      @NonNull
      public List<DownloadEntity> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfFileName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfTag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHeadersJson = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "headersJson");
          final int _cursorIndexOfTimeQueued = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "timeQueued");
          final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTotalBytes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
          final int _cursorIndexOfDownloadedBytes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedBytes");
          final int _cursorIndexOfSpeedInBytePerMs = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "speedInBytePerMs");
          final int _cursorIndexOfUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfLastModified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          final int _cursorIndexOfETag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "eTag");
          final int _cursorIndexOfUserAction = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userAction");
          final int _cursorIndexOfMetaData = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "metaData");
          final int _cursorIndexOfFailureReason = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "failureReason");
          final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DownloadEntity _item_1;
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            final String _tmpTag;
            _tmpTag = _cursor.getString(_cursorIndexOfTag);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpHeadersJson;
            _tmpHeadersJson = _cursor.getString(_cursorIndexOfHeadersJson);
            final long _tmpTimeQueued;
            _tmpTimeQueued = _cursor.getLong(_cursorIndexOfTimeQueued);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final long _tmpTotalBytes;
            _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
            final long _tmpDownloadedBytes;
            _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
            final float _tmpSpeedInBytePerMs;
            _tmpSpeedInBytePerMs = _cursor.getFloat(_cursorIndexOfSpeedInBytePerMs);
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            final long _tmpLastModified;
            _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
            final String _tmpETag;
            _tmpETag = _cursor.getString(_cursorIndexOfETag);
            final String _tmpUserAction;
            _tmpUserAction = _cursor.getString(_cursorIndexOfUserAction);
            final String _tmpMetaData;
            _tmpMetaData = _cursor.getString(_cursorIndexOfMetaData);
            final String _tmpFailureReason;
            _tmpFailureReason = _cursor.getString(_cursorIndexOfFailureReason);
            _item_1 = new DownloadEntity(_tmpUrl,_tmpPath,_tmpFileName,_tmpTag,_tmpId,_tmpHeadersJson,_tmpTimeQueued,_tmpStatus,_tmpTotalBytes,_tmpDownloadedBytes,_tmpSpeedInBytePerMs,_tmpUuid,_tmpLastModified,_tmpETag,_tmpUserAction,_tmpMetaData,_tmpFailureReason);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Freed on finalization, so the id list bound at creation stays usable for every re-run
        // until then.
        _statement.release();
      }
    });
  }

  // Returns the rows whose lastModified is at or before timeMillis, smallest timeQueued first.
  @Override
  public Object getOlderThan(final long timeMillis,
      final kotlin.coroutines.Continuation<? super List<DownloadEntity>> completion) {
    // The comparison is inclusive. Example: with timeMillis 1000, a row whose lastModified is 1000
    // is returned and one at 1001 is not.
    final String _sql = "SELECT * FROM downloads WHERE lastModified <= ? ORDER BY timeQueued ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound as a long, the same way lastModified is written by the adapters, so both sides are
    // compared as integers.
    _statement.bindLong(_argIndex, timeMillis);
    final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
    return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DownloadEntity>>() {
      @Override
      @NonNull
      public List<DownloadEntity> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfFileName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfTag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHeadersJson = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "headersJson");
          final int _cursorIndexOfTimeQueued = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "timeQueued");
          final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTotalBytes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
          final int _cursorIndexOfDownloadedBytes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedBytes");
          final int _cursorIndexOfSpeedInBytePerMs = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "speedInBytePerMs");
          final int _cursorIndexOfUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfLastModified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          final int _cursorIndexOfETag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "eTag");
          final int _cursorIndexOfUserAction = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userAction");
          final int _cursorIndexOfMetaData = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "metaData");
          final int _cursorIndexOfFailureReason = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "failureReason");
          final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DownloadEntity _item;
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            final String _tmpTag;
            _tmpTag = _cursor.getString(_cursorIndexOfTag);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpHeadersJson;
            _tmpHeadersJson = _cursor.getString(_cursorIndexOfHeadersJson);
            final long _tmpTimeQueued;
            _tmpTimeQueued = _cursor.getLong(_cursorIndexOfTimeQueued);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final long _tmpTotalBytes;
            _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
            final long _tmpDownloadedBytes;
            _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
            final float _tmpSpeedInBytePerMs;
            _tmpSpeedInBytePerMs = _cursor.getFloat(_cursorIndexOfSpeedInBytePerMs);
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            final long _tmpLastModified;
            _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
            final String _tmpETag;
            _tmpETag = _cursor.getString(_cursorIndexOfETag);
            final String _tmpUserAction;
            _tmpUserAction = _cursor.getString(_cursorIndexOfUserAction);
            final String _tmpMetaData;
            _tmpMetaData = _cursor.getString(_cursorIndexOfMetaData);
            final String _tmpFailureReason;
            _tmpFailureReason = _cursor.getString(_cursorIndexOfFailureReason);
            _item = new DownloadEntity(_tmpUrl,_tmpPath,_tmpFileName,_tmpTag,_tmpId,_tmpHeadersJson,_tmpTimeQueued,_tmpStatus,_tmpTotalBytes,_tmpDownloadedBytes,_tmpSpeedInBytePerMs,_tmpUuid,_tmpLastModified,_tmpETag,_tmpUserAction,_tmpMetaData,_tmpFailureReason);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released at the end of the single run, as in the other suspending reads.
          _statement.release();
        }
      }
    }, completion);
  }

  // The cutoff is bound once, so the flow keeps comparing against the same timeMillis. Rows do not
  // join the result just because time passes. A row joins only when it is written with
  // lastModified at or below the cutoff, and any write to the table re-runs the query.
  @Override
  public Flow<List<DownloadEntity>> observeOlderThan(final long timeMillis) {
    final String _sql = "SELECT * FROM downloads WHERE lastModified <= ? ORDER BY timeQueued ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Fixed for the life of the flow. A moving cutoff needs a new flow for each new value.
    _statement.bindLong(_argIndex, timeMillis);
    return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[] {"downloads"}, new Callable<List<DownloadEntity>>() {
      @Override
      @NonNull
      public List<DownloadEntity> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfFileName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfTag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHeadersJson = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "headersJson");
          final int _cursorIndexOfTimeQueued = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "timeQueued");
          final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTotalBytes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
          final int _cursorIndexOfDownloadedBytes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedBytes");
          final int _cursorIndexOfSpeedInBytePerMs = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "speedInBytePerMs");
          final int _cursorIndexOfUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfLastModified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          final int _cursorIndexOfETag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "eTag");
          final int _cursorIndexOfUserAction = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userAction");
          final int _cursorIndexOfMetaData = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "metaData");
          final int _cursorIndexOfFailureReason = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "failureReason");
          final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DownloadEntity _item;
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            final String _tmpTag;
            _tmpTag = _cursor.getString(_cursorIndexOfTag);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpHeadersJson;
            _tmpHeadersJson = _cursor.getString(_cursorIndexOfHeadersJson);
            final long _tmpTimeQueued;
            _tmpTimeQueued = _cursor.getLong(_cursorIndexOfTimeQueued);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final long _tmpTotalBytes;
            _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
            final long _tmpDownloadedBytes;
            _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
            final float _tmpSpeedInBytePerMs;
            _tmpSpeedInBytePerMs = _cursor.getFloat(_cursorIndexOfSpeedInBytePerMs);
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            final long _tmpLastModified;
            _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
            final String _tmpETag;
            _tmpETag = _cursor.getString(_cursorIndexOfETag);
            final String _tmpUserAction;
            _tmpUserAction = _cursor.getString(_cursorIndexOfUserAction);
            final String _tmpMetaData;
            _tmpMetaData = _cursor.getString(_cursorIndexOfMetaData);
            final String _tmpFailureReason;
            _tmpFailureReason = _cursor.getString(_cursorIndexOfFailureReason);
            _item = new DownloadEntity(_tmpUrl,_tmpPath,_tmpFileName,_tmpTag,_tmpId,_tmpHeadersJson,_tmpTimeQueued,_tmpStatus,_tmpTotalBytes,_tmpDownloadedBytes,_tmpSpeedInBytePerMs,_tmpUuid,_tmpLastModified,_tmpETag,_tmpUserAction,_tmpMetaData,_tmpFailureReason);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Deferred release, as in the other flows, so the cutoff stays bound for later runs.
        _statement.release();
      }
    });
  }

  // Returns an empty list. Every column maps straight to a String, int, long or float, so no type
  // converter is needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
