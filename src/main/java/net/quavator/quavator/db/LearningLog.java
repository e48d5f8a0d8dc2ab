/*
 * Defines the LearningLog table: one row per lecture entry, with course, date, two flags and
 * lecture name stored as text, plus an integer key. LearningLogDao selects by is_coach and
 * is_learning equal to the string 'Y' and filters learning_date by text comparison. Stored flags
 * must therefore use that exact spelling, and dates need a format that sorts in calendar order.
 */
package net.quavator.quavator.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class LearningLog {

    /**
     * With autoGenerate, an insert whose key is 0 gets a new key from the database.
     */
    @PrimaryKey(autoGenerate = true)
    public int learninglogid;

    @ColumnInfo(name = "lecture_id")
    public String lectureId;

    @ColumnInfo(name = "course_id")
    public String courseId;

    @ColumnInfo(name = "learning_date")
    public String learningDate;

    @ColumnInfo(name = "is_coach")
    public String isCoach;

    @ColumnInfo(name = "is_learning")
    public String isLearning;

    @ColumnInfo(name = "lecture_name")
    public String lectureName;

    /**
     * The key is not a parameter, so a new log keeps key 0 until it is inserted and assigned one.
     */
    public LearningLog(String lectureId, String courseId, String learningDate, String isCoach,
                       String isLearning, String lectureName) {
        this.lectureId = lectureId;
        this.courseId = courseId;
        this.learningDate = learningDate;
        this.isCoach = isCoach;
        this.isLearning = isLearning;
        this.lectureName = lectureName;
    }

    public int getLearninglogid() {
        return learninglogid;
    }

    public void setLearninglogid(int learninglogid) {
        this.learninglogid = learninglogid;
    }


    public String getLectureId() {
        return lectureId;
    }

    public void setLectureId(String lectureId) {
        this.lectureId = lectureId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getLearningDate() {
        return learningDate;
    }

    public void setLearningDate(String learningDate) {
        this.learningDate = learningDate;
    }

    public String getIsCoach() {
        return isCoach;
    }

    public void setIsCoach(String isCoach) {
        this.isCoach = isCoach;
    }

    public String getIsLearning() {
        return isLearning;
    }

    public void setIsLearning(String isLearning) {
        this.isLearning = isLearning;
    }

    public String getLectureName() {
        return lectureName;
    }

    public void setLectureName(String lectureName) {
        this.lectureName = lectureName;
    }
}
