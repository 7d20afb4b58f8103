package app.download;

import android.database.Cursor;
import android.os.CancellationSignal;

import fo.i2_2;

import g.o0_2;
import g.q0_2;

import g5.f2_2;
import g5.u_2;
import g5.v_2;
import g5.w1_2;
import g5.z1_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import k5.f_2;

import o5.k_2;

import ps.i_2;

/**
 * Data access for the `downloads` table, where each row maps to one DownloadEntity through
 * seventeen columns. The four writes run their statement between __db.e() and __db.k(). The get
 * methods query once per call and free their statement at the end. The observe methods return
 * flows that re-run the same bound statement whenever the table changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadDaoImpl implements DownloadDao {
  // This database is shared by every adapter and statement holder below, and every query in the
  // class runs against it.
  public final w1_2 __db;

  // Backs insertDownload and carries the INSERT OR REPLACE text and its bindings.
  public final v_2<DownloadEntity> __insertionAdapterOfDownloadEntity;

  // Backs updateDownload and matches the row to overwrite by its id.
  public final u_2<DownloadEntity> __updateAdapterOfDownloadEntity;

  // Holds the single-parameter delete used by deleteById.
  public final f2_2 __preparedStmtOfDeleteById;

  // Holds the parameterless delete used by deleteAll.
  public final f2_2 __preparedStmtOfDeleteAll;

  // The constructor only builds the adapters and statement holders; no SQL runs here.
  public DownloadDaoImpl(@o0_2 final w1_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadEntity = new v_2<DownloadEntity>(__db) {
      @Override
      @o0_2
      public String e() {
        // INSERT OR REPLACE means an insert whose unique key collides with an existing row deletes
        // that row and writes this one in its place. Inserting the same download twice therefore
        // overwrites it rather than failing. The seventeen placeholders are filled by position in
        // i() below, in exactly this column order.
        return "INSERT OR REPLACE INTO `downloads` (`url`,`path`,`fileName`,`tag`,`id`,`headersJson`,`timeQueued`,`status`,`totalBytes`,`downloadedBytes`,`speedInBytePerMs`,`uuid`,`lastModified`,`eTag`,`userAction`,`metaData`,`failureReason`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void i(@o0_2 final k_2 statement,
          @o0_2 final DownloadEntity entity) {
        // Bind indexes are 1-based and follow the column list in e() one for one. Adding, removing
        // or reordering a column means renumbering every bind here and in the update adapter,
        // including the trailing id bind there.
        statement.U0(1, entity.getUrl());
        statement.U0(2, entity.getPath());
        statement.U0(3, entity.getFileName());
        statement.U0(4, entity.getTag());
        statement.l1(5, entity.getId());
        statement.U0(6, entity.getHeadersJson());
        statement.l1(7, entity.getTimeQueued());
        statement.U0(8, entity.getStatus());
        statement.l1(9, entity.getTotalBytes());
        statement.l1(10, entity.getDownloadedBytes());
        statement.H(11, entity.getSpeedInBytePerMs());
        statement.U0(12, entity.getUuid());
        statement.l1(13, entity.getLastModified());
        statement.U0(14, entity.getETag());
        statement.U0(15, entity.getUserAction());
        statement.U0(16, entity.getMetaData());
        // The last column bound; the update adapter repeats these seventeen binds and then adds
        // the id at index 18.
        statement.U0(17, entity.getFailureReason());
      }
    };
    this.__updateAdapterOfDownloadEntity = new u_2<DownloadEntity>(__db) {
      @Override
      @o0_2
      public String e() {
        // OR ABORT means a constraint violation stops this statement and undoes only the changes
        // this statement made. The column order and numbering must stay identical to the insert
        // adapter's, with the id repeated as the eighteenth placeholder for the WHERE clause.
        return "UPDATE OR ABORT `downloads` SET `url` = ?,`path` = ?,`fileName` = ?,`tag` = ?,`id` = ?,`headersJson` = ?,`timeQueued` = ?,`status` = ?,`totalBytes` = ?,`downloadedBytes` = ?,`speedInBytePerMs` = ?,`uuid` = ?,`lastModified` = ?,`eTag` = ?,`userAction` = ?,`metaData` = ?,`failureReason` = ? WHERE `id` = ?";
      }

      @Override
      public void i(@o0_2 final k_2 statement,
          @o0_2 final DownloadEntity entity) {
        statement.U0(1, entity.getUrl());
        statement.U0(2, entity.getPath());
        statement.U0(3, entity.getFileName());
        statement.U0(4, entity.getTag());
        statement.l1(5, entity.getId());
        statement.U0(6, entity.getHeadersJson());
        statement.l1(7, entity.getTimeQueued());
        statement.U0(8, entity.getStatus());
        statement.l1(9, entity.getTotalBytes());
        statement.l1(10, entity.getDownloadedBytes());
        statement.H(11, entity.getSpeedInBytePerMs());
        statement.U0(12, entity.getUuid());
        statement.l1(13, entity.getLastModified());
        statement.U0(14, entity.getETag());
        statement.U0(15, entity.getUserAction());
        statement.U0(16, entity.getMetaData());
        statement.U0(17, entity.getFailureReason());
        // Index 18 fills the WHERE placeholder, so the row is found by the id the entity carries.
        // Index 5 writes that same id back, so the key never changes through this path. If no row
        // has that id, the UPDATE changes nothing and SQLite raises no error for it.
        statement.l1(18, entity.getId());
      }
    };
    // Holds the DELETE by id; deleteById binds the id freshly on each call.
    this.__preparedStmtOfDeleteById = new f2_2(__db) {
      @Override
      @o0_2
      public String e() {
        // One placeholder, bound per call in deleteById.
        final String _query = "DELETE FROM downloads WHERE id = ?";
        return _query;
      }
    };
    // Holds the parameterless DELETE for the whole table.
    this.__preparedStmtOfDeleteAll = new f2_2(__db) {
      @Override
      @o0_2
      public String e() {
        // No WHERE clause, so this empties the whole table.
        final String _query = "DELETE FROM downloads";
        return _query;
      }
    };
  }

  // Writes one entity, replacing any row with the same key. The result is what
  // CoroutinesRoom.execute returns for the given completion.
  @Override
  public Object insertDownload(final DownloadEntity entity,
      final po.f_2<? super i2_2> completion) {
    // The second argument is true for the four writes in this class and false for every read. The
    // begin, success and end calls are made inside call() itself, in the order shown.
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<i2_2>() {
      @Override
      @o0_2
      public i2_2 call() throws Exception {
        // __db.Q() sits after the write and before the return, so it is reached only when the
        // write did not throw. __db.k() in the finally block runs on every path, including a
        // failed write, so every __db.e() is paired with exactly one __db.k().
        __db.e();
        try {
          __insertionAdapterOfDownloadEntity.k(entity);
          __db.Q();
          return i2_2.a;
        } finally {
          __db.k();
        }
      }
    }, completion);
  }

  // Overwrites every column of the row whose id equals the entity's id. If no row has that id,
  // nothing is written.
  @Override
  public Object updateDownload(final DownloadEntity entity,
      final po.f_2<? super i2_2> completion) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<i2_2>() {
      @Override
      @o0_2
      public i2_2 call() throws Exception {
        __db.e();
        try {
          // The write sits between __db.e() and __db.Q() like the insert, so a throw here skips Q
          // and goes straight to __db.k().
          __updateAdapterOfDownloadEntity.j(entity);
          __db.Q();
          return i2_2.a;
        } finally {
          __db.k();
        }
      }
    }, completion);
  }

  // Deletes the row or rows with this id. An unknown id is a no-op.
  @Override
  public Object deleteById(final int id, final po.f_2<? super i2_2> completion) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<i2_2>() {
      @Override
      @o0_2
      public i2_2 call() throws Exception {
        // The statement is obtained and bound before __db.e() and handed back through h() in the
        // outer finally block. That happens after __db.k(), whether the delete succeeds or throws.
        // Keep the nesting: swapping the two finally blocks would hand the statement back while
        // the inner block is still open.
        final k_2 _stmt = __preparedStmtOfDeleteById.b();
        // The id is the only placeholder. An id that matches no row deletes nothing and is not an
        // error.
        _stmt.l1(1, id);
        try {
          __db.e();
          try {
            _stmt.D();
            __db.Q();
            return i2_2.a;
          } finally {
            __db.k();
          }
        } finally {
          // This runs after the inner finally block, so the statement is returned after __db.k()
          // on both the success and the failure path.
          __preparedStmtOfDeleteById.h(_stmt);
        }
      }
    }, completion);
  }

  // Removes every download row. Flows on the table re-run and emit empty lists or null.
  @Override
  public Object deleteAll(final po.f_2<? super i2_2> completion) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<i2_2>() {
      @Override
      @o0_2
      public i2_2 call() throws Exception {
        // Nothing is bound because this DELETE has no WHERE clause; it removes every row in
        // downloads. Flows registered on the table will then re-run and see an empty result.
        final k_2 _stmt = __preparedStmtOfDeleteAll.b();
        try {
          __db.e();
          try {
            _stmt.D();
            __db.Q();
            return i2_2.a;
          } finally {
            __db.k();
          }
        } finally {
          // As in deleteById, the statement is returned after __db.k() on every path.
          __preparedStmtOfDeleteAll.h(_stmt);
        }
      }
    }, completion);
  }

  // Returns every row once, oldest queued first. An empty table gives an empty list.
  @Override
  public Object getAll(final po.f_2<? super List<DownloadEntity>> completion) {
    final String _sql = "SELECT * FROM downloads ORDER BY timeQueued ASC";
    // The 0 is the placeholder count, and it must equal the number of ? in _sql. Here the query
    // has none.
    final z1_2 _statement = z1_2.d(_sql, 0);
    // This signal is handed to CoroutinesRoom.execute together with the query callable. The null
    // passed as the last argument of the query call inside call() is a separate value.
    final CancellationSignal _cancellationSignal = k5.b_2.a();
    return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DownloadEntity>>() {
      @Override
      @o0_2
      public List<DownloadEntity> call() throws Exception {
        // Rows arrive oldest-queued first because of ORDER BY timeQueued ASC. Rows with equal
        // timeQueued have no defined order among themselves, so callers must not rely on a stable
        // order for ties.
        final Cursor _cursor = k5.b_2.f(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per call rather than once per row. Because
          // of SELECT *, a column added to the table is fetched but ignored unless it is also read
          // below and passed to the constructor.
          final int _cursorIndexOfUrl = k5.a_2.e(_cursor, "url");
          final int _cursorIndexOfPath = k5.a_2.e(_cursor, "path");
          final int _cursorIndexOfFileName = k5.a_2.e(_cursor, "fileName");
          final int _cursorIndexOfTag = k5.a_2.e(_cursor, "tag");
          final int _cursorIndexOfId = k5.a_2.e(_cursor, "id");
          final int _cursorIndexOfHeadersJson = k5.a_2.e(_cursor, "headersJson");
          final int _cursorIndexOfTimeQueued = k5.a_2.e(_cursor, "timeQueued");
          final int _cursorIndexOfStatus = k5.a_2.e(_cursor, "status");
          final int _cursorIndexOfTotalBytes = k5.a_2.e(_cursor, "totalBytes");
          final int _cursorIndexOfDownloadedBytes = k5.a_2.e(_cursor, "downloadedBytes");
          final int _cursorIndexOfSpeedInBytePerMs = k5.a_2.e(_cursor, "speedInBytePerMs");
          final int _cursorIndexOfUuid = k5.a_2.e(_cursor, "uuid");
          final int _cursorIndexOfLastModified = k5.a_2.e(_cursor, "lastModified");
          final int _cursorIndexOfETag = k5.a_2.e(_cursor, "eTag");
          final int _cursorIndexOfUserAction = k5.a_2.e(_cursor, "userAction");
          final int _cursorIndexOfMetaData = k5.a_2.e(_cursor, "metaData");
          final int _cursorIndexOfFailureReason = k5.a_2.e(_cursor, "failureReason");
          // The list is sized from the cursor's row count so it does not regrow while filling. A
          // query with no rows returns an empty list, never null.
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
            // The id is read with getInt, so only values that fit in a 32-bit int come back
            // unchanged.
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
            // The speed is the only float column. It is written with H in the adapters and read
            // with getFloat here, so it round-trips with float precision only.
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
            // The arguments must follow the DownloadEntity constructor's parameter order, which is
            // the same order the adapters use when binding columns.
            _item = new DownloadEntity(_tmpUrl,_tmpPath,_tmpFileName,_tmpTag,_tmpId,_tmpHeadersJson,_tmpTimeQueued,_tmpStatus,_tmpTotalBytes,_tmpDownloadedBytes,_tmpSpeedInBytePerMs,_tmpUuid,_tmpLastModified,_tmpETag,_tmpUserAction,_tmpMetaData,_tmpFailureReason);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed first, then the statement is released. Both happen in finally, so
          // a failed read or constructor call still frees them. This one-shot query never reuses
          // its statement, which is why it can be released here, unlike in the observe methods.
          _cursor.close();
          _statement.C();
        }
      }
    }, completion);
  }

  // Returns the row with this id, or null when there is none.
  @Override
  public Object getById(final int id, final po.f_2<? super DownloadEntity> completion) {
    final String _sql = "SELECT * FROM downloads WHERE id = ?";
    // The 1 must match the single ? in the WHERE clause. Adding a parameter to the SQL means
    // raising this count and binding the new index.
    final z1_2 _statement = z1_2.d(_sql, 1);
    // Placeholder indexes start at 1, not 0.
    int _argIndex = 1;
    _statement.l1(_argIndex, id);
    final CancellationSignal _cancellationSignal = k5.b_2.a();
    return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DownloadEntity>() {
      @Override
      @q0_2
      public DownloadEntity call() throws Exception {
        final Cursor _cursor = k5.b_2.f(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUrl = k5.a_2.e(_cursor, "url");
          final int _cursorIndexOfPath = k5.a_2.e(_cursor, "path");
          final int _cursorIndexOfFileName = k5.a_2.e(_cursor, "fileName");
          final int _cursorIndexOfTag = k5.a_2.e(_cursor, "tag");
          final int _cursorIndexOfId = k5.a_2.e(_cursor, "id");
          final int _cursorIndexOfHeadersJson = k5.a_2.e(_cursor, "headersJson");
          final int _cursorIndexOfTimeQueued = k5.a_2.e(_cursor, "timeQueued");
          final int _cursorIndexOfStatus = k5.a_2.e(_cursor, "status");
          final int _cursorIndexOfTotalBytes = k5.a_2.e(_cursor, "totalBytes");
          final int _cursorIndexOfDownloadedBytes = k5.a_2.e(_cursor, "downloadedBytes");
          final int _cursorIndexOfSpeedInBytePerMs = k5.a_2.e(_cursor, "speedInBytePerMs");
          final int _cursorIndexOfUuid = k5.a_2.e(_cursor, "uuid");
          final int _cursorIndexOfLastModified = k5.a_2.e(_cursor, "lastModified");
          final int _cursorIndexOfETag = k5.a_2.e(_cursor, "eTag");
          final int _cursorIndexOfUserAction = k5.a_2.e(_cursor, "userAction");
          final int _cursorIndexOfMetaData = k5.a_2.e(_cursor, "metaData");
          final int _cursorIndexOfFailureReason = k5.a_2.e(_cursor, "failureReason");
          final DownloadEntity _result;
          // Only the first row is read. If no row has this id, the result is null.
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
            // No matching row means the caller receives null, not an exception.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.C();
        }
      }
    }, completion);
  }

  // A flow of the whole table, oldest queued first, re-emitted after each change to downloads.
  @Override
  public i_2<List<DownloadEntity>> observeAll() {
    final String _sql = "SELECT * FROM downloads ORDER BY timeQueued ASC";
    final z1_2 _statement = z1_2.d(_sql, 0);
    // The flow is registered on the downloads table only. A query that also read other tables
    // would need their names in this array to re-run when they change.
    return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[] {"downloads"}, new Callable<List<DownloadEntity>>() {
      @Override
      @o0_2
      public List<DownloadEntity> call() throws Exception {
        final Cursor _cursor = k5.b_2.f(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUrl = k5.a_2.e(_cursor, "url");
          final int _cursorIndexOfPath = k5.a_2.e(_cursor, "path");
          final int _cursorIndexOfFileName = k5.a_2.e(_cursor, "fileName");
          final int _cursorIndexOfTag = k5.a_2.e(_cursor, "tag");
          final int _cursorIndexOfId = k5.a_2.e(_cursor, "id");
          final int _cursorIndexOfHeadersJson = k5.a_2.e(_cursor, "headersJson");
          final int _cursorIndexOfTimeQueued = k5.a_2.e(_cursor, "timeQueued");
          final int _cursorIndexOfStatus = k5.a_2.e(_cursor, "status");
          final int _cursorIndexOfTotalBytes = k5.a_2.e(_cursor, "totalBytes");
          final int _cursorIndexOfDownloadedBytes = k5.a_2.e(_cursor, "downloadedBytes");
          final int _cursorIndexOfSpeedInBytePerMs = k5.a_2.e(_cursor, "speedInBytePerMs");
          final int _cursorIndexOfUuid = k5.a_2.e(_cursor, "uuid");
          final int _cursorIndexOfLastModified = k5.a_2.e(_cursor, "lastModified");
          final int _cursorIndexOfETag = k5.a_2.e(_cursor, "eTag");
          final int _cursorIndexOfUserAction = k5.a_2.e(_cursor, "userAction");
          final int _cursorIndexOfMetaData = k5.a_2.e(_cursor, "metaData");
          final int _cursorIndexOfFailureReason = k5.a_2.e(_cursor, "failureReason");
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
          // Only the cursor is closed per run. The statement stays bound for the next re-run of
          // this query and is released in finalize() below.
          _cursor.close();
        }
      }

      // The flow may run call() again every time the downloads table changes, so the bound
      // statement has to outlive any single run. It is released only here, when this callable
      // object is finalized, not in the finally block of call(). Moving the release into that
      // finally block would leave later re-runs without a usable statement.
      @Override
      public void finalize() {
        _statement.C();
      }
    });
  }

  // A flow of the row with this id, emitting null while the row is absent.
  @Override
  public i_2<DownloadEntity> observeById(final int id) {
    // If several rows share this id, the ORDER BY decides which one is emitted: the earliest
    // queued.
    final String _sql = "SELECT * FROM downloads WHERE id = ? ORDER BY timeQueued ASC";
    final z1_2 _statement = z1_2.d(_sql, 1);
    int _argIndex = 1;
    _statement.l1(_argIndex, id);
    // The flow re-runs the query whenever the downloads table is reported changed. It emits null
    // while no row has this id and emits the entity again once one appears.
    return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[] {"downloads"}, new Callable<DownloadEntity>() {
      @Override
      @q0_2
      public DownloadEntity call() throws Exception {
        final Cursor _cursor = k5.b_2.f(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUrl = k5.a_2.e(_cursor, "url");
          final int _cursorIndexOfPath = k5.a_2.e(_cursor, "path");
          final int _cursorIndexOfFileName = k5.a_2.e(_cursor, "fileName");
          final int _cursorIndexOfTag = k5.a_2.e(_cursor, "tag");
          final int _cursorIndexOfId = k5.a_2.e(_cursor, "id");
          final int _cursorIndexOfHeadersJson = k5.a_2.e(_cursor, "headersJson");
          final int _cursorIndexOfTimeQueued = k5.a_2.e(_cursor, "timeQueued");
          final int _cursorIndexOfStatus = k5.a_2.e(_cursor, "status");
          final int _cursorIndexOfTotalBytes = k5.a_2.e(_cursor, "totalBytes");
          final int _cursorIndexOfDownloadedBytes = k5.a_2.e(_cursor, "downloadedBytes");
          final int _cursorIndexOfSpeedInBytePerMs = k5.a_2.e(_cursor, "speedInBytePerMs");
          final int _cursorIndexOfUuid = k5.a_2.e(_cursor, "uuid");
          final int _cursorIndexOfLastModified = k5.a_2.e(_cursor, "lastModified");
          final int _cursorIndexOfETag = k5.a_2.e(_cursor, "eTag");
          final int _cursorIndexOfUserAction = k5.a_2.e(_cursor, "userAction");
          final int _cursorIndexOfMetaData = k5.a_2.e(_cursor, "metaData");
          final int _cursorIndexOfFailureReason = k5.a_2.e(_cursor, "failureReason");
          final DownloadEntity _result;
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

      // Same lifetime rule as observeAll: the statement is released only when this callable is
      // finalized, because each re-run reuses it.
      @Override
      public void finalize() {
        _statement.C();
      }
    });
  }

  // A flow of rows whose status equals the argument, re-queried after each table change. The
  // status is bound once, when the flow is built.
  @Override
  public i_2<List<DownloadEntity>> observeByStatus(final String status) {
    // Only rows whose status equals the bound value are returned, in timeQueued order.
    final String _sql = "SELECT * FROM downloads WHERE status = ? ORDER BY timeQueued ASC";
    final z1_2 _statement = z1_2.d(_sql, 1);
    int _argIndex = 1;
    _statement.U0(_argIndex, status);
    return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[] {"downloads"}, new Callable<List<DownloadEntity>>() {
      @Override
      @o0_2
      public List<DownloadEntity> call() throws Exception {
        final Cursor _cursor = k5.b_2.f(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUrl = k5.a_2.e(_cursor, "url");
          final int _cursorIndexOfPath = k5.a_2.e(_cursor, "path");
          final int _cursorIndexOfFileName = k5.a_2.e(_cursor, "fileName");
          final int _cursorIndexOfTag = k5.a_2.e(_cursor, "tag");
          final int _cursorIndexOfId = k5.a_2.e(_cursor, "id");
          final int _cursorIndexOfHeadersJson = k5.a_2.e(_cursor, "headersJson");
          final int _cursorIndexOfTimeQueued = k5.a_2.e(_cursor, "timeQueued");
          final int _cursorIndexOfStatus = k5.a_2.e(_cursor, "status");
          final int _cursorIndexOfTotalBytes = k5.a_2.e(_cursor, "totalBytes");
          final int _cursorIndexOfDownloadedBytes = k5.a_2.e(_cursor, "downloadedBytes");
          final int _cursorIndexOfSpeedInBytePerMs = k5.a_2.e(_cursor, "speedInBytePerMs");
          final int _cursorIndexOfUuid = k5.a_2.e(_cursor, "uuid");
          final int _cursorIndexOfLastModified = k5.a_2.e(_cursor, "lastModified");
          final int _cursorIndexOfETag = k5.a_2.e(_cursor, "eTag");
          final int _cursorIndexOfUserAction = k5.a_2.e(_cursor, "userAction");
          final int _cursorIndexOfMetaData = k5.a_2.e(_cursor, "metaData");
          final int _cursorIndexOfFailureReason = k5.a_2.e(_cursor, "failureReason");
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

      // The statement is released only at finalization, since every re-run of the flow reuses it.
      @Override
      public void finalize() {
        _statement.C();
      }
    });
  }

  // A flow of rows whose status is any of the given values.
  @Override
  public i_2<List<DownloadEntity>> observeByStatuses(final List<String> status) {
    // The bind loop below fills indexes 1 to _inputSize, so the text between the parentheses must
    // hold exactly that many placeholders. For example, with 3 statuses _argCount is 3 and indexes
    // 1, 2 and 3 are bound in list order.
    final StringBuilder _sb = f_2.d();
    _sb.append("SELECT * FROM downloads WHERE status IN (");
    // The SQL text depends on the list size, so it is built on each call instead of being a
    // constant. The list is iterated once, here, when the flow is built, and every later re-run of
    // the flow reuses these bindings.
    final int _inputSize = status.size();
    f_2.a(_sb, _inputSize);
    _sb.append(") ORDER BY timeQueued ASC");
    final String _sql = _sb.toString();
    // The leading 0 means no fixed parameters come before the list, so the total is just the list
    // size.
    final int _argCount = 0 + _inputSize;
    final z1_2 _statement = z1_2.d(_sql, _argCount);
    int _argIndex = 1;
    // Values are bound in list iteration order. A duplicate status is bound twice, but each
    // matching row is still returned once, because IN only tests membership.
    for (String _item : status) {
      _statement.U0(_argIndex, _item);
      _argIndex++;
    }
    // This flow re-runs on each downloads change with the same list bound above.
    return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[] {"downloads"}, new Callable<List<DownloadEntity>>() {
      @Override
      @o0_2
      public List<DownloadEntity> call() throws Exception {
        final Cursor _cursor = k5.b_2.f(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUrl = k5.a_2.e(_cursor, "url");
          final int _cursorIndexOfPath = k5.a_2.e(_cursor, "path");
          final int _cursorIndexOfFileName = k5.a_2.e(_cursor, "fileName");
          final int _cursorIndexOfTag = k5.a_2.e(_cursor, "tag");
          final int _cursorIndexOfId = k5.a_2.e(_cursor, "id");
          final int _cursorIndexOfHeadersJson = k5.a_2.e(_cursor, "headersJson");
          final int _cursorIndexOfTimeQueued = k5.a_2.e(_cursor, "timeQueued");
          final int _cursorIndexOfStatus = k5.a_2.e(_cursor, "status");
          final int _cursorIndexOfTotalBytes = k5.a_2.e(_cursor, "totalBytes");
          final int _cursorIndexOfDownloadedBytes = k5.a_2.e(_cursor, "downloadedBytes");
          final int _cursorIndexOfSpeedInBytePerMs = k5.a_2.e(_cursor, "speedInBytePerMs");
          final int _cursorIndexOfUuid = k5.a_2.e(_cursor, "uuid");
          final int _cursorIndexOfLastModified = k5.a_2.e(_cursor, "lastModified");
          final int _cursorIndexOfETag = k5.a_2.e(_cursor, "eTag");
          final int _cursorIndexOfUserAction = k5.a_2.e(_cursor, "userAction");
          final int _cursorIndexOfMetaData = k5.a_2.e(_cursor, "metaData");
          final int _cursorIndexOfFailureReason = k5.a_2.e(_cursor, "failureReason");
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

      // The statement is released at finalization; the bound list values stay in place until then.
      @Override
      public void finalize() {
        _statement.C();
      }
    });
  }

  // One-shot form of observeByStatus: it queries once and frees its statement afterwards.
  @Override
  public Object getByStatus(final String status, final po.f_2<? super List<DownloadEntity>> completion) {
    final String _sql = "SELECT * FROM downloads WHERE status = ? ORDER BY timeQueued ASC";
    final z1_2 _statement = z1_2.d(_sql, 1);
    int _argIndex = 1;
    _statement.U0(_argIndex, status);
    final CancellationSignal _cancellationSignal = k5.b_2.a();
    return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DownloadEntity>>() {
      @Override
      @o0_2
      public List<DownloadEntity> call() throws Exception {
        final Cursor _cursor = k5.b_2.f(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUrl = k5.a_2.e(_cursor, "url");
          final int _cursorIndexOfPath = k5.a_2.e(_cursor, "path");
          final int _cursorIndexOfFileName = k5.a_2.e(_cursor, "fileName");
          final int _cursorIndexOfTag = k5.a_2.e(_cursor, "tag");
          final int _cursorIndexOfId = k5.a_2.e(_cursor, "id");
          final int _cursorIndexOfHeadersJson = k5.a_2.e(_cursor, "headersJson");
          final int _cursorIndexOfTimeQueued = k5.a_2.e(_cursor, "timeQueued");
          final int _cursorIndexOfStatus = k5.a_2.e(_cursor, "status");
          final int _cursorIndexOfTotalBytes = k5.a_2.e(_cursor, "totalBytes");
          final int _cursorIndexOfDownloadedBytes = k5.a_2.e(_cursor, "downloadedBytes");
          final int _cursorIndexOfSpeedInBytePerMs = k5.a_2.e(_cursor, "speedInBytePerMs");
          final int _cursorIndexOfUuid = k5.a_2.e(_cursor, "uuid");
          final int _cursorIndexOfLastModified = k5.a_2.e(_cursor, "lastModified");
          final int _cursorIndexOfETag = k5.a_2.e(_cursor, "eTag");
          final int _cursorIndexOfUserAction = k5.a_2.e(_cursor, "userAction");
          final int _cursorIndexOfMetaData = k5.a_2.e(_cursor, "metaData");
          final int _cursorIndexOfFailureReason = k5.a_2.e(_cursor, "failureReason");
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
          _statement.C();
        }
      }
    }, completion);
  }

  // One-shot form of observeByStatuses. The placeholder count and bindings follow the same rule as
  // there.
  @Override
  public Object getByStatuses(final List<String> status,
      final po.f_2<? super List<DownloadEntity>> completion) {
    // The placeholder count must equal the list size, as in observeByStatuses. For example, 2
    // statuses give 2 placeholders and indexes 1 and 2.
    final StringBuilder _sb = f_2.d();
    _sb.append("SELECT * FROM downloads WHERE status IN (");
    final int _inputSize = status.size();
    f_2.a(_sb, _inputSize);
    _sb.append(") ORDER BY timeQueued ASC");
    final String _sql = _sb.toString();
    final int _argCount = 0 + _inputSize;
    final z1_2 _statement = z1_2.d(_sql, _argCount);
    int _argIndex = 1;
    // Binding is in list order. Duplicates do not duplicate rows in the result.
    for (String _item : status) {
      _statement.U0(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = k5.b_2.a();
    return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DownloadEntity>>() {
      @Override
      @o0_2
      public List<DownloadEntity> call() throws Exception {
        final Cursor _cursor = k5.b_2.f(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUrl = k5.a_2.e(_cursor, "url");
          final int _cursorIndexOfPath = k5.a_2.e(_cursor, "path");
          final int _cursorIndexOfFileName = k5.a_2.e(_cursor, "fileName");
          final int _cursorIndexOfTag = k5.a_2.e(_cursor, "tag");
          final int _cursorIndexOfId = k5.a_2.e(_cursor, "id");
          final int _cursorIndexOfHeadersJson = k5.a_2.e(_cursor, "headersJson");
          final int _cursorIndexOfTimeQueued = k5.a_2.e(_cursor, "timeQueued");
          final int _cursorIndexOfStatus = k5.a_2.e(_cursor, "status");
          final int _cursorIndexOfTotalBytes = k5.a_2.e(_cursor, "totalBytes");
          final int _cursorIndexOfDownloadedBytes = k5.a_2.e(_cursor, "downloadedBytes");
          final int _cursorIndexOfSpeedInBytePerMs = k5.a_2.e(_cursor, "speedInBytePerMs");
          final int _cursorIndexOfUuid = k5.a_2.e(_cursor, "uuid");
          final int _cursorIndexOfLastModified = k5.a_2.e(_cursor, "lastModified");
          final int _cursorIndexOfETag = k5.a_2.e(_cursor, "eTag");
          final int _cursorIndexOfUserAction = k5.a_2.e(_cursor, "userAction");
          final int _cursorIndexOfMetaData = k5.a_2.e(_cursor, "metaData");
          final int _cursorIndexOfFailureReason = k5.a_2.e(_cursor, "failureReason");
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
          _statement.C();
        }
      }
    }, completion);
  }

  // A flow of rows whose tag equals the argument, re-queried after each table change.
  @Override
  public i_2<List<DownloadEntity>> observeByTag(final String tag) {
    // The tag is compared for equality and is the only placeholder.
    final String _sql = "SELECT * FROM downloads WHERE tag = ? ORDER BY timeQueued ASC";
    final z1_2 _statement = z1_2.d(_sql, 1);
    int _argIndex = 1;
    _statement.U0(_argIndex, tag);
    return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[] {"downloads"}, new Callable<List<DownloadEntity>>() {
      @Override
      @o0_2
      public List<DownloadEntity> call() throws Exception {
        final Cursor _cursor = k5.b_2.f(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUrl = k5.a_2.e(_cursor, "url");
          final int _cursorIndexOfPath = k5.a_2.e(_cursor, "path");
          final int _cursorIndexOfFileName = k5.a_2.e(_cursor, "fileName");
          final int _cursorIndexOfTag = k5.a_2.e(_cursor, "tag");
          final int _cursorIndexOfId = k5.a_2.e(_cursor, "id");
          final int _cursorIndexOfHeadersJson = k5.a_2.e(_cursor, "headersJson");
          final int _cursorIndexOfTimeQueued = k5.a_2.e(_cursor, "timeQueued");
          final int _cursorIndexOfStatus = k5.a_2.e(_cursor, "status");
          final int _cursorIndexOfTotalBytes = k5.a_2.e(_cursor, "totalBytes");
          final int _cursorIndexOfDownloadedBytes = k5.a_2.e(_cursor, "downloadedBytes");
          final int _cursorIndexOfSpeedInBytePerMs = k5.a_2.e(_cursor, "speedInBytePerMs");
          final int _cursorIndexOfUuid = k5.a_2.e(_cursor, "uuid");
          final int _cursorIndexOfLastModified = k5.a_2.e(_cursor, "lastModified");
          final int _cursorIndexOfETag = k5.a_2.e(_cursor, "eTag");
          final int _cursorIndexOfUserAction = k5.a_2.e(_cursor, "userAction");
          final int _cursorIndexOfMetaData = k5.a_2.e(_cursor, "metaData");
          final int _cursorIndexOfFailureReason = k5.a_2.e(_cursor, "failureReason");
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

      // The statement is released only at finalization, so the bound tag stays set for every
      // re-run.
      @Override
      public void finalize() {
        _statement.C();
      }
    });
  }

  // A flow of rows whose tag is any of the given values.
  @Override
  public i_2<List<DownloadEntity>> observeByTags(final List<String> tag) {
    final StringBuilder _sb = f_2.d();
    // The bind loop below fills indexes 1 to _inputSize, so the parenthesised list must hold that
    // many placeholders. For example, 4 tags give indexes 1 to 4.
    _sb.append("SELECT * FROM downloads WHERE tag IN (");
    final int _inputSize = tag.size();
    f_2.a(_sb, _inputSize);
    _sb.append(") ORDER BY timeQueued ASC");
    final String _sql = _sb.toString();
    final int _argCount = 0 + _inputSize;
    final z1_2 _statement = z1_2.d(_sql, _argCount);
    int _argIndex = 1;
    // The tags are bound once, at flow creation, and reused on every re-run.
    for (String _item : tag) {
      _statement.U0(_argIndex, _item);
      _argIndex++;
    }
    return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[] {"downloads"}, new Callable<List<DownloadEntity>>() {
      @Override
      @o0_2
      public List<DownloadEntity> call() throws Exception {
        final Cursor _cursor = k5.b_2.f(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUrl = k5.a_2.e(_cursor, "url");
          final int _cursorIndexOfPath = k5.a_2.e(_cursor, "path");
          final int _cursorIndexOfFileName = k5.a_2.e(_cursor, "fileName");
          final int _cursorIndexOfTag = k5.a_2.e(_cursor, "tag");
          final int _cursorIndexOfId = k5.a_2.e(_cursor, "id");
          final int _cursorIndexOfHeadersJson = k5.a_2.e(_cursor, "headersJson");
          final int _cursorIndexOfTimeQueued = k5.a_2.e(_cursor, "timeQueued");
          final int _cursorIndexOfStatus = k5.a_2.e(_cursor, "status");
          final int _cursorIndexOfTotalBytes = k5.a_2.e(_cursor, "totalBytes");
          final int _cursorIndexOfDownloadedBytes = k5.a_2.e(_cursor, "downloadedBytes");
          final int _cursorIndexOfSpeedInBytePerMs = k5.a_2.e(_cursor, "speedInBytePerMs");
          final int _cursorIndexOfUuid = k5.a_2.e(_cursor, "uuid");
          final int _cursorIndexOfLastModified = k5.a_2.e(_cursor, "lastModified");
          final int _cursorIndexOfETag = k5.a_2.e(_cursor, "eTag");
          final int _cursorIndexOfUserAction = k5.a_2.e(_cursor, "userAction");
          final int _cursorIndexOfMetaData = k5.a_2.e(_cursor, "metaData");
          final int _cursorIndexOfFailureReason = k5.a_2.e(_cursor, "failureReason");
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

      // The statement is released only at finalization, because the flow's re-runs reuse it.
      @Override
      public void finalize() {
        _statement.C();
      }
    });
  }

  // One-shot form of observeByTag: it queries once and frees its statement afterwards.
  @Override
  public Object getByTag(final String tag, final po.f_2<? super List<DownloadEntity>> completion) {
    final String _sql = "SELECT * FROM downloads WHERE tag = ? ORDER BY timeQueued ASC";
    final z1_2 _statement = z1_2.d(_sql, 1);
    int _argIndex = 1;
    _statement.U0(_argIndex, tag);
    final CancellationSignal _cancellationSignal = k5.b_2.a();
    return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DownloadEntity>>() {
      @Override
      @o0_2
      public List<DownloadEntity> call() throws Exception {
        final Cursor _cursor = k5.b_2.f(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUrl = k5.a_2.e(_cursor, "url");
          final int _cursorIndexOfPath = k5.a_2.e(_cursor, "path");
          final int _cursorIndexOfFileName = k5.a_2.e(_cursor, "fileName");
          final int _cursorIndexOfTag = k5.a_2.e(_cursor, "tag");
          final int _cursorIndexOfId = k5.a_2.e(_cursor, "id");
          final int _cursorIndexOfHeadersJson = k5.a_2.e(_cursor, "headersJson");
          final int _cursorIndexOfTimeQueued = k5.a_2.e(_cursor, "timeQueued");
          final int _cursorIndexOfStatus = k5.a_2.e(_cursor, "status");
          final int _cursorIndexOfTotalBytes = k5.a_2.e(_cursor, "totalBytes");
          final int _cursorIndexOfDownloadedBytes = k5.a_2.e(_cursor, "downloadedBytes");
          final int _cursorIndexOfSpeedInBytePerMs = k5.a_2.e(_cursor, "speedInBytePerMs");
          final int _cursorIndexOfUuid = k5.a_2.e(_cursor, "uuid");
          final int _cursorIndexOfLastModified = k5.a_2.e(_cursor, "lastModified");
          final int _cursorIndexOfETag = k5.a_2.e(_cursor, "eTag");
          final int _cursorIndexOfUserAction = k5.a_2.e(_cursor, "userAction");
          final int _cursorIndexOfMetaData = k5.a_2.e(_cursor, "metaData");
          final int _cursorIndexOfFailureReason = k5.a_2.e(_cursor, "failureReason");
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
          _statement.C();
        }
      }
    }, completion);
  }

  // One-shot form of observeByTags.
  @Override
  public Object getByTags(final List<String> tag,
      final po.f_2<? super List<DownloadEntity>> completion) {
    // The placeholder count must equal tag.size(); for example, 3 tags mean indexes 1, 2 and 3.
    final StringBuilder _sb = f_2.d();
    _sb.append("SELECT * FROM downloads WHERE tag IN (");
    final int _inputSize = tag.size();
    f_2.a(_sb, _inputSize);
    _sb.append(") ORDER BY timeQueued ASC");
    final String _sql = _sb.toString();
    final int _argCount = 0 + _inputSize;
    final z1_2 _statement = z1_2.d(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : tag) {
      _statement.U0(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = k5.b_2.a();
    return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DownloadEntity>>() {
      @Override
      @o0_2
      public List<DownloadEntity> call() throws Exception {
        final Cursor _cursor = k5.b_2.f(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUrl = k5.a_2.e(_cursor, "url");
          final int _cursorIndexOfPath = k5.a_2.e(_cursor, "path");
          final int _cursorIndexOfFileName = k5.a_2.e(_cursor, "fileName");
          final int _cursorIndexOfTag = k5.a_2.e(_cursor, "tag");
          final int _cursorIndexOfId = k5.a_2.e(_cursor, "id");
          final int _cursorIndexOfHeadersJson = k5.a_2.e(_cursor, "headersJson");
          final int _cursorIndexOfTimeQueued = k5.a_2.e(_cursor, "timeQueued");
          final int _cursorIndexOfStatus = k5.a_2.e(_cursor, "status");
          final int _cursorIndexOfTotalBytes = k5.a_2.e(_cursor, "totalBytes");
          final int _cursorIndexOfDownloadedBytes = k5.a_2.e(_cursor, "downloadedBytes");
          final int _cursorIndexOfSpeedInBytePerMs = k5.a_2.e(_cursor, "speedInBytePerMs");
          final int _cursorIndexOfUuid = k5.a_2.e(_cursor, "uuid");
          final int _cursorIndexOfLastModified = k5.a_2.e(_cursor, "lastModified");
          final int _cursorIndexOfETag = k5.a_2.e(_cursor, "eTag");
          final int _cursorIndexOfUserAction = k5.a_2.e(_cursor, "userAction");
          final int _cursorIndexOfMetaData = k5.a_2.e(_cursor, "metaData");
          final int _cursorIndexOfFailureReason = k5.a_2.e(_cursor, "failureReason");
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
          _statement.C();
        }
      }
    }, completion);
  }

  // Returns rows whose id is in the list, in timeQueued order.
  @Override
  public Object getByIds(final List<Integer> id,
      final po.f_2<? super List<DownloadEntity>> completion) {
    final StringBuilder _sb = f_2.d();
    // The size of the id list sets the placeholder count; for example, 5 ids give _argCount 5.
    _sb.append("SELECT * FROM downloads WHERE id IN (");
    final int _inputSize = id.size();
    f_2.a(_sb, _inputSize);
    _sb.append(") ORDER BY timeQueued ASC");
    final String _sql = _sb.toString();
    final int _argCount = 0 + _inputSize;
    final z1_2 _statement = z1_2.d(_sql, _argCount);
    int _argIndex = 1;
    // The ids are bound with the numeric binder, unlike the string lists elsewhere. The result is
    // ordered by timeQueued, not by the order of ids in the list. Ids with no row are simply
    // missing, so the result can be shorter than the input.
    for (Integer _item : id) {
      _statement.l1(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = k5.b_2.a();
    return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DownloadEntity>>() {
      @Override
      @o0_2
      public List<DownloadEntity> call() throws Exception {
        final Cursor _cursor = k5.b_2.f(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUrl = k5.a_2.e(_cursor, "url");
          final int _cursorIndexOfPath = k5.a_2.e(_cursor, "path");
          final int _cursorIndexOfFileName = k5.a_2.e(_cursor, "fileName");
          final int _cursorIndexOfTag = k5.a_2.e(_cursor, "tag");
          final int _cursorIndexOfId = k5.a_2.e(_cursor, "id");
          final int _cursorIndexOfHeadersJson = k5.a_2.e(_cursor, "headersJson");
          final int _cursorIndexOfTimeQueued = k5.a_2.e(_cursor, "timeQueued");
          final int _cursorIndexOfStatus = k5.a_2.e(_cursor, "status");
          final int _cursorIndexOfTotalBytes = k5.a_2.e(_cursor, "totalBytes");
          final int _cursorIndexOfDownloadedBytes = k5.a_2.e(_cursor, "downloadedBytes");
          final int _cursorIndexOfSpeedInBytePerMs = k5.a_2.e(_cursor, "speedInBytePerMs");
          final int _cursorIndexOfUuid = k5.a_2.e(_cursor, "uuid");
          final int _cursorIndexOfLastModified = k5.a_2.e(_cursor, "lastModified");
          final int _cursorIndexOfETag = k5.a_2.e(_cursor, "eTag");
          final int _cursorIndexOfUserAction = k5.a_2.e(_cursor, "userAction");
          final int _cursorIndexOfMetaData = k5.a_2.e(_cursor, "metaData");
          final int _cursorIndexOfFailureReason = k5.a_2.e(_cursor, "failureReason");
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
          _statement.C();
        }
      }
    }, completion);
  }

  // A flow form of getByIds, with the ids bound once when the flow is built.
  @Override
  public i_2<List<DownloadEntity>> observeByIds(final List<Integer> id) {
    final StringBuilder _sb = f_2.d();
    _sb.append("SELECT * FROM downloads WHERE id IN (");
    final int _inputSize = id.size();
    f_2.a(_sb, _inputSize);
    _sb.append(") ORDER BY timeQueued ASC");
    final String _sql = _sb.toString();
    final int _argCount = 0 + _inputSize;
    final z1_2 _statement = z1_2.d(_sql, _argCount);
    int _argIndex = 1;
    // The bindings made here stay on the statement for every re-run of the flow.
    for (Integer _item : id) {
      _statement.l1(_argIndex, _item);
      _argIndex++;
    }
    return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[] {"downloads"}, new Callable<List<DownloadEntity>>() {
      @Override
      @o0_2
      public List<DownloadEntity> call() throws Exception {
        final Cursor _cursor = k5.b_2.f(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUrl = k5.a_2.e(_cursor, "url");
          final int _cursorIndexOfPath = k5.a_2.e(_cursor, "path");
          final int _cursorIndexOfFileName = k5.a_2.e(_cursor, "fileName");
          final int _cursorIndexOfTag = k5.a_2.e(_cursor, "tag");
          final int _cursorIndexOfId = k5.a_2.e(_cursor, "id");
          final int _cursorIndexOfHeadersJson = k5.a_2.e(_cursor, "headersJson");
          final int _cursorIndexOfTimeQueued = k5.a_2.e(_cursor, "timeQueued");
          final int _cursorIndexOfStatus = k5.a_2.e(_cursor, "status");
          final int _cursorIndexOfTotalBytes = k5.a_2.e(_cursor, "totalBytes");
          final int _cursorIndexOfDownloadedBytes = k5.a_2.e(_cursor, "downloadedBytes");
          final int _cursorIndexOfSpeedInBytePerMs = k5.a_2.e(_cursor, "speedInBytePerMs");
          final int _cursorIndexOfUuid = k5.a_2.e(_cursor, "uuid");
          final int _cursorIndexOfLastModified = k5.a_2.e(_cursor, "lastModified");
          final int _cursorIndexOfETag = k5.a_2.e(_cursor, "eTag");
          final int _cursorIndexOfUserAction = k5.a_2.e(_cursor, "userAction");
          final int _cursorIndexOfMetaData = k5.a_2.e(_cursor, "metaData");
          final int _cursorIndexOfFailureReason = k5.a_2.e(_cursor, "failureReason");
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

      // The statement is released only at finalization, with the id bindings kept for every
      // re-run.
      @Override
      public void finalize() {
        _statement.C();
      }
    });
  }

  // Returns rows last modified at or before timeMillis, ordered by timeQueued.
  @Override
  public Object getOlderThan(final long timeMillis,
      final po.f_2<? super List<DownloadEntity>> completion) {
    // lastModified <= ? is inclusive: with timeMillis 1000, a row whose lastModified is exactly
    // 1000 is returned. The rows come back ordered by timeQueued, not by lastModified, so the
    // oldest-modified row is not necessarily first.
    final String _sql = "SELECT * FROM downloads WHERE lastModified <= ? ORDER BY timeQueued ASC";
    final z1_2 _statement = z1_2.d(_sql, 1);
    int _argIndex = 1;
    // The time is bound as a long and compared against the stored lastModified value.
    _statement.l1(_argIndex, timeMillis);
    final CancellationSignal _cancellationSignal = k5.b_2.a();
    return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DownloadEntity>>() {
      @Override
      @o0_2
      public List<DownloadEntity> call() throws Exception {
        final Cursor _cursor = k5.b_2.f(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUrl = k5.a_2.e(_cursor, "url");
          final int _cursorIndexOfPath = k5.a_2.e(_cursor, "path");
          final int _cursorIndexOfFileName = k5.a_2.e(_cursor, "fileName");
          final int _cursorIndexOfTag = k5.a_2.e(_cursor, "tag");
          final int _cursorIndexOfId = k5.a_2.e(_cursor, "id");
          final int _cursorIndexOfHeadersJson = k5.a_2.e(_cursor, "headersJson");
          final int _cursorIndexOfTimeQueued = k5.a_2.e(_cursor, "timeQueued");
          final int _cursorIndexOfStatus = k5.a_2.e(_cursor, "status");
          final int _cursorIndexOfTotalBytes = k5.a_2.e(_cursor, "totalBytes");
          final int _cursorIndexOfDownloadedBytes = k5.a_2.e(_cursor, "downloadedBytes");
          final int _cursorIndexOfSpeedInBytePerMs = k5.a_2.e(_cursor, "speedInBytePerMs");
          final int _cursorIndexOfUuid = k5.a_2.e(_cursor, "uuid");
          final int _cursorIndexOfLastModified = k5.a_2.e(_cursor, "lastModified");
          final int _cursorIndexOfETag = k5.a_2.e(_cursor, "eTag");
          final int _cursorIndexOfUserAction = k5.a_2.e(_cursor, "userAction");
          final int _cursorIndexOfMetaData = k5.a_2.e(_cursor, "metaData");
          final int _cursorIndexOfFailureReason = k5.a_2.e(_cursor, "failureReason");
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
          _statement.C();
        }
      }
    }, completion);
  }

  // A flow of rows last modified at or before the fixed timeMillis. A row moves into this result
  // only when its own lastModified is lowered to or below that value, or when it is newly written
  // with such a value.
  @Override
  public i_2<List<DownloadEntity>> observeOlderThan(final long timeMillis) {
    // Same inclusive bound as getOlderThan. Note that timeMillis is fixed when the flow is
    // created: later re-runs keep comparing against this value, not against the current time.
    final String _sql = "SELECT * FROM downloads WHERE lastModified <= ? ORDER BY timeQueued ASC";
    final z1_2 _statement = z1_2.d(_sql, 1);
    int _argIndex = 1;
    _statement.l1(_argIndex, timeMillis);
    return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[] {"downloads"}, new Callable<List<DownloadEntity>>() {
      @Override
      @o0_2
      public List<DownloadEntity> call() throws Exception {
        final Cursor _cursor = k5.b_2.f(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUrl = k5.a_2.e(_cursor, "url");
          final int _cursorIndexOfPath = k5.a_2.e(_cursor, "path");
          final int _cursorIndexOfFileName = k5.a_2.e(_cursor, "fileName");
          final int _cursorIndexOfTag = k5.a_2.e(_cursor, "tag");
          final int _cursorIndexOfId = k5.a_2.e(_cursor, "id");
          final int _cursorIndexOfHeadersJson = k5.a_2.e(_cursor, "headersJson");
          final int _cursorIndexOfTimeQueued = k5.a_2.e(_cursor, "timeQueued");
          final int _cursorIndexOfStatus = k5.a_2.e(_cursor, "status");
          final int _cursorIndexOfTotalBytes = k5.a_2.e(_cursor, "totalBytes");
          final int _cursorIndexOfDownloadedBytes = k5.a_2.e(_cursor, "downloadedBytes");
          final int _cursorIndexOfSpeedInBytePerMs = k5.a_2.e(_cursor, "speedInBytePerMs");
          final int _cursorIndexOfUuid = k5.a_2.e(_cursor, "uuid");
          final int _cursorIndexOfLastModified = k5.a_2.e(_cursor, "lastModified");
          final int _cursorIndexOfETag = k5.a_2.e(_cursor, "eTag");
          final int _cursorIndexOfUserAction = k5.a_2.e(_cursor, "userAction");
          final int _cursorIndexOfMetaData = k5.a_2.e(_cursor, "metaData");
          final int _cursorIndexOfFailureReason = k5.a_2.e(_cursor, "failureReason");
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

      // The statement is released only at finalization. Until then it keeps timeMillis bound.
      @Override
      public void finalize() {
        _statement.C();
      }
    });
  }

  @o0_2
  public static List<Class<?>> getRequiredConverters() {
    // Every column maps directly to String, int, long or float, so no type converters are listed.
    // A field of any other type would need one here.
    return Collections.emptyList();
  }
}
