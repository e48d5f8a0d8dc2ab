package net.quavator.quavator.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface PointDao {
    /*     pointdb에  point 데이터 insert */
    @Insert
    void insertAll(Point... points);

    /* pointDB 업데이트 */
    @Update()
    void update(Point... points);

    /*pointDB에 값중에 courseid, lectureid가 일치하는, cardinal이 제일큰값을 가져옴 */
    @Query("SELECT * FROM point where lecture_id =:lectureId and course_id =:courseId order by cardinal desc")
    Point loadByPoint1 (String lectureId, String courseId);

    /*pointDB에 값중에 courseid, lectureid가 일치하는, ID가 제일큰값(젤마지막 입력된값)을 가져옴 */
    @Query("SELECT * FROM point where lecture_id =:lectureId and course_id =:courseId order by pointid desc")
    Point loadByPoint2 (String lectureId, String courseId);

    /**
     * Deletes by primary key only; the other fields are ignored.
     */
    @Delete
    void delete(Point point);

    /**
     * Returns an empty list, not null, when the table has no rows.
     */
    @Query("SELECT * FROM point")
    List<Point> getAll();

    @Query("SELECT * FROM point WHERE http_flag ='N' order by pointid desc")
    List<Point> getOfflinePointList();

    /**
     * Clears the whole table, including rows not yet sent.
     */
    @Query("DELETE FROM point")
    void deleteAll();
}
