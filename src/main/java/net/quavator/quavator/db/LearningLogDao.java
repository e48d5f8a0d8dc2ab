/*
 * Declares the queries on the LearningLog table: bulk insert and update, delete by key or all
 * rows, and reads filtered by course, by lecture with course and date, or by a flag within a date
 * range.
 */
package net.quavator.quavator.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface LearningLogDao {


    @Insert
    public void insertAll(LearningLog... learningLogs);

    @Delete
    public void delete(LearningLog learningLog);

   @Update
    public void update(LearningLog... users);

    @Query("DELETE FROM LearningLog")
    public void deleteAll();

    @Query("SELECT * FROM LearningLog")
    public List<LearningLog> getAll();

    /**
     * Filters on course_id alone, so every log of that course is returned whatever its date.
     */
    @Query("select * from LearningLog where course_id =:courseId")
    public List<LearningLog> loadByDay(String courseId);

    @Query("select * from LearningLog where lecture_id =:lectureId and course_id =:courseId and learning_date =:learningDate")
    public List<LearningLog> loadByLectureCourseDay(String lectureId, String courseId, String learningDate);

    /**
     * BETWEEN includes both end strings and compares text, so a startDate that sorts after endDate
     * yields an empty list. Only rows whose is_coach is exactly 'Y' count.
     */
    @Query("select * from LearningLog where is_coach ='Y' and learning_date between :startDate and :endDate")
    public List<LearningLog> getMonthListCoach(String startDate, String endDate);

    /**
     * Same range rule as getMonthListCoach, applied to the is_learning flag.
     */
    @Query("select * from LearningLog where is_learning ='Y' and learning_date between :startDate and :endDate")
    public List<LearningLog> getMonthListLearning(String startDate, String endDate);
}
