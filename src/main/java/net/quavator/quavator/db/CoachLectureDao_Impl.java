/*
 * Implements CoachLectureDao on a Room database. It keeps one prepared SQL adapter per write
 * operation and runs each read as a one-off query. Every write method wraps its work in a
 * transaction on the shared __db. If a statement throws partway through a batch,
 * setTransactionSuccessful is never reached and the whole batch is rolled back. Reads bind their
 * argument, walk the cursor and rebuild CoachLecture objects through the five-string constructor,
 * then assign the primary key separately. Cursors and pooled query objects are released in finally
 * blocks, so nothing stays open whether a call returns or throws.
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
public final class CoachLectureDao_Impl implements CoachLectureDao {
  // Database shared by all adapters and queries; a transaction begun on it covers every statement
  // run inside it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCoachLecture;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCoachLecture;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCoachLecture;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CoachLectureDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The SQL passes the key through nullif, so an id of 0 is stored as NULL and SQLite assigns
    // the next row id. For example, an object with coachlectureid 0 gets a fresh key, while one
    // with 7 is inserted as 7 and aborts if row 7 already exists.
    this.__insertionAdapterOfCoachLecture = new EntityInsertionAdapter<CoachLecture>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `CoachLecture`(`coachlectureid`,`hardstudy_lecture_id`,`lecture_name`,`lecture_id`,`course_id`,`study_date`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoachLecture value) {
        // Positions 1 to 6 follow the column order in the INSERT text, and any reorder there must
        // be matched here. Null strings are bound explicitly as SQL NULL.
        stmt.bindLong(1, value.coachlectureid);
        if (value.hardstudyLectureId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.hardstudyLectureId);
        }
        if (value.lectureName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.lectureName);
        }
        if (value.lectureId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.lectureId);
        }
        if (value.courseId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.courseId);
        }
        if (value.studyDate == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.studyDate);
        }
      }
    };
    // Deletes match on the primary key alone, so the other fields of the passed object are
    // ignored. An object whose id matches no row deletes nothing.
    this.__deletionAdapterOfCoachLecture = new EntityDeletionOrUpdateAdapter<CoachLecture>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CoachLecture` WHERE `coachlectureid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoachLecture value) {
        stmt.bindLong(1, value.coachlectureid);
      }
    };
    // Every column is rewritten, and the row is located by the id bound again at position 7. A key
    // that matches no row changes nothing rather than failing.
    this.__updateAdapterOfCoachLecture = new EntityDeletionOrUpdateAdapter<CoachLecture>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `CoachLecture` SET `coachlectureid` = ?,`hardstudy_lecture_id` = ?,`lecture_name` = ?,`lecture_id` = ?,`course_id` = ?,`study_date` = ? WHERE `coachlectureid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoachLecture value) {
        stmt.bindLong(1, value.coachlectureid);
        if (value.hardstudyLectureId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.hardstudyLectureId);
        }
        if (value.lectureName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.lectureName);
        }
        if (value.lectureId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.lectureId);
        }
        if (value.courseId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.courseId);
        }
        if (value.studyDate == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.studyDate);
        }
        // Position 7 fills the WHERE clause with the same id already written to position 1, so the
        // row keeps its key.
        stmt.bindLong(7, value.coachlectureid);
      }
    };
    // Shared statement that clears the whole table; it is acquired and released around each
    // deleteAll call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CoachLecture";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final CoachLecture... coachlectures) {
    // All rows go into one transaction. If any insert aborts on a key conflict, the exception
    // skips setTransactionSuccessful, and endTransaction rolls back the rows already inserted in
    // this call.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCoachLecture.insert(coachlectures);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CoachLecture coachLecture) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle deletes the single row matching the object's key.
      __deletionAdapterOfCoachLecture.handle(coachLecture);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final CoachLecture... coachlectures) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each object runs the same update statement in turn inside this one transaction. If any
      // statement throws, none of the batch is kept.
      __updateAdapterOfCoachLecture.handleMultiple(coachlectures);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins. It is released in the finally block
    // after endTransaction, so it is returned even when the delete throws.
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
  public List<CoachLecture> getAll() {
    final String _sql = "SELECT * FROM CoachLecture";
    // The query has no placeholders, so it takes zero bind arguments; the pooled query object is
    // released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column indexes are looked up by name once, before the loop. A missing column throws here
      // instead of a wrong field being read.
      final int _cursorIndexOfCoachlectureid = CursorUtil.getColumnIndexOrThrow(_cursor, "coachlectureid");
      final int _cursorIndexOfHardstudyLectureId = CursorUtil.getColumnIndexOrThrow(_cursor, "hardstudy_lecture_id");
      final int _cursorIndexOfLectureName = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_name");
      final int _cursorIndexOfLectureId = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_id");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
      final int _cursorIndexOfStudyDate = CursorUtil.getColumnIndexOrThrow(_cursor, "study_date");
      // Capacity is set to the row count; an empty table gives an empty list, not null.
      final List<CoachLecture> _result = new ArrayList<CoachLecture>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CoachLecture _item;
        final String _tmpHardstudyLectureId;
        _tmpHardstudyLectureId = _cursor.getString(_cursorIndexOfHardstudyLectureId);
        final String _tmpLectureName;
        _tmpLectureName = _cursor.getString(_cursorIndexOfLectureName);
        final String _tmpLectureId;
        _tmpLectureId = _cursor.getString(_cursorIndexOfLectureId);
        final String _tmpCourseId;
        _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        final String _tmpStudyDate;
        _tmpStudyDate = _cursor.getString(_cursorIndexOfStudyDate);
        // The constructor takes only the five text columns, so the key is copied in afterwards.
        // Without that, each loaded object would carry id 0, and update or delete would match on 0
        // instead of its own key.
        _item = new CoachLecture(_tmpHardstudyLectureId,_tmpLectureName,_tmpLectureId,_tmpCourseId,_tmpStudyDate);
        _item.coachlectureid = _cursor.getInt(_cursorIndexOfCoachlectureid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CoachLecture loadbyLectureId(final String lecture_id) {
    // The argument named lecture_id is matched against the hardstudy_lecture_id column, not
    // lecture_id. There is no ORDER BY, so when several rows match, SQLite decides which one comes
    // first.
    final String _sql = "select * from CoachLecture where hardstudy_lecture_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as NULL. Because = NULL is never true in SQL, the query then finds
    // no row and the method returns null.
    if (lecture_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lecture_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfCoachlectureid = CursorUtil.getColumnIndexOrThrow(_cursor, "coachlectureid");
      final int _cursorIndexOfHardstudyLectureId = CursorUtil.getColumnIndexOrThrow(_cursor, "hardstudy_lecture_id");
      final int _cursorIndexOfLectureName = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_name");
      final int _cursorIndexOfLectureId = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_id");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
      final int _cursorIndexOfStudyDate = CursorUtil.getColumnIndexOrThrow(_cursor, "study_date");
      final CoachLecture _result;
      // Only the first row is read. No match returns null, so callers must check for it.
      if(_cursor.moveToFirst()) {
        final String _tmpHardstudyLectureId;
        _tmpHardstudyLectureId = _cursor.getString(_cursorIndexOfHardstudyLectureId);
        final String _tmpLectureName;
        _tmpLectureName = _cursor.getString(_cursorIndexOfLectureName);
        final String _tmpLectureId;
        _tmpLectureId = _cursor.getString(_cursorIndexOfLectureId);
        final String _tmpCourseId;
        _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        final String _tmpStudyDate;
        _tmpStudyDate = _cursor.getString(_cursorIndexOfStudyDate);
        _result = new CoachLecture(_tmpHardstudyLectureId,_tmpLectureName,_tmpLectureId,_tmpCourseId,_tmpStudyDate);
        _result.coachlectureid = _cursor.getInt(_cursorIndexOfCoachlectureid);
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
  public CoachLecture loadbyStudyDate(final String study_date) {
    // Same lookup pattern but on study_date: it returns the first matching row or null, and a null
    // argument matches nothing.
    final String _sql = "select * from CoachLecture where study_date =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (study_date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, study_date);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfCoachlectureid = CursorUtil.getColumnIndexOrThrow(_cursor, "coachlectureid");
      final int _cursorIndexOfHardstudyLectureId = CursorUtil.getColumnIndexOrThrow(_cursor, "hardstudy_lecture_id");
      final int _cursorIndexOfLectureName = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_name");
      final int _cursorIndexOfLectureId = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_id");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
      final int _cursorIndexOfStudyDate = CursorUtil.getColumnIndexOrThrow(_cursor, "study_date");
      final CoachLecture _result;
      if(_cursor.moveToFirst()) {
        final String _tmpHardstudyLectureId;
        _tmpHardstudyLectureId = _cursor.getString(_cursorIndexOfHardstudyLectureId);
        final String _tmpLectureName;
        _tmpLectureName = _cursor.getString(_cursorIndexOfLectureName);
        final String _tmpLectureId;
        _tmpLectureId = _cursor.getString(_cursorIndexOfLectureId);
        final String _tmpCourseId;
        _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        final String _tmpStudyDate;
        _tmpStudyDate = _cursor.getString(_cursorIndexOfStudyDate);
        _result = new CoachLecture(_tmpHardstudyLectureId,_tmpLectureName,_tmpLectureId,_tmpCourseId,_tmpStudyDate);
        // The key is assigned after construction, as in getAll, so the object can later be updated
        // or deleted by id.
        _result.coachlectureid = _cursor.getInt(_cursorIndexOfCoachlectureid);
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
