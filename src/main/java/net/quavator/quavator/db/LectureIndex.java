/*
 * Holds one LectureIndex row: an index_name and a sims value tied to a lecture_id and course_id
 * pair, plus an auto-assigned local key. No unique index is declared, so many rows may share the
 * same pair.
 */
package net.quavator.quavator.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/*lecture-index Table*/
@Entity
public class LectureIndex {

    /**
     * Left at 0 before insert so the database assigns it; LectureIndexDao_Impl copies it in
     * through setLectureindexid because the constructor does not take it.
     */
    @PrimaryKey(autoGenerate = true)
    public int lectureindexid;
    @ColumnInfo(name = "lecture_id")
    public String lectureId;
    @ColumnInfo(name = "course_id")
    public String courseId;
    @ColumnInfo(name = "index_name")
    public String indexName;
    @ColumnInfo(name = "sims")
    public String sims;


    public LectureIndex(String lectureId, String courseId, String indexName, String sims){
        this.lectureId = lectureId;
        this.courseId = courseId;
        this.indexName = indexName;
        this.sims = sims;
    }

    public int getLectureindexid() {
        return lectureindexid;
    }

    public void setLectureindexid(int lectureindexid) {
        this.lectureindexid = lectureindexid;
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

    public String getIndexName() {
        return indexName;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    public String getSims() {
        return sims;
    }

    public void setSims(String sims) {
        this.sims = sims;
    }
}
