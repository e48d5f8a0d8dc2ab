/*
 * Implements LectureIndexDao over one RoomDatabase. The constructor prepares an insert adapter, a
 * delete adapter and an update adapter that bind LectureIndex fields to positional parameters,
 * plus a shared DELETE statement. Each write wraps its work in a transaction that commits only
 * when setTransactionSuccessful is reached, and each read acquires a RoomSQLiteQuery, binds its
 * arguments, walks the cursor into new LectureIndex objects and releases both in finally. Reads
 * return an empty list, not null, when nothing matches.
 */
package net.quavator.quavator.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LectureIndexDao_Impl implements LectureIndexDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfLectureIndex;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfLectureIndex;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfLectureIndex;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LectureIndexDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLectureIndex = new EntityInsertionAdapter<LectureIndex>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a key of 0 into NULL so SQLite assigns a new rowid; a nonzero key is
        // inserted as given, and OR ABORT makes a clash with an existing key throw instead of
        // replacing the row.
        return "INSERT OR ABORT INTO `LectureIndex`(`lectureindexid`,`lecture_id`,`course_id`,`index_name`,`sims`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LectureIndex value) {
        // Positions follow the column list in createQuery: 1 key, 2 lecture_id, 3 course_id, 4
        // index_name, 5 sims; null strings are bound as SQL NULL.
        stmt.bindLong(1, value.getLectureindexid());
          if (value.getLectureId() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, value.getLectureId());
          }
          if (value.getCourseId() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, value.getCourseId());
          }
          if (value.getIndexName() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, value.getIndexName());
          }
          if (value.getSims() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, value.getSims());
          }
      }
    };
    this.__deletionAdapterOfLectureIndex = new EntityDeletionOrUpdateAdapter<LectureIndex>(__db) {
      @Override
      public String createQuery() {
        // Only the key is compared, so the other fields of the passed object do not affect which
        // row goes; a key of 0 or one not in the table deletes nothing.
        return "DELETE FROM `LectureIndex` WHERE `lectureindexid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LectureIndex value) {
        stmt.bindLong(1, value.getLectureindexid());
      }
    };
    this.__updateAdapterOfLectureIndex = new EntityDeletionOrUpdateAdapter<LectureIndex>(__db) {
      @Override
      public String createQuery() {
        // The key is bound twice: position 1 writes it back and position 6 selects the row, so the
        // row keeps its key and only the other four columns change.
        return "UPDATE OR ABORT `LectureIndex` SET `lectureindexid` = ?,`lecture_id` = ?,`course_id` = ?,`index_name` = ?,`sims` = ? WHERE `lectureindexid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LectureIndex value) {
        stmt.bindLong(1, value.getLectureindexid());
          if (value.getLectureId() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, value.getLectureId());
          }
          if (value.getCourseId() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, value.getCourseId());
          }
          if (value.getIndexName() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, value.getIndexName());
          }
          if (value.getSims() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, value.getSims());
          }
        stmt.bindLong(6, value.getLectureindexid());
      }
    };
    // Reused across calls through acquire and release in deleteAll.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LectureIndex";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final LectureIndex... lectureindexes) {
    // Fails fast when called inside a suspending transaction; the whole array is then inserted in
    // one transaction, so if any row aborts, endTransaction runs without the success mark and none
    // of the array's rows stay.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLectureIndex.insert(lectureindexes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LectureIndex lectureindex) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle deletes the one object; a key that is not present leaves the table unchanged and
      // still commits.
      __deletionAdapterOfLectureIndex.handle(lectureindex);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LectureIndex... lectureindexes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple updates each element inside the same transaction, so a failure on any
      // element rolls back all of them.
      __updateAdapterOfLectureIndex.handleMultiple(lectureindexes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it returns to the shared slot even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<LectureIndex> getAll() {
    final String _sql = "SELECT * FROM LectureIndex";
    // No arguments to bind; the query object is pooled and must be released, which the finally
    // block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up once before the loop; getColumnIndexOrThrow throws if the
      // result lacks one of these columns.
      final int _cursorIndexOfLectureindexid = CursorUtil.getColumnIndexOrThrow(_cursor, "lectureindexid");
      final int _cursorIndexOfLectureId = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_id");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
      final int _cursorIndexOfIndexName = CursorUtil.getColumnIndexOrThrow(_cursor, "index_name");
      final int _cursorIndexOfSims = CursorUtil.getColumnIndexOrThrow(_cursor, "sims");
      // Sized to the row count so the list need not grow; an empty table yields an empty list.
      final List<LectureIndex> _result = new ArrayList<LectureIndex>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpLectureId;
        _tmpLectureId = _cursor.getString(_cursorIndexOfLectureId);
        final String _tmpCourseId;
        _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        final String _tmpIndexName;
        _tmpIndexName = _cursor.getString(_cursorIndexOfIndexName);
        final String _tmpSims;
        _tmpSims = _cursor.getString(_cursorIndexOfSims);
        final LectureIndex _item = new LectureIndex(_tmpLectureId,_tmpCourseId,_tmpIndexName,_tmpSims);
        // The key is not a constructor parameter, so it is copied in after construction; without
        // this every returned object would carry 0 and delete or update would miss its row.
        _item.setLectureindexid(_cursor.getInt(_cursorIndexOfLectureindexid));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LectureIndex> loadByLectureIndexList(final String lecture_id, final String course_id,
      final String sims) {
    // Each argument is bound by position; a null argument is bound as SQL NULL, which makes its
    // equality false, so that call returns an empty list.
    final String _sql = "SELECT * FROM LectureIndex WHERE lecture_id=? and course_id=? and sims=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (lecture_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lecture_id);
    }
    _argIndex = 2;
    if (course_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, course_id);
    }
    _argIndex = 3;
    if (sims == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sims);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfLectureindexid = CursorUtil.getColumnIndexOrThrow(_cursor, "lectureindexid");
      final int _cursorIndexOfLectureId = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_id");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
      final int _cursorIndexOfIndexName = CursorUtil.getColumnIndexOrThrow(_cursor, "index_name");
      final int _cursorIndexOfSims = CursorUtil.getColumnIndexOrThrow(_cursor, "sims");
      final List<LectureIndex> _result = new ArrayList<LectureIndex>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpLectureId;
        _tmpLectureId = _cursor.getString(_cursorIndexOfLectureId);
        final String _tmpCourseId;
        _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        final String _tmpIndexName;
        _tmpIndexName = _cursor.getString(_cursorIndexOfIndexName);
        final String _tmpSims;
        _tmpSims = _cursor.getString(_cursorIndexOfSims);
        final LectureIndex _item = new LectureIndex(_tmpLectureId,_tmpCourseId,_tmpIndexName,_tmpSims);
        _item.setLectureindexid(_cursor.getInt(_cursorIndexOfLectureindexid));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LectureIndex> loadByList(final String lecture_id, final String course_id) {
    // Same mapping as loadByLectureIndexList with the sims filter dropped, so every index entry
    // for the lecture and course pair is returned, in whatever order SQLite yields them.
    final String _sql = "SELECT * FROM LectureIndex WHERE lecture_id=? and course_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (lecture_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lecture_id);
    }
    _argIndex = 2;
    if (course_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, course_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfLectureindexid = CursorUtil.getColumnIndexOrThrow(_cursor, "lectureindexid");
      final int _cursorIndexOfLectureId = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_id");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
      final int _cursorIndexOfIndexName = CursorUtil.getColumnIndexOrThrow(_cursor, "index_name");
      final int _cursorIndexOfSims = CursorUtil.getColumnIndexOrThrow(_cursor, "sims");
      final List<LectureIndex> _result = new ArrayList<LectureIndex>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpLectureId;
        _tmpLectureId = _cursor.getString(_cursorIndexOfLectureId);
        final String _tmpCourseId;
        _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        final String _tmpIndexName;
        _tmpIndexName = _cursor.getString(_cursorIndexOfIndexName);
        final String _tmpSims;
        _tmpSims = _cursor.getString(_cursorIndexOfSims);
        final LectureIndex _item = new LectureIndex(_tmpLectureId,_tmpCourseId,_tmpIndexName,_tmpSims);
        _item.setLectureindexid(_cursor.getInt(_cursorIndexOfLectureindexid));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
