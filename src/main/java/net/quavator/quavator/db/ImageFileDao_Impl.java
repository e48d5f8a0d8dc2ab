/*
 * Implements ImageFileDao on a Room database, storing ImageFile rows in the ImageFile table and
 * reading them back. The constructor builds four reusable statements against the same database
 * held in __db: insert, delete by key, update by key, and delete-all. The write methods run these
 * statements inside a transaction that commits only when no exception escapes. The read methods
 * borrow a pooled query and bind their arguments. They map each cursor row into a new ImageFile
 * through its six-string constructor plus the key field, and close the cursor and return the query
 * in a finally block.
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
public final class ImageFileDao_Impl implements ImageFileDao {
  // Database that every statement and query here runs against; the adapters and the shared
  // statement below are built on it too.
  private final RoomDatabase __db;

  // Insert adapter. It binds all seven columns in the order of its INSERT column list and is used
  // only by insertAll.
  private final EntityInsertionAdapter __insertionAdapterOfImageFile;

  // Delete adapter. Only the key is bound, so the other fields of the passed entity play no part
  // in choosing the row.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfImageFile;

  // Update adapter. It binds eight values: seven for SET and the key once more for WHERE.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfImageFile;

  // Compiled once and shared. deleteAll must acquire it and release it after use so later calls
  // can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ImageFileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfImageFile = new EntityInsertionAdapter<ImageFile>(__db) {
      public String createQuery() {
        // nullif(?, 0) stores NULL in imagefileid when the bound key is 0 and the value itself
        // otherwise: key 0 goes in as NULL, key 12 goes in as 12. OR ABORT makes a constraint
        // conflict fail the statement with an exception instead of replacing a row.
        return "INSERT OR ABORT INTO `ImageFile`(`imagefileid`,`learning_date`,`file_name`,`type`,`certify_content`,`file_name_id`,`url`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      public void bind(SupportSQLiteStatement stmt, ImageFile value) {
        // Positions are 1-based and follow the column list: 1 is the key, 2 is learning_date, and
        // so on through 7 for url. Each string field that is null binds SQL NULL through bindNull.
        stmt.bindLong(1, value.imagefileid);
        if (value.learningDate == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.learningDate);
        }
        if (value.fileName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.fileName);
        }
        if (value.type == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.type);
        }
        if (value.certifyContent == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.certifyContent);
        }
        if (value.fileNameId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.fileNameId);
        }
        if (value.url == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.url);
        }
      }
    };
    this.__deletionAdapterOfImageFile = new EntityDeletionOrUpdateAdapter<ImageFile>(__db) {
      public String createQuery() {
        // A passed entity whose key matches no row deletes nothing and raises no error.
        return "DELETE FROM `ImageFile` WHERE `imagefileid` = ?";
      }

      public void bind(SupportSQLiteStatement stmt, ImageFile value) {
        stmt.bindLong(1, value.imagefileid);
      }
    };
    this.__updateAdapterOfImageFile = new EntityDeletionOrUpdateAdapter<ImageFile>(__db) {
      public String createQuery() {
        // The key is written at position 1 and matched at position 8 from the same field, so an
        // update never moves a row to another key. Every other column is overwritten, nulls
        // included.
        return "UPDATE OR ABORT `ImageFile` SET `imagefileid` = ?,`learning_date` = ?,`file_name` = ?,`type` = ?,`certify_content` = ?,`file_name_id` = ?,`url` = ? WHERE `imagefileid` = ?";
      }

      public void bind(SupportSQLiteStatement stmt, ImageFile value) {
        stmt.bindLong(1, value.imagefileid);
        if (value.learningDate == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.learningDate);
        }
        if (value.fileName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.fileName);
        }
        if (value.type == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.type);
        }
        if (value.certifyContent == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.certifyContent);
        }
        if (value.fileNameId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.fileNameId);
        }
        if (value.url == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.url);
        }
        // Eighth placeholder is the WHERE key. Left unbound it would stay NULL and the UPDATE
        // would match no row.
        stmt.bindLong(8, value.imagefileid);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        // No WHERE clause, so every row of the table is removed.
        final String _query = "DELETE FROM ImageFile";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final ImageFile... imageFiles) {
    __db.assertNotSuspendingTransaction();
    // All given entities go in one transaction. If any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back the rows already inserted. Three entities with a
    // conflict on the third therefore leave the table unchanged.
    __db.beginTransaction();
    try {
      // With zero entities no statement runs and the empty transaction still commits.
      __insertionAdapterOfImageFile.insert(imageFiles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ImageFile imageFile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds this entity's key and executes the DELETE once.
      __deletionAdapterOfImageFile.handle(imageFile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ImageFile... imageFiles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per entity within this transaction, so a failure on
      // any one also undoes the updates made before it.
      __updateAdapterOfImageFile.handleMultiple(imageFiles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and given back in finally after
    // endTransaction, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of removed rows that executeUpdateDelete returns is discarded here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<ImageFile> getAll() {
    final String _sql = "SELECT * FROM ImageFile";
    // Borrows a pooled query sized for zero arguments; release in finally hands it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up by name once per query, and a missing column throws instead
      // of reading the wrong field.
      final int _cursorIndexOfImagefileid = CursorUtil.getColumnIndexOrThrow(_cursor, "imagefileid");
      final int _cursorIndexOfLearningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "learning_date");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCertifyContent = CursorUtil.getColumnIndexOrThrow(_cursor, "certify_content");
      final int _cursorIndexOfFileNameId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name_id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      // The list is presized to the row count. An empty table gives an empty list, never null.
      final List<ImageFile> _result = new ArrayList<ImageFile>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImageFile _item;
        final String _tmpLearningDate;
        _tmpLearningDate = _cursor.getString(_cursorIndexOfLearningDate);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpCertifyContent;
        _tmpCertifyContent = _cursor.getString(_cursorIndexOfCertifyContent);
        final String _tmpFileNameId;
        _tmpFileNameId = _cursor.getString(_cursorIndexOfFileNameId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        // The constructor takes the six value columns but not the key, so the key is copied into
        // its field right after.
        _item = new ImageFile(_tmpLearningDate,_tmpFileName,_tmpType,_tmpCertifyContent,_tmpFileNameId,_tmpUrl);
        _item.imagefileid = _cursor.getInt(_cursorIndexOfImagefileid);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on both normal return and exception, so the cursor and pooled query are not leaked.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ImageFile loadByFileNameId(final String fileNameId) {
    // A null argument binds NULL, and file_name_id = NULL is never true in SQL. A null argument
    // therefore finds no row, and the method returns null.
    final String _sql = "select * from ImageFile where file_name_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (fileNameId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileNameId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfImagefileid = CursorUtil.getColumnIndexOrThrow(_cursor, "imagefileid");
      final int _cursorIndexOfLearningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "learning_date");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCertifyContent = CursorUtil.getColumnIndexOrThrow(_cursor, "certify_content");
      final int _cursorIndexOfFileNameId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name_id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final ImageFile _result;
      // Only the first row is mapped. With several matches and no ORDER BY, which row comes first
      // is not fixed.
      if(_cursor.moveToFirst()) {
        final String _tmpLearningDate;
        _tmpLearningDate = _cursor.getString(_cursorIndexOfLearningDate);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpCertifyContent;
        _tmpCertifyContent = _cursor.getString(_cursorIndexOfCertifyContent);
        final String _tmpFileNameId;
        _tmpFileNameId = _cursor.getString(_cursorIndexOfFileNameId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _result = new ImageFile(_tmpLearningDate,_tmpFileName,_tmpType,_tmpCertifyContent,_tmpFileNameId,_tmpUrl);
        _result.imagefileid = _cursor.getInt(_cursorIndexOfImagefileid);
      } else {
        // No match gives null, so callers must check the result before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ImageFile loadByDateAndFileName(final String date, final String fileName) {
    // Both conditions must hold. If either argument is null, nothing matches, since = NULL is
    // never true.
    final String _sql = "select * from ImageFile where learning_date =? and file_name=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 2;
    if (fileName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfImagefileid = CursorUtil.getColumnIndexOrThrow(_cursor, "imagefileid");
      final int _cursorIndexOfLearningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "learning_date");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCertifyContent = CursorUtil.getColumnIndexOrThrow(_cursor, "certify_content");
      final int _cursorIndexOfFileNameId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name_id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final ImageFile _result;
      // Same single-row rule as loadByFileNameId: the first matching row, or null when none.
      if(_cursor.moveToFirst()) {
        final String _tmpLearningDate;
        _tmpLearningDate = _cursor.getString(_cursorIndexOfLearningDate);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpCertifyContent;
        _tmpCertifyContent = _cursor.getString(_cursorIndexOfCertifyContent);
        final String _tmpFileNameId;
        _tmpFileNameId = _cursor.getString(_cursorIndexOfFileNameId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _result = new ImageFile(_tmpLearningDate,_tmpFileName,_tmpType,_tmpCertifyContent,_tmpFileNameId,_tmpUrl);
        _result.imagefileid = _cursor.getInt(_cursorIndexOfImagefileid);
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
  public ImageFile loadByDateAndContent(final String date, final String content) {
    // Same shape as loadByDateAndFileName, but the second condition tests certify_content instead
    // of file_name.
    final String _sql = "select * from ImageFile where learning_date =? and certify_content=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 2;
    if (content == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, content);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfImagefileid = CursorUtil.getColumnIndexOrThrow(_cursor, "imagefileid");
      final int _cursorIndexOfLearningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "learning_date");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCertifyContent = CursorUtil.getColumnIndexOrThrow(_cursor, "certify_content");
      final int _cursorIndexOfFileNameId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name_id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final ImageFile _result;
      // Further rows that share this date and content are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpLearningDate;
        _tmpLearningDate = _cursor.getString(_cursorIndexOfLearningDate);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpCertifyContent;
        _tmpCertifyContent = _cursor.getString(_cursorIndexOfCertifyContent);
        final String _tmpFileNameId;
        _tmpFileNameId = _cursor.getString(_cursorIndexOfFileNameId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _result = new ImageFile(_tmpLearningDate,_tmpFileName,_tmpType,_tmpCertifyContent,_tmpFileNameId,_tmpUrl);
        _result.imagefileid = _cursor.getInt(_cursorIndexOfImagefileid);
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
  public List<ImageFile> loadByDateList(final String date) {
    // Returns every row with this learning_date. A null date or no match gives an empty list.
    final String _sql = "select * from ImageFile where learning_date =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfImagefileid = CursorUtil.getColumnIndexOrThrow(_cursor, "imagefileid");
      final int _cursorIndexOfLearningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "learning_date");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCertifyContent = CursorUtil.getColumnIndexOrThrow(_cursor, "certify_content");
      final int _cursorIndexOfFileNameId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name_id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final List<ImageFile> _result = new ArrayList<ImageFile>(_cursor.getCount());
      // Each row becomes its own ImageFile, added in cursor order.
      while(_cursor.moveToNext()) {
        final ImageFile _item;
        final String _tmpLearningDate;
        _tmpLearningDate = _cursor.getString(_cursorIndexOfLearningDate);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpCertifyContent;
        _tmpCertifyContent = _cursor.getString(_cursorIndexOfCertifyContent);
        final String _tmpFileNameId;
        _tmpFileNameId = _cursor.getString(_cursorIndexOfFileNameId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item = new ImageFile(_tmpLearningDate,_tmpFileName,_tmpType,_tmpCertifyContent,_tmpFileNameId,_tmpUrl);
        _item.imagefileid = _cursor.getInt(_cursorIndexOfImagefileid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
