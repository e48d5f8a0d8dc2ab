/*
 * Holds one coach lecture record, built either from five strings or from a JSON object with
 * snake_case keys. Neither constructor sets coachlectureid, so it stays 0 until it is assigned
 * through its setter or field.
 */
package net.quavator.quavator.db;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class CoachLecture {
    /**
     * Numeric key kept apart from the string ids; defaults to 0.
     */
    public int coachlectureid;

    public String hardstudyLectureId;

    public String lectureName;

    public String lectureId;

    public String courseId;

    public String studyDate;

    public CoachLecture(String hardstudyLectureId, String lectureName, String lectureId, String courseId, String studyDate) {
        this.hardstudyLectureId = hardstudyLectureId;
        this.lectureName = lectureName;
        this.lectureId = lectureId;
        this.courseId = courseId;
        this.studyDate = studyDate;
    }

    /**
     * Reads keys in a different order from the field declarations: lecture_name, lecture_id,
     * course_id, hardstudy_lecture_id, then study_date. The first missing key throws; the
     * exception is only logged, and every later field stays null. For example, with no course_id,
     * lectureName and lectureId are set while courseId, hardstudyLectureId and studyDate stay
     * null.
     */
    public CoachLecture(JSONObject jObject) {
        try {
            this.lectureName = jObject.getString("lecture_name");
            this.lectureId = jObject.getString("lecture_id");
            this.courseId = jObject.getString("course_id");
            this.hardstudyLectureId = jObject.getString("hardstudy_lecture_id");
            this.studyDate = jObject.getString("study_date");
        } catch (JSONException e) {
            Log.e("m-Log", "CoachLecture Exception : " + e.getMessage());
            e.printStackTrace();
        }

    }

    public int getCoachlectureid() {
        return coachlectureid;
    }

    public void setCoachlectureid(int coachlectureid) {
        this.coachlectureid = coachlectureid;
    }

    public String getHardstudyLectureId() {
        return hardstudyLectureId;
    }

    public void setHardstudyLectureId(String hardstudyLectureId) {
        this.hardstudyLectureId = hardstudyLectureId;
    }

    public String getLectureName() {
        return lectureName;
    }

    public void setLectureName(String lectureName) {
        this.lectureName = lectureName;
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

    public String getStudyDate() {
        return studyDate;
    }

    public void setStudyDate(String studyDate) {
        this.studyDate = studyDate;
    }
}
