/*
 * Defines the Room entity for the Point table, one row per point record keyed by an auto-assigned
 * integer, with seven text columns. Objects are built with the constructor, and pointid is filled
 * in by the database on insert.
 */
package net.quavator.quavator.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class Point {

    /**
     * Takes every column except pointid, which stays 0 until the row is inserted and Room assigns
     * a key.
     */
    public Point(String day, String lectureId, String courseId, String point, String createDate, String cardinal, String httpFlag ){
        this.day = day;
        this.lectureId = lectureId;
        this.courseId = courseId;
        this.point = point;
        this.createDate = createDate;
        this.cardinal = cardinal;
        this.httpFlag = httpFlag;
    }

    /**
     * With autoGenerate, an insert where pointid is 0 treats it as unset and stores a new key, so
     * two fresh Points never clash.
     */
    @PrimaryKey(autoGenerate = true)
    public int pointid;

    @ColumnInfo(name = "DAY")
    public String day;

    @ColumnInfo(name = "LECTURE_ID")
    public String lectureId;

    @ColumnInfo(name = "COURSE_ID")
    public String courseId;

    @ColumnInfo(name = "POINT")
    public String point;

    @ColumnInfo(name = "CREATE_DATE")
    public String createDate;

    @ColumnInfo(name = "CARDINAL")
    public String cardinal;

    /**
     * PointDao lists rows with an HTTP_FLAG of exactly 'N' as offline rows, so the value set here
     * decides whether a point appears in that list.
     */
    @ColumnInfo(name = "HTTP_FLAG")
    public String httpFlag;


    public int getPointid() {
        return pointid;
    }

    public void setPointid(int pointid) {
        this.pointid = pointid;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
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

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCardinal() {
        return cardinal;
    }

    public void setCardinal(String cardinal) {
        this.cardinal = cardinal;
    }

    public String getHttpFlag() {
        return httpFlag;
    }

    public void setHttpFlag(String httpFlag) {
        this.httpFlag = httpFlag;
    }
}
