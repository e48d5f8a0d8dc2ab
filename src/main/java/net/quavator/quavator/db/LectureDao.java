/*
 * Declares the Room queries over the Lecture table: reads filter on lecture_id, course_id,
 * mobile_url, lecture_name or the download columns, while delete and update locate rows by the
 * local lectureid key.
 */
package net.quavator.quavator.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface LectureDao {
    /**
     * Rows whose filesize or is_download is NULL are excluded as well, because a comparison with
     * NULL is never true in SQLite.
     */
    @Query("SELECT * FROM Lecture where is_download='Y' and filesize!=''")
    List<Lecture> getAll();

    /**
     * Returns a single row, or null when none match; when several rows share the lecture_id, only
     * the first is returned.
     */
    @Query("SELECT * FROM Lecture where lecture_id=:lectureId")
    Lecture getId(int lectureId);

    @Query("SELECT * FROM Lecture where is_download='Y'")
    List<Lecture> getDownloadList();

    @Query("SELECT * FROM Lecture where mobile_url=:mobileUrl")
    List<Lecture> loadByMobileUrlList(String mobileUrl);

    @Query("SELECT * FROM Lecture where (lecture_name=:lectureName and mobile_url=:mobileUrl)")
    List<Lecture> loadByNameMobileUrlList(String lectureName, String mobileUrl);

    /**
     * loadByLectureIdList and loadByLectureList run the same query and return the same rows.
     */
    @Query("SELECT * FROM Lecture where lecture_id=:lectureId")
    List<Lecture> loadByLectureIdList(String lectureId);

    @Query("SELECT * FROM Lecture where lecture_id=:lectureId")
    List<Lecture> loadByLectureList(String lectureId);

    @Query("SELECT * FROM Lecture where lecture_id=:lectureId and course_id=:courseId")
    List<Lecture> loadByLectureCourseList(String lectureId, String courseId);

    @Query("SELECT * FROM Lecture where lecture_id IN (:lecturedIds)")
    List<Lecture> loadBylidList(String[] lecturedIds);

    @Query("SELECT * FROM Lecture where lecture_id=:lectureId and is_download='Y'")
    List<Lecture> loadByDownloadLectureList(String lectureId);

    /**
     * Uses Room's default abort strategy, so a duplicate lecture_name makes the insert throw.
     */
    @Insert
    void insertAll(Lecture... Lectures);

    @Delete
    void delete(Lecture Lecture);

    @Query("DELETE FROM Lecture")
    void deleteAll();

    @Update
    void update(Lecture... Lecture);

}
