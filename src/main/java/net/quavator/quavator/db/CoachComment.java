/*
 * Holds one coach comment record, filled either from the six-argument constructor or from a JSON
 * object whose snake_case keys match the column names CoachCommentDao_Impl reads and writes.
 * Neither constructor sets the numeric coachcommentid, so it stays 0 until a caller or one of the
 * DAO's read methods assigns it; the DAO's insert writes that 0 as NULL.
 */
package net.quavator.quavator.db;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class CoachComment {
    /**
     * Left at 0 by both constructors; the DAO's delete and update find their row by this value.
     */
    public int coachcommentid;

    public String hardstudyLectureCommentId;

    public String studyDate;

    public String comment;

    public String createDate;

    public String pointComment;

    public String stamp;

    public CoachComment(String hardstudyLectureCommentId, String studyDate, String comment, String createDate, String pointComment, String stamp) {
        this.hardstudyLectureCommentId = hardstudyLectureCommentId;
        this.studyDate = studyDate;
        this.comment = comment;
        this.createDate = createDate;
        this.pointComment = pointComment;
        this.stamp = stamp;
    }

    /**
     * Reads the six keys in field order, and getString throws on the first missing one. That
     * exception is only logged, so the fields before it keep their values and the rest stay null.
     * For example, with no "comment" key, hardstudyLectureCommentId and studyDate are set while
     * comment, createDate, pointComment and stamp remain null.
     */
    public CoachComment(JSONObject jObject) {

        try {
            this.hardstudyLectureCommentId = jObject.getString("hardstudy_lecture_comment_id");
            this.studyDate = jObject.getString("study_date");
            this.comment = jObject.getString("comment");
            this.createDate = jObject.getString("create_date");
            this.pointComment = jObject.getString("point_comment");
            this.stamp = jObject.getString("stamp");
        } catch (JSONException e) {
            Log.e("m-Log", "CoachComment Exception : " + e.getMessage());
            e.printStackTrace();
        }

    }

    public int getCoachcommentid() {
        return coachcommentid;
    }

    public void setCoachcommentid(int coachcommentid) {
        this.coachcommentid = coachcommentid;
    }

    public String getHardstudyLectureCommentId() {
        return hardstudyLectureCommentId;
    }

    public void setHardstudyLectureCommentId(String hardstudyLectureCommentId) {
        this.hardstudyLectureCommentId = hardstudyLectureCommentId;
    }

    public String getStudyDate() {
        return studyDate;
    }

    public void setStudyDate(String studyDate) {
        this.studyDate = studyDate;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getPointComment() {
        return pointComment;
    }

    public void setPointComment(String pointComment) {
        this.pointComment = pointComment;
    }

    public String getStamp() {
        return stamp;
    }

    public void setStamp(String stamp) {
        this.stamp = stamp;
    }
}
