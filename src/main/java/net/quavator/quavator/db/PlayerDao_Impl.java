/*
 * Stores and reads PLAYER rows in SQLite through Room, one PLAYER object per row with ten text
 * columns plus an integer ID. The constructor builds one reusable statement holder per kind of
 * write, and all of them share the single RoomDatabase in __db. Each write method runs inside its
 * own transaction, so a failure partway through a multi-row call rolls back every row of that
 * call. Each read method borrows a pooled query, walks a cursor, builds PLAYER objects column by
 * column and returns the query and cursor in a finally block. Reads filter by ID, by lecture and
 * course, by course alone, or by an HTTP_FLAG of 'N'.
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
 * The adapter fields below are declared with raw types while their instances are typed to PLAYER,
 * which is what the unchecked suppression covers.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PlayerDao_Impl implements PlayerDao {
  // Owns the connection and transaction state; every adapter and query in this class is bound to
  // it, so they all see the same transaction.
  private final RoomDatabase __db;

  // Holds the insert statement and binds one PLAYER at a time into it; insertAll is its only
  // caller.
  private final EntityInsertionAdapter __insertionAdapterOfPLAYER;

  // Deletes by primary key only, so only the ID of the passed object matters.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPLAYER;

  // Rewrites all eleven columns of the row whose ID matches the passed object.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPLAYER;

  // Reusable DELETE statement with no parameters, acquired and released around each deleteAll
  // call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds the four statement holders once per DAO instance, so later calls reuse them instead of
  // building new SQL each time.
  public PlayerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPLAYER = new EntityInsertionAdapter<PLAYER>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an ID of 0 as NULL, which for an integer primary key column makes
        // SQLite pick a new key; any other ID is inserted as given. OR ABORT makes a duplicate key
        // throw instead of replacing the existing row.
        return "INSERT OR ABORT INTO `PLAYER`(`ID`,`PLAY_TIME`,`DURATION_TIME`,`ATTEND_HISTORY_ID`,`MEMBER_NO`,`LECTURE_ID`,`COURSE_ID`,`PLAY_SECTION`,`EVENT_TYPE`,`SPEED_FLAG`,`HTTP_FLAG`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PLAYER value) {
        // Parameter numbers follow the column order in the INSERT text: 1 is ID and 2 to 11 are
        // PLAY_TIME through HTTP_FLAG, so adding a column means changing both the SQL and every
        // index after it.
        stmt.bindLong(1, value.ID);
        // A null Java string is bound as SQL NULL, because binding a null string directly would
        // throw; the same pattern repeats for every text column.
        if (value.playTime == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.playTime);
        }
        if (value.durationTime == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.durationTime);
        }
        if (value.attendHistoryId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.attendHistoryId);
        }
        if (value.memberNo == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.memberNo);
        }
        if (value.lectureId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.lectureId);
        }
        if (value.courseId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.courseId);
        }
        if (value.playSection == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.playSection);
        }
        if (value.eventType == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.eventType);
        }
        if (value.speedFlag == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.speedFlag);
        }
        if (value.httpFlag == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.httpFlag);
        }
      }
    };
    this.__deletionAdapterOfPLAYER = new EntityDeletionOrUpdateAdapter<PLAYER>(__db) {
      @Override
      public String createQuery() {
        // Matches on ID alone, so a PLAYER whose other fields differ from the stored row still
        // deletes that row.
        return "DELETE FROM `PLAYER` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PLAYER value) {
        stmt.bindLong(1, value.ID);
      }
    };
    this.__updateAdapterOfPLAYER = new EntityDeletionOrUpdateAdapter<PLAYER>(__db) {
      @Override
      public String createQuery() {
        // The first eleven parameters set the new values, and the twelfth selects the row; OR
        // ABORT makes a key conflict throw rather than overwrite another row.
        return "UPDATE OR ABORT `PLAYER` SET `ID` = ?,`PLAY_TIME` = ?,`DURATION_TIME` = ?,`ATTEND_HISTORY_ID` = ?,`MEMBER_NO` = ?,`LECTURE_ID` = ?,`COURSE_ID` = ?,`PLAY_SECTION` = ?,`EVENT_TYPE` = ?,`SPEED_FLAG` = ?,`HTTP_FLAG` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PLAYER value) {
        // ID is written back to itself, so an update never moves a row to a different key.
        stmt.bindLong(1, value.ID);
        if (value.playTime == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.playTime);
        }
        if (value.durationTime == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.durationTime);
        }
        if (value.attendHistoryId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.attendHistoryId);
        }
        if (value.memberNo == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.memberNo);
        }
        if (value.lectureId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.lectureId);
        }
        if (value.courseId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.courseId);
        }
        if (value.playSection == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.playSection);
        }
        if (value.eventType == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.eventType);
        }
        if (value.speedFlag == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.speedFlag);
        }
        if (value.httpFlag == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.httpFlag);
        }
        // Parameter 12 is the WHERE ID; an object whose ID matches no row updates nothing and
        // raises no error.
        stmt.bindLong(12, value.ID);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row of the table in one statement.
        final String _query = "DELETE FROM PLAYER";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final PLAYER... players) {
    // Fails fast if called from inside a suspending Room transaction, where this blocking call
    // could deadlock; every public method here starts with this check.
    __db.assertNotSuspendingTransaction();
    // beginTransaction, setTransactionSuccessful and endTransaction in finally form the commit
    // pattern: if insert throws, the success flag is never set and endTransaction rolls back every
    // row of this call.
    __db.beginTransaction();
    try {
      // Inserts the varargs one after another with the same bound statement; an empty array
      // inserts nothing and commits an empty transaction.
      __insertionAdapterOfPLAYER.insert(players);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PLAYER players) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes a single object; the count of removed rows is dropped, so deleting a missing ID is
      // silent.
      __deletionAdapterOfPLAYER.handle(players);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PLAYER... players) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates each object in turn within the one transaction; for example, passing IDs 3 and 9
      // where 9 is absent updates row 3 and skips 9 without error.
      __updateAdapterOfPLAYER.handleMultiple(players);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction opens and released only after it
    // ends, so the same compiled statement is not handed to another caller while in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows is computed but not returned to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release must come after endTransaction in the finally block so the statement returns to
      // the holder even when the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<PLAYER> getAll() {
    final String _sql = "SELECT * FROM PLAYER";
    // Borrows a pooled query object sized for zero arguments; it has to be released in the finally
    // block to go back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Passing false reads rows straight from the database cursor instead of a copied one.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up once before the loop; a missing column throws here before
      // any row is read.
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "PLAY_TIME");
      final int _cursorIndexOfDurationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "DURATION_TIME");
      final int _cursorIndexOfAttendHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "ATTEND_HISTORY_ID");
      final int _cursorIndexOfMemberNo = CursorUtil.getColumnIndexOrThrow(_cursor, "MEMBER_NO");
      final int _cursorIndexOfLectureId = CursorUtil.getColumnIndexOrThrow(_cursor, "LECTURE_ID");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "COURSE_ID");
      final int _cursorIndexOfPlaySection = CursorUtil.getColumnIndexOrThrow(_cursor, "PLAY_SECTION");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "EVENT_TYPE");
      final int _cursorIndexOfSpeedFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "SPEED_FLAG");
      final int _cursorIndexOfHttpFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "HTTP_FLAG");
      // The list is presized from the row count, so an empty table yields an empty list rather
      // than null.
      final List<PLAYER> _result = new ArrayList<PLAYER>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PLAYER _item;
        final String _tmpPlayTime;
        _tmpPlayTime = _cursor.getString(_cursorIndexOfPlayTime);
        final String _tmpDurationTime;
        _tmpDurationTime = _cursor.getString(_cursorIndexOfDurationTime);
        final String _tmpAttendHistoryId;
        _tmpAttendHistoryId = _cursor.getString(_cursorIndexOfAttendHistoryId);
        final String _tmpMemberNo;
        _tmpMemberNo = _cursor.getString(_cursorIndexOfMemberNo);
        final String _tmpLectureId;
        _tmpLectureId = _cursor.getString(_cursorIndexOfLectureId);
        final String _tmpCourseId;
        _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        final String _tmpPlaySection;
        _tmpPlaySection = _cursor.getString(_cursorIndexOfPlaySection);
        final String _tmpEventType;
        _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        final String _tmpSpeedFlag;
        _tmpSpeedFlag = _cursor.getString(_cursorIndexOfSpeedFlag);
        final String _tmpHttpFlag;
        _tmpHttpFlag = _cursor.getString(_cursorIndexOfHttpFlag);
        // The constructor takes the ten text columns in this order, so the ID is set on the object
        // afterwards.
        _item = new PLAYER(_tmpPlayTime,_tmpDurationTime,_tmpAttendHistoryId,_tmpMemberNo,_tmpLectureId,_tmpCourseId,_tmpPlaySection,_tmpEventType,_tmpSpeedFlag,_tmpHttpFlag);
        final int _tmpID;
        // ID is read with getInt, so the stored key is taken as a 32-bit value.
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        _item.ID = _tmpID;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, on both success and
      // exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PLAYER getId(final int playerid) {
    // SQLite column names are case-insensitive, so lowercase id matches the ID column.
    final String _sql = "SELECT * FROM PLAYER WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, playerid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "PLAY_TIME");
      final int _cursorIndexOfDurationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "DURATION_TIME");
      final int _cursorIndexOfAttendHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "ATTEND_HISTORY_ID");
      final int _cursorIndexOfMemberNo = CursorUtil.getColumnIndexOrThrow(_cursor, "MEMBER_NO");
      final int _cursorIndexOfLectureId = CursorUtil.getColumnIndexOrThrow(_cursor, "LECTURE_ID");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "COURSE_ID");
      final int _cursorIndexOfPlaySection = CursorUtil.getColumnIndexOrThrow(_cursor, "PLAY_SECTION");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "EVENT_TYPE");
      final int _cursorIndexOfSpeedFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "SPEED_FLAG");
      final int _cursorIndexOfHttpFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "HTTP_FLAG");
      final PLAYER _result;
      // Only the first row is used; with ID as the key there is at most one match.
      if(_cursor.moveToFirst()) {
        final String _tmpPlayTime;
        _tmpPlayTime = _cursor.getString(_cursorIndexOfPlayTime);
        final String _tmpDurationTime;
        _tmpDurationTime = _cursor.getString(_cursorIndexOfDurationTime);
        final String _tmpAttendHistoryId;
        _tmpAttendHistoryId = _cursor.getString(_cursorIndexOfAttendHistoryId);
        final String _tmpMemberNo;
        _tmpMemberNo = _cursor.getString(_cursorIndexOfMemberNo);
        final String _tmpLectureId;
        _tmpLectureId = _cursor.getString(_cursorIndexOfLectureId);
        final String _tmpCourseId;
        _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        final String _tmpPlaySection;
        _tmpPlaySection = _cursor.getString(_cursorIndexOfPlaySection);
        final String _tmpEventType;
        _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        final String _tmpSpeedFlag;
        _tmpSpeedFlag = _cursor.getString(_cursorIndexOfSpeedFlag);
        final String _tmpHttpFlag;
        _tmpHttpFlag = _cursor.getString(_cursorIndexOfHttpFlag);
        _result = new PLAYER(_tmpPlayTime,_tmpDurationTime,_tmpAttendHistoryId,_tmpMemberNo,_tmpLectureId,_tmpCourseId,_tmpPlaySection,_tmpEventType,_tmpSpeedFlag,_tmpHttpFlag);
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        _result.ID = _tmpID;
      } else {
        // No matching ID returns null, so callers must check before using the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PLAYER> loadById(final String lecture_id, final String course_id) {
    // Rows come out newest ID first; for example, matching rows with IDs 3, 5 and 8 return as 8,
    // 5, 3.
    final String _sql = "SELECT * FROM PLAYER WHERE lecture_id =? and course_id=? order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument is bound as NULL, and lecture_id = NULL is never true in SQL, so a null
    // lecture or course returns an empty list.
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
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "PLAY_TIME");
      final int _cursorIndexOfDurationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "DURATION_TIME");
      final int _cursorIndexOfAttendHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "ATTEND_HISTORY_ID");
      final int _cursorIndexOfMemberNo = CursorUtil.getColumnIndexOrThrow(_cursor, "MEMBER_NO");
      final int _cursorIndexOfLectureId = CursorUtil.getColumnIndexOrThrow(_cursor, "LECTURE_ID");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "COURSE_ID");
      final int _cursorIndexOfPlaySection = CursorUtil.getColumnIndexOrThrow(_cursor, "PLAY_SECTION");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "EVENT_TYPE");
      final int _cursorIndexOfSpeedFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "SPEED_FLAG");
      final int _cursorIndexOfHttpFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "HTTP_FLAG");
      final List<PLAYER> _result = new ArrayList<PLAYER>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PLAYER _item;
        final String _tmpPlayTime;
        _tmpPlayTime = _cursor.getString(_cursorIndexOfPlayTime);
        final String _tmpDurationTime;
        _tmpDurationTime = _cursor.getString(_cursorIndexOfDurationTime);
        final String _tmpAttendHistoryId;
        _tmpAttendHistoryId = _cursor.getString(_cursorIndexOfAttendHistoryId);
        final String _tmpMemberNo;
        _tmpMemberNo = _cursor.getString(_cursorIndexOfMemberNo);
        final String _tmpLectureId;
        _tmpLectureId = _cursor.getString(_cursorIndexOfLectureId);
        final String _tmpCourseId;
        _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        final String _tmpPlaySection;
        _tmpPlaySection = _cursor.getString(_cursorIndexOfPlaySection);
        final String _tmpEventType;
        _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        final String _tmpSpeedFlag;
        _tmpSpeedFlag = _cursor.getString(_cursorIndexOfSpeedFlag);
        final String _tmpHttpFlag;
        _tmpHttpFlag = _cursor.getString(_cursorIndexOfHttpFlag);
        _item = new PLAYER(_tmpPlayTime,_tmpDurationTime,_tmpAttendHistoryId,_tmpMemberNo,_tmpLectureId,_tmpCourseId,_tmpPlaySection,_tmpEventType,_tmpSpeedFlag,_tmpHttpFlag);
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        _item.ID = _tmpID;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PLAYER> loadByCourseId(final String course_id) {
    // Same ordering as loadById but filtered only by course; a null course_id likewise matches no
    // rows.
    final String _sql = "SELECT * FROM PLAYER WHERE course_id=? order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (course_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, course_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "PLAY_TIME");
      final int _cursorIndexOfDurationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "DURATION_TIME");
      final int _cursorIndexOfAttendHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "ATTEND_HISTORY_ID");
      final int _cursorIndexOfMemberNo = CursorUtil.getColumnIndexOrThrow(_cursor, "MEMBER_NO");
      final int _cursorIndexOfLectureId = CursorUtil.getColumnIndexOrThrow(_cursor, "LECTURE_ID");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "COURSE_ID");
      final int _cursorIndexOfPlaySection = CursorUtil.getColumnIndexOrThrow(_cursor, "PLAY_SECTION");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "EVENT_TYPE");
      final int _cursorIndexOfSpeedFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "SPEED_FLAG");
      final int _cursorIndexOfHttpFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "HTTP_FLAG");
      final List<PLAYER> _result = new ArrayList<PLAYER>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PLAYER _item;
        final String _tmpPlayTime;
        _tmpPlayTime = _cursor.getString(_cursorIndexOfPlayTime);
        final String _tmpDurationTime;
        _tmpDurationTime = _cursor.getString(_cursorIndexOfDurationTime);
        final String _tmpAttendHistoryId;
        _tmpAttendHistoryId = _cursor.getString(_cursorIndexOfAttendHistoryId);
        final String _tmpMemberNo;
        _tmpMemberNo = _cursor.getString(_cursorIndexOfMemberNo);
        final String _tmpLectureId;
        _tmpLectureId = _cursor.getString(_cursorIndexOfLectureId);
        final String _tmpCourseId;
        _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        final String _tmpPlaySection;
        _tmpPlaySection = _cursor.getString(_cursorIndexOfPlaySection);
        final String _tmpEventType;
        _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        final String _tmpSpeedFlag;
        _tmpSpeedFlag = _cursor.getString(_cursorIndexOfSpeedFlag);
        final String _tmpHttpFlag;
        _tmpHttpFlag = _cursor.getString(_cursorIndexOfHttpFlag);
        _item = new PLAYER(_tmpPlayTime,_tmpDurationTime,_tmpAttendHistoryId,_tmpMemberNo,_tmpLectureId,_tmpCourseId,_tmpPlaySection,_tmpEventType,_tmpSpeedFlag,_tmpHttpFlag);
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        _item.ID = _tmpID;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PLAYER> loadByOffline() {
    // The comparison is an exact, case-sensitive match on 'N', so rows whose HTTP_FLAG is 'n' or
    // NULL are left out.
    final String _sql = "SELECT * FROM PLAYER WHERE http_flag='N' order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "PLAY_TIME");
      final int _cursorIndexOfDurationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "DURATION_TIME");
      final int _cursorIndexOfAttendHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "ATTEND_HISTORY_ID");
      final int _cursorIndexOfMemberNo = CursorUtil.getColumnIndexOrThrow(_cursor, "MEMBER_NO");
      final int _cursorIndexOfLectureId = CursorUtil.getColumnIndexOrThrow(_cursor, "LECTURE_ID");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "COURSE_ID");
      final int _cursorIndexOfPlaySection = CursorUtil.getColumnIndexOrThrow(_cursor, "PLAY_SECTION");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "EVENT_TYPE");
      final int _cursorIndexOfSpeedFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "SPEED_FLAG");
      final int _cursorIndexOfHttpFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "HTTP_FLAG");
      final List<PLAYER> _result = new ArrayList<PLAYER>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PLAYER _item;
        final String _tmpPlayTime;
        _tmpPlayTime = _cursor.getString(_cursorIndexOfPlayTime);
        final String _tmpDurationTime;
        _tmpDurationTime = _cursor.getString(_cursorIndexOfDurationTime);
        final String _tmpAttendHistoryId;
        _tmpAttendHistoryId = _cursor.getString(_cursorIndexOfAttendHistoryId);
        final String _tmpMemberNo;
        _tmpMemberNo = _cursor.getString(_cursorIndexOfMemberNo);
        final String _tmpLectureId;
        _tmpLectureId = _cursor.getString(_cursorIndexOfLectureId);
        final String _tmpCourseId;
        _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        final String _tmpPlaySection;
        _tmpPlaySection = _cursor.getString(_cursorIndexOfPlaySection);
        final String _tmpEventType;
        _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        final String _tmpSpeedFlag;
        _tmpSpeedFlag = _cursor.getString(_cursorIndexOfSpeedFlag);
        final String _tmpHttpFlag;
        _tmpHttpFlag = _cursor.getString(_cursorIndexOfHttpFlag);
        _item = new PLAYER(_tmpPlayTime,_tmpDurationTime,_tmpAttendHistoryId,_tmpMemberNo,_tmpLectureId,_tmpCourseId,_tmpPlaySection,_tmpEventType,_tmpSpeedFlag,_tmpHttpFlag);
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        _item.ID = _tmpID;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
