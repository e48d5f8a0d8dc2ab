/*
 * Implements PackageDao over a Room database whose Package rows have five columns. The constructor
 * builds an insert adapter, a delete adapter, an update adapter and one shared delete-all
 * statement, and all of them are reused on every call. Each write method runs its statement inside
 * a transaction that commits only if setTransactionSuccessful is reached before endTransaction.
 * Each read method acquires a RoomSQLiteQuery, binds its arguments and walks the cursor. It builds
 * every Package from the four string columns, sets packageid afterwards, and closes the cursor and
 * releases the query in a finally block.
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

@SuppressWarnings("unchecked")
public final class PackageDao_Impl implements PackageDao {
  /**
   * Database handle shared by every method for transactions, queries and the adapters below.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfPackage;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPackage;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPackage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PackageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPackage = new EntityInsertionAdapter<Package>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores a packageid of 0 as NULL, so the database can assign the key for a
        // new Package. OR ABORT makes an insert with an existing key throw.
        return "INSERT OR ABORT INTO `Package`(`packageid`,`product_id`,`name`,`attend_start_date`,`attend_end_date`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Package value) {
        // Parameter order follows the column list in the query, and null fields are bound
        // explicitly as SQL NULL.
        stmt.bindLong(1, value.packageid);
        if (value.productId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.productId);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.attendStartDate == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.attendStartDate);
        }
        if (value.attendEndDate == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.attendEndDate);
        }
      }
    };
    this.__deletionAdapterOfPackage = new EntityDeletionOrUpdateAdapter<Package>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by packageid alone, so the other fields of the passed Package play no
        // part.
        return "DELETE FROM `Package` WHERE `packageid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Package value) {
        stmt.bindLong(1, value.packageid);
      }
    };
    this.__updateAdapterOfPackage = new EntityDeletionOrUpdateAdapter<Package>(__db) {
      @Override
      public String createQuery() {
        // All five columns are rewritten for the row whose packageid equals parameter 6. A Package
        // whose id is not in the table changes nothing.
        return "UPDATE OR ABORT `Package` SET `packageid` = ?,`product_id` = ?,`name` = ?,`attend_start_date` = ?,`attend_end_date` = ? WHERE `packageid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Package value) {
        stmt.bindLong(1, value.packageid);
        if (value.productId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.productId);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.attendStartDate == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.attendStartDate);
        }
        if (value.attendEndDate == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.attendEndDate);
        }
        // The same id is bound as both the new value and the match key, so an update never moves a
        // row to another key.
        stmt.bindLong(6, value.packageid);
      }
    };
    // The delete-all statement is shared, so each use must acquire it and later release it, as
    // deleteAll does.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Package";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final Package... package_) {
    // Room rejects blocking calls made from inside a suspending transaction, and every method here
    // checks this before touching the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every row is inserted in one transaction. If insertAll(a, b) fails on b because of a
      // duplicate key, the exception skips setTransactionSuccessful and endTransaction rolls back
      // a as well.
      __insertionAdapterOfPackage.insert(package_);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Package package_) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has this packageid, nothing is deleted and no error is raised.
      __deletionAdapterOfPackage.handle(package_);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Package... package_) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each Package is updated by its own key, and all of them commit or roll back together.
      __updateAdapterOfPackage.handleMultiple(package_);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins. It is released in finally after
    // endTransaction, so it returns to the shared slot even when the delete throws.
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
  public List<Package> getAll() {
    final String _sql = "SELECT * FROM Package";
    // There are no placeholders, so zero bind slots are needed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfPackageid = CursorUtil.getColumnIndexOrThrow(_cursor, "packageid");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAttendStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "attend_start_date");
      final int _cursorIndexOfAttendEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "attend_end_date");
      // The list is presized to the row count, and an empty table yields an empty list, never
      // null.
      final List<Package> _result = new ArrayList<Package>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Package _item;
        final String _tmpProductId;
        _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpAttendStartDate;
        _tmpAttendStartDate = _cursor.getString(_cursorIndexOfAttendStartDate);
        final String _tmpAttendEndDate;
        _tmpAttendEndDate = _cursor.getString(_cursorIndexOfAttendEndDate);
        _item = new Package(_tmpProductId,_tmpName,_tmpAttendStartDate,_tmpAttendEndDate);
        // packageid is not a constructor argument, so it is copied from the cursor after the
        // object is built.
        _item.packageid = _cursor.getInt(_cursorIndexOfPackageid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Package loadbyProductId(final String product_id) {
    // A null product_id binds NULL, and in SQL "= NULL" matches no row, so the result is null.
    final String _sql = "select * from Package where product_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (product_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, product_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfPackageid = CursorUtil.getColumnIndexOrThrow(_cursor, "packageid");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAttendStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "attend_start_date");
      final int _cursorIndexOfAttendEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "attend_end_date");
      final Package _result;
      // Only the first matching row is read. If several rows share a product_id, which one is
      // returned depends on SQLite's row order.
      if(_cursor.moveToFirst()) {
        final String _tmpProductId;
        _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpAttendStartDate;
        _tmpAttendStartDate = _cursor.getString(_cursorIndexOfAttendStartDate);
        final String _tmpAttendEndDate;
        _tmpAttendEndDate = _cursor.getString(_cursorIndexOfAttendEndDate);
        _result = new Package(_tmpProductId,_tmpName,_tmpAttendStartDate,_tmpAttendEndDate);
        _result.packageid = _cursor.getInt(_cursorIndexOfPackageid);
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
  public List<Package> getCurrentPackageAll(final String current_date) {
    // Both bounds are inclusive, so a package whose start or end equals current_date is included.
    // The comparison is textual, so it acts as a date range only when all three values use a
    // format whose text order matches time order.
    final String _sql = "SELECT * FROM Package WHERE attend_start_date <=? AND attend_end_date >=? ORDER BY name DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (current_date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, current_date);
    }
    // The same current_date fills both placeholders, for the start bound and the end bound.
    _argIndex = 2;
    if (current_date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, current_date);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfPackageid = CursorUtil.getColumnIndexOrThrow(_cursor, "packageid");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAttendStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "attend_start_date");
      final int _cursorIndexOfAttendEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "attend_end_date");
      // The result is sorted by name in descending order, and no match gives an empty list.
      final List<Package> _result = new ArrayList<Package>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Package _item;
        final String _tmpProductId;
        _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpAttendStartDate;
        _tmpAttendStartDate = _cursor.getString(_cursorIndexOfAttendStartDate);
        final String _tmpAttendEndDate;
        _tmpAttendEndDate = _cursor.getString(_cursorIndexOfAttendEndDate);
        _item = new Package(_tmpProductId,_tmpName,_tmpAttendStartDate,_tmpAttendEndDate);
        _item.packageid = _cursor.getInt(_cursorIndexOfPackageid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
