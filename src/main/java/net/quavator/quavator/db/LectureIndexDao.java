/*
 * Lists the Room operations on LectureIndex rows: a full scan, lookups by lecture and course id
 * with or without sims, inserts, updates, and single-row or whole-table deletes.
 */
package net.quavator.quavator.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface LectureIndexDao {
    @Query("SELECT * FROM LectureIndex")
    List<LectureIndex> getAll();

    /**
     * All three values must match; a null argument matches no row, because lecture_id=NULL is
     * never true in SQL.
     */
    @Query("SELECT * FROM LectureIndex WHERE lecture_id=:lecture_id and " +
            "course_id=:course_id and sims=:sims")
    List<LectureIndex> loadByLectureIndexList(String lecture_id, String course_id, String sims);

    @Query("SELECT * FROM LectureIndex WHERE lecture_id=:lecture_id and " +
            "course_id=:course_id")
    List<LectureIndex> loadByList(String lecture_id, String course_id);

    @Insert
    void insertAll(LectureIndex... lectureindexes);

    @Delete
    void delete(LectureIndex lectureindex);

    @Query("DELETE FROM LectureIndex")
    void deleteAll();

    @Update
    void update(LectureIndex... lectureindexes);
}
