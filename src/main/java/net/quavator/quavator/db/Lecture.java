/*
 * Defines the Room row for a lecture, with a unique index on lecture_name, and two ways to fill
 * it: a column-by-column constructor and one that reads a JSON object. The JSON constructor also
 * writes to the player table through AppDatabase: when no PLAYER row exists for the lecture_id and
 * course_id pair, it inserts one seeded from app_play_time times 1000. setLastPlaySection reads
 * that table back and stores its result in the shared static Constants.LAST_PLAY_SECTION, so
 * callers read that field after the call instead of a return value.
 */
package net.quavator.quavator.db;

import android.content.Context;
import android.util.Log;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.util.List;

import net.quavator.quavator.model.Constants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Because lecture_name is unique, a plain insert of a second row with the same name aborts with a
 * constraint error; rows whose name is null do not collide, since SQLite treats NULLs as distinct
 * in a unique index.
 */
@Entity(indices = @Index(value = "lecture_name", unique = true))

public class Lecture {
    /**
     * Local row key assigned by SQLite when left at 0 on insert; it is separate from lectureId,
     * which holds the lecture_id text column that the queries filter on.
     */
    @PrimaryKey(autoGenerate = true)
    public int lectureid;
    @ColumnInfo(name = "number")
    public String number;
    @ColumnInfo(name = "lecture_time")
    public String lectureTime;
    @ColumnInfo(name = "lecture_name")
    public String lectureName;
    @ColumnInfo(name = "mobile_url")
    public String mobileUrl;
    @ColumnInfo(name = "lecture_id")
    public String lectureId;
    @ColumnInfo(name = "course_id")
    public String courseId;
    @ColumnInfo(name = "attend_history_id")
    public String attendHistoryId;
    @ColumnInfo(name = "order_id")
    public String orderId;
    @ColumnInfo(name = "package_id")
    public String packageId;
    @ColumnInfo(name = "course_name")
    public String courseName;
    @ColumnInfo(name = "package_name")
    public String packageName;
    @ColumnInfo(name = "image_thumbnail")
    public String imageThumbnail;
    @ColumnInfo(name = "filesize")
    public String filesize;
    @ColumnInfo(name = "use_type_code")
    public String useTypeCode;
    @ColumnInfo(name = "use_type_name")
    public String useTypeName;
    @ColumnInfo(name = "progress_rate")
    public String progressRate;
    @ColumnInfo(name = "is_download")
    public String isDownload;
    @ColumnInfo(name = "pc_play_time")
    public String pcPlayTime;
    @ColumnInfo(name = "is_free_lecture")
    public String isFreeLecture;
    @ColumnInfo(name = "download_complete_datetime")
    public String downloadCompleteDateTime;
    @ColumnInfo(name = "play_time")
    public String playTime;



    /**
     * Takes every column except the lectureid key, with parameter names matching the fields, so
     * Room can build rows through it and set lectureid afterwards; nothing is parsed or checked
     * here.
     */
    public Lecture(String number, String lectureTime, String lectureName, String mobileUrl, String lectureId, String courseId, String attendHistoryId,  String orderId, String packageId, String courseName, String packageName, String imageThumbnail, String filesize, String useTypeCode, String useTypeName, String progressRate, String isDownload, String pcPlayTime, String isFreeLecture, String downloadCompleteDateTime, String playTime) {
        this.number = number;
        this.lectureTime = lectureTime;
        this.lectureName = lectureName;
        this.mobileUrl = mobileUrl;
        this.lectureId = lectureId;
        this.courseId = courseId;
        this.attendHistoryId = attendHistoryId;
        this.orderId = orderId;
        this.packageId = packageId;
        this.courseName = courseName;
        this.packageName = packageName;
        this.imageThumbnail = imageThumbnail;
        this.filesize = filesize;
        this.useTypeCode = useTypeCode;
        this.useTypeName = useTypeName;
        this.progressRate = progressRate;
        this.isDownload = isDownload;
        this.pcPlayTime = pcPlayTime;
        this.isFreeLecture = isFreeLecture;
        this.downloadCompleteDateTime = downloadCompleteDateTime;
        this.playTime = playTime;
    }


    /**
     * Reads twelve fields with getString, which throws JSONException for a missing key; the catch
     * only logs, so that field and every later one stay null and the player-table step is skipped.
     * attendHistoryId, orderId, packageId, courseName, packageName, filesize, isDownload,
     * isFreeLecture and downloadCompleteDateTime are never set here and stay null.
     */
    public Lecture(JSONObject jObject, Context context) {
        try{
            lectureName = jObject.getString("lecture_name");
            lectureId = jObject.getString("lecture_id");
            mobileUrl = jObject.getString("mobile_url");
            lectureTime = jObject.getString("lecture_time");
            number = jObject.getString("number");
            useTypeCode = jObject.getString("use_type_code");
            useTypeName = jObject.getString("use_type_name");
            courseId = jObject.getString("course_id");
            imageThumbnail = jObject.getString("image_thumbnail");
            progressRate = jObject.getString("progress_rate");
            pcPlayTime = jObject.getString("pc_play_time");
            playTime = jObject.getString("play_time");


            // lecture_id, course_id로 조회 single으로
            List<PLAYER> today = AppDatabase.getDatabase(context).playerDao().loadById(lectureId, courseId);

            // An existing PLAYER row for this lecture and course is left as it is; a row is
            // inserted only when the lookup returns null or no rows, so building the same lecture
            // again adds no second row.
            if(today != null && today.size() > 0){
            } else {
                String app_play_time = jObject.optString("app_play_time", "0");
                String play_time = "0";

                // optString falls back to "0" only when the key is absent; a present but empty
                // value skips this branch, keeps play_time at "0" and ends up stored as "0.0".
                if(!"".equals(app_play_time)) {
                    play_time = jObject.optString("app_play_time", "0");
                }
                // Seconds become milliseconds, e.g. "12.5" gives 12500.0, stored as the string
                // "12500.0". A non-numeric value counts as 0.
                double result;
                try {
                    result = Double.parseDouble(play_time) * 1000;
                } catch (NumberFormatException e) {
                    result = 0;
                }

                // result + "" uses Java's double-to-string form, so a whole number still gains a
                // fraction, e.g. an app_play_time of "30" becomes "30000.0"; the other arguments
                // are fixed values passed by position to the PLAYER constructor.
                PLAYER mplayer = new PLAYER(result + "" , "0", "", "",
                        lectureId, courseId, "", "", "", "Y");

                // The insert runs inside the constructor, so creating a Lecture from JSON writes
                // to the database as a side effect.
                AppDatabase.getDatabase(context).playerDao().insertAll(mplayer);
            }
        }catch (JSONException e){
            Log.e("m-Log",  "Lecture Exception : "+e.getMessage()) ;
            e.printStackTrace();
        }
    }

    /**
     * The lecture argument, not this object, selects the PLAYER rows, and only the first row's
     * play section is read. The section is a comma-separated list; the number after the first ':'
     * of its last entry, times 1000, goes into Constants.LAST_PLAY_SECTION, while an empty section
     * or an entry without ':' gives 0.
     */
    public void setLastPlaySection(Lecture lecture, Context context) {
        String pc_play_section = "";

        List<PLAYER> playerList = AppDatabase.getDatabase(context).playerDao().loadById(lecture.getLectureId(), lecture.getCourseId());
        if(playerList != null && playerList.size() != 0){
            pc_play_section = playerList.get(0).getPlaySection();
        } else {
            pc_play_section = "";
        }

        if("".equals(pc_play_section)) {
            Constants.LAST_PLAY_SECTION = 0;
        } else {
            if (pc_play_section.contains(",")) {
                // String.split drops trailing empty strings, so "a:10,b:25," still ends at "b:25"
                // and yields 25000.
                String[] sections = pc_play_section.split(",");
                int length = sections.length - 1;

                String lastSection = sections[length];
                // The ':' test and the split below both use only the last entry.
                if (lastSection.contains(":")) {
                    // With several colons only the text between the first and second is used, e.g.
                    // "3:40:9" gives 40000.
                    String substr = lastSection.split(":")[1];
                    Constants.LAST_PLAY_SECTION = Integer.parseInt(substr) * 1000;
                } else {
                    Constants.LAST_PLAY_SECTION = 0;
                }
            } else {
                // A single entry without a comma, e.g. "x:7", gives 7000.
                if (pc_play_section.contains(":")) {
                    String substr = pc_play_section.split(":")[1];
                    Constants.LAST_PLAY_SECTION = Integer.parseInt(substr) * 1000;
                } else {
                    Constants.LAST_PLAY_SECTION = 0;
                }
            }
        }
    }

    /**
     * Room key of the row, distinct from getLectureId; delete and update in LectureDao match on
     * this value, so a Lecture passed to them must carry the key read from the database.
     */
    public int getLectureid() {
        return lectureid;
    }

    public void setLectureid(int lectureid) {
        this.lectureid = lectureid;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getLectureTime() {
        return lectureTime;
    }

    public void setLectureTime(String lectureTime) {
        this.lectureTime = lectureTime;
    }

    public String getLectureName() {
        return lectureName;
    }

    public void setLectureName(String lectureName) {
        this.lectureName = lectureName;
    }

    public String getMobileUrl() {
        return mobileUrl;
    }

    public void setMobileUrl(String mobileUrl) {
        this.mobileUrl = mobileUrl;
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

    public String getAttendHistoryId() {
        return attendHistoryId;
    }

    public void setAttendHistoryId(String attendHistoryId) {
        this.attendHistoryId = attendHistoryId;
    }



    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getImageThumbnail() {
        return imageThumbnail;
    }

    public void setImageThumbnail(String imageThumbnail) {
        this.imageThumbnail = imageThumbnail;
    }

    public String getFilesize() {
        return filesize;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public String getUseTypeCode() {
        return useTypeCode;
    }

    public void setUseTypeCode(String useTypeCode) {
        this.useTypeCode = useTypeCode;
    }

    public String getUseTypeName() {
        return useTypeName;
    }

    public void setUseTypeName(String useTypeName) {
        this.useTypeName = useTypeName;
    }

    public String getProgressRate() {
        return progressRate;
    }

    public void setProgressRate(String progressRate) {
        this.progressRate = progressRate;
    }

    public String getIsDownload() {
        return isDownload;
    }

    public void setIsDownload(String isDownload) {
        this.isDownload = isDownload;
    }

    public String getPcPlayTime() {
        return pcPlayTime;
    }

    public void setPcPlayTime(String pcPlayTime) {
        this.pcPlayTime = pcPlayTime;
    }

    public String getIsFreeLecture() {
        return isFreeLecture;
    }

    public void setIsFreeLecture(String isFreeLecture) {
        this.isFreeLecture = isFreeLecture;
    }

    public String getDownloadCompleteDateTime() {
        return downloadCompleteDateTime;
    }

    public void setDownloadCompleteDateTime(String downloadCompleteDateTime) {
        this.downloadCompleteDateTime = downloadCompleteDateTime;
    }

    /**
     * play_time as received in JSON; the PLAYER row seeded in the JSON constructor uses
     * app_play_time, not this field.
     */
    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }
}
