package net.quavator.quavator.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class PLAYER {
    /**
     * The annotation applies to ID despite the blank line. A new object keeps ID at 0, which lets
     * the database choose the key on insert.
     */
    @PrimaryKey(autoGenerate = true)

    public int ID;

    /**
     * Every value, including times and identifiers, is held as text, so ordering or arithmetic on
     * them needs parsing by the caller.
     */
    public String playTime;
    public String durationTime;
    public String attendHistoryId;
    public String memberNo;
    public String lectureId;
    public String courseId;
    public String playSection;
    public String eventType;
    public String speedFlag;

    public String httpFlag;

    /**
     * All ten parameters are Strings, so type checks cannot catch swapped arguments. Callers must
     * follow this exact order, with speedFlag before httpFlag as the last two.
     */
    public PLAYER(String playTime, String durationTime, String attendHistoryId, String memberNo, String lectureId, String courseId, String playSection, String eventType,String speedFlag, String httpFlag) {
        this.playTime = playTime;
        this.durationTime = durationTime;
        this.attendHistoryId = attendHistoryId;
        this.memberNo = memberNo;
        this.lectureId = lectureId;
        this.courseId = courseId;
        this.playSection = playSection;
        this.eventType = eventType;
        this.speedFlag = speedFlag;
        this.httpFlag = httpFlag;
    }

    /**
     * The accessor name differs from the field: it reads ID.
     */
    public int getPlayerid() {
        return ID;
    }

    public void setPlayerid(int playerid) {
        this.ID = playerid;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public String getDurationTime() {
        return durationTime;
    }

    public void setDurationTime(String durationTime) {
        this.durationTime = durationTime;
    }

    public String getAttendHistoryId() {
        return attendHistoryId;
    }

    public void setAttendHistoryId(String attendHistoryId) {
        this.attendHistoryId = attendHistoryId;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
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

    public String getPlaySection() {
        return playSection;
    }

    public void setPlaySection(String playSection) {
        this.playSection = playSection;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getSpeedFlag() {
        return speedFlag;
    }

    public void setSpeedFlag(String speedFlag) {
        this.speedFlag = speedFlag;
    }

    public String getHttpFlag() {
        return httpFlag;
    }

    public void setHttpFlag(String httpFlag) {
        this.httpFlag = httpFlag;
    }
}
