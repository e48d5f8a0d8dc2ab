/*
 * Implements LectureDao on a Room database, turning Lecture objects into rows of the Lecture table
 * and turning rows back into Lecture objects. The constructor builds four write statements once,
 * all on the same database: an insert adapter, a delete adapter, an update adapter and a shared
 * delete-all statement. Each write method runs its call inside its own transaction, so a batch
 * either commits whole or not at all. Each read takes a pooled query, binds its arguments by
 * position and runs it through DBUtil. It then walks the cursor, looking up column indexes once
 * and building one Lecture per row, and finally closes the cursor and returns the query to its
 * pool. The RoomDatabase passed in is the only shared state, and every public method first checks
 * that no suspending transaction is in the way before it touches that database.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Silences the unchecked warnings caused by the raw adapter field types below, which the
 * constructor fills with anonymous adapters typed for Lecture.
 */
@SuppressWarnings("unchecked")
public final class LectureDao_Impl implements LectureDao {
  /**
   * The database that every statement, transaction and query in this class runs against. It is
   * also handed to each adapter so that the adapter can prepare its SQL on the same connection
   * source.
   */
  private final RoomDatabase __db;

  /**
   * Binds the 22 fields of a Lecture into the INSERT statement. Only insertAll uses it, and
   * insertAll supplies the transaction around it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfLecture;

  /**
   * Removes one row matched on lectureid alone. No other field of the Lecture handed in decides
   * which row goes.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfLecture;

  /**
   * Rewrites every column of the row whose lectureid matches the object's own. A Lecture read
   * earlier can therefore be changed in memory and written back whole.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfLecture;

  /**
   * Holds the parameterless DELETE FROM Lecture statement. The caller owns it between acquire and
   * release and must always release it so that later calls can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Creates the four write statements up front but runs no SQL here. Each SQL string comes from
   * its createQuery, which the library calls when it needs the statement.
   */
  public LectureDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLecture = new EntityInsertionAdapter<Lecture>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT stops this statement with a constraint error on a clash, and that
        // exception leaves insertAll before the transaction is marked successful. The first value
        // goes through nullif(?, 0), so a lectureid of 0 reaches the table as NULL and never as 0,
        // and the table's own rule for a NULL key applies. Any other number is stored as given.
        // Example: lectureid 0 binds 0 and nullif(0, 0) yields NULL, while lectureid 7 binds 7 and
        // nullif(7, 0) stays 7.
        return "INSERT OR ABORT INTO `Lecture`(`lectureid`,`number`,`lecture_time`,`lecture_name`,`mobile_url`,`lecture_id`,`course_id`,`attend_history_id`,`order_id`,`package_id`,`course_name`,`package_name`,`image_thumbnail`,`filesize`,`use_type_code`,`use_type_name`,`progress_rate`,`is_download`,`pc_play_time`,`is_free_lecture`,`download_complete_date_time`,`play_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder numbers follow the column list above one for one, starting at 1: lectureid is
      // 1 and play_time is 22. Adding, removing or reordering a column means changing both the SQL
      // and every bind number after it.
      @Override
      public void bind(SupportSQLiteStatement stmt, Lecture value) {
        // lectureid is bound as a number with no null check. The SQL's nullif, not Java, is what
        // treats 0 specially.
        stmt.bindLong(1, value.lectureid);
        // Every text field follows this pattern: a Java null is stored as SQL NULL through
        // bindNull, and any other value goes through bindString as text, so bindString is never
        // handed null.
        if (value.number == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.number);
        }
        if (value.lectureTime == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.lectureTime);
        }
        if (value.lectureName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.lectureName);
        }
        if (value.mobileUrl == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.mobileUrl);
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
        if (value.attendHistoryId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.attendHistoryId);
        }
        if (value.orderId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.orderId);
        }
        if (value.packageId == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.packageId);
        }
        if (value.courseName == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.courseName);
        }
        if (value.packageName == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.packageName);
        }
        if (value.imageThumbnail == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.imageThumbnail);
        }
        // filesize is held and stored as a String like every field apart from lectureid, so no
        // number conversion happens on the way in or out.
        if (value.filesize == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.filesize);
        }
        if (value.useTypeCode == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.useTypeCode);
        }
        if (value.useTypeName == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.useTypeName);
        }
        if (value.progressRate == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.progressRate);
        }
        // The value bound here is what loadByDownloadLectureList and getDownloadList compare
        // against the literal 'Y'. Any other spelling, lowercase 'y' included, is not picked up by
        // those reads.
        if (value.isDownload == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.isDownload);
        }
        if (value.pcPlayTime == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.pcPlayTime);
        }
        if (value.isFreeLecture == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.isFreeLecture);
        }
        // getDownloadList orders rows by this column, so the text written here decides where a
        // downloaded lecture appears in that list.
        if (value.downloadCompleteDateTime == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.downloadCompleteDateTime);
        }
        // This is the last of the 22 VALUES markers. The number of bind calls must match that
        // marker count, since an unbound marker stays NULL.
        if (value.playTime == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.playTime);
        }
      }
    };
    // Deletion matches only on lectureid. insertAll never writes the value 0 into that column,
    // because nullif turns it into NULL, so a Lecture whose lectureid is still 0 finds no row that
    // insertAll stored.
    this.__deletionAdapterOfLecture = new EntityDeletionOrUpdateAdapter<Lecture>(__db) {
      @Override
      public String createQuery() {
        // A DELETE whose WHERE matches nothing is not an error in SQL. It simply removes no rows.
        return "DELETE FROM `Lecture` WHERE `lectureid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Lecture value) {
        // Binds the single WHERE placeholder. handle() binds and executes the statement for the
        // one Lecture it is given.
        stmt.bindLong(1, value.lectureid);
      }
    };
    // The update binds 23 values: the 22 columns in the same order as the insert, then lectureid
    // again for the WHERE clause.
    this.__updateAdapterOfLecture = new EntityDeletionOrUpdateAdapter<Lecture>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes any constraint clash stop the statement and throw, which leaves update
        // before it marks the transaction successful, so the whole batch rolls back. A Lecture
        // whose key has no row changes nothing and raises no error.
        return "UPDATE OR ABORT `Lecture` SET `lectureid` = ?,`number` = ?,`lecture_time` = ?,`lecture_name` = ?,`mobile_url` = ?,`lecture_id` = ?,`course_id` = ?,`attend_history_id` = ?,`order_id` = ?,`package_id` = ?,`course_name` = ?,`package_name` = ?,`image_thumbnail` = ?,`filesize` = ?,`use_type_code` = ?,`use_type_name` = ?,`progress_rate` = ?,`is_download` = ?,`pc_play_time` = ?,`is_free_lecture` = ?,`download_complete_date_time` = ?,`play_time` = ? WHERE `lectureid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Lecture value) {
        // Placeholders 1 and 23 both take value.lectureid, so the SET never moves a row to a new
        // key. Example: lectureid 12 binds 12 at position 1 and 12 at position 23, which matches
        // row 12 and keeps its key 12.
        stmt.bindLong(1, value.lectureid);
        // Nulls are bound as SQL NULL here too. Setting a field to null on the object therefore
        // clears that column on update instead of leaving the old value in place.
        if (value.number == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.number);
        }
        if (value.lectureTime == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.lectureTime);
        }
        if (value.lectureName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.lectureName);
        }
        if (value.mobileUrl == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.mobileUrl);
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
        if (value.attendHistoryId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.attendHistoryId);
        }
        if (value.orderId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.orderId);
        }
        if (value.packageId == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.packageId);
        }
        if (value.courseName == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.courseName);
        }
        if (value.packageName == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.packageName);
        }
        if (value.imageThumbnail == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.imageThumbnail);
        }
        if (value.filesize == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.filesize);
        }
        if (value.useTypeCode == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.useTypeCode);
        }
        if (value.useTypeName == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.useTypeName);
        }
        if (value.progressRate == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.progressRate);
        }
        if (value.isDownload == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.isDownload);
        }
        if (value.pcPlayTime == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.pcPlayTime);
        }
        if (value.isFreeLecture == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.isFreeLecture);
        }
        if (value.downloadCompleteDateTime == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.downloadCompleteDateTime);
        }
        if (value.playTime == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.playTime);
        }
        // Placeholder 23 belongs to WHERE `lectureid` = ? and is the only one outside the SET
        // list. Left unbound it would stay NULL, a comparison with NULL is never true, and the
        // update would match no row without any error.
        stmt.bindLong(23, value.lectureid);
      }
    };
    // The statement has no placeholders, so nothing is bound between acquire and execute. It
    // removes every row in one go, whatever the keys are.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Lecture";
        return _query;
      }
    };
  }

  /**
   * Inserts all the given Lectures inside one transaction. If a row fails, for example the third
   * of five on a key clash, the exception escapes before setTransactionSuccessful, endTransaction
   * rolls back, and none of the five stays. A call with no arguments opens and commits an empty
   * transaction.
   */
  @Override
  public void insertAll(final Lecture... lectures) {
    // Throws instead of running when the call comes from inside a suspending coroutine transaction
    // on this database. Each read and write below starts with the same check.
    __db.assertNotSuspendingTransaction();
    // Transactions nest on this database. If the caller already holds one, these inserts join it
    // and commit or roll back together with the outer transaction.
    __db.beginTransaction();
    try {
      // The adapter binds and executes its shared insert once per Lecture, in array order. This
      // method returns nothing and the adapter only reads the objects, so a Lecture inserted with
      // lectureid 0 keeps 0 and the caller does not learn the key the row received.
      __insertionAdapterOfLecture.insert(lectures);
      // endTransaction commits only if this line was reached. Any code added after it inside the
      // try that throws would still leave the inserts committed, so it must stay the last step.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure alike. Without it the transaction would stay open on this
      // thread and hold back later work on the database.
      __db.endTransaction();
    }
  }

  /**
   * Deletes one Lecture by its lectureid in its own transaction. The row count that handle()
   * returns is dropped, so a call that matches no row looks the same to the caller as one that
   * removes a row.
   */
  @Override
  public void delete(final Lecture lecture) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A null lecture fails inside the adapter's bind when it reads lectureid. The exception
      // skips the success flag, and the transaction rolls back.
      __deletionAdapterOfLecture.handle(lecture);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Applies each given Lecture to its row by key in a single transaction, so either all new values
   * are committed or, if any statement throws, none are. handleMultiple runs the shared UPDATE
   * once per element and totals the changed rows, and this void method discards that total.
   */
  @Override
  public void update(final Lecture... lectures) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Objects whose lectureid has no row are passed over without error. Example: updating
      // lectureids 3 and 99 when only 3 exists changes one row and still commits.
      __updateAdapterOfLecture.handleMultiple(lectures);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the Lecture table. The statement is taken before the transaction starts and handed
   * back in the finally after the transaction ends, so it is returned whether the delete succeeds
   * or throws.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared statement. Nothing is bound to it, because its SQL has no
    // placeholders.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns how many rows went, and that count is ignored here. On an
      // empty table it removes 0 rows and the transaction still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release must run on every path, including a throw from executeUpdateDelete. If it were
      // skipped, the shared statement would stay marked in use and later acquires would have to
      // build a new statement instead of reusing this one.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns every row as a new list of Lecture objects. There is no ORDER BY, so row order is
   * whatever SQLite yields and callers must not rely on insertion order. An empty table gives an
   * empty list, not null.
   */
  @Override
  public List<Lecture> getAll() {
    final String _sql = "SELECT * FROM Lecture";
    // Takes a query object from the library's shared pool, sized for 0 arguments. The release in
    // finally returns it so that a later query can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query and returns a live cursor. false turns off DBUtil's optional cursor copying,
    // so rows are read from this cursor directly, and that is why the cursor must be closed in
    // finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Each column's index is looked up once before the loop instead of once per row.
      // getColumnIndexOrThrow throws if the result lacks a named column, so a table missing or
      // renaming one fails here before any Lecture is built.
      final int _cursorIndexOfLectureid = CursorUtil.getColumnIndexOrThrow(_cursor, "lectureid");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfLectureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_time");
      final int _cursorIndexOfLectureName = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_name");
      final int _cursorIndexOfMobileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_url");
      final int _cursorIndexOfLectureId = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_id");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
      final int _cursorIndexOfAttendHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "attend_history_id");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "package_id");
      final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "course_name");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      final int _cursorIndexOfImageThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "image_thumbnail");
      final int _cursorIndexOfFilesize = CursorUtil.getColumnIndexOrThrow(_cursor, "filesize");
      final int _cursorIndexOfUseTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "use_type_code");
      final int _cursorIndexOfUseTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "use_type_name");
      final int _cursorIndexOfProgressRate = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_rate");
      final int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_download");
      final int _cursorIndexOfPcPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pc_play_time");
      final int _cursorIndexOfIsFreeLecture = CursorUtil.getColumnIndexOrThrow(_cursor, "is_free_lecture");
      final int _cursorIndexOfDownloadCompleteDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "download_complete_date_time");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "play_time");
      // The list is sized up front to the cursor's row count, so adding one Lecture per row never
      // has to grow it.
      final List<Lecture> _result = new ArrayList<Lecture>(_cursor.getCount());
      // The cursor starts before the first row. The body therefore runs once per row, and not at
      // all for an empty result.
      while(_cursor.moveToNext()) {
        final Lecture _item;
        final String _tmpNumber;
        // For a NULL column getString returns null, so a field that was stored from a Java null
        // comes back as null and not as text.
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        final String _tmpLectureTime;
        _tmpLectureTime = _cursor.getString(_cursorIndexOfLectureTime);
        final String _tmpLectureName;
        _tmpLectureName = _cursor.getString(_cursorIndexOfLectureName);
        final String _tmpMobileUrl;
        _tmpMobileUrl = _cursor.getString(_cursorIndexOfMobileUrl);
        final String _tmpLectureId;
        _tmpLectureId = _cursor.getString(_cursorIndexOfLectureId);
        final String _tmpCourseId;
        _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        final String _tmpAttendHistoryId;
        _tmpAttendHistoryId = _cursor.getString(_cursorIndexOfAttendHistoryId);
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        final String _tmpPackageId;
        _tmpPackageId = _cursor.getString(_cursorIndexOfPackageId);
        final String _tmpCourseName;
        _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName);
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        final String _tmpImageThumbnail;
        _tmpImageThumbnail = _cursor.getString(_cursorIndexOfImageThumbnail);
        final String _tmpFilesize;
        _tmpFilesize = _cursor.getString(_cursorIndexOfFilesize);
        final String _tmpUseTypeCode;
        _tmpUseTypeCode = _cursor.getString(_cursorIndexOfUseTypeCode);
        final String _tmpUseTypeName;
        _tmpUseTypeName = _cursor.getString(_cursorIndexOfUseTypeName);
        final String _tmpProgressRate;
        _tmpProgressRate = _cursor.getString(_cursorIndexOfProgressRate);
        final String _tmpIsDownload;
        _tmpIsDownload = _cursor.getString(_cursorIndexOfIsDownload);
        final String _tmpPcPlayTime;
        _tmpPcPlayTime = _cursor.getString(_cursorIndexOfPcPlayTime);
        final String _tmpIsFreeLecture;
        _tmpIsFreeLecture = _cursor.getString(_cursorIndexOfIsFreeLecture);
        final String _tmpDownloadCompleteDateTime;
        _tmpDownloadCompleteDateTime = _cursor.getString(_cursorIndexOfDownloadCompleteDateTime);
        final String _tmpPlayTime;
        _tmpPlayTime = _cursor.getString(_cursorIndexOfPlayTime);
        // The constructor takes the 21 text columns in the same order as the insert's column list,
        // leaving out lectureid. All 21 arguments are Strings, so swapping two of them would still
        // compile and would quietly mix up fields.
        _item = new Lecture(_tmpNumber,_tmpLectureTime,_tmpLectureName,_tmpMobileUrl,_tmpLectureId,_tmpCourseId,_tmpAttendHistoryId,_tmpOrderId,_tmpPackageId,_tmpCourseName,_tmpPackageName,_tmpImageThumbnail,_tmpFilesize,_tmpUseTypeCode,_tmpUseTypeName,_tmpProgressRate,_tmpIsDownload,_tmpPcPlayTime,_tmpIsFreeLecture,_tmpDownloadCompleteDateTime,_tmpPlayTime);
        // lectureid is not a constructor argument, so it is set on the new object afterwards, read
        // with getInt. Without this line the loaded Lecture's key would not come from the row, and
        // update and delete, which match on that key, could miss it.
        _item.lectureid = _cursor.getInt(_cursorIndexOfLectureid);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query both sit in finally, so a missing column
      // or a failed read still frees them. The returned list holds its own Lecture objects and
      // stays usable after the cursor is closed.
      _cursor.close();
      // release puts the query object back into the shared pool. Any use of _statement after this
      // line could touch an object that another query is already reusing.
      _statement.release();
    }
  }

  /**
   * Returns every Lecture whose course_id equals the argument, in no fixed order, or an empty list
   * when none match.
   */
  @Override
  public List<Lecture> loadByLectureList(final String course_id) {
    final String _sql = "SELECT * FROM Lecture WHERE course_id = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null course_id is bound as SQL NULL. course_id = NULL is never true in SQL, so the result
    // is an empty list and not the rows that have no course.
    if (course_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The argument is bound to the marker, not pasted into the SQL text, so quotes or other SQL
      // characters in it are matched as plain text.
      _statement.bindString(_argIndex, course_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Every read in this class selects * and looks up the same 22 names. A column added to the
      // table but not to this list is left unread, and the Lecture objects do not carry it.
      final int _cursorIndexOfLectureid = CursorUtil.getColumnIndexOrThrow(_cursor, "lectureid");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfLectureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_time");
      final int _cursorIndexOfLectureName = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_name");
      final int _cursorIndexOfMobileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_url");
      final int _cursorIndexOfLectureId = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_id");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
      final int _cursorIndexOfAttendHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "attend_history_id");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "package_id");
      final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "course_name");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      final int _cursorIndexOfImageThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "image_thumbnail");
      final int _cursorIndexOfFilesize = CursorUtil.getColumnIndexOrThrow(_cursor, "filesize");
      final int _cursorIndexOfUseTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "use_type_code");
      final int _cursorIndexOfUseTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "use_type_name");
      final int _cursorIndexOfProgressRate = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_rate");
      final int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_download");
      final int _cursorIndexOfPcPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pc_play_time");
      final int _cursorIndexOfIsFreeLecture = CursorUtil.getColumnIndexOrThrow(_cursor, "is_free_lecture");
      final int _cursorIndexOfDownloadCompleteDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "download_complete_date_time");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "play_time");
      final List<Lecture> _result = new ArrayList<Lecture>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Lecture _item;
        final String _tmpNumber;
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        final String _tmpLectureTime;
        _tmpLectureTime = _cursor.getString(_cursorIndexOfLectureTime);
        final String _tmpLectureName;
        _tmpLectureName = _cursor.getString(_cursorIndexOfLectureName);
        final String _tmpMobileUrl;
        _tmpMobileUrl = _cursor.getString(_cursorIndexOfMobileUrl);
        final String _tmpLectureId;
        _tmpLectureId = _cursor.getString(_cursorIndexOfLectureId);
        final String _tmpCourseId;
        _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        final String _tmpAttendHistoryId;
        _tmpAttendHistoryId = _cursor.getString(_cursorIndexOfAttendHistoryId);
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        final String _tmpPackageId;
        _tmpPackageId = _cursor.getString(_cursorIndexOfPackageId);
        final String _tmpCourseName;
        _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName);
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        final String _tmpImageThumbnail;
        _tmpImageThumbnail = _cursor.getString(_cursorIndexOfImageThumbnail);
        final String _tmpFilesize;
        _tmpFilesize = _cursor.getString(_cursorIndexOfFilesize);
        final String _tmpUseTypeCode;
        _tmpUseTypeCode = _cursor.getString(_cursorIndexOfUseTypeCode);
        final String _tmpUseTypeName;
        _tmpUseTypeName = _cursor.getString(_cursorIndexOfUseTypeName);
        final String _tmpProgressRate;
        _tmpProgressRate = _cursor.getString(_cursorIndexOfProgressRate);
        final String _tmpIsDownload;
        _tmpIsDownload = _cursor.getString(_cursorIndexOfIsDownload);
        final String _tmpPcPlayTime;
        _tmpPcPlayTime = _cursor.getString(_cursorIndexOfPcPlayTime);
        final String _tmpIsFreeLecture;
        _tmpIsFreeLecture = _cursor.getString(_cursorIndexOfIsFreeLecture);
        final String _tmpDownloadCompleteDateTime;
        _tmpDownloadCompleteDateTime = _cursor.getString(_cursorIndexOfDownloadCompleteDateTime);
        final String _tmpPlayTime;
        _tmpPlayTime = _cursor.getString(_cursorIndexOfPlayTime);
        // Each call builds new Lecture objects. Changing one of them has no effect on the table
        // until it is passed to update.
        _item = new Lecture(_tmpNumber,_tmpLectureTime,_tmpLectureName,_tmpMobileUrl,_tmpLectureId,_tmpCourseId,_tmpAttendHistoryId,_tmpOrderId,_tmpPackageId,_tmpCourseName,_tmpPackageName,_tmpImageThumbnail,_tmpFilesize,_tmpUseTypeCode,_tmpUseTypeName,_tmpProgressRate,_tmpIsDownload,_tmpPcPlayTime,_tmpIsFreeLecture,_tmpDownloadCompleteDateTime,_tmpPlayTime);
        _item.lectureid = _cursor.getInt(_cursorIndexOfLectureid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Narrows loadByLectureList to rows marked as downloaded: is_download must be exactly the text
   * 'Y'. Text comparison with = is case-sensitive by default in SQLite, so rows holding 'y' or
   * 'YES' are left out.
   */
  @Override
  public List<Lecture> loadByDownloadLectureList(final String course_id) {
    // Only course_id is a parameter. The 'Y' is part of the SQL text, which is why acquire is told
    // 1 argument.
    final String _sql = "SELECT * FROM Lecture WHERE is_download = 'Y' and course_id = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Example: course_id "C1" returns only the rows whose course_id is "C1" and whose is_download
    // is 'Y'. A null argument returns an empty list.
    if (course_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, course_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfLectureid = CursorUtil.getColumnIndexOrThrow(_cursor, "lectureid");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfLectureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_time");
      final int _cursorIndexOfLectureName = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_name");
      final int _cursorIndexOfMobileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_url");
      final int _cursorIndexOfLectureId = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_id");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
      final int _cursorIndexOfAttendHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "attend_history_id");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "package_id");
      final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "course_name");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      final int _cursorIndexOfImageThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "image_thumbnail");
      final int _cursorIndexOfFilesize = CursorUtil.getColumnIndexOrThrow(_cursor, "filesize");
      final int _cursorIndexOfUseTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "use_type_code");
      final int _cursorIndexOfUseTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "use_type_name");
      final int _cursorIndexOfProgressRate = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_rate");
      // is_download is read back even though the WHERE clause already fixed it, so every Lecture
      // in this list carries 'Y' in that field.
      final int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_download");
      final int _cursorIndexOfPcPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pc_play_time");
      final int _cursorIndexOfIsFreeLecture = CursorUtil.getColumnIndexOrThrow(_cursor, "is_free_lecture");
      final int _cursorIndexOfDownloadCompleteDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "download_complete_date_time");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "play_time");
      // With no ORDER BY these rows come back in the order SQLite chooses. getDownloadList is the
      // read that sorts.
      final List<Lecture> _result = new ArrayList<Lecture>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Lecture _item;
        final String _tmpNumber;
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        final String _tmpLectureTime;
        _tmpLectureTime = _cursor.getString(_cursorIndexOfLectureTime);
        final String _tmpLectureName;
        _tmpLectureName = _cursor.getString(_cursorIndexOfLectureName);
        final String _tmpMobileUrl;
        _tmpMobileUrl = _cursor.getString(_cursorIndexOfMobileUrl);
        final String _tmpLectureId;
        _tmpLectureId = _cursor.getString(_cursorIndexOfLectureId);
        final String _tmpCourseId;
        _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        final String _tmpAttendHistoryId;
        _tmpAttendHistoryId = _cursor.getString(_cursorIndexOfAttendHistoryId);
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        final String _tmpPackageId;
        _tmpPackageId = _cursor.getString(_cursorIndexOfPackageId);
        final String _tmpCourseName;
        _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName);
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        final String _tmpImageThumbnail;
        _tmpImageThumbnail = _cursor.getString(_cursorIndexOfImageThumbnail);
        final String _tmpFilesize;
        _tmpFilesize = _cursor.getString(_cursorIndexOfFilesize);
        final String _tmpUseTypeCode;
        _tmpUseTypeCode = _cursor.getString(_cursorIndexOfUseTypeCode);
        final String _tmpUseTypeName;
        _tmpUseTypeName = _cursor.getString(_cursorIndexOfUseTypeName);
        final String _tmpProgressRate;
        _tmpProgressRate = _cursor.getString(_cursorIndexOfProgressRate);
        final String _tmpIsDownload;
        _tmpIsDownload = _cursor.getString(_cursorIndexOfIsDownload);
        final String _tmpPcPlayTime;
        _tmpPcPlayTime = _cursor.getString(_cursorIndexOfPcPlayTime);
        final String _tmpIsFreeLecture;
        _tmpIsFreeLecture = _cursor.getString(_cursorIndexOfIsFreeLecture);
        final String _tmpDownloadCompleteDateTime;
        _tmpDownloadCompleteDateTime = _cursor.getString(_cursorIndexOfDownloadCompleteDateTime);
        final String _tmpPlayTime;
        _tmpPlayTime = _cursor.getString(_cursorIndexOfPlayTime);
        _item = new Lecture(_tmpNumber,_tmpLectureTime,_tmpLectureName,_tmpMobileUrl,_tmpLectureId,_tmpCourseId,_tmpAttendHistoryId,_tmpOrderId,_tmpPackageId,_tmpCourseName,_tmpPackageName,_tmpImageThumbnail,_tmpFilesize,_tmpUseTypeCode,_tmpUseTypeName,_tmpProgressRate,_tmpIsDownload,_tmpPcPlayTime,_tmpIsFreeLecture,_tmpDownloadCompleteDateTime,_tmpPlayTime);
        _item.lectureid = _cursor.getInt(_cursorIndexOfLectureid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks rows up by the text column lecture_id, a separate field from the integer key lectureid.
   * The return type is a list, so any number of matches, including none, comes back.
   */
  @Override
  public List<Lecture> loadByLectureIdList(final String lecture_id) {
    final String _sql = "SELECT * FROM Lecture WHERE lecture_id = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As with the course lookups, a null lecture_id is bound as NULL, matches no row, and yields
    // an empty list.
    if (lecture_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lecture_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfLectureid = CursorUtil.getColumnIndexOrThrow(_cursor, "lectureid");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfLectureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_time");
      final int _cursorIndexOfLectureName = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_name");
      final int _cursorIndexOfMobileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_url");
      final int _cursorIndexOfLectureId = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_id");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
      final int _cursorIndexOfAttendHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "attend_history_id");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "package_id");
      final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "course_name");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      final int _cursorIndexOfImageThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "image_thumbnail");
      final int _cursorIndexOfFilesize = CursorUtil.getColumnIndexOrThrow(_cursor, "filesize");
      final int _cursorIndexOfUseTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "use_type_code");
      final int _cursorIndexOfUseTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "use_type_name");
      final int _cursorIndexOfProgressRate = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_rate");
      final int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_download");
      final int _cursorIndexOfPcPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pc_play_time");
      final int _cursorIndexOfIsFreeLecture = CursorUtil.getColumnIndexOrThrow(_cursor, "is_free_lecture");
      final int _cursorIndexOfDownloadCompleteDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "download_complete_date_time");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "play_time");
      final List<Lecture> _result = new ArrayList<Lecture>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Lecture _item;
        final String _tmpNumber;
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        final String _tmpLectureTime;
        _tmpLectureTime = _cursor.getString(_cursorIndexOfLectureTime);
        final String _tmpLectureName;
        _tmpLectureName = _cursor.getString(_cursorIndexOfLectureName);
        final String _tmpMobileUrl;
        _tmpMobileUrl = _cursor.getString(_cursorIndexOfMobileUrl);
        final String _tmpLectureId;
        _tmpLectureId = _cursor.getString(_cursorIndexOfLectureId);
        final String _tmpCourseId;
        _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        final String _tmpAttendHistoryId;
        _tmpAttendHistoryId = _cursor.getString(_cursorIndexOfAttendHistoryId);
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        final String _tmpPackageId;
        _tmpPackageId = _cursor.getString(_cursorIndexOfPackageId);
        final String _tmpCourseName;
        _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName);
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        final String _tmpImageThumbnail;
        _tmpImageThumbnail = _cursor.getString(_cursorIndexOfImageThumbnail);
        final String _tmpFilesize;
        _tmpFilesize = _cursor.getString(_cursorIndexOfFilesize);
        final String _tmpUseTypeCode;
        _tmpUseTypeCode = _cursor.getString(_cursorIndexOfUseTypeCode);
        final String _tmpUseTypeName;
        _tmpUseTypeName = _cursor.getString(_cursorIndexOfUseTypeName);
        final String _tmpProgressRate;
        _tmpProgressRate = _cursor.getString(_cursorIndexOfProgressRate);
        final String _tmpIsDownload;
        _tmpIsDownload = _cursor.getString(_cursorIndexOfIsDownload);
        final String _tmpPcPlayTime;
        _tmpPcPlayTime = _cursor.getString(_cursorIndexOfPcPlayTime);
        final String _tmpIsFreeLecture;
        _tmpIsFreeLecture = _cursor.getString(_cursorIndexOfIsFreeLecture);
        final String _tmpDownloadCompleteDateTime;
        _tmpDownloadCompleteDateTime = _cursor.getString(_cursorIndexOfDownloadCompleteDateTime);
        final String _tmpPlayTime;
        _tmpPlayTime = _cursor.getString(_cursorIndexOfPlayTime);
        _item = new Lecture(_tmpNumber,_tmpLectureTime,_tmpLectureName,_tmpMobileUrl,_tmpLectureId,_tmpCourseId,_tmpAttendHistoryId,_tmpOrderId,_tmpPackageId,_tmpCourseName,_tmpPackageName,_tmpImageThumbnail,_tmpFilesize,_tmpUseTypeCode,_tmpUseTypeName,_tmpProgressRate,_tmpIsDownload,_tmpPcPlayTime,_tmpIsFreeLecture,_tmpDownloadCompleteDateTime,_tmpPlayTime);
        // The number read here is the table key. It is kept apart from the lecture_id text stored
        // in the same object, and only this number is used by update and delete.
        _item.lectureid = _cursor.getInt(_cursorIndexOfLectureid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Matches rows on both lecture_id and course_id. Both must equal their arguments, so a row with
   * the right lecture_id under a different course is left out.
   */
  @Override
  public List<Lecture> loadByLectureCourseList(final String lecture_id, final String course_id) {
    final String _sql = "SELECT * FROM Lecture WHERE lecture_id =? and course_id = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Bind positions follow the ? markers in the SQL, lecture_id first and course_id second.
    // Example: arguments "L5" and "C2" bind "L5" at 1 and "C2" at 2.
    int _argIndex = 1;
    if (lecture_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lecture_id);
    }
    // _argIndex is set to 2 explicitly before the second bind. Pointing it anywhere else would
    // compare an argument with the wrong column or leave a marker unbound.
    _argIndex = 2;
    // If either argument is null, its comparison is never true, so the list is empty even when the
    // other argument matches.
    if (course_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, course_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfLectureid = CursorUtil.getColumnIndexOrThrow(_cursor, "lectureid");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfLectureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_time");
      final int _cursorIndexOfLectureName = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_name");
      final int _cursorIndexOfMobileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_url");
      final int _cursorIndexOfLectureId = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_id");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
      final int _cursorIndexOfAttendHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "attend_history_id");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "package_id");
      final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "course_name");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      final int _cursorIndexOfImageThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "image_thumbnail");
      final int _cursorIndexOfFilesize = CursorUtil.getColumnIndexOrThrow(_cursor, "filesize");
      final int _cursorIndexOfUseTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "use_type_code");
      final int _cursorIndexOfUseTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "use_type_name");
      final int _cursorIndexOfProgressRate = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_rate");
      final int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_download");
      final int _cursorIndexOfPcPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pc_play_time");
      final int _cursorIndexOfIsFreeLecture = CursorUtil.getColumnIndexOrThrow(_cursor, "is_free_lecture");
      final int _cursorIndexOfDownloadCompleteDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "download_complete_date_time");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "play_time");
      final List<Lecture> _result = new ArrayList<Lecture>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Lecture _item;
        final String _tmpNumber;
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        final String _tmpLectureTime;
        _tmpLectureTime = _cursor.getString(_cursorIndexOfLectureTime);
        final String _tmpLectureName;
        _tmpLectureName = _cursor.getString(_cursorIndexOfLectureName);
        final String _tmpMobileUrl;
        _tmpMobileUrl = _cursor.getString(_cursorIndexOfMobileUrl);
        final String _tmpLectureId;
        _tmpLectureId = _cursor.getString(_cursorIndexOfLectureId);
        final String _tmpCourseId;
        _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        final String _tmpAttendHistoryId;
        _tmpAttendHistoryId = _cursor.getString(_cursorIndexOfAttendHistoryId);
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        final String _tmpPackageId;
        _tmpPackageId = _cursor.getString(_cursorIndexOfPackageId);
        final String _tmpCourseName;
        _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName);
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        final String _tmpImageThumbnail;
        _tmpImageThumbnail = _cursor.getString(_cursorIndexOfImageThumbnail);
        final String _tmpFilesize;
        _tmpFilesize = _cursor.getString(_cursorIndexOfFilesize);
        final String _tmpUseTypeCode;
        _tmpUseTypeCode = _cursor.getString(_cursorIndexOfUseTypeCode);
        final String _tmpUseTypeName;
        _tmpUseTypeName = _cursor.getString(_cursorIndexOfUseTypeName);
        final String _tmpProgressRate;
        _tmpProgressRate = _cursor.getString(_cursorIndexOfProgressRate);
        final String _tmpIsDownload;
        _tmpIsDownload = _cursor.getString(_cursorIndexOfIsDownload);
        final String _tmpPcPlayTime;
        _tmpPcPlayTime = _cursor.getString(_cursorIndexOfPcPlayTime);
        final String _tmpIsFreeLecture;
        _tmpIsFreeLecture = _cursor.getString(_cursorIndexOfIsFreeLecture);
        final String _tmpDownloadCompleteDateTime;
        _tmpDownloadCompleteDateTime = _cursor.getString(_cursorIndexOfDownloadCompleteDateTime);
        final String _tmpPlayTime;
        _tmpPlayTime = _cursor.getString(_cursorIndexOfPlayTime);
        _item = new Lecture(_tmpNumber,_tmpLectureTime,_tmpLectureName,_tmpMobileUrl,_tmpLectureId,_tmpCourseId,_tmpAttendHistoryId,_tmpOrderId,_tmpPackageId,_tmpCourseName,_tmpPackageName,_tmpImageThumbnail,_tmpFilesize,_tmpUseTypeCode,_tmpUseTypeName,_tmpProgressRate,_tmpIsDownload,_tmpPcPlayTime,_tmpIsFreeLecture,_tmpDownloadCompleteDateTime,_tmpPlayTime);
        _item.lectureid = _cursor.getInt(_cursorIndexOfLectureid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds the rows whose mobile_url equals content in full. There is no LIKE and no trimming, so a
   * trailing space or a change of letter case misses the row.
   */
  @Override
  public List<Lecture> loadByMobileUrlList(final String content) {
    final String _sql = "SELECT * FROM Lecture WHERE mobile_url =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null content is bound as NULL, and no row matches it, not even a row whose mobile_url is
    // NULL.
    if (content == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, content);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfLectureid = CursorUtil.getColumnIndexOrThrow(_cursor, "lectureid");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfLectureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_time");
      final int _cursorIndexOfLectureName = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_name");
      final int _cursorIndexOfMobileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_url");
      final int _cursorIndexOfLectureId = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_id");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
      final int _cursorIndexOfAttendHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "attend_history_id");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "package_id");
      final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "course_name");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      final int _cursorIndexOfImageThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "image_thumbnail");
      final int _cursorIndexOfFilesize = CursorUtil.getColumnIndexOrThrow(_cursor, "filesize");
      final int _cursorIndexOfUseTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "use_type_code");
      final int _cursorIndexOfUseTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "use_type_name");
      final int _cursorIndexOfProgressRate = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_rate");
      final int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_download");
      final int _cursorIndexOfPcPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pc_play_time");
      final int _cursorIndexOfIsFreeLecture = CursorUtil.getColumnIndexOrThrow(_cursor, "is_free_lecture");
      final int _cursorIndexOfDownloadCompleteDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "download_complete_date_time");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "play_time");
      // A list rather than one object is returned because nothing in this query stops several rows
      // from sharing one mobile_url.
      final List<Lecture> _result = new ArrayList<Lecture>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Lecture _item;
        final String _tmpNumber;
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        final String _tmpLectureTime;
        _tmpLectureTime = _cursor.getString(_cursorIndexOfLectureTime);
        final String _tmpLectureName;
        _tmpLectureName = _cursor.getString(_cursorIndexOfLectureName);
        final String _tmpMobileUrl;
        _tmpMobileUrl = _cursor.getString(_cursorIndexOfMobileUrl);
        final String _tmpLectureId;
        _tmpLectureId = _cursor.getString(_cursorIndexOfLectureId);
        final String _tmpCourseId;
        _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        final String _tmpAttendHistoryId;
        _tmpAttendHistoryId = _cursor.getString(_cursorIndexOfAttendHistoryId);
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        final String _tmpPackageId;
        _tmpPackageId = _cursor.getString(_cursorIndexOfPackageId);
        final String _tmpCourseName;
        _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName);
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        final String _tmpImageThumbnail;
        _tmpImageThumbnail = _cursor.getString(_cursorIndexOfImageThumbnail);
        final String _tmpFilesize;
        _tmpFilesize = _cursor.getString(_cursorIndexOfFilesize);
        final String _tmpUseTypeCode;
        _tmpUseTypeCode = _cursor.getString(_cursorIndexOfUseTypeCode);
        final String _tmpUseTypeName;
        _tmpUseTypeName = _cursor.getString(_cursorIndexOfUseTypeName);
        final String _tmpProgressRate;
        _tmpProgressRate = _cursor.getString(_cursorIndexOfProgressRate);
        final String _tmpIsDownload;
        _tmpIsDownload = _cursor.getString(_cursorIndexOfIsDownload);
        final String _tmpPcPlayTime;
        _tmpPcPlayTime = _cursor.getString(_cursorIndexOfPcPlayTime);
        final String _tmpIsFreeLecture;
        _tmpIsFreeLecture = _cursor.getString(_cursorIndexOfIsFreeLecture);
        final String _tmpDownloadCompleteDateTime;
        _tmpDownloadCompleteDateTime = _cursor.getString(_cursorIndexOfDownloadCompleteDateTime);
        final String _tmpPlayTime;
        _tmpPlayTime = _cursor.getString(_cursorIndexOfPlayTime);
        _item = new Lecture(_tmpNumber,_tmpLectureTime,_tmpLectureName,_tmpMobileUrl,_tmpLectureId,_tmpCourseId,_tmpAttendHistoryId,_tmpOrderId,_tmpPackageId,_tmpCourseName,_tmpPackageName,_tmpImageThumbnail,_tmpFilesize,_tmpUseTypeCode,_tmpUseTypeName,_tmpProgressRate,_tmpIsDownload,_tmpPcPlayTime,_tmpIsFreeLecture,_tmpDownloadCompleteDateTime,_tmpPlayTime);
        _item.lectureid = _cursor.getInt(_cursorIndexOfLectureid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists every downloaded row, ordered by download_complete_date_time from highest to lowest.
   * SQLite sorts NULL as the smallest value, so downloaded rows with no completion value come
   * last.
   */
  @Override
  public List<Lecture> getDownloadList() {
    // Values stored as text are compared character by character, not as times or numbers. Example:
    // "9" sorts ahead of "10" in this descending order, because '9' is greater than '1'.
    final String _sql = "SELECT * FROM Lecture WHERE is_download ='Y' order by download_complete_date_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfLectureid = CursorUtil.getColumnIndexOrThrow(_cursor, "lectureid");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfLectureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_time");
      final int _cursorIndexOfLectureName = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_name");
      final int _cursorIndexOfMobileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_url");
      final int _cursorIndexOfLectureId = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_id");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
      final int _cursorIndexOfAttendHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "attend_history_id");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "package_id");
      final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "course_name");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      final int _cursorIndexOfImageThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "image_thumbnail");
      final int _cursorIndexOfFilesize = CursorUtil.getColumnIndexOrThrow(_cursor, "filesize");
      final int _cursorIndexOfUseTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "use_type_code");
      final int _cursorIndexOfUseTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "use_type_name");
      final int _cursorIndexOfProgressRate = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_rate");
      final int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_download");
      final int _cursorIndexOfPcPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pc_play_time");
      final int _cursorIndexOfIsFreeLecture = CursorUtil.getColumnIndexOrThrow(_cursor, "is_free_lecture");
      final int _cursorIndexOfDownloadCompleteDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "download_complete_date_time");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "play_time");
      final List<Lecture> _result = new ArrayList<Lecture>(_cursor.getCount());
      // Rows are appended in the order the cursor yields them, so the list keeps the ORDER BY
      // order of the query.
      while(_cursor.moveToNext()) {
        final Lecture _item;
        final String _tmpNumber;
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        final String _tmpLectureTime;
        _tmpLectureTime = _cursor.getString(_cursorIndexOfLectureTime);
        final String _tmpLectureName;
        _tmpLectureName = _cursor.getString(_cursorIndexOfLectureName);
        final String _tmpMobileUrl;
        _tmpMobileUrl = _cursor.getString(_cursorIndexOfMobileUrl);
        final String _tmpLectureId;
        _tmpLectureId = _cursor.getString(_cursorIndexOfLectureId);
        final String _tmpCourseId;
        _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        final String _tmpAttendHistoryId;
        _tmpAttendHistoryId = _cursor.getString(_cursorIndexOfAttendHistoryId);
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        final String _tmpPackageId;
        _tmpPackageId = _cursor.getString(_cursorIndexOfPackageId);
        final String _tmpCourseName;
        _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName);
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        final String _tmpImageThumbnail;
        _tmpImageThumbnail = _cursor.getString(_cursorIndexOfImageThumbnail);
        final String _tmpFilesize;
        _tmpFilesize = _cursor.getString(_cursorIndexOfFilesize);
        final String _tmpUseTypeCode;
        _tmpUseTypeCode = _cursor.getString(_cursorIndexOfUseTypeCode);
        final String _tmpUseTypeName;
        _tmpUseTypeName = _cursor.getString(_cursorIndexOfUseTypeName);
        final String _tmpProgressRate;
        _tmpProgressRate = _cursor.getString(_cursorIndexOfProgressRate);
        final String _tmpIsDownload;
        _tmpIsDownload = _cursor.getString(_cursorIndexOfIsDownload);
        final String _tmpPcPlayTime;
        _tmpPcPlayTime = _cursor.getString(_cursorIndexOfPcPlayTime);
        final String _tmpIsFreeLecture;
        _tmpIsFreeLecture = _cursor.getString(_cursorIndexOfIsFreeLecture);
        final String _tmpDownloadCompleteDateTime;
        _tmpDownloadCompleteDateTime = _cursor.getString(_cursorIndexOfDownloadCompleteDateTime);
        final String _tmpPlayTime;
        _tmpPlayTime = _cursor.getString(_cursorIndexOfPlayTime);
        _item = new Lecture(_tmpNumber,_tmpLectureTime,_tmpLectureName,_tmpMobileUrl,_tmpLectureId,_tmpCourseId,_tmpAttendHistoryId,_tmpOrderId,_tmpPackageId,_tmpCourseName,_tmpPackageName,_tmpImageThumbnail,_tmpFilesize,_tmpUseTypeCode,_tmpUseTypeName,_tmpProgressRate,_tmpIsDownload,_tmpPcPlayTime,_tmpIsFreeLecture,_tmpDownloadCompleteDateTime,_tmpPlayTime);
        _item.lectureid = _cursor.getInt(_cursorIndexOfLectureid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Requires both lecture_name and mobile_url to match exactly. The pair acts as a lookup key for
   * rows that share a name or a URL with others.
   */
  @Override
  public List<Lecture> loadByNameMobileUrlList(final String lecture_name,
      final String content) {
    final String _sql = "SELECT * FROM Lecture WHERE lecture_name=? and mobile_url =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // lecture_name goes to position 1 and content to position 2, the same order as the markers in
    // the SQL. Swapping the two binds would compare each value with the other column.
    int _argIndex = 1;
    if (lecture_name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lecture_name);
    }
    _argIndex = 2;
    // A null for either argument makes the AND false for every row, so the list comes back empty.
    if (content == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, content);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfLectureid = CursorUtil.getColumnIndexOrThrow(_cursor, "lectureid");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfLectureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_time");
      final int _cursorIndexOfLectureName = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_name");
      final int _cursorIndexOfMobileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_url");
      final int _cursorIndexOfLectureId = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_id");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
      final int _cursorIndexOfAttendHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "attend_history_id");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "package_id");
      final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "course_name");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      final int _cursorIndexOfImageThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "image_thumbnail");
      final int _cursorIndexOfFilesize = CursorUtil.getColumnIndexOrThrow(_cursor, "filesize");
      final int _cursorIndexOfUseTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "use_type_code");
      final int _cursorIndexOfUseTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "use_type_name");
      final int _cursorIndexOfProgressRate = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_rate");
      final int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_download");
      final int _cursorIndexOfPcPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pc_play_time");
      final int _cursorIndexOfIsFreeLecture = CursorUtil.getColumnIndexOrThrow(_cursor, "is_free_lecture");
      final int _cursorIndexOfDownloadCompleteDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "download_complete_date_time");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "play_time");
      final List<Lecture> _result = new ArrayList<Lecture>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Lecture _item;
        final String _tmpNumber;
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        final String _tmpLectureTime;
        _tmpLectureTime = _cursor.getString(_cursorIndexOfLectureTime);
        final String _tmpLectureName;
        _tmpLectureName = _cursor.getString(_cursorIndexOfLectureName);
        final String _tmpMobileUrl;
        _tmpMobileUrl = _cursor.getString(_cursorIndexOfMobileUrl);
        final String _tmpLectureId;
        _tmpLectureId = _cursor.getString(_cursorIndexOfLectureId);
        final String _tmpCourseId;
        _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        final String _tmpAttendHistoryId;
        _tmpAttendHistoryId = _cursor.getString(_cursorIndexOfAttendHistoryId);
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        final String _tmpPackageId;
        _tmpPackageId = _cursor.getString(_cursorIndexOfPackageId);
        final String _tmpCourseName;
        _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName);
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        final String _tmpImageThumbnail;
        _tmpImageThumbnail = _cursor.getString(_cursorIndexOfImageThumbnail);
        final String _tmpFilesize;
        _tmpFilesize = _cursor.getString(_cursorIndexOfFilesize);
        final String _tmpUseTypeCode;
        _tmpUseTypeCode = _cursor.getString(_cursorIndexOfUseTypeCode);
        final String _tmpUseTypeName;
        _tmpUseTypeName = _cursor.getString(_cursorIndexOfUseTypeName);
        final String _tmpProgressRate;
        _tmpProgressRate = _cursor.getString(_cursorIndexOfProgressRate);
        final String _tmpIsDownload;
        _tmpIsDownload = _cursor.getString(_cursorIndexOfIsDownload);
        final String _tmpPcPlayTime;
        _tmpPcPlayTime = _cursor.getString(_cursorIndexOfPcPlayTime);
        final String _tmpIsFreeLecture;
        _tmpIsFreeLecture = _cursor.getString(_cursorIndexOfIsFreeLecture);
        final String _tmpDownloadCompleteDateTime;
        _tmpDownloadCompleteDateTime = _cursor.getString(_cursorIndexOfDownloadCompleteDateTime);
        final String _tmpPlayTime;
        _tmpPlayTime = _cursor.getString(_cursorIndexOfPlayTime);
        _item = new Lecture(_tmpNumber,_tmpLectureTime,_tmpLectureName,_tmpMobileUrl,_tmpLectureId,_tmpCourseId,_tmpAttendHistoryId,_tmpOrderId,_tmpPackageId,_tmpCourseName,_tmpPackageName,_tmpImageThumbnail,_tmpFilesize,_tmpUseTypeCode,_tmpUseTypeName,_tmpProgressRate,_tmpIsDownload,_tmpPcPlayTime,_tmpIsFreeLecture,_tmpDownloadCompleteDateTime,_tmpPlayTime);
        _item.lectureid = _cursor.getInt(_cursorIndexOfLectureid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the row whose lectureid equals lid as one Lecture, or null when there is none, so
   * callers must check for null. Only the first row the cursor yields is ever read.
   */
  @Override
  public Lecture getId(final int lid) {
    final String _sql = "SELECT * FROM Lecture WHERE lectureid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // lid is an int widened to long for bindLong and has no null case. Example: lid 42 binds 42
    // and matches the row whose key is 42.
    _statement.bindLong(_argIndex, lid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // All 22 indexes are still looked up even though at most one row is read, because building
      // the Lecture needs every column.
      final int _cursorIndexOfLectureid = CursorUtil.getColumnIndexOrThrow(_cursor, "lectureid");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfLectureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_time");
      final int _cursorIndexOfLectureName = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_name");
      final int _cursorIndexOfMobileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_url");
      final int _cursorIndexOfLectureId = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_id");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
      final int _cursorIndexOfAttendHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "attend_history_id");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "package_id");
      final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "course_name");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      final int _cursorIndexOfImageThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "image_thumbnail");
      final int _cursorIndexOfFilesize = CursorUtil.getColumnIndexOrThrow(_cursor, "filesize");
      final int _cursorIndexOfUseTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "use_type_code");
      final int _cursorIndexOfUseTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "use_type_name");
      final int _cursorIndexOfProgressRate = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_rate");
      final int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_download");
      final int _cursorIndexOfPcPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pc_play_time");
      final int _cursorIndexOfIsFreeLecture = CursorUtil.getColumnIndexOrThrow(_cursor, "is_free_lecture");
      final int _cursorIndexOfDownloadCompleteDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "download_complete_date_time");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "play_time");
      // _result is assigned on both branches below, which lets it stay final.
      final Lecture _result;
      // moveToFirst returns false on an empty result. No loop is used, since at most the first row
      // is turned into a Lecture.
      if(_cursor.moveToFirst()) {
        final String _tmpNumber;
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        final String _tmpLectureTime;
        _tmpLectureTime = _cursor.getString(_cursorIndexOfLectureTime);
        final String _tmpLectureName;
        _tmpLectureName = _cursor.getString(_cursorIndexOfLectureName);
        final String _tmpMobileUrl;
        _tmpMobileUrl = _cursor.getString(_cursorIndexOfMobileUrl);
        final String _tmpLectureId;
        _tmpLectureId = _cursor.getString(_cursorIndexOfLectureId);
        final String _tmpCourseId;
        _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        final String _tmpAttendHistoryId;
        _tmpAttendHistoryId = _cursor.getString(_cursorIndexOfAttendHistoryId);
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        final String _tmpPackageId;
        _tmpPackageId = _cursor.getString(_cursorIndexOfPackageId);
        final String _tmpCourseName;
        _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName);
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        final String _tmpImageThumbnail;
        _tmpImageThumbnail = _cursor.getString(_cursorIndexOfImageThumbnail);
        final String _tmpFilesize;
        _tmpFilesize = _cursor.getString(_cursorIndexOfFilesize);
        final String _tmpUseTypeCode;
        _tmpUseTypeCode = _cursor.getString(_cursorIndexOfUseTypeCode);
        final String _tmpUseTypeName;
        _tmpUseTypeName = _cursor.getString(_cursorIndexOfUseTypeName);
        final String _tmpProgressRate;
        _tmpProgressRate = _cursor.getString(_cursorIndexOfProgressRate);
        final String _tmpIsDownload;
        _tmpIsDownload = _cursor.getString(_cursorIndexOfIsDownload);
        final String _tmpPcPlayTime;
        _tmpPcPlayTime = _cursor.getString(_cursorIndexOfPcPlayTime);
        final String _tmpIsFreeLecture;
        _tmpIsFreeLecture = _cursor.getString(_cursorIndexOfIsFreeLecture);
        final String _tmpDownloadCompleteDateTime;
        _tmpDownloadCompleteDateTime = _cursor.getString(_cursorIndexOfDownloadCompleteDateTime);
        final String _tmpPlayTime;
        _tmpPlayTime = _cursor.getString(_cursorIndexOfPlayTime);
        _result = new Lecture(_tmpNumber,_tmpLectureTime,_tmpLectureName,_tmpMobileUrl,_tmpLectureId,_tmpCourseId,_tmpAttendHistoryId,_tmpOrderId,_tmpPackageId,_tmpCourseName,_tmpPackageName,_tmpImageThumbnail,_tmpFilesize,_tmpUseTypeCode,_tmpUseTypeName,_tmpProgressRate,_tmpIsDownload,_tmpPcPlayTime,_tmpIsFreeLecture,_tmpDownloadCompleteDateTime,_tmpPlayTime);
        _result.lectureid = _cursor.getInt(_cursorIndexOfLectureid);
      } else {
        // A missing lid yields null rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads every row whose lectureid appears in the given array, building the SQL at call time
   * because the number of markers depends on the array length. Rows come back in table order, not
   * array order. IN tests membership, so a duplicate ID in the array does not repeat a row.
   */
  @Override
  public List<Lecture> loadBylidList(final String[] lidArray) {
    // A new builder is used on every call. The query text changes with the input size, so unlike
    // the other reads it cannot be a fixed string.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM Lecture WHERE lectureid in (");
    // lidArray must not be null, because reading its length throws a NullPointerException before
    // any SQL runs.
    final int _inputSize = lidArray.length;
    // appendPlaceholders writes n markers separated by commas. For 3 IDs the SQL becomes SELECT *
    // FROM Lecture WHERE lectureid in (?,?,?). An empty array writes none, giving in (), which
    // SQLite accepts and which matches no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The fixed part of the query has no parameters, so the argument count equals the array
    // length. Example: 3 IDs need 3 slots.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the array elements to slots 1 through n in array order. A null element is bound as
    // NULL and matches no row, while the other elements still match normally.
    for (String _item : lidArray) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      // Advances after each bind so that the k-th element lands in slot k. Example: {"4","8"}
      // binds "4" at 1 and "8" at 2.
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfLectureid = CursorUtil.getColumnIndexOrThrow(_cursor, "lectureid");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfLectureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_time");
      final int _cursorIndexOfLectureName = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_name");
      final int _cursorIndexOfMobileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_url");
      final int _cursorIndexOfLectureId = CursorUtil.getColumnIndexOrThrow(_cursor, "lecture_id");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
      final int _cursorIndexOfAttendHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "attend_history_id");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "package_id");
      final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "course_name");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      final int _cursorIndexOfImageThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "image_thumbnail");
      final int _cursorIndexOfFilesize = CursorUtil.getColumnIndexOrThrow(_cursor, "filesize");
      final int _cursorIndexOfUseTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "use_type_code");
      final int _cursorIndexOfUseTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "use_type_name");
      final int _cursorIndexOfProgressRate = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_rate");
      final int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_download");
      final int _cursorIndexOfPcPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pc_play_time");
      final int _cursorIndexOfIsFreeLecture = CursorUtil.getColumnIndexOrThrow(_cursor, "is_free_lecture");
      final int _cursorIndexOfDownloadCompleteDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "download_complete_date_time");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "play_time");
      final List<Lecture> _result = new ArrayList<Lecture>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Lecture _item;
        final String _tmpNumber;
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        final String _tmpLectureTime;
        _tmpLectureTime = _cursor.getString(_cursorIndexOfLectureTime);
        final String _tmpLectureName;
        _tmpLectureName = _cursor.getString(_cursorIndexOfLectureName);
        final String _tmpMobileUrl;
        _tmpMobileUrl = _cursor.getString(_cursorIndexOfMobileUrl);
        final String _tmpLectureId;
        _tmpLectureId = _cursor.getString(_cursorIndexOfLectureId);
        final String _tmpCourseId;
        _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        final String _tmpAttendHistoryId;
        _tmpAttendHistoryId = _cursor.getString(_cursorIndexOfAttendHistoryId);
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        final String _tmpPackageId;
        _tmpPackageId = _cursor.getString(_cursorIndexOfPackageId);
        final String _tmpCourseName;
        _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName);
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        final String _tmpImageThumbnail;
        _tmpImageThumbnail = _cursor.getString(_cursorIndexOfImageThumbnail);
        final String _tmpFilesize;
        _tmpFilesize = _cursor.getString(_cursorIndexOfFilesize);
        final String _tmpUseTypeCode;
        _tmpUseTypeCode = _cursor.getString(_cursorIndexOfUseTypeCode);
        final String _tmpUseTypeName;
        _tmpUseTypeName = _cursor.getString(_cursorIndexOfUseTypeName);
        final String _tmpProgressRate;
        _tmpProgressRate = _cursor.getString(_cursorIndexOfProgressRate);
        final String _tmpIsDownload;
        _tmpIsDownload = _cursor.getString(_cursorIndexOfIsDownload);
        final String _tmpPcPlayTime;
        _tmpPcPlayTime = _cursor.getString(_cursorIndexOfPcPlayTime);
        final String _tmpIsFreeLecture;
        _tmpIsFreeLecture = _cursor.getString(_cursorIndexOfIsFreeLecture);
        final String _tmpDownloadCompleteDateTime;
        _tmpDownloadCompleteDateTime = _cursor.getString(_cursorIndexOfDownloadCompleteDateTime);
        final String _tmpPlayTime;
        _tmpPlayTime = _cursor.getString(_cursorIndexOfPlayTime);
        // Built the same way as in every other read, so a Lecture from this list can go straight
        // to update or delete, which match on the lectureid set just below.
        _item = new Lecture(_tmpNumber,_tmpLectureTime,_tmpLectureName,_tmpMobileUrl,_tmpLectureId,_tmpCourseId,_tmpAttendHistoryId,_tmpOrderId,_tmpPackageId,_tmpCourseName,_tmpPackageName,_tmpImageThumbnail,_tmpFilesize,_tmpUseTypeCode,_tmpUseTypeName,_tmpProgressRate,_tmpIsDownload,_tmpPcPlayTime,_tmpIsFreeLecture,_tmpDownloadCompleteDateTime,_tmpPlayTime);
        _item.lectureid = _cursor.getInt(_cursorIndexOfLectureid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
