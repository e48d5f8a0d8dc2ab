/*
 * Implements LearningLogDao on a Room database, turning LearningLog objects into parameterized SQL
 * on the LearningLog table and turning result rows back into LearningLog objects. The constructor
 * builds one reusable adapter for each write kind (insert, delete by id, update by id) plus a
 * shared statement that clears the table. insertAll, delete, update and deleteAll each run inside
 * their own transaction, which commits only when no exception escapes. The five read methods bind
 * their string arguments, run a SELECT and map each row column by column through the LearningLog
 * constructor, setting the id afterwards. They close the cursor and release the pooled query on
 * every path, and every method first checks that it is not inside a suspending Room transaction.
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

public final class LearningLogDao_Impl implements LearningLogDao {
  /**
   * Database that every query runs against and whose transactions wrap every write; each adapter
   * below is bound to it.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT text and binds one LearningLog per execution; insertAll passes it the whole
   * array.
   */
  private final EntityInsertionAdapter __insertionAdapterOfLearningLog;

  /**
   * Deletes by primary key only, so the other fields of the LearningLog passed in play no part.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfLearningLog;

  /**
   * Rewrites every column of the row whose id matches the object's id; used by update.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfLearningLog;

  /**
   * Argument-free statement that is shared between calls, so deleteAll must acquire it and hand it
   * back.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only wires the adapters and the shared statement to the database; no SQL is executed here.
   */
  public LearningLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLearningLog = new EntityInsertionAdapter<LearningLog>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, so an object that never received an id leaves the
        // key to the database instead of storing 0. Any other id is inserted as given, and OR
        // ABORT makes a clash with an existing key throw. That throw rolls back the whole
        // insertAll: for insertAll(a, b) where b's id already exists, a is not kept either.
        return "INSERT OR ABORT INTO `LearningLog`(`learninglogid`,`lecture_id`,`course_id`,`learning_date`,`is_coach`,`is_learning`,`lecture_name`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LearningLog value) {
        // The parameter order must match the column list in createQuery; the id goes first and may
        // be 0, which the nullif clause handles.
        stmt.bindLong(1, value.learninglogid);
        // A null string field is bound as SQL NULL rather than passed to bindString, so the column
        // stores NULL.
        if (value.lectureId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.lectureId);
        }
        if (value.courseId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.courseId);
        }
        if (value.learningDate == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.learningDate);
        }
        if (value.isCoach == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.isCoach);
        }
        if (value.isLearning == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.isLearning);
        }
        if (value.lectureName == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.lectureName);
        }
      }
    };
    this.__deletionAdapterOfLearningLog = new EntityDeletionOrUpdateAdapter<LearningLog>(__db) {
      @Override
      public String createQuery() {
        // If no row has that id, nothing is deleted and no error is raised.
        return "DELETE FROM `LearningLog` WHERE `learninglogid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LearningLog value) {
        stmt.bindLong(1, value.learninglogid);
      }
    };
    this.__updateAdapterOfLearningLog = new EntityDeletionOrUpdateAdapter<LearningLog>(__db) {
      @Override
      public String createQuery() {
        // The id appears both in SET and in WHERE and gets the same value in both, so the key is
        // rewritten to itself. Every other column is overwritten from the object, including null
        // fields, which clear their column.
        return "UPDATE OR ABORT `LearningLog` SET `learninglogid` = ?,`lecture_id` = ?,`course_id` = ?,`learning_date` = ?,`is_coach` = ?,`is_learning` = ?,`lecture_name` = ? WHERE `learninglogid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LearningLog value) {
        stmt.bindLong(1, value.learninglogid);
        if (value.lectureId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.lectureId);
        }
        if (value.courseId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.courseId);
        }
        if (value.learningDate == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.learningDate);
        }
        if (value.isCoach == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.isCoach);
        }
        if (value.isLearning == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.isLearning);
        }
        if (value.lectureName == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.lectureName);
        }
        // Parameter 8 is the WHERE key; an object whose id matches no row updates nothing and
        // raises no error.
        stmt.bindLong(8, value.learninglogid);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it removes every row regardless of content.
        final String _query = "DELETE FROM LearningLog";
        return _query;
      }
    };
  }

  /**
   * Writes all given logs in one transaction: either every row is stored or, if any insert throws,
   * none are. An empty array commits an empty transaction.
   */
  @Override
  public void insertAll(final LearningLog... learningLogs) {
    // Fails fast before any transaction is opened if the calling thread is inside a suspending
    // Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLearningLog.insert(learningLogs);
      // Reached only when every insert returned normally; without this mark, endTransaction below
      // rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure alike, committing if the transaction was marked successful
      // and rolling back otherwise.
      __db.endTransaction();
    }
  }

  /**
   * Deletes the single row whose id equals learningLog's id, inside its own transaction.
   */
  @Override
  public void delete(final LearningLog learningLog) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLearningLog.handle(learningLog);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each given log by id; all the updates share one transaction, so an exception in any of
   * them also undoes the earlier ones.
   */
  @Override
  public void update(final LearningLog... learningLogs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE once per element; an element whose id is not in the table changes nothing.
      __updateAdapterOfLearningLog.handleMultiple(learningLogs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the LearningLog table inside a transaction.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction opens and, in the finally block, handed
    // back only after the transaction ends, so it is returned on every path and later calls can
    // reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows that this returns is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns every LearningLog row in the order SQLite yields them, since there is no ORDER BY; an
   * empty table gives an empty list, not null.
   */
  @Override
  public List<LearningLog> getAll() {
    final String _sql = "SELECT * FROM LearningLog";
    // The 0 is the number of bound arguments; the query object is pooled and must be released in
    // finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are resolved by name once, before the loop; a column missing from the
      // result throws here instead of producing wrong values row by row.
      final int _cursorIndexOfLearninglogid = CursorUtil.getColumnIndexOrThrow(_cursor, "learninglogid");
      final int _cursorIndexOfLectureId = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_id");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
      final int _cursorIndexOfLearningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "learning_date");
      final int _cursorIndexOfIsCoach = CursorUtil.getColumnIndexOrThrow(_cursor, "is_coach");
      final int _cursorIndexOfIsLearning = CursorUtil.getColumnIndexOrThrow(_cursor, "is_learning");
      final int _cursorIndexOfLectureName = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_name");
      // Sized from the row count, so the list does not have to grow while it is filled.
      final List<LearningLog> _result = new ArrayList<LearningLog>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LearningLog _item;
        final String _tmpLectureId;
        _tmpLectureId = _cursor.getString(_cursorIndexOfLectureId);
        final String _tmpCourseId;
        _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        final String _tmpLearningDate;
        _tmpLearningDate = _cursor.getString(_cursorIndexOfLearningDate);
        final String _tmpIsCoach;
        _tmpIsCoach = _cursor.getString(_cursorIndexOfIsCoach);
        final String _tmpIsLearning;
        _tmpIsLearning = _cursor.getString(_cursorIndexOfIsLearning);
        final String _tmpLectureName;
        _tmpLectureName = _cursor.getString(_cursorIndexOfLectureName);
        // The constructor takes only the six data columns, so the id is assigned directly on the
        // next line.
        _item = new LearningLog(_tmpLectureId,_tmpCourseId,_tmpLearningDate,_tmpIsCoach,_tmpIsLearning,_tmpLectureName);
        // Reads the key with getInt, as a 32-bit value.
        _item.learninglogid = _cursor.getInt(_cursorIndexOfLearninglogid);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on both a normal return and an
      // exception.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every log whose lecture, course and date all equal the given strings exactly.
   */
  @Override
  public List<LearningLog> loadByLectureCourseDay(final String lecture_id, final String course_id,
      final String date) {
    final String _sql = "SELECT * FROM LearningLog WHERE lecture_id =? and course_id=? and learning_date=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null argument is bound as NULL, and `column = NULL` is never true in SQL. Passing null for
    // any of the three arguments therefore yields an empty list; it does not match rows whose
    // column is NULL.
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
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfLearninglogid = CursorUtil.getColumnIndexOrThrow(_cursor, "learninglogid");
      final int _cursorIndexOfLectureId = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_id");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
      final int _cursorIndexOfLearningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "learning_date");
      final int _cursorIndexOfIsCoach = CursorUtil.getColumnIndexOrThrow(_cursor, "is_coach");
      final int _cursorIndexOfIsLearning = CursorUtil.getColumnIndexOrThrow(_cursor, "is_learning");
      final int _cursorIndexOfLectureName = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_name");
      final List<LearningLog> _result = new ArrayList<LearningLog>(_cursor.getCount());
      // Row-to-object mapping is the same in all five read methods; a change to LearningLog's
      // columns has to be repeated in each of them.
      while (_cursor.moveToNext()) {
        final LearningLog _item;
        final String _tmpLectureId;
        _tmpLectureId = _cursor.getString(_cursorIndexOfLectureId);
        final String _tmpCourseId;
        _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        final String _tmpLearningDate;
        _tmpLearningDate = _cursor.getString(_cursorIndexOfLearningDate);
        final String _tmpIsCoach;
        _tmpIsCoach = _cursor.getString(_cursorIndexOfIsCoach);
        final String _tmpIsLearning;
        _tmpIsLearning = _cursor.getString(_cursorIndexOfIsLearning);
        final String _tmpLectureName;
        _tmpLectureName = _cursor.getString(_cursorIndexOfLectureName);
        _item = new LearningLog(_tmpLectureId,_tmpCourseId,_tmpLearningDate,_tmpIsCoach,_tmpIsLearning,_tmpLectureName);
        _item.learninglogid = _cursor.getInt(_cursorIndexOfLearninglogid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every log stored under exactly the given date string; the match is text equality, so
   * the same day written in another layout does not match.
   */
  @Override
  public List<LearningLog> loadByDay(final String date) {
    final String _sql = "SELECT * FROM LearningLog WHERE learning_date=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null date binds NULL, which no row equals, so the result is an empty list.
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfLearninglogid = CursorUtil.getColumnIndexOrThrow(_cursor, "learninglogid");
      final int _cursorIndexOfLectureId = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_id");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
      final int _cursorIndexOfLearningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "learning_date");
      final int _cursorIndexOfIsCoach = CursorUtil.getColumnIndexOrThrow(_cursor, "is_coach");
      final int _cursorIndexOfIsLearning = CursorUtil.getColumnIndexOrThrow(_cursor, "is_learning");
      final int _cursorIndexOfLectureName = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_name");
      final List<LearningLog> _result = new ArrayList<LearningLog>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LearningLog _item;
        final String _tmpLectureId;
        _tmpLectureId = _cursor.getString(_cursorIndexOfLectureId);
        final String _tmpCourseId;
        _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        final String _tmpLearningDate;
        _tmpLearningDate = _cursor.getString(_cursorIndexOfLearningDate);
        final String _tmpIsCoach;
        _tmpIsCoach = _cursor.getString(_cursorIndexOfIsCoach);
        final String _tmpIsLearning;
        _tmpIsLearning = _cursor.getString(_cursorIndexOfIsLearning);
        final String _tmpLectureName;
        _tmpLectureName = _cursor.getString(_cursorIndexOfLectureName);
        _item = new LearningLog(_tmpLectureId,_tmpCourseId,_tmpLearningDate,_tmpIsCoach,_tmpIsLearning,_tmpLectureName);
        _item.learninglogid = _cursor.getInt(_cursorIndexOfLearninglogid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns at most one log per distinct learning_date within the inclusive range from start_date
   * to end_date, counting only rows whose is_learning is exactly 'Y'.
   */
  @Override
  public List<LearningLog> getMonthListLearning(final String start_date, final String end_date) {
    // The range test compares strings as text, so it follows calendar order only when all dates
    // share one fixed-width, zero-padded layout; as text, '9' sorts after '10'. 'Y' is matched
    // case-sensitively, so 'y' is excluded. GROUP BY collapses each date into one row whose other
    // columns come from a row of the group that SQLite picks. Example: three 'Y' rows on one date
    // and one on another give two items.
    final String _sql = "SELECT * FROM LearningLog WHERE learning_date >=? and learning_date <=? and is_learning='Y' group by learning_date";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // With a null bound, every comparison against NULL fails, so the list comes back empty.
    if (start_date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, start_date);
    }
    _argIndex = 2;
    if (end_date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, end_date);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfLearninglogid = CursorUtil.getColumnIndexOrThrow(_cursor, "learninglogid");
      final int _cursorIndexOfLectureId = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_id");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
      final int _cursorIndexOfLearningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "learning_date");
      final int _cursorIndexOfIsCoach = CursorUtil.getColumnIndexOrThrow(_cursor, "is_coach");
      final int _cursorIndexOfIsLearning = CursorUtil.getColumnIndexOrThrow(_cursor, "is_learning");
      final int _cursorIndexOfLectureName = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_name");
      // getCount counts the grouped result, so the capacity equals the number of distinct matching
      // dates.
      final List<LearningLog> _result = new ArrayList<LearningLog>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LearningLog _item;
        final String _tmpLectureId;
        _tmpLectureId = _cursor.getString(_cursorIndexOfLectureId);
        final String _tmpCourseId;
        _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        final String _tmpLearningDate;
        _tmpLearningDate = _cursor.getString(_cursorIndexOfLearningDate);
        final String _tmpIsCoach;
        _tmpIsCoach = _cursor.getString(_cursorIndexOfIsCoach);
        final String _tmpIsLearning;
        _tmpIsLearning = _cursor.getString(_cursorIndexOfIsLearning);
        final String _tmpLectureName;
        _tmpLectureName = _cursor.getString(_cursorIndexOfLectureName);
        _item = new LearningLog(_tmpLectureId,_tmpCourseId,_tmpLearningDate,_tmpIsCoach,_tmpIsLearning,_tmpLectureName);
        // This id belongs to whichever row SQLite picked for the date group, which is only one of
        // that date's rows.
        _item.learninglogid = _cursor.getInt(_cursorIndexOfLearninglogid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Applies the same inclusive text range and per-date grouping as getMonthListLearning, but
   * filters on is_coach = 'Y'; a date can appear in both results when it has rows with either flag
   * set.
   */
  @Override
  public List<LearningLog> getMonthListCoach(final String start_date, final String end_date) {
    // Differs from the learning query only in the flag column, so a change to the range or
    // grouping logic belongs in both.
    final String _sql = "SELECT * FROM LearningLog WHERE learning_date >=? and learning_date <=? and is_coach='Y' group by learning_date";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (start_date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, start_date);
    }
    _argIndex = 2;
    if (end_date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, end_date);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfLearninglogid = CursorUtil.getColumnIndexOrThrow(_cursor, "learninglogid");
      final int _cursorIndexOfLectureId = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_id");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
      final int _cursorIndexOfLearningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "learning_date");
      final int _cursorIndexOfIsCoach = CursorUtil.getColumnIndexOrThrow(_cursor, "is_coach");
      final int _cursorIndexOfIsLearning = CursorUtil.getColumnIndexOrThrow(_cursor, "is_learning");
      final int _cursorIndexOfLectureName = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_name");
      final List<LearningLog> _result = new ArrayList<LearningLog>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LearningLog _item;
        final String _tmpLectureId;
        _tmpLectureId = _cursor.getString(_cursorIndexOfLectureId);
        final String _tmpCourseId;
        _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        final String _tmpLearningDate;
        _tmpLearningDate = _cursor.getString(_cursorIndexOfLearningDate);
        final String _tmpIsCoach;
        _tmpIsCoach = _cursor.getString(_cursorIndexOfIsCoach);
        final String _tmpIsLearning;
        _tmpIsLearning = _cursor.getString(_cursorIndexOfIsLearning);
        final String _tmpLectureName;
        _tmpLectureName = _cursor.getString(_cursorIndexOfLectureName);
        _item = new LearningLog(_tmpLectureId,_tmpCourseId,_tmpLearningDate,_tmpIsCoach,_tmpIsLearning,_tmpLectureName);
        _item.learninglogid = _cursor.getInt(_cursorIndexOfLearninglogid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
