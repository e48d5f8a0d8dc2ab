/*
 * Maps Point objects to rows of the Point table in a SQLite database through Room, and maps rows
 * back to Point objects. Each write method wraps its statement in a transaction on the shared
 * RoomDatabase, so a batch either commits whole or rolls back when a statement throws. Writes use
 * statement adapters built once in the constructor and reused across calls. Reads build a fresh
 * RoomSQLiteQuery, look up columns by name, copy each row into a new Point, and close the cursor
 * and release the query in finally blocks. Every public method first checks that the thread is not
 * holding a suspending transaction.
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

/**
 * Holds one RoomDatabase and four reusable write statements; every public method runs
 * synchronously on the caller's thread and blocks until the database work is done.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PointDao_Impl implements PointDao {
  // Every statement and query below runs against this database, and the write methods also use it
  // to open and end their transactions.
  private final RoomDatabase __db;

  // Binds all eight columns of a Point in the order the INSERT lists them; only insertAll uses it.
  private final EntityInsertionAdapter __insertionAdapterOfPoint;

  // Deletes by pointid alone; only delete uses it.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPoint;

  // Rewrites every column of the row whose pointid equals the given Point's; only update uses it.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPoint;

  // An argument-free statement that empties the table, handed out through acquire and release so
  // deleteAll calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PointDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPoint = new EntityInsertionAdapter<Point>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a pointid of 0 into NULL, so a Point without a key is inserted with NULL
        // there, and any other value is stored as given; OR ABORT makes a constraint clash throw
        // rather than replace the existing row.
        return "INSERT OR ABORT INTO `Point`(`pointid`,`day`,`lecture_id`,`course_id`,`point`,`create_date`,`cardinal`,`http_flag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Point value) {
        // The key is bound as a number with no null check; slots 1 to 8 must stay in step with the
        // column list in the INSERT.
        stmt.bindLong(1, value.pointid);
        // Each nullable string field is bound as SQL NULL when absent, because passing a null
        // String to bindString throws.
        if (value.day == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.day);
        }
        if (value.lectureId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.lectureId);
        }
        if (value.courseId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.courseId);
        }
        if (value.point == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.point);
        }
        if (value.createDate == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.createDate);
        }
        if (value.cardinal == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.cardinal);
        }
        if (value.httpFlag == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.httpFlag);
        }
      }
    };
    this.__deletionAdapterOfPoint = new EntityDeletionOrUpdateAdapter<Point>(__db) {
      @Override
      public String createQuery() {
        // Only pointid is bound, so the other fields of the Point passed in have no effect on
        // which row is removed; a pointid that matches no row deletes nothing.
        return "DELETE FROM `Point` WHERE `pointid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Point value) {
        stmt.bindLong(1, value.pointid);
      }
    };
    this.__updateAdapterOfPoint = new EntityDeletionOrUpdateAdapter<Point>(__db) {
      @Override
      public String createQuery() {
        // pointid appears twice: slot 1 sets it and slot 9 selects the row, and both receive the
        // same value, so this statement never changes a row's key.
        return "UPDATE OR ABORT `Point` SET `pointid` = ?,`day` = ?,`lecture_id` = ?,`course_id` = ?,`point` = ?,`create_date` = ?,`cardinal` = ?,`http_flag` = ? WHERE `pointid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Point value) {
        stmt.bindLong(1, value.pointid);
        if (value.day == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.day);
        }
        if (value.lectureId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.lectureId);
        }
        if (value.courseId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.courseId);
        }
        if (value.point == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.point);
        }
        if (value.createDate == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.createDate);
        }
        if (value.cardinal == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.cardinal);
        }
        if (value.httpFlag == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.httpFlag);
        }
        // Slot 9 fills the WHERE clause; a Point with no matching row updates nothing and raises
        // no error.
        stmt.bindLong(9, value.pointid);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row is removed.
        final String _query = "DELETE FROM Point";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final Point... points) {
    __db.assertNotSuspendingTransaction();
    // The transaction makes the whole array atomic: if the third of five inserts aborts, the
    // exception skips setTransactionSuccessful and endTransaction rolls back the first two.
    __db.beginTransaction();
    try {
      // An empty array inserts nothing and commits an empty transaction.
      __insertionAdapterOfPoint.insert(points);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure; when setTransactionSuccessful was not reached, ending the
      // transaction rolls it back.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Point point) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of removed rows, but that count is dropped, so callers cannot
      // tell whether the row existed.
      __deletionAdapterOfPoint.handle(point);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Point... points) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each Point is updated by its own pointid inside one transaction, and the total row count
      // is not passed on.
      __updateAdapterOfPoint.handleMultiple(points);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released only after the
    // transaction ends, so it is not handed out again while still in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of removed rows, which is not passed on.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<Point> getAll() {
    final String _sql = "SELECT * FROM Point";
    // The SQL has no placeholders, hence zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // With false, rows are read straight from the open database cursor and not from a copy, which
    // is why the cursor must be closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Indexes are looked up by name once before the loop, so the column order of SELECT * does
      // not matter; a missing column throws IllegalArgumentException.
      final int _cursorIndexOfPointid = CursorUtil.getColumnIndexOrThrow(_cursor, "pointid");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfLectureId = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_id");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
      final int _cursorIndexOfPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "point");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfCardinal = CursorUtil.getColumnIndexOrThrow(_cursor, "cardinal");
      final int _cursorIndexOfHttpFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "http_flag");
      // The list is sized to the row count, so an empty table yields an empty list, never null.
      final List<Point> _result = new ArrayList<Point>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Point _item;
        final String _tmpDay;
        _tmpDay = _cursor.getString(_cursorIndexOfDay);
        final String _tmpLectureId;
        _tmpLectureId = _cursor.getString(_cursorIndexOfLectureId);
        final String _tmpCourseId;
        _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        final String _tmpPoint;
        _tmpPoint = _cursor.getString(_cursorIndexOfPoint);
        final String _tmpCreateDate;
        _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        final String _tmpCardinal;
        _tmpCardinal = _cursor.getString(_cursorIndexOfCardinal);
        final String _tmpHttpFlag;
        _tmpHttpFlag = _cursor.getString(_cursorIndexOfHttpFlag);
        // The constructor takes only the seven string columns, so pointid is read and set on the
        // following lines.
        _item = new Point(_tmpDay,_tmpLectureId,_tmpCourseId,_tmpPoint,_tmpCreateDate,_tmpCardinal,_tmpHttpFlag);
        final int _tmpPointid;
        _tmpPointid = _cursor.getInt(_cursorIndexOfPointid);
        _item.pointid = _tmpPointid;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if reading a row throws; release hands
      // the query object back to Room's pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Point> getOfflinePointList() {
    // Matches only rows whose http_flag is exactly 'N', so rows where it is NULL or any other text
    // are left out.
    final String _sql = "SELECT * FROM Point WHERE http_flag ='N'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfPointid = CursorUtil.getColumnIndexOrThrow(_cursor, "pointid");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfLectureId = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_id");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
      final int _cursorIndexOfPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "point");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfCardinal = CursorUtil.getColumnIndexOrThrow(_cursor, "cardinal");
      final int _cursorIndexOfHttpFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "http_flag");
      final List<Point> _result = new ArrayList<Point>(_cursor.getCount());
      // Each row is copied into a Point the same way as in getAll.
      while (_cursor.moveToNext()) {
        final Point _item;
        final String _tmpDay;
        _tmpDay = _cursor.getString(_cursorIndexOfDay);
        final String _tmpLectureId;
        _tmpLectureId = _cursor.getString(_cursorIndexOfLectureId);
        final String _tmpCourseId;
        _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        final String _tmpPoint;
        _tmpPoint = _cursor.getString(_cursorIndexOfPoint);
        final String _tmpCreateDate;
        _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        final String _tmpCardinal;
        _tmpCardinal = _cursor.getString(_cursorIndexOfCardinal);
        final String _tmpHttpFlag;
        _tmpHttpFlag = _cursor.getString(_cursorIndexOfHttpFlag);
        _item = new Point(_tmpDay,_tmpLectureId,_tmpCourseId,_tmpPoint,_tmpCreateDate,_tmpCardinal,_tmpHttpFlag);
        final int _tmpPointid;
        _tmpPointid = _cursor.getInt(_cursorIndexOfPointid);
        _item.pointid = _tmpPointid;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Point loadByPoint1(final String lecture_id, final String course_id) {
    // Both ids are bound as arguments rather than joined into the SQL, so quotes inside them
    // cannot alter the query; point is compared with the text '1'.
    final String _sql = "SELECT * FROM Point WHERE lecture_id = ? and course_id = ? and point='1'";
    // Two bind slots, one per placeholder, filled in order: lecture_id first, then course_id.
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
      final int _cursorIndexOfPointid = CursorUtil.getColumnIndexOrThrow(_cursor, "pointid");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfLectureId = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_id");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
      final int _cursorIndexOfPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "point");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfCardinal = CursorUtil.getColumnIndexOrThrow(_cursor, "cardinal");
      final int _cursorIndexOfHttpFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "http_flag");
      final Point _result;
      // Only the first row is read, so if several rows share these ids and point '1', the rest are
      // ignored; with no match the method returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpDay;
        _tmpDay = _cursor.getString(_cursorIndexOfDay);
        final String _tmpLectureId;
        _tmpLectureId = _cursor.getString(_cursorIndexOfLectureId);
        final String _tmpCourseId;
        _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        final String _tmpPoint;
        _tmpPoint = _cursor.getString(_cursorIndexOfPoint);
        final String _tmpCreateDate;
        _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        final String _tmpCardinal;
        _tmpCardinal = _cursor.getString(_cursorIndexOfCardinal);
        final String _tmpHttpFlag;
        _tmpHttpFlag = _cursor.getString(_cursorIndexOfHttpFlag);
        _result = new Point(_tmpDay,_tmpLectureId,_tmpCourseId,_tmpPoint,_tmpCreateDate,_tmpCardinal,_tmpHttpFlag);
        final int _tmpPointid;
        _tmpPointid = _cursor.getInt(_cursorIndexOfPointid);
        _result.pointid = _tmpPointid;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Point loadByPoint2(final String lecture_id, final String course_id) {
    // Same lookup as loadByPoint1, except that the point column must equal '2'.
    final String _sql = "SELECT * FROM Point WHERE lecture_id = ? and course_id = ? and point='2'";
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
      final int _cursorIndexOfPointid = CursorUtil.getColumnIndexOrThrow(_cursor, "pointid");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfLectureId = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_id");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
      final int _cursorIndexOfPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "point");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfCardinal = CursorUtil.getColumnIndexOrThrow(_cursor, "cardinal");
      final int _cursorIndexOfHttpFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "http_flag");
      final Point _result;
      // Returns null when no row matches, so callers must check the result before using it.
      if(_cursor.moveToFirst()) {
        final String _tmpDay;
        _tmpDay = _cursor.getString(_cursorIndexOfDay);
        final String _tmpLectureId;
        _tmpLectureId = _cursor.getString(_cursorIndexOfLectureId);
        final String _tmpCourseId;
        _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        final String _tmpPoint;
        _tmpPoint = _cursor.getString(_cursorIndexOfPoint);
        final String _tmpCreateDate;
        _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        final String _tmpCardinal;
        _tmpCardinal = _cursor.getString(_cursorIndexOfCardinal);
        final String _tmpHttpFlag;
        _tmpHttpFlag = _cursor.getString(_cursorIndexOfHttpFlag);
        _result = new Point(_tmpDay,_tmpLectureId,_tmpCourseId,_tmpPoint,_tmpCreateDate,_tmpCardinal,_tmpHttpFlag);
        final int _tmpPointid;
        _tmpPointid = _cursor.getInt(_cursorIndexOfPointid);
        _result.pointid = _tmpPointid;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
