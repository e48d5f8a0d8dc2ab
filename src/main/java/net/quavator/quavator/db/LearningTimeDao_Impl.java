/*
 * Implements LearningTimeDao for Room, mapping LearningTime objects to and from the LearningTime
 * table. The constructor prepares an insert adapter, adapters that delete and update by id, and a
 * shared statement that clears the table. Each write method runs its statement in its own
 * transaction, which commits only when no exception escapes. getAll maps every row into a list,
 * while loadDay maps only the first matching row or returns null. Every method first checks that
 * it is not inside a suspending Room transaction, and both reads close their cursor and release
 * their pooled query on every path.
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

public final class LearningTimeDao_Impl implements LearningTimeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfLearningTime;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfLearningTime;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfLearningTime;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LearningTimeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLearningTime = new EntityInsertionAdapter<LearningTime>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `LearningTime`(`learningtimeid`,`learning_date`,`learning_time`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LearningTime value) {
        stmt.bindLong(1, value.learningtimeid);
        if (value.learningDate == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.learningDate);
        }
        if (value.learningTime == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.learningTime);
        }
      }
    };
    this.__deletionAdapterOfLearningTime = new EntityDeletionOrUpdateAdapter<LearningTime>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `LearningTime` WHERE `learningtimeid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LearningTime value) {
        stmt.bindLong(1, value.learningtimeid);
      }
    };
    this.__updateAdapterOfLearningTime = new EntityDeletionOrUpdateAdapter<LearningTime>(__db) {
      @Override
      public String createQuery() {
        // All three columns are written from the object, so a null field clears its column, and
        // the id is set to its own value.
        return "UPDATE OR ABORT `LearningTime` SET `learningtimeid` = ?,`learning_date` = ?,`learning_time` = ? WHERE `learningtimeid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LearningTime value) {
        stmt.bindLong(1, value.learningtimeid);
        if (value.learningDate == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.learningDate);
        }
        if (value.learningTime == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.learningTime);
        }
        // This is the WHERE key; when no row has this id, nothing changes and no error is raised.
        stmt.bindLong(4, value.learningtimeid);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LearningTime";
        return _query;
      }
    };
  }

  /**
   * Every given row is inserted in one transaction, so a failure on any of them keeps none.
   */
  @Override
  public void insertAll(final LearningTime... students) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLearningTime.insert(students);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Matches on the id only; the other fields of the argument are ignored.
   */
  @Override
  public void delete(final LearningTime student) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLearningTime.handle(student);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LearningTime... students) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLearningTime.handleMultiple(students);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so it is returned on every path.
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

  /**
   * Returns every row, or an empty list when the table is empty, never null.
   */
  @Override
  public List<LearningTime> getAll() {
    final String _sql = "SELECT * FROM LearningTime";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfLearningtimeid = CursorUtil.getColumnIndexOrThrow(_cursor, "learningtimeid");
      final int _cursorIndexOfLearningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "learning_date");
      final int _cursorIndexOfLearningTime = CursorUtil.getColumnIndexOrThrow(_cursor, "learning_time");
      final List<LearningTime> _result = new ArrayList<LearningTime>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LearningTime _item;
        final String _tmpLearningDate;
        _tmpLearningDate = _cursor.getString(_cursorIndexOfLearningDate);
        final String _tmpLearningTime;
        _tmpLearningTime = _cursor.getString(_cursorIndexOfLearningTime);
        _item = new LearningTime(_tmpLearningDate,_tmpLearningTime);
        // The id is not a constructor argument, so it is read and assigned after construction.
        _item.learningtimeid = _cursor.getInt(_cursorIndexOfLearningtimeid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LearningTime loadDay(final String learning_date) {
    final String _sql = "SELECT * FROM LearningTime WHERE learning_date = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null date binds NULL, which no row equals in SQL, so loadDay(null) returns null.
    if (learning_date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, learning_date);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfLearningtimeid = CursorUtil.getColumnIndexOrThrow(_cursor, "learningtimeid");
      final int _cursorIndexOfLearningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "learning_date");
      final int _cursorIndexOfLearningTime = CursorUtil.getColumnIndexOrThrow(_cursor, "learning_time");
      final LearningTime _result;
      // Only the first row is read, and other rows with the same date are ignored; which row comes
      // first is not fixed, because the query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        final String _tmpLearningDate;
        _tmpLearningDate = _cursor.getString(_cursorIndexOfLearningDate);
        final String _tmpLearningTime;
        _tmpLearningTime = _cursor.getString(_cursorIndexOfLearningTime);
        _result = new LearningTime(_tmpLearningDate,_tmpLearningTime);
        _result.learningtimeid = _cursor.getInt(_cursorIndexOfLearningtimeid);
      } else {
        // No row matched, so callers must handle null.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are freed both on return and on exception.
      _cursor.close();
      _statement.release();
    }
  }
}
