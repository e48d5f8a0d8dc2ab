/*
 * Implements AppDatabase on Room's open-helper machinery. createOpenHelper wires a RoomOpenHelper
 * whose delegate creates, drops and validates the thirteen tables, and createInvalidationTracker
 * registers the same thirteen names for change notification. Each Dao getter builds its Dao_Impl
 * once, on demand, against this instance. Opening a new file runs createAllTables and then
 * onCreate, and every successful open ends in onOpen, which hands the connection to the base class
 * and starts the tracker. clearAllTables empties every table in one transaction and then compacts
 * the file.
 */
package net.quavator.quavator.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room implementation of AppDatabase (schema version 1). The tables and column names are the ones
 * the *Dao_Impl statements use, which is what runs; where an entity annotation names a column
 * differently (Lecture, Package, PLAYER, Point), the Impl name is the one created here. Every
 * column besides the integer keys and Course.ordinal is nullable TEXT.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each Dao field starts null and is set once by its getter. volatile lets the getter's unlocked
  // first check see an instance that another thread published.
  private volatile CoachCommentDao _coachCommentDao;

  private volatile CoachLectureDao _coachLectureDao;

  private volatile CourseDao _courseDao;

  private volatile ImageFileDao _imageFileDao;

  private volatile LearningLogDao _learningLogDao;

  private volatile LearningTimeDao _learningTimeDao;

  private volatile LectureDao _lectureDao;

  private volatile LectureIndexDao _lectureIndexDao;

  private volatile LoginDao _loginDao;

  private volatile LoginLogDao _loginLogDao;

  private volatile PackageDao _packageDao;

  private volatile PlayerDao _playerDao;

  private volatile PointDao _pointDao;

  // Room calls this while the database is built. The returned helper opens the file lazily, so
  // none of the delegate methods below run until the first read or write.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1. The string passed after the delegate is the identity
    // hash, and it must match the value createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Runs only for a file that has no tables yet, inside the open helper's creation
      // transaction. IF NOT EXISTS keeps each statement harmless if a table is already present.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each table has an INTEGER PRIMARY KEY AUTOINCREMENT key, so SQLite records the highest
        // id in sqlite_sequence and never hands out an id again, even after its row is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CoachComment` (`coachcommentid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hardstudy_lecture_comment_id` TEXT, `study_date` TEXT, `comment` TEXT, `create_date` TEXT, `point_comment` TEXT, `stamp` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CoachLecture` (`coachlectureid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hardstudy_lecture_id` TEXT, `lecture_name` TEXT, `lecture_id` TEXT, `course_id` TEXT, `study_date` TEXT)");
        // ordinal is the only non-key column with NOT NULL, so an insert that binds null to it
        // fails with a constraint error.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Course` (`cid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `course_id` TEXT, `course_name` TEXT, `progress_rate` TEXT, `favorite` TEXT, `attend_start_date` TEXT, `attend_end_date` TEXT, `course_type_code` TEXT, `course_grade_type` TEXT, `sale_status_code` TEXT, `ordinal` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ImageFile` (`imagefileid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `learning_date` TEXT, `file_name` TEXT, `type` TEXT, `certify_content` TEXT, `file_name_id` TEXT, `url` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LearningLog` (`learninglogid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lecture_id` TEXT, `course_id` TEXT, `learning_date` TEXT, `is_coach` TEXT, `is_learning` TEXT, `lecture_name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LearningTime` (`learningtimeid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `learning_date` TEXT, `learning_time` TEXT)");
        // Twenty-one TEXT columns follow lectureid, so values such as filesize, progress_rate and
        // play_time come back as strings. Comparisons in SQL follow text order, so '100' sorts
        // before '20'.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Lecture` (`lectureid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `number` TEXT, `lecture_time` TEXT, `lecture_name` TEXT, `mobile_url` TEXT, `lecture_id` TEXT, `course_id` TEXT, `attend_history_id` TEXT, `order_id` TEXT, `package_id` TEXT, `course_name` TEXT, `package_name` TEXT, `image_thumbnail` TEXT, `filesize` TEXT, `use_type_code` TEXT, `use_type_name` TEXT, `progress_rate` TEXT, `is_download` TEXT, `pc_play_time` TEXT, `is_free_lecture` TEXT, `download_complete_date_time` TEXT, `play_time` TEXT)");
        // The unique index allows at most one Lecture row per non-null lecture_name. SQLite treats
        // NULLs as distinct, so any number of rows with a null name may coexist. A second insert
        // of a name already present fails or replaces the row, according to the conflict strategy
        // of the inserting statement.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Lecture_lecture_name` ON `Lecture` (`lecture_name`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LectureIndex` (`lectureindexid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lecture_id` TEXT, `course_id` TEXT, `index_name` TEXT, `sims` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Login` (`loginid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `create_date` TEXT, `http_flag` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LoginLog` (`loginlogid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `create_date` TEXT, `http_flag` TEXT)");
        // Declared in upper case, so the validation map below must spell each name exactly this
        // way. SQLite itself matches column names in SQL case-insensitively.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PLAYER` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `PLAY_TIME` TEXT, `DURATION_TIME` TEXT, `ATTEND_HISTORY_ID` TEXT, `MEMBER_NO` TEXT, `LECTURE_ID` TEXT, `COURSE_ID` TEXT, `PLAY_SECTION` TEXT, `EVENT_TYPE` TEXT, `SPEED_FLAG` TEXT, `HTTP_FLAG` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Package` (`packageid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `product_id` TEXT, `name` TEXT, `attend_start_date` TEXT, `attend_end_date` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Point` (`pointid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `day` TEXT, `lecture_id` TEXT, `course_id` TEXT, `point` TEXT, `create_date` TEXT, `cardinal` TEXT, `http_flag` TEXT)");
        // Room's bookkeeping table. Later opens read the row written next and refuse to open the
        // file if its hash differs from the one passed to RoomOpenHelper.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps this table at a single row, even if creation runs
        // again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '531f281dcb3737921c03ef841bf41d1f')");
      }

      // Room calls this on a destructive migration and then runs createAllTables, so the file ends
      // up with empty tables of this schema. room_master_table is not dropped here;
      // createAllTables rewrites its row.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `CoachComment`");
        _db.execSQL("DROP TABLE IF EXISTS `CoachLecture`");
        _db.execSQL("DROP TABLE IF EXISTS `Course`");
        _db.execSQL("DROP TABLE IF EXISTS `ImageFile`");
        _db.execSQL("DROP TABLE IF EXISTS `LearningLog`");
        _db.execSQL("DROP TABLE IF EXISTS `LearningTime`");
        _db.execSQL("DROP TABLE IF EXISTS `Lecture`");
        _db.execSQL("DROP TABLE IF EXISTS `LectureIndex`");
        _db.execSQL("DROP TABLE IF EXISTS `Login`");
        _db.execSQL("DROP TABLE IF EXISTS `LoginLog`");
        _db.execSQL("DROP TABLE IF EXISTS `PLAYER`");
        _db.execSQL("DROP TABLE IF EXISTS `Package`");
        _db.execSQL("DROP TABLE IF EXISTS `Point`");
        // Registered callbacks hear of the destructive migration only after every table is gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs once for a new file, after createAllTables, so callbacks see empty tables that
      // already exist.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every successful open. mDatabase is set before the invalidation tracker is
      // initialised on this same connection, and both happen before the callbacks, so a callback
      // can already work through Room.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called before any migration step runs on the file.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      /**
       * Compares each table in the file with the schema above. Room calls this for a file that
       * has no room_master_table and after migrations; a mismatch stops the open.
       */
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each block builds the expected TableInfo from a column map, a foreign-key set and an
        // index set, then reads the actual one. It returns at the first table that differs, so a
        // report names only one table even when several are wrong.
        final HashMap<String, TableInfo.Column> _columnsCoachComment = new HashMap<String, TableInfo.Column>(7);
        // The Column arguments are the name, the declared type, NOT NULL, the position in the
        // primary key (1 for the single key column, 0 otherwise) and the default value. Here only
        // the key is NOT NULL.
        _columnsCoachComment.put("coachcommentid", new TableInfo.Column("coachcommentid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachComment.put("hardstudy_lecture_comment_id", new TableInfo.Column("hardstudy_lecture_comment_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachComment.put("study_date", new TableInfo.Column("study_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachComment.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachComment.put("create_date", new TableInfo.Column("create_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachComment.put("point_comment", new TableInfo.Column("point_comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachComment.put("stamp", new TableInfo.Column("stamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean the table must have no foreign keys and no indices, so an index added to
        // this table outside this schema makes validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCoachComment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCoachComment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCoachComment = new TableInfo("CoachComment", _columnsCoachComment, _foreignKeysCoachComment, _indicesCoachComment);
        // TableInfo.read collects the columns, foreign keys and indices that SQLite reports. For a
        // table that does not exist it yields an empty description, which cannot equal the
        // expected one.
        final TableInfo _existingCoachComment = TableInfo.read(_db, "CoachComment");
        // The comparison covers the table name, each column's type, nullability and key position,
        // and the foreign keys and indices. Column order plays no part, because columns are keyed
        // by name.
        if (! _infoCoachComment.equals(_existingCoachComment)) {
          // The message prints both descriptions, Expected then Found, so the differing column can
          // be read off directly.
          return new RoomOpenHelper.ValidationResult(false, "CoachComment(net.quavator.quavator.db.CoachComment).\n"
                  + " Expected:\n" + _infoCoachComment + "\n"
                  + " Found:\n" + _existingCoachComment);
        }
        final HashMap<String, TableInfo.Column> _columnsCoachLecture = new HashMap<String, TableInfo.Column>(6);
        _columnsCoachLecture.put("coachlectureid", new TableInfo.Column("coachlectureid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachLecture.put("hardstudy_lecture_id", new TableInfo.Column("hardstudy_lecture_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachLecture.put("lecture_name", new TableInfo.Column("lecture_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachLecture.put("lecture_id", new TableInfo.Column("lecture_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachLecture.put("course_id", new TableInfo.Column("course_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoachLecture.put("study_date", new TableInfo.Column("study_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCoachLecture = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCoachLecture = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCoachLecture = new TableInfo("CoachLecture", _columnsCoachLecture, _foreignKeysCoachLecture, _indicesCoachLecture);
        final TableInfo _existingCoachLecture = TableInfo.read(_db, "CoachLecture");
        if (! _infoCoachLecture.equals(_existingCoachLecture)) {
          return new RoomOpenHelper.ValidationResult(false, "CoachLecture(net.quavator.quavator.db.CoachLecture).\n"
                  + " Expected:\n" + _infoCoachLecture + "\n"
                  + " Found:\n" + _existingCoachLecture);
        }
        final HashMap<String, TableInfo.Column> _columnsCourse = new HashMap<String, TableInfo.Column>(11);
        _columnsCourse.put("cid", new TableInfo.Column("cid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourse.put("course_id", new TableInfo.Column("course_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourse.put("course_name", new TableInfo.Column("course_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourse.put("progress_rate", new TableInfo.Column("progress_rate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourse.put("favorite", new TableInfo.Column("favorite", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourse.put("attend_start_date", new TableInfo.Column("attend_start_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourse.put("attend_end_date", new TableInfo.Column("attend_end_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourse.put("course_type_code", new TableInfo.Column("course_type_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourse.put("course_grade_type", new TableInfo.Column("course_grade_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourse.put("sale_status_code", new TableInfo.Column("sale_status_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // ordinal is the only non-key column marked true for NOT NULL, so a Course table whose
        // ordinal allows nulls fails validation.
        _columnsCourse.put("ordinal", new TableInfo.Column("ordinal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCourse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCourse = new TableInfo("Course", _columnsCourse, _foreignKeysCourse, _indicesCourse);
        final TableInfo _existingCourse = TableInfo.read(_db, "Course");
        if (! _infoCourse.equals(_existingCourse)) {
          return new RoomOpenHelper.ValidationResult(false, "Course(net.quavator.quavator.db.Course).\n"
                  + " Expected:\n" + _infoCourse + "\n"
                  + " Found:\n" + _existingCourse);
        }
        final HashMap<String, TableInfo.Column> _columnsImageFile = new HashMap<String, TableInfo.Column>(7);
        _columnsImageFile.put("imagefileid", new TableInfo.Column("imagefileid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageFile.put("learning_date", new TableInfo.Column("learning_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageFile.put("file_name", new TableInfo.Column("file_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageFile.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageFile.put("certify_content", new TableInfo.Column("certify_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageFile.put("file_name_id", new TableInfo.Column("file_name_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageFile.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImageFile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImageFile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImageFile = new TableInfo("ImageFile", _columnsImageFile, _foreignKeysImageFile, _indicesImageFile);
        final TableInfo _existingImageFile = TableInfo.read(_db, "ImageFile");
        if (! _infoImageFile.equals(_existingImageFile)) {
          return new RoomOpenHelper.ValidationResult(false, "ImageFile(net.quavator.quavator.db.ImageFile).\n"
                  + " Expected:\n" + _infoImageFile + "\n"
                  + " Found:\n" + _existingImageFile);
        }
        final HashMap<String, TableInfo.Column> _columnsLearningLog = new HashMap<String, TableInfo.Column>(7);
        _columnsLearningLog.put("learninglogid", new TableInfo.Column("learninglogid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearningLog.put("lecture_id", new TableInfo.Column("lecture_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearningLog.put("course_id", new TableInfo.Column("course_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearningLog.put("learning_date", new TableInfo.Column("learning_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearningLog.put("is_coach", new TableInfo.Column("is_coach", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearningLog.put("is_learning", new TableInfo.Column("is_learning", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearningLog.put("lecture_name", new TableInfo.Column("lecture_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLearningLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLearningLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLearningLog = new TableInfo("LearningLog", _columnsLearningLog, _foreignKeysLearningLog, _indicesLearningLog);
        final TableInfo _existingLearningLog = TableInfo.read(_db, "LearningLog");
        if (! _infoLearningLog.equals(_existingLearningLog)) {
          return new RoomOpenHelper.ValidationResult(false, "LearningLog(net.quavator.quavator.db.LearningLog).\n"
                  + " Expected:\n" + _infoLearningLog + "\n"
                  + " Found:\n" + _existingLearningLog);
        }
        // The HashMap capacity matches the column count (3 here). It only sizes the map and plays
        // no part in the comparison.
        final HashMap<String, TableInfo.Column> _columnsLearningTime = new HashMap<String, TableInfo.Column>(3);
        _columnsLearningTime.put("learningtimeid", new TableInfo.Column("learningtimeid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearningTime.put("learning_date", new TableInfo.Column("learning_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearningTime.put("learning_time", new TableInfo.Column("learning_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLearningTime = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLearningTime = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLearningTime = new TableInfo("LearningTime", _columnsLearningTime, _foreignKeysLearningTime, _indicesLearningTime);
        final TableInfo _existingLearningTime = TableInfo.read(_db, "LearningTime");
        if (! _infoLearningTime.equals(_existingLearningTime)) {
          return new RoomOpenHelper.ValidationResult(false, "LearningTime(net.quavator.quavator.db.LearningTime).\n"
                  + " Expected:\n" + _infoLearningTime + "\n"
                  + " Found:\n" + _existingLearningTime);
        }
        final HashMap<String, TableInfo.Column> _columnsLecture = new HashMap<String, TableInfo.Column>(22);
        _columnsLecture.put("lectureid", new TableInfo.Column("lectureid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLecture.put("number", new TableInfo.Column("number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLecture.put("lecture_time", new TableInfo.Column("lecture_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLecture.put("lecture_name", new TableInfo.Column("lecture_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLecture.put("mobile_url", new TableInfo.Column("mobile_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLecture.put("lecture_id", new TableInfo.Column("lecture_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLecture.put("course_id", new TableInfo.Column("course_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLecture.put("attend_history_id", new TableInfo.Column("attend_history_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLecture.put("order_id", new TableInfo.Column("order_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLecture.put("package_id", new TableInfo.Column("package_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLecture.put("course_name", new TableInfo.Column("course_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLecture.put("package_name", new TableInfo.Column("package_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLecture.put("image_thumbnail", new TableInfo.Column("image_thumbnail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLecture.put("filesize", new TableInfo.Column("filesize", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLecture.put("use_type_code", new TableInfo.Column("use_type_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLecture.put("use_type_name", new TableInfo.Column("use_type_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLecture.put("progress_rate", new TableInfo.Column("progress_rate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLecture.put("is_download", new TableInfo.Column("is_download", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLecture.put("pc_play_time", new TableInfo.Column("pc_play_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLecture.put("is_free_lecture", new TableInfo.Column("is_free_lecture", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLecture.put("download_complete_date_time", new TableInfo.Column("download_complete_date_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLecture.put("play_time", new TableInfo.Column("play_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLecture = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLecture = new HashSet<TableInfo.Index>(1);
        // The expected index is unique on lecture_name alone and carries the exact name
        // index_Lecture_lecture_name. Renaming it in createAllTables without renaming it here, or
        // the reverse, fails validation.
        _indicesLecture.add(new TableInfo.Index("index_Lecture_lecture_name", true, Arrays.asList("lecture_name")));
        final TableInfo _infoLecture = new TableInfo("Lecture", _columnsLecture, _foreignKeysLecture, _indicesLecture);
        final TableInfo _existingLecture = TableInfo.read(_db, "Lecture");
        if (! _infoLecture.equals(_existingLecture)) {
          return new RoomOpenHelper.ValidationResult(false, "Lecture(net.quavator.quavator.db.Lecture).\n"
                  + " Expected:\n" + _infoLecture + "\n"
                  + " Found:\n" + _existingLecture);
        }
        final HashMap<String, TableInfo.Column> _columnsLectureIndex = new HashMap<String, TableInfo.Column>(5);
        _columnsLectureIndex.put("lectureindexid", new TableInfo.Column("lectureindexid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLectureIndex.put("lecture_id", new TableInfo.Column("lecture_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLectureIndex.put("course_id", new TableInfo.Column("course_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLectureIndex.put("index_name", new TableInfo.Column("index_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLectureIndex.put("sims", new TableInfo.Column("sims", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLectureIndex = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLectureIndex = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLectureIndex = new TableInfo("LectureIndex", _columnsLectureIndex, _foreignKeysLectureIndex, _indicesLectureIndex);
        final TableInfo _existingLectureIndex = TableInfo.read(_db, "LectureIndex");
        if (! _infoLectureIndex.equals(_existingLectureIndex)) {
          return new RoomOpenHelper.ValidationResult(false, "LectureIndex(net.quavator.quavator.db.LectureIndex).\n"
                  + " Expected:\n" + _infoLectureIndex + "\n"
                  + " Found:\n" + _existingLectureIndex);
        }
        // Login and LoginLog have the same columns apart from the key name. Each is validated on
        // its own, so a change to one table does not require the other to follow.
        final HashMap<String, TableInfo.Column> _columnsLogin = new HashMap<String, TableInfo.Column>(3);
        _columnsLogin.put("loginid", new TableInfo.Column("loginid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("create_date", new TableInfo.Column("create_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("http_flag", new TableInfo.Column("http_flag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLogin = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLogin = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLogin = new TableInfo("Login", _columnsLogin, _foreignKeysLogin, _indicesLogin);
        final TableInfo _existingLogin = TableInfo.read(_db, "Login");
        if (! _infoLogin.equals(_existingLogin)) {
          return new RoomOpenHelper.ValidationResult(false, "Login(net.quavator.quavator.db.Login).\n"
                  + " Expected:\n" + _infoLogin + "\n"
                  + " Found:\n" + _existingLogin);
        }
        final HashMap<String, TableInfo.Column> _columnsLoginLog = new HashMap<String, TableInfo.Column>(3);
        _columnsLoginLog.put("loginlogid", new TableInfo.Column("loginlogid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginLog.put("create_date", new TableInfo.Column("create_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginLog.put("http_flag", new TableInfo.Column("http_flag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLoginLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLoginLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLoginLog = new TableInfo("LoginLog", _columnsLoginLog, _foreignKeysLoginLog, _indicesLoginLog);
        final TableInfo _existingLoginLog = TableInfo.read(_db, "LoginLog");
        if (! _infoLoginLog.equals(_existingLoginLog)) {
          return new RoomOpenHelper.ValidationResult(false, "LoginLog(net.quavator.quavator.db.LoginLog).\n"
                  + " Expected:\n" + _infoLoginLog + "\n"
                  + " Found:\n" + _existingLoginLog);
        }
        final HashMap<String, TableInfo.Column> _columnsPLAYER = new HashMap<String, TableInfo.Column>(11);
        _columnsPLAYER.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPLAYER.put("PLAY_TIME", new TableInfo.Column("PLAY_TIME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPLAYER.put("DURATION_TIME", new TableInfo.Column("DURATION_TIME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPLAYER.put("ATTEND_HISTORY_ID", new TableInfo.Column("ATTEND_HISTORY_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPLAYER.put("MEMBER_NO", new TableInfo.Column("MEMBER_NO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPLAYER.put("LECTURE_ID", new TableInfo.Column("LECTURE_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPLAYER.put("COURSE_ID", new TableInfo.Column("COURSE_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPLAYER.put("PLAY_SECTION", new TableInfo.Column("PLAY_SECTION", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPLAYER.put("EVENT_TYPE", new TableInfo.Column("EVENT_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPLAYER.put("SPEED_FLAG", new TableInfo.Column("SPEED_FLAG", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPLAYER.put("HTTP_FLAG", new TableInfo.Column("HTTP_FLAG", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPLAYER = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPLAYER = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPLAYER = new TableInfo("PLAYER", _columnsPLAYER, _foreignKeysPLAYER, _indicesPLAYER);
        final TableInfo _existingPLAYER = TableInfo.read(_db, "PLAYER");
        if (! _infoPLAYER.equals(_existingPLAYER)) {
          return new RoomOpenHelper.ValidationResult(false, "PLAYER(net.quavator.quavator.db.PLAYER).\n"
                  + " Expected:\n" + _infoPLAYER + "\n"
                  + " Found:\n" + _existingPLAYER);
        }
        final HashMap<String, TableInfo.Column> _columnsPackage = new HashMap<String, TableInfo.Column>(5);
        _columnsPackage.put("packageid", new TableInfo.Column("packageid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPackage.put("product_id", new TableInfo.Column("product_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPackage.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPackage.put("attend_start_date", new TableInfo.Column("attend_start_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPackage.put("attend_end_date", new TableInfo.Column("attend_end_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPackage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPackage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPackage = new TableInfo("Package", _columnsPackage, _foreignKeysPackage, _indicesPackage);
        final TableInfo _existingPackage = TableInfo.read(_db, "Package");
        if (! _infoPackage.equals(_existingPackage)) {
          return new RoomOpenHelper.ValidationResult(false, "Package(net.quavator.quavator.db.Package).\n"
                  + " Expected:\n" + _infoPackage + "\n"
                  + " Found:\n" + _existingPackage);
        }
        // Point's columns are expected as nullable TEXT like the rest. A file in which point was
        // created as INTEGER would fail here, because the type is part of the comparison.
        final HashMap<String, TableInfo.Column> _columnsPoint = new HashMap<String, TableInfo.Column>(8);
        _columnsPoint.put("pointid", new TableInfo.Column("pointid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoint.put("day", new TableInfo.Column("day", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoint.put("lecture_id", new TableInfo.Column("lecture_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoint.put("course_id", new TableInfo.Column("course_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoint.put("point", new TableInfo.Column("point", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoint.put("create_date", new TableInfo.Column("create_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoint.put("cardinal", new TableInfo.Column("cardinal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoint.put("http_flag", new TableInfo.Column("http_flag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPoint = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPoint = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPoint = new TableInfo("Point", _columnsPoint, _foreignKeysPoint, _indicesPoint);
        final TableInfo _existingPoint = TableInfo.read(_db, "Point");
        if (! _infoPoint.equals(_existingPoint)) {
          return new RoomOpenHelper.ValidationResult(false, "Point(net.quavator.quavator.db.Point).\n"
                  + " Expected:\n" + _infoPoint + "\n"
                  + " Found:\n" + _existingPoint);
        }
        // Reached only when all thirteen tables match. true lets the open finish and onOpen run.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "531f281dcb3737921c03ef841bf41d1f");
    // The helper takes its file name from the configuration, which carries the name given to
    // Room.databaseBuilder, and uses the RoomOpenHelper above as its callback for create, upgrade
    // and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder; unless another was set, it is the framework SQLite
    // helper. The delegate logic above does not depend on which factory is used.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Notifies observers when a write touches any listed table. Both maps are empty because there
  // are no FTS shadow tables and no database views.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The names must match the CREATE statements exactly. Registering an observer for a table
    // missing from this list fails with IllegalArgumentException.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CoachComment", "CoachLecture", "Course", "ImageFile", "LearningLog", "LearningTime", "Lecture", "LectureIndex", "Login", "LoginLog", "PLAYER", "Package", "Point");
  }

  // Empties every table but keeps the schema, so the file can still be opened. The AUTOINCREMENT
  // counters in sqlite_sequence are not reset: if the last Point row had id 12, the next insert
  // after clearing gets 13.
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed, which
    // AppDatabase.getDatabase does. The work below can take long because of VACUUM.
    super.assertNotMainThread();
    // getWritableDatabase opens the file if it is not open yet, so clearing can be the first
    // access and then runs the create and validate path above.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All thirteen deletes share one transaction. If one fails, setTransactionSuccessful is
      // skipped and endTransaction rolls back, leaving every table as it was.
      super.beginTransaction();
      // The order of the deletes does not matter, because no table declares foreign keys.
      _db.execSQL("DELETE FROM `CoachComment`");
      _db.execSQL("DELETE FROM `CoachLecture`");
      _db.execSQL("DELETE FROM `Course`");
      _db.execSQL("DELETE FROM `ImageFile`");
      _db.execSQL("DELETE FROM `LearningLog`");
      _db.execSQL("DELETE FROM `LearningTime`");
      _db.execSQL("DELETE FROM `Lecture`");
      _db.execSQL("DELETE FROM `LectureIndex`");
      _db.execSQL("DELETE FROM `Login`");
      _db.execSQL("DELETE FROM `LoginLog`");
      _db.execSQL("DELETE FROM `PLAYER`");
      _db.execSQL("DELETE FROM `Package`");
      _db.execSQL("DELETE FROM `Point`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally, so the transaction is closed, committed or rolled back,
      // before the clean-up steps.
      super.endTransaction();
      // Asks SQLite to copy any write-ahead log into the main file. The cursor is closed at once
      // because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller had an outer transaction open,
      // endTransaction above closed only the inner one, and the space is not reclaimed this time.
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the whole file, so pages freed by the deletes are given back. While it
        // runs it needs temporary space up to the size of the database.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked lazy creation. The common path reads the volatile field without locking; only a
  // caller that finds it null takes the lock, checks again and builds the Impl, so concurrent
  // first calls still share one instance.
  @Override
  public CoachCommentDao coachCommentDao() {
    if (_coachCommentDao != null) {
      return _coachCommentDao;
    } else {
      // Every getter locks the same monitor, this database instance, but only on its own first
      // calls, so later calls never contend.
      synchronized(this) {
        if(_coachCommentDao == null) {
          // The Impl receives this database and lives as long as it does. After closeInstance, the
          // next getDatabase builds a new database and, with it, new Dao instances.
          _coachCommentDao = new CoachCommentDao_Impl(this);
        }
        return _coachCommentDao;
      }
    }
  }

  @Override
  public CoachLectureDao coachLectureDao() {
    if (_coachLectureDao != null) {
      return _coachLectureDao;
    } else {
      synchronized(this) {
        if(_coachLectureDao == null) {
          _coachLectureDao = new CoachLectureDao_Impl(this);
        }
        return _coachLectureDao;
      }
    }
  }

  @Override
  public CourseDao courseDao() {
    if (_courseDao != null) {
      return _courseDao;
    } else {
      synchronized(this) {
        if(_courseDao == null) {
          _courseDao = new CourseDao_Impl(this);
        }
        return _courseDao;
      }
    }
  }

  @Override
  public ImageFileDao imageFileDao() {
    if (_imageFileDao != null) {
      return _imageFileDao;
    } else {
      synchronized(this) {
        if(_imageFileDao == null) {
          _imageFileDao = new ImageFileDao_Impl(this);
        }
        return _imageFileDao;
      }
    }
  }

  @Override
  public LearningLogDao learningLogDao() {
    if (_learningLogDao != null) {
      return _learningLogDao;
    } else {
      synchronized(this) {
        if(_learningLogDao == null) {
          _learningLogDao = new LearningLogDao_Impl(this);
        }
        return _learningLogDao;
      }
    }
  }

  @Override
  public LearningTimeDao learningTimeDao() {
    if (_learningTimeDao != null) {
      return _learningTimeDao;
    } else {
      synchronized(this) {
        if(_learningTimeDao == null) {
          _learningTimeDao = new LearningTimeDao_Impl(this);
        }
        return _learningTimeDao;
      }
    }
  }

  @Override
  public LectureDao lectureDao() {
    if (_lectureDao != null) {
      return _lectureDao;
    } else {
      synchronized(this) {
        if(_lectureDao == null) {
          _lectureDao = new LectureDao_Impl(this);
        }
        return _lectureDao;
      }
    }
  }

  @Override
  public LectureIndexDao lectureIndexDao() {
    if (_lectureIndexDao != null) {
      return _lectureIndexDao;
    } else {
      synchronized(this) {
        if(_lectureIndexDao == null) {
          _lectureIndexDao = new LectureIndexDao_Impl(this);
        }
        return _lectureIndexDao;
      }
    }
  }

  @Override
  public LoginDao loginDao() {
    if (_loginDao != null) {
      return _loginDao;
    } else {
      synchronized(this) {
        if(_loginDao == null) {
          _loginDao = new LoginDao_Impl(this);
        }
        return _loginDao;
      }
    }
  }

  @Override
  public LoginLogDao loginLogDao() {
    if (_loginLogDao != null) {
      return _loginLogDao;
    } else {
      synchronized(this) {
        if(_loginLogDao == null) {
          _loginLogDao = new LoginLogDao_Impl(this);
        }
        return _loginLogDao;
      }
    }
  }

  @Override
  public PackageDao packageDao() {
    if (_packageDao != null) {
      return _packageDao;
    } else {
      synchronized(this) {
        if(_packageDao == null) {
          _packageDao = new PackageDao_Impl(this);
        }
        return _packageDao;
      }
    }
  }

  @Override
  public PlayerDao playerDao() {
    if (_playerDao != null) {
      return _playerDao;
    } else {
      synchronized(this) {
        if(_playerDao == null) {
          _playerDao = new PlayerDao_Impl(this);
        }
        return _playerDao;
      }
    }
  }

  @Override
  public PointDao pointDao() {
    if (_pointDao != null) {
      return _pointDao;
    } else {
      synchronized(this) {
        if(_pointDao == null) {
          _pointDao = new PointDao_Impl(this);
        }
        return _pointDao;
      }
    }
  }
}
