/*
 * Runs every CoachCommentDao operation against the CoachComment table through the RoomDatabase
 * passed in. The constructor builds reusable statements for insert, delete, update and delete-all.
 * Each write method runs its statement inside a transaction that commits only if no exception
 * escapes. The read methods bind their arguments to a pooled query and map each cursor row back
 * into a CoachComment: first through the six-argument constructor, then by setting the id on its
 * own. A finally block closes the cursor and releases the query whether mapping succeeds or
 * throws.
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
public final class CoachCommentDao_Impl implements CoachCommentDao {
  // Every statement and query runs on this database, and each method first checks that it is not
  // inside a suspending transaction.
  private final RoomDatabase __db;

  // Binds all seven columns for insertAll; createQuery shows how a zero id is written.
  private final EntityInsertionAdapter __insertionAdapterOfCoachComment;

  // Binds only coachcommentid, so delete removes the row with that id whatever the other fields
  // hold.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCoachComment;

  // Rewrites every column of the row whose coachcommentid equals the object's.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCoachComment;

  // One compiled DELETE reused across deleteAll calls; it must be acquired before each use and
  // released after.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds each adapter once per DAO instance, so every later call reuses its SQL text and binding
  // code.
  public CoachCommentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCoachComment = new EntityInsertionAdapter<CoachComment>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) passes NULL instead of 0 for the id, so an object whose coachcommentid was
        // never set does not insert the literal 0. OR ABORT makes a constraint conflict throw;
        // insertAll's transaction then ends without being marked successful, and the whole batch
        // rolls back.
        return "INSERT OR ABORT INTO `CoachComment`(`coachcommentid`,`hardstudy_lecture_comment_id`,`study_date`,`comment`,`create_date`,`point_comment`,`stamp`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoachComment value) {
        // Positions 1 to 7 follow the column list above, and each null string field is bound as
        // SQL NULL rather than passed to bindString.
        stmt.bindLong(1, value.coachcommentid);
        if (value.hardstudyLectureCommentId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.hardstudyLectureCommentId);
        }
        if (value.studyDate == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.studyDate);
        }
        if (value.comment == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.comment);
        }
        if (value.createDate == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.createDate);
        }
        if (value.pointComment == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.pointComment);
        }
        if (value.stamp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.stamp);
        }
      }
    };
    this.__deletionAdapterOfCoachComment = new EntityDeletionOrUpdateAdapter<CoachComment>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CoachComment` WHERE `coachcommentid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoachComment value) {
        // Only the id is bound, so a CoachComment whose coachcommentid is still 0 matches only a
        // row stored with id 0.
        stmt.bindLong(1, value.coachcommentid);
      }
    };
    this.__updateAdapterOfCoachComment = new EntityDeletionOrUpdateAdapter<CoachComment>(__db) {
      @Override
      public String createQuery() {
        // The id is both set (position 1) and matched (position 8), so the row keeps its key while
        // all six string columns are overwritten, nulls included. OR ABORT throws on a constraint
        // conflict, and the surrounding transaction then rolls back.
        return "UPDATE OR ABORT `CoachComment` SET `coachcommentid` = ?,`hardstudy_lecture_comment_id` = ?,`study_date` = ?,`comment` = ?,`create_date` = ?,`point_comment` = ?,`stamp` = ? WHERE `coachcommentid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoachComment value) {
        stmt.bindLong(1, value.coachcommentid);
        if (value.hardstudyLectureCommentId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.hardstudyLectureCommentId);
        }
        if (value.studyDate == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.studyDate);
        }
        if (value.comment == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.comment);
        }
        if (value.createDate == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.createDate);
        }
        if (value.pointComment == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.pointComment);
        }
        if (value.stamp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.stamp);
        }
        // Position 8 fills the WHERE clause; an object with no matching id updates nothing and
        // raises no error.
        stmt.bindLong(8, value.coachcommentid);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM CoachComment";
      }
    };
  }

  @Override
  public void insertAll(final CoachComment... users) {
    // Throws if called from inside a suspending transaction; the work below blocks the calling
    // thread.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole array, so either every CoachComment is inserted or, if any
    // insert throws, none is. The finally block's endTransaction rolls back whenever
    // setTransactionSuccessful was not reached.
    __db.beginTransaction();
    try {
      // Nothing is returned, so the caller never receives the ids the new rows were given.
      __insertionAdapterOfCoachComment.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CoachComment user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the single DELETE; removing zero rows is not an error.
      __deletionAdapterOfCoachComment.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final CoachComment... users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates each object in turn inside the same transaction, so a failure on any one undoes
      // the earlier ones.
      __updateAdapterOfCoachComment.handleMultiple(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement is handed back for reuse even when the delete throws.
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
  public List<CoachComment> getAll() {
    // Reads the whole table with no ORDER BY, so rows come back in whatever order SQLite returns
    // them.
    final String _sql = "SELECT * FROM CoachComment";
    // Pooled query with zero arguments, released in finally once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Looks up every column index once before the loop; a missing column throws instead of
      // reading the wrong field.
      final int _cursorIndexOfCoachcommentid = CursorUtil.getColumnIndexOrThrow(_cursor, "coachcommentid");
      final int _cursorIndexOfHardstudyLectureCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "hardstudy_lecture_comment_id");
      final int _cursorIndexOfStudyDate = CursorUtil.getColumnIndexOrThrow(_cursor, "study_date");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfPointComment = CursorUtil.getColumnIndexOrThrow(_cursor, "point_comment");
      final int _cursorIndexOfStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stamp");
      // Sized from the cursor's row count; an empty table yields an empty list, never null.
      final List<CoachComment> _result = new ArrayList<CoachComment>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CoachComment _item;
        final String _tmpHardstudyLectureCommentId;
        _tmpHardstudyLectureCommentId = _cursor.getString(_cursorIndexOfHardstudyLectureCommentId);
        final String _tmpStudyDate;
        _tmpStudyDate = _cursor.getString(_cursorIndexOfStudyDate);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        final String _tmpCreateDate;
        _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        final String _tmpPointComment;
        _tmpPointComment = _cursor.getString(_cursorIndexOfPointComment);
        final String _tmpStamp;
        _tmpStamp = _cursor.getString(_cursorIndexOfStamp);
        // The constructor takes no id, so the key is set on the next line straight from the
        // cursor.
        _item = new CoachComment(_tmpHardstudyLectureCommentId,_tmpStudyDate,_tmpComment,_tmpCreateDate,_tmpPointComment,_tmpStamp);
        _item.coachcommentid = _cursor.getInt(_cursorIndexOfCoachcommentid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CoachComment loadbyCommentId(final String commentid) {
    // Matches on the string hardstudy_lecture_comment_id, not on the numeric coachcommentid key.
    final String _sql = "select * from CoachComment where hardstudy_lecture_comment_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as NULL, and because NULL = NULL is not true in SQL, no row matches
    // and the method returns null.
    if (commentid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, commentid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfCoachcommentid = CursorUtil.getColumnIndexOrThrow(_cursor, "coachcommentid");
      final int _cursorIndexOfHardstudyLectureCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "hardstudy_lecture_comment_id");
      final int _cursorIndexOfStudyDate = CursorUtil.getColumnIndexOrThrow(_cursor, "study_date");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfPointComment = CursorUtil.getColumnIndexOrThrow(_cursor, "point_comment");
      final int _cursorIndexOfStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stamp");
      final CoachComment _result;
      // Only the first matching row is mapped; if several rows share this id, the rest are
      // ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpHardstudyLectureCommentId;
        _tmpHardstudyLectureCommentId = _cursor.getString(_cursorIndexOfHardstudyLectureCommentId);
        final String _tmpStudyDate;
        _tmpStudyDate = _cursor.getString(_cursorIndexOfStudyDate);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        final String _tmpCreateDate;
        _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        final String _tmpPointComment;
        _tmpPointComment = _cursor.getString(_cursorIndexOfPointComment);
        final String _tmpStamp;
        _tmpStamp = _cursor.getString(_cursorIndexOfStamp);
        _result = new CoachComment(_tmpHardstudyLectureCommentId,_tmpStudyDate,_tmpComment,_tmpCreateDate,_tmpPointComment,_tmpStamp);
        _result.coachcommentid = _cursor.getInt(_cursorIndexOfCoachcommentid);
      } else {
        // No row matched, so callers must handle a null result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CoachComment loadbyStudyDate(final String studyDate) {
    // Same single-row lookup as loadbyCommentId, keyed on study_date instead.
    final String _sql = "select * from CoachComment where study_date =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (studyDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, studyDate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfCoachcommentid = CursorUtil.getColumnIndexOrThrow(_cursor, "coachcommentid");
      final int _cursorIndexOfHardstudyLectureCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "hardstudy_lecture_comment_id");
      final int _cursorIndexOfStudyDate = CursorUtil.getColumnIndexOrThrow(_cursor, "study_date");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfPointComment = CursorUtil.getColumnIndexOrThrow(_cursor, "point_comment");
      final int _cursorIndexOfStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stamp");
      final CoachComment _result;
      // When several comments share a study date, only the first row returned is used.
      if(_cursor.moveToFirst()) {
        final String _tmpHardstudyLectureCommentId;
        _tmpHardstudyLectureCommentId = _cursor.getString(_cursorIndexOfHardstudyLectureCommentId);
        final String _tmpStudyDate;
        _tmpStudyDate = _cursor.getString(_cursorIndexOfStudyDate);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        final String _tmpCreateDate;
        _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        final String _tmpPointComment;
        _tmpPointComment = _cursor.getString(_cursorIndexOfPointComment);
        final String _tmpStamp;
        _tmpStamp = _cursor.getString(_cursorIndexOfStamp);
        _result = new CoachComment(_tmpHardstudyLectureCommentId,_tmpStudyDate,_tmpComment,_tmpCreateDate,_tmpPointComment,_tmpStamp);
        _result.coachcommentid = _cursor.getInt(_cursorIndexOfCoachcommentid);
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
  public List<CoachComment> getMonthList(final String startdate, final String enddate,
      final String stamptype) {
    // Both bounds are inclusive and compare study_date as text, so values follow string order, not
    // numeric order: "10" sorts before "9", and only zero-padded values of equal width sort as
    // their numbers would. A null stamptype matches no row. GROUP BY study_date folds comments
    // that share a date into one row, and with SELECT * SQLite takes that row's other columns from
    // one of the grouped rows, so at most one comment per date is returned.
    final String _sql = "SELECT * FROM CoachComment WHERE study_date >=? and study_date <=? and stamp=? group by study_date";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Positions 1 to 3 take startdate, enddate and stamptype, in that order.
    int _argIndex = 1;
    if (startdate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startdate);
    }
    _argIndex = 2;
    if (enddate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, enddate);
    }
    _argIndex = 3;
    if (stamptype == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stamptype);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfCoachcommentid = CursorUtil.getColumnIndexOrThrow(_cursor, "coachcommentid");
      final int _cursorIndexOfHardstudyLectureCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "hardstudy_lecture_comment_id");
      final int _cursorIndexOfStudyDate = CursorUtil.getColumnIndexOrThrow(_cursor, "study_date");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfPointComment = CursorUtil.getColumnIndexOrThrow(_cursor, "point_comment");
      final int _cursorIndexOfStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stamp");
      // Holds one entry per distinct study_date in range; empty when nothing matches.
      final List<CoachComment> _result = new ArrayList<CoachComment>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CoachComment _item;
        final String _tmpHardstudyLectureCommentId;
        _tmpHardstudyLectureCommentId = _cursor.getString(_cursorIndexOfHardstudyLectureCommentId);
        final String _tmpStudyDate;
        _tmpStudyDate = _cursor.getString(_cursorIndexOfStudyDate);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        final String _tmpCreateDate;
        _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        final String _tmpPointComment;
        _tmpPointComment = _cursor.getString(_cursorIndexOfPointComment);
        final String _tmpStamp;
        _tmpStamp = _cursor.getString(_cursorIndexOfStamp);
        _item = new CoachComment(_tmpHardstudyLectureCommentId,_tmpStudyDate,_tmpComment,_tmpCreateDate,_tmpPointComment,_tmpStamp);
        _item.coachcommentid = _cursor.getInt(_cursorIndexOfCoachcommentid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
