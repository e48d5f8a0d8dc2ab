/*
 * Maps Login objects to rows of the Login table in a Room database and back. The constructor
 * builds an insert, a delete and an update adapter plus a shared delete-all statement, all tied to
 * the same RoomDatabase, and the DAO methods reuse them. Each write runs in its own transaction
 * begun and ended on __db, so a batch either commits whole or rolls back. The two readers borrow a
 * pooled query, turn each cursor row into a Login through the two-string constructor, set loginid
 * afterwards, and release cursor and query in finally blocks.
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
public final class LoginDao_Impl implements LoginDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfLogin;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfLogin;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfLogin;

  // Holds one compiled DELETE statement that deleteAll borrows with acquire and must hand back
  // with release, so the statement can be reused across calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LoginDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLogin = new EntityInsertionAdapter<Login>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound loginid of 0 into NULL, so a fresh Login with loginid 0 leaves the
        // key for the database to assign. A nonzero loginid is kept as given, and OR ABORT fails
        // the statement if that key already exists.
        return "INSERT OR ABORT INTO `Login`(`loginid`,`create_date`,`http_flag`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Login value) {
        stmt.bindLong(1, value.loginid);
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
    this.__deletionAdapterOfLogin = new EntityDeletionOrUpdateAdapter<Login>(__db) {
      @Override
      public String createQuery() {
        // Only loginid is bound, so rows are matched by key alone and the other fields of the
        // passed Login are ignored.
        return "DELETE FROM `Login` WHERE `loginid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Login value) {
        stmt.bindLong(1, value.loginid);
      }
    };
    this.__updateAdapterOfLogin = new EntityDeletionOrUpdateAdapter<Login>(__db) {
      @Override
      public String createQuery() {
        // loginid is bound twice, at 1 for the SET and at 4 for the WHERE, with the same value. An
        // update therefore rewrites the other columns of the row whose key matches and never moves
        // it to a new key. A Login whose key is absent changes nothing.
        return "UPDATE OR ABORT `Login` SET `loginid` = ?,`create_date` = ?,`http_flag` = ? WHERE `loginid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Login value) {
        stmt.bindLong(1, value.loginid);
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
        stmt.bindLong(4, value.loginid);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Login";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final Login... login) {
    // Throws if called inside a suspending transaction of this database, because this blocking
    // call opens its own transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All logins in the array are inserted in one transaction. If any row aborts,
      // setTransactionSuccessful is skipped and endTransaction rolls back the rows already
      // written.
      __insertionAdapterOfLogin.insert(login);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Login login) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLogin.handle(login);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Login... login) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per element, and a failure on any element rolls back
      // the whole batch.
      __updateAdapterOfLogin.handleMultiple(login);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and given back in the finally block after
    // endTransaction, so it is returned even when the delete throws.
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
  public List<Login> getAll() {
    final String _sql = "SELECT * FROM Login";
    // Borrows a pooled query object with zero arguments; the finally block returns it with
    // release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up once by name before the loop. A missing column throws
      // instead of reading the wrong one.
      final int _cursorIndexOfLoginid = CursorUtil.getColumnIndexOrThrow(_cursor, "loginid");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfHttpFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "http_flag");
      // Sized to the row count; an empty table yields an empty list, not null.
      final List<Login> _result = new ArrayList<Login>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Login _item;
        final String _tmpCreateDate;
        _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        final String _tmpHttpFlag;
        _tmpHttpFlag = _cursor.getString(_cursorIndexOfHttpFlag);
        _item = new Login(_tmpCreateDate,_tmpHttpFlag);
        // The constructor cannot set the key, so loginid is assigned after construction.
        _item.loginid = _cursor.getInt(_cursorIndexOfLoginid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Login getloginDay(final String daytime) {
    // LIKE matches only the pattern the caller passes, so wildcards such as a trailing % must
    // already be in daytime. With no ORDER BY, SQLite decides which of several matching rows comes
    // back.
    final String _sql = "select * from Login where create_date like ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null daytime binds NULL, and create_date LIKE NULL is never true, so the method then
    // returns null.
    if (daytime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, daytime);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfLoginid = CursorUtil.getColumnIndexOrThrow(_cursor, "loginid");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfHttpFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "http_flag");
      final Login _result;
      // Only the first row is read; no match leaves _result null.
      if(_cursor.moveToFirst()) {
        final String _tmpCreateDate;
        _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        final String _tmpHttpFlag;
        _tmpHttpFlag = _cursor.getString(_cursorIndexOfHttpFlag);
        _result = new Login(_tmpCreateDate,_tmpHttpFlag);
        _result.loginid = _cursor.getInt(_cursorIndexOfLoginid);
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
