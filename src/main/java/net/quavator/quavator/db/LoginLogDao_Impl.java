/*
 * Stores LoginLog objects as rows of the LoginLog table and reads them back through a
 * RoomDatabase. The constructor prepares the insert, delete and update adapters and a shared
 * delete-all statement once, and each DAO method reuses them against the same __db. Writes are
 * wrapped in a transaction that commits only when setTransactionSuccessful runs before
 * endTransaction. Reads borrow a pooled query, map each cursor row to a LoginLog, and release
 * cursor and query in finally blocks.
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
public final class LoginLogDao_Impl implements LoginLogDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfLoginLog;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfLoginLog;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfLoginLog;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LoginLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLoginLog = new EntityInsertionAdapter<LoginLog>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `LoginLog`(`loginlogid`,`create_date`,`http_flag`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoginLog value) {
        stmt.bindLong(1, value.loginlogid);
        if (value.createDate == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.createDate);
        }
        if (value.httpFlag == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.httpFlag);
        }
      }
    };
    this.__deletionAdapterOfLoginLog = new EntityDeletionOrUpdateAdapter<LoginLog>(__db) {
      @Override
      public String createQuery() {
        // Matches by loginlogid only; a LoginLog whose id is not in the table deletes nothing.
        return "DELETE FROM `LoginLog` WHERE `loginlogid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoginLog value) {
        stmt.bindLong(1, value.loginlogid);
      }
    };
    this.__updateAdapterOfLoginLog = new EntityDeletionOrUpdateAdapter<LoginLog>(__db) {
      @Override
      public String createQuery() {
        // Position 4 repeats loginlogid for the WHERE clause, so the key used to find the row and
        // the key written back are the same.
        return "UPDATE OR ABORT `LoginLog` SET `loginlogid` = ?,`create_date` = ?,`http_flag` = ? WHERE `loginlogid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoginLog value) {
        stmt.bindLong(1, value.loginlogid);
        if (value.createDate == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.createDate);
        }
        if (value.httpFlag == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.httpFlag);
        }
        stmt.bindLong(4, value.loginlogid);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LoginLog";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final LoginLog... Loginlog) {
    // Throws when a suspending transaction is active on this database, because this blocking write
    // opens its own.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole array: a failure on, say, the third element also undoes
      // the first two.
      __insertionAdapterOfLoginLog.insert(Loginlog);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LoginLog Loginlog) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLoginLog.handle(Loginlog);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LoginLog... Loginlog) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element gets its own UPDATE. Elements whose key matches no row are skipped, while a
      // failing element rolls back the whole batch.
      __updateAdapterOfLoginLog.handleMultiple(Loginlog);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before beginTransaction and released after endTransaction in finally, so the shared
    // statement goes back to its owner even if the delete fails.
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
  public List<LoginLog> getAll() {
    final String _sql = "SELECT * FROM LoginLog";
    // The query has no bound arguments; it is released in finally after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Indexes are resolved by column name once, so the loop does not depend on the column order
      // of SELECT *.
      final int _cursorIndexOfLoginlogid = CursorUtil.getColumnIndexOrThrow(_cursor, "loginlogid");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfHttpFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "http_flag");
      // Sized from the cursor count; an empty table gives an empty list.
      final List<LoginLog> _result = new ArrayList<LoginLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LoginLog _item;
        final String _tmpCreateDate;
        _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        final String _tmpHttpFlag;
        _tmpHttpFlag = _cursor.getString(_cursorIndexOfHttpFlag);
        _item = new LoginLog(_tmpCreateDate,_tmpHttpFlag);
        // The key is copied from the cursor after construction because the constructor takes only
        // the two text fields.
        _item.loginlogid = _cursor.getInt(_cursorIndexOfLoginlogid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LoginLog lastLoginLog() {
    // Descending key order with limit 1 returns the row with the largest loginlogid; for ids 1, 2
    // and 5 it returns 5.
    final String _sql = "select * FROM LoginLog order by loginlogid desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfLoginlogid = CursorUtil.getColumnIndexOrThrow(_cursor, "loginlogid");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfHttpFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "http_flag");
      final LoginLog _result;
      // An empty table leaves the cursor without a first row, so null is returned.
      if(_cursor.moveToFirst()) {
        final String _tmpCreateDate;
        _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        final String _tmpHttpFlag;
        _tmpHttpFlag = _cursor.getString(_cursorIndexOfHttpFlag);
        _result = new LoginLog(_tmpCreateDate,_tmpHttpFlag);
        _result.loginlogid = _cursor.getInt(_cursorIndexOfLoginlogid);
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
