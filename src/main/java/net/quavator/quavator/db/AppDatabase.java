package net.quavator.quavator.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The app's Room database. CoachComment and CoachLecture are not entities, so they are not listed
 * here; their tables are created by AppDatabase_Impl together with the others.
 */
@Database(entities = {Course.class, ImageFile.class, LearningLog.class, LearningTime.class,
        Lecture.class, LectureIndex.class, Login.class, LoginLog.class, Package.class,
        PLAYER.class, Point.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static AppDatabase INSTANCE;

    public abstract CoachCommentDao coachCommentDao();

    public abstract CoachLectureDao coachLectureDao();

    public abstract CourseDao courseDao();

    public abstract ImageFileDao imageFileDao();

    public abstract LearningLogDao learningLogDao();

    public abstract LearningTimeDao learningTimeDao();

    public abstract LectureDao lectureDao();

    public abstract LectureIndexDao lectureIndexDao();

    public abstract LoginDao loginDao();

    public abstract LoginLogDao loginLogDao();

    public abstract PackageDao packageDao();

    public abstract PlayerDao playerDao();

    public abstract PointDao pointDao();

    /**
     * Returns the file database databases/quavator.db, which is uploaded and
     * deleted on logout. It is built on first use and again after closeInstance, and queries are
     * allowed on the main thread.
     * The rollback journal is truncated rather than WAL, so the file holds all committed data.
     */
    public static synchronized AppDatabase getDatabase(Context context) {
        if (INSTANCE == null) {
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "quavator.db")
                    .allowMainThreadQueries()
                    .setJournalMode(JournalMode.TRUNCATE)
                    .build();
        }
        return INSTANCE;
    }

    /** Closes the database before log-out deletes its file, so that the next getDatabase opens a new file. */
    public static synchronized void closeInstance() {
        if (INSTANCE != null) {
            INSTANCE.close();
            INSTANCE = null;
        }
    }
}
