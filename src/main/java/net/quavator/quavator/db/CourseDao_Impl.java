/*
 * Stores and reads Course rows in a SQLite table through a Room database, implementing CourseDao.
 * The constructor prepares four reusable write statements: insert, delete by cid, update by cid,
 * and delete all. The write methods run these inside a transaction that commits only if the
 * statement finishes without throwing. Each read method borrows a pooled query, binds at most one
 * argument, walks the cursor and rebuilds Course objects from eleven columns, setting cid after
 * construction. Every method first asserts it is not inside a suspending transaction, and every
 * cursor or pooled statement a method takes directly is returned in a finally block.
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
 * Serves every CourseDao method from a single RoomDatabase; besides the statement objects built in
 * the constructor it keeps no state between calls.
 */
public final class CourseDao_Impl implements CourseDao {
  /**
   * Database handle used for transactions and queries; the adapters and the shared statement below
   * are bound to it at construction.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT text and its bind rules; insertAll hands it the whole vararg array so each
   * course is inserted in turn.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCourse;

  /**
   * Deletes by cid alone, so only the key of the passed Course matters and its other fields are
   * ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCourse;

  /**
   * Rewrites all eleven columns of the row whose cid matches; update uses it once for each course
   * it is given.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCourse;

  /**
   * Statement that empties the table; deleteAll borrows and returns it around each call instead of
   * building a new one.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Takes the database the DAO works on and sets up statement text and bind rules; no SQL runs
   * here.
   */
  public CourseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCourse = new EntityInsertionAdapter<Course>(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is wrapped in nullif(?, 0), so a cid of 0 is written as NULL while
        // a cid of 7 stays 7. OR ABORT means a constraint clash fails the statement with an
        // exception rather than replacing or skipping the row.
        return "INSERT OR ABORT INTO `Course`(`cid`,`course_id`,`course_name`,`progress_rate`,`favorite`,`attend_start_date`,`attend_end_date`,`course_type_code`,`course_grade_type`,`sale_status_code`,`ordinal`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Course value) {
        // Placeholder order must match the column list above: 1 is cid, 2 to 10 are the nine text
        // fields, and 11 is ordinal.
        stmt.bindLong(1, value.cid);
        // A null text field is bound as SQL NULL; otherwise its string is bound as text. The same
        // pattern repeats for each of the nine text columns.
        if (value.courseId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.courseId);
        }
        if (value.courseName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.courseName);
        }
        if (value.progressRate == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.progressRate);
        }
        if (value.favorite == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.favorite);
        }
        if (value.attendStartDate == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.attendStartDate);
        }
        if (value.attendEndDate == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.attendEndDate);
        }
        if (value.courseTypeCode == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.courseTypeCode);
        }
        if (value.courseGradeType == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.courseGradeType);
        }
        if (value.saleStatusCode == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.saleStatusCode);
        }
        // ordinal, like cid, is bound as a number with no null branch.
        stmt.bindLong(11, value.ordinal);
      }
    };
    // The adapter keeps its statement text for reuse, and bind fills the single placeholder on
    // each call.
    this.__deletionAdapterOfCourse = new EntityDeletionOrUpdateAdapter<Course>(__db) {
      @Override
      public String createQuery() {
        // If no row has that cid, nothing is deleted and no error is raised.
        return "DELETE FROM `Course` WHERE `cid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Course value) {
        // The only placeholder is cid, the value the WHERE clause compares.
        stmt.bindLong(1, value.cid);
      }
    };
    this.__updateAdapterOfCourse = new EntityDeletionOrUpdateAdapter<Course>(__db) {
      @Override
      public String createQuery() {
        // Twelve placeholders: the first eleven set every column including cid itself, and the
        // twelfth picks the row by cid. OR ABORT makes a constraint clash throw instead of being
        // skipped.
        return "UPDATE OR ABORT `Course` SET `cid` = ?,`course_id` = ?,`course_name` = ?,`progress_rate` = ?,`favorite` = ?,`attend_start_date` = ?,`attend_end_date` = ?,`course_type_code` = ?,`course_grade_type` = ?,`sale_status_code` = ?,`ordinal` = ? WHERE `cid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Course value) {
        // cid is bound twice, here and as the twelfth value. For a Course with cid 5, the SET
        // writes 5 and the WHERE finds row 5, so the key is left as it was.
        stmt.bindLong(1, value.cid);
        if (value.courseId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.courseId);
        }
        if (value.courseName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.courseName);
        }
        if (value.progressRate == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.progressRate);
        }
        if (value.favorite == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.favorite);
        }
        if (value.attendStartDate == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.attendStartDate);
        }
        if (value.attendEndDate == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.attendEndDate);
        }
        if (value.courseTypeCode == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.courseTypeCode);
        }
        if (value.courseGradeType == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.courseGradeType);
        }
        if (value.saleStatusCode == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.saleStatusCode);
        }
        // ordinal is bound as a number, the same way as in the insert.
        stmt.bindLong(11, value.ordinal);
        // This is the WHERE value; a Course whose cid has no row updates nothing and raises no
        // error.
        stmt.bindLong(12, value.cid);
      }
    };
    // Caches one statement and hands it out through acquire; each acquire in deleteAll is paired
    // with a release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every Course row is removed.
        final String _query = "DELETE FROM Course";
        return _query;
      }
    };
  }

  /**
   * Inserts all the given courses in one transaction. If any insert throws,
   * setTransactionSuccessful is skipped and endTransaction rolls back, so none of the batch stays.
   */
  @Override
  public void insertAll(final Course... courses) {
    // Room rejects a blocking call made inside a suspending transaction; this check throws before
    // any work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCourse.insert(courses);
      // Marks success only after every row is written; without it, endTransaction would roll all
      // the rows back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every path, committing or rolling back even when an insert throws.
      __db.endTransaction();
    }
  }

  /**
   * Deletes one course by its cid in its own transaction; a missing row is not an error.
   */
  @Override
  public void delete(final Course course) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds this course's cid and runs the delete once.
      __deletionAdapterOfCourse.handle(course);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each given course by cid in a single transaction, so either all updates stay or, if
   * one throws, none do.
   */
  @Override
  public void update(final Course... courses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE once for each course, in array order.
      __updateAdapterOfCourse.handleMultiple(courses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the table inside a transaction, using the shared statement.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Borrows the statement before the transaction begins; the release in the finally block hands
    // it back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, which this method discards.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the statement goes back even when the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns every course sorted by ascending ordinal; an empty table gives an empty list, never
   * null.
   */
  @Override
  public List<Course> getAll() {
    // With no tiebreak, rows that share an ordinal come back in whatever order SQLite yields.
    final String _sql = "SELECT * FROM Course order by ordinal";
    // Borrows a pooled query object sized for zero bind arguments; it is returned to the pool in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor, so it reads straight from the query result until
    // it is closed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // IllegalArgumentException instead of reading the wrong field.
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
      final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "course_name");
      final int _cursorIndexOfProgressRate = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_rate");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfAttendStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "attend_start_date");
      final int _cursorIndexOfAttendEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "attend_end_date");
      final int _cursorIndexOfCourseTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "course_type_code");
      final int _cursorIndexOfCourseGradeType = CursorUtil.getColumnIndexOrThrow(_cursor, "course_grade_type");
      final int _cursorIndexOfSaleStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sale_status_code");
      final int _cursorIndexOfOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "ordinal");
      // Capacity is preset to the row count, so 12 rows, for example, fill the list without it
      // growing.
      final List<Course> _result = new ArrayList<Course>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and stops after
      // the last.
      while(_cursor.moveToNext()) {
        final Course _item;
        final String _tmpCourseId;
        // A NULL column comes back from getString as null, so unset text fields read back as null.
        _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        final String _tmpCourseName;
        _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName);
        final String _tmpProgressRate;
        _tmpProgressRate = _cursor.getString(_cursorIndexOfProgressRate);
        final String _tmpFavorite;
        _tmpFavorite = _cursor.getString(_cursorIndexOfFavorite);
        final String _tmpAttendStartDate;
        _tmpAttendStartDate = _cursor.getString(_cursorIndexOfAttendStartDate);
        final String _tmpAttendEndDate;
        _tmpAttendEndDate = _cursor.getString(_cursorIndexOfAttendEndDate);
        final String _tmpCourseTypeCode;
        _tmpCourseTypeCode = _cursor.getString(_cursorIndexOfCourseTypeCode);
        final String _tmpCourseGradeType;
        _tmpCourseGradeType = _cursor.getString(_cursorIndexOfCourseGradeType);
        final String _tmpSaleStatusCode;
        _tmpSaleStatusCode = _cursor.getString(_cursorIndexOfSaleStatusCode);
        final int _tmpOrdinal;
        _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal);
        // The constructor takes every column except cid, so the key is assigned on the next line.
        _item = new Course(_tmpCourseId,_tmpCourseName,_tmpProgressRate,_tmpFavorite,_tmpAttendStartDate,_tmpAttendEndDate,_tmpCourseTypeCode,_tmpCourseGradeType,_tmpSaleStatusCode,_tmpOrdinal);
        // cid is read as an int and set after construction, because the constructor has no cid
        // parameter.
        _item.cid = _cursor.getInt(_cursorIndexOfCid);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool on every path, including when a
      // column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up a course by course_id and returns the first match by ordinal, or null when nothing
   * matches.
   */
  @Override
  public Course loadById(final String course_id) {
    final String _sql = "SELECT * FROM Course WHERE course_id = ? order by ordinal";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and since course_id = NULL is never true in SQL, the method then
    // returns null.
    if (course_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, course_id);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query with the id bound at position 1.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Same name-based column lookup as in getAll; SELECT * supplies all eleven columns.
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
      final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "course_name");
      final int _cursorIndexOfProgressRate = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_rate");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfAttendStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "attend_start_date");
      final int _cursorIndexOfAttendEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "attend_end_date");
      final int _cursorIndexOfCourseTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "course_type_code");
      final int _cursorIndexOfCourseGradeType = CursorUtil.getColumnIndexOrThrow(_cursor, "course_grade_type");
      final int _cursorIndexOfSaleStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sale_status_code");
      final int _cursorIndexOfOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "ordinal");
      final Course _result;
      // Only the first row is read. If several rows share the course_id, the one with the lowest
      // ordinal is returned and the rest are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpCourseId;
        _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        final String _tmpCourseName;
        _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName);
        final String _tmpProgressRate;
        _tmpProgressRate = _cursor.getString(_cursorIndexOfProgressRate);
        final String _tmpFavorite;
        _tmpFavorite = _cursor.getString(_cursorIndexOfFavorite);
        final String _tmpAttendStartDate;
        _tmpAttendStartDate = _cursor.getString(_cursorIndexOfAttendStartDate);
        final String _tmpAttendEndDate;
        _tmpAttendEndDate = _cursor.getString(_cursorIndexOfAttendEndDate);
        final String _tmpCourseTypeCode;
        _tmpCourseTypeCode = _cursor.getString(_cursorIndexOfCourseTypeCode);
        final String _tmpCourseGradeType;
        _tmpCourseGradeType = _cursor.getString(_cursorIndexOfCourseGradeType);
        final String _tmpSaleStatusCode;
        _tmpSaleStatusCode = _cursor.getString(_cursorIndexOfSaleStatusCode);
        final int _tmpOrdinal;
        _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal);
        _result = new Course(_tmpCourseId,_tmpCourseName,_tmpProgressRate,_tmpFavorite,_tmpAttendStartDate,_tmpAttendEndDate,_tmpCourseTypeCode,_tmpCourseGradeType,_tmpSaleStatusCode,_tmpOrdinal);
        _result.cid = _cursor.getInt(_cursorIndexOfCid);
      } else {
        // When no row is found, the caller gets null rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Fetches the course with the given cid, or null if there is none.
   */
  @Override
  public Course getId(final int cid) {
    final String _sql = "SELECT * FROM Course WHERE cid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // cid is widened to long for binding; there is no null case because the parameter is an int.
    _statement.bindLong(_argIndex, cid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
      final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "course_name");
      final int _cursorIndexOfProgressRate = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_rate");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfAttendStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "attend_start_date");
      final int _cursorIndexOfAttendEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "attend_end_date");
      final int _cursorIndexOfCourseTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "course_type_code");
      final int _cursorIndexOfCourseGradeType = CursorUtil.getColumnIndexOrThrow(_cursor, "course_grade_type");
      final int _cursorIndexOfSaleStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sale_status_code");
      final int _cursorIndexOfOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "ordinal");
      final Course _result;
      // Only the first row of the result is read.
      if(_cursor.moveToFirst()) {
        final String _tmpCourseId;
        _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        final String _tmpCourseName;
        _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName);
        final String _tmpProgressRate;
        _tmpProgressRate = _cursor.getString(_cursorIndexOfProgressRate);
        final String _tmpFavorite;
        _tmpFavorite = _cursor.getString(_cursorIndexOfFavorite);
        final String _tmpAttendStartDate;
        _tmpAttendStartDate = _cursor.getString(_cursorIndexOfAttendStartDate);
        final String _tmpAttendEndDate;
        _tmpAttendEndDate = _cursor.getString(_cursorIndexOfAttendEndDate);
        final String _tmpCourseTypeCode;
        _tmpCourseTypeCode = _cursor.getString(_cursorIndexOfCourseTypeCode);
        final String _tmpCourseGradeType;
        _tmpCourseGradeType = _cursor.getString(_cursorIndexOfCourseGradeType);
        final String _tmpSaleStatusCode;
        _tmpSaleStatusCode = _cursor.getString(_cursorIndexOfSaleStatusCode);
        final int _tmpOrdinal;
        _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal);
        _result = new Course(_tmpCourseId,_tmpCourseName,_tmpProgressRate,_tmpFavorite,_tmpAttendStartDate,_tmpAttendEndDate,_tmpCourseTypeCode,_tmpCourseGradeType,_tmpSaleStatusCode,_tmpOrdinal);
        // Follows the same order as the other reads: build the Course from ten columns, then set
        // cid.
        _result.cid = _cursor.getInt(_cursorIndexOfCid);
      } else {
        // null means no row has that cid.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the courses whose name matches a LIKE pattern, sorted by ordinal.
   */
  @Override
  public List<Course> searchCourseName(final String course_name) {
    // The argument is the whole pattern and no wildcards are added. A pattern without % matches
    // only whole names, while "%math%" matches any name containing "math".
    final String _sql = "SELECT * FROM Course WHERE course_name like ? order by ordinal";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pattern binds NULL, and LIKE NULL is never true, so the list comes back empty.
    if (course_name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, course_name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
      final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "course_name");
      final int _cursorIndexOfProgressRate = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_rate");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfAttendStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "attend_start_date");
      final int _cursorIndexOfAttendEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "attend_end_date");
      final int _cursorIndexOfCourseTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "course_type_code");
      final int _cursorIndexOfCourseGradeType = CursorUtil.getColumnIndexOrThrow(_cursor, "course_grade_type");
      final int _cursorIndexOfSaleStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sale_status_code");
      final int _cursorIndexOfOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "ordinal");
      // No matches gives an empty list rather than null.
      final List<Course> _result = new ArrayList<Course>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Course _item;
        final String _tmpCourseId;
        _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        final String _tmpCourseName;
        _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName);
        final String _tmpProgressRate;
        _tmpProgressRate = _cursor.getString(_cursorIndexOfProgressRate);
        final String _tmpFavorite;
        _tmpFavorite = _cursor.getString(_cursorIndexOfFavorite);
        final String _tmpAttendStartDate;
        _tmpAttendStartDate = _cursor.getString(_cursorIndexOfAttendStartDate);
        final String _tmpAttendEndDate;
        _tmpAttendEndDate = _cursor.getString(_cursorIndexOfAttendEndDate);
        final String _tmpCourseTypeCode;
        _tmpCourseTypeCode = _cursor.getString(_cursorIndexOfCourseTypeCode);
        final String _tmpCourseGradeType;
        _tmpCourseGradeType = _cursor.getString(_cursorIndexOfCourseGradeType);
        final String _tmpSaleStatusCode;
        _tmpSaleStatusCode = _cursor.getString(_cursorIndexOfSaleStatusCode);
        final int _tmpOrdinal;
        _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal);
        _item = new Course(_tmpCourseId,_tmpCourseName,_tmpProgressRate,_tmpFavorite,_tmpAttendStartDate,_tmpAttendEndDate,_tmpCourseTypeCode,_tmpCourseGradeType,_tmpSaleStatusCode,_tmpOrdinal);
        _item.cid = _cursor.getInt(_cursorIndexOfCid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Performs the same LIKE search as searchCourseName but keeps only rows whose favorite column
   * holds the text '1'.
   */
  @Override
  public List<Course> searchCourseNameFavorite(final String course_name) {
    // favorite is compared with the string '1', so rows holding any other value, or NULL, are left
    // out.
    final String _sql = "SELECT * FROM Course WHERE course_name like ? and favorite ='1' order by ordinal";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pattern binds NULL and yields an empty list.
    if (course_name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, course_name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
      final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "course_name");
      final int _cursorIndexOfProgressRate = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_rate");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfAttendStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "attend_start_date");
      final int _cursorIndexOfAttendEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "attend_end_date");
      final int _cursorIndexOfCourseTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "course_type_code");
      final int _cursorIndexOfCourseGradeType = CursorUtil.getColumnIndexOrThrow(_cursor, "course_grade_type");
      final int _cursorIndexOfSaleStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sale_status_code");
      final int _cursorIndexOfOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "ordinal");
      final List<Course> _result = new ArrayList<Course>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Course _item;
        final String _tmpCourseId;
        _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        final String _tmpCourseName;
        _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName);
        final String _tmpProgressRate;
        _tmpProgressRate = _cursor.getString(_cursorIndexOfProgressRate);
        final String _tmpFavorite;
        _tmpFavorite = _cursor.getString(_cursorIndexOfFavorite);
        final String _tmpAttendStartDate;
        _tmpAttendStartDate = _cursor.getString(_cursorIndexOfAttendStartDate);
        final String _tmpAttendEndDate;
        _tmpAttendEndDate = _cursor.getString(_cursorIndexOfAttendEndDate);
        final String _tmpCourseTypeCode;
        _tmpCourseTypeCode = _cursor.getString(_cursorIndexOfCourseTypeCode);
        final String _tmpCourseGradeType;
        _tmpCourseGradeType = _cursor.getString(_cursorIndexOfCourseGradeType);
        final String _tmpSaleStatusCode;
        _tmpSaleStatusCode = _cursor.getString(_cursorIndexOfSaleStatusCode);
        final int _tmpOrdinal;
        _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal);
        _item = new Course(_tmpCourseId,_tmpCourseName,_tmpProgressRate,_tmpFavorite,_tmpAttendStartDate,_tmpAttendEndDate,_tmpCourseTypeCode,_tmpCourseGradeType,_tmpSaleStatusCode,_tmpOrdinal);
        _item.cid = _cursor.getInt(_cursorIndexOfCid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all courses whose favorite value is '1', sorted by ordinal.
   */
  @Override
  public List<Course> loadByFavorite() {
    // Uses the same favorite rule as searchCourseNameFavorite, without the name filter.
    final String _sql = "SELECT * FROM Course WHERE favorite ='1' order by ordinal";
    // Takes zero arguments: the query text is complete and nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
      final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "course_name");
      final int _cursorIndexOfProgressRate = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_rate");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfAttendStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "attend_start_date");
      final int _cursorIndexOfAttendEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "attend_end_date");
      final int _cursorIndexOfCourseTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "course_type_code");
      final int _cursorIndexOfCourseGradeType = CursorUtil.getColumnIndexOrThrow(_cursor, "course_grade_type");
      final int _cursorIndexOfSaleStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sale_status_code");
      final int _cursorIndexOfOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "ordinal");
      final List<Course> _result = new ArrayList<Course>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Course _item;
        final String _tmpCourseId;
        _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        final String _tmpCourseName;
        _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName);
        final String _tmpProgressRate;
        _tmpProgressRate = _cursor.getString(_cursorIndexOfProgressRate);
        final String _tmpFavorite;
        _tmpFavorite = _cursor.getString(_cursorIndexOfFavorite);
        final String _tmpAttendStartDate;
        _tmpAttendStartDate = _cursor.getString(_cursorIndexOfAttendStartDate);
        final String _tmpAttendEndDate;
        _tmpAttendEndDate = _cursor.getString(_cursorIndexOfAttendEndDate);
        final String _tmpCourseTypeCode;
        _tmpCourseTypeCode = _cursor.getString(_cursorIndexOfCourseTypeCode);
        final String _tmpCourseGradeType;
        _tmpCourseGradeType = _cursor.getString(_cursorIndexOfCourseGradeType);
        final String _tmpSaleStatusCode;
        _tmpSaleStatusCode = _cursor.getString(_cursorIndexOfSaleStatusCode);
        final int _tmpOrdinal;
        _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal);
        _item = new Course(_tmpCourseId,_tmpCourseName,_tmpProgressRate,_tmpFavorite,_tmpAttendStartDate,_tmpAttendEndDate,_tmpCourseTypeCode,_tmpCourseGradeType,_tmpSaleStatusCode,_tmpOrdinal);
        _item.cid = _cursor.getInt(_cursorIndexOfCid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the courses whose course_id equals one fixed literal in the SQL, sorted by ordinal;
   * the list is empty when no row has that id.
   */
  @Override
  public List<Course> sufoyoulist() {
    // The id is part of the statement text rather than a bound argument, so changing it means
    // editing this string.
    final String _sql = "SELECT * FROM Course WHERE course_id = 'L20180710174957373' order by ordinal";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
      final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "course_name");
      final int _cursorIndexOfProgressRate = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_rate");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfAttendStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "attend_start_date");
      final int _cursorIndexOfAttendEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "attend_end_date");
      final int _cursorIndexOfCourseTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "course_type_code");
      final int _cursorIndexOfCourseGradeType = CursorUtil.getColumnIndexOrThrow(_cursor, "course_grade_type");
      final int _cursorIndexOfSaleStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sale_status_code");
      final int _cursorIndexOfOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "ordinal");
      final List<Course> _result = new ArrayList<Course>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Course _item;
        final String _tmpCourseId;
        _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        final String _tmpCourseName;
        _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName);
        final String _tmpProgressRate;
        _tmpProgressRate = _cursor.getString(_cursorIndexOfProgressRate);
        final String _tmpFavorite;
        _tmpFavorite = _cursor.getString(_cursorIndexOfFavorite);
        final String _tmpAttendStartDate;
        _tmpAttendStartDate = _cursor.getString(_cursorIndexOfAttendStartDate);
        final String _tmpAttendEndDate;
        _tmpAttendEndDate = _cursor.getString(_cursorIndexOfAttendEndDate);
        final String _tmpCourseTypeCode;
        _tmpCourseTypeCode = _cursor.getString(_cursorIndexOfCourseTypeCode);
        final String _tmpCourseGradeType;
        _tmpCourseGradeType = _cursor.getString(_cursorIndexOfCourseGradeType);
        final String _tmpSaleStatusCode;
        _tmpSaleStatusCode = _cursor.getString(_cursorIndexOfSaleStatusCode);
        final int _tmpOrdinal;
        _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal);
        _item = new Course(_tmpCourseId,_tmpCourseName,_tmpProgressRate,_tmpFavorite,_tmpAttendStartDate,_tmpAttendEndDate,_tmpCourseTypeCode,_tmpCourseGradeType,_tmpSaleStatusCode,_tmpOrdinal);
        _item.cid = _cursor.getInt(_cursorIndexOfCid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the courses whose course_grade_type equals the argument, sorted by ordinal.
   */
  @Override
  public List<Course> loadByGradeType(final String grade_type) {
    // Uses plain equality rather than a LIKE pattern, so % and _ in the argument have no wildcard
    // meaning.
    final String _sql = "SELECT * FROM Course WHERE course_grade_type =? order by ordinal";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, which equals no row, so the list is empty.
    if (grade_type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, grade_type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
      final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "course_name");
      final int _cursorIndexOfProgressRate = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_rate");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfAttendStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "attend_start_date");
      final int _cursorIndexOfAttendEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "attend_end_date");
      final int _cursorIndexOfCourseTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "course_type_code");
      final int _cursorIndexOfCourseGradeType = CursorUtil.getColumnIndexOrThrow(_cursor, "course_grade_type");
      final int _cursorIndexOfSaleStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sale_status_code");
      final int _cursorIndexOfOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "ordinal");
      final List<Course> _result = new ArrayList<Course>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Course _item;
        final String _tmpCourseId;
        _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        final String _tmpCourseName;
        _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName);
        final String _tmpProgressRate;
        _tmpProgressRate = _cursor.getString(_cursorIndexOfProgressRate);
        final String _tmpFavorite;
        _tmpFavorite = _cursor.getString(_cursorIndexOfFavorite);
        final String _tmpAttendStartDate;
        _tmpAttendStartDate = _cursor.getString(_cursorIndexOfAttendStartDate);
        final String _tmpAttendEndDate;
        _tmpAttendEndDate = _cursor.getString(_cursorIndexOfAttendEndDate);
        final String _tmpCourseTypeCode;
        _tmpCourseTypeCode = _cursor.getString(_cursorIndexOfCourseTypeCode);
        final String _tmpCourseGradeType;
        _tmpCourseGradeType = _cursor.getString(_cursorIndexOfCourseGradeType);
        final String _tmpSaleStatusCode;
        _tmpSaleStatusCode = _cursor.getString(_cursorIndexOfSaleStatusCode);
        final int _tmpOrdinal;
        _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal);
        _item = new Course(_tmpCourseId,_tmpCourseName,_tmpProgressRate,_tmpFavorite,_tmpAttendStartDate,_tmpAttendEndDate,_tmpCourseTypeCode,_tmpCourseGradeType,_tmpSaleStatusCode,_tmpOrdinal);
        _item.cid = _cursor.getInt(_cursorIndexOfCid);
        _result.add(_item);
      }
      // The list is never null; it holds zero or more courses in ordinal order.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
