/*
 * Sends every request the app makes to its web backend through one shared OkHttpClient held by a
 * single eagerly created instance. Each method builds a form-encoded or multipart POST body from
 * its arguments, from values stored in application.pref and from static fields of Constants, then
 * enqueues the call and returns at once without waiting. Success and failure reach the caller only
 * through the okhttp3 Callback it passed, on OkHttp's dispatcher threads rather than the UI
 * thread. Preference lookups default to "", so a missing value is sent as an empty field, and
 * methods reading Constants.Course_id, Lecture_id or Attend_History_id send whatever those fields
 * hold when called.
 */
package net.quavator.quavator.http;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.loopj.android.http.RequestParams;

import java.io.File;

import net.quavator.quavator.db.AppDatabase;
import net.quavator.quavator.db.Course;
import net.quavator.quavator.model.Constants;
import net.quavator.quavator.model.QuavaTorUrl;
import net.quavator.quavator.util.Application;
import net.quavator.quavator.util.Base64Util;
import net.quavator.quavator.util.TelephoneManager;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpConnection {

    /**
     * Built when the class loads, so getInstance never returns null and every caller shares the
     * same object.
     */
    private static HttpConnection instance = new HttpConnection();
    /**
     * A single client is reused by every method, so all requests share its connection pool and
     * dispatcher.
     */
    private OkHttpClient client = new OkHttpClient();

    /**
     * Private so the shared instance is the only one; callers must go through getInstance.
     */
    private HttpConnection() {
    }

    public static HttpConnection getInstance() {
        return instance;
    }

    /**
     * Reads the app's version code and name, stores the device UUID under "memberUuid", then posts
     * a push registration carrying the stored "regId" and "memberNumber".
     */
    public void setPushRegistDevice(Application application, Callback callback) {
        // These defaults, -1 and "", are what get sent if the package lookup below throws.
        int versionCode = -1;
        String title = "";

        try {
            PackageInfo info = application.getApplicationContext().getPackageManager().getPackageInfo(application.getApplicationContext().getPackageName(), 0);
            versionCode = info.versionCode;
            title = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String device_id = TelephoneManager.getDeviceUUID(application.getApplicationContext());
        // A null UUID leaves any earlier "memberUuid" in place, and that stored value is what the
        // device_id field sends.
        if (device_id != null) {
            application.pref.put("memberUuid",device_id);
        }

        Log.e("m-Log","setPushRegistDevice device_uuid : " + application.pref.getValue("memberUuid",""));
        Log.e("m-Log","setPushRegistDevice param : " + QuavaTorUrl.PROJECT_ID + " -- " + application.pref.getValue("memberUuid","") + " -- " + application.pref.getValue("regId","") + " -- " + versionCode + " -- " + title + " --  -- " + application.pref.getValue("memberNumber","") + " -- " + "{\"phone\":\"\"}");


        // phone_number is always blank and "var" is a fixed JSON object whose phone field is
        // empty; os_type is always "android".
        RequestBody formBody = new FormBody.Builder()
                .add("app_id", QuavaTorUrl.PROJECT_ID)
                .add("device_id", application.pref.getValue("memberUuid",""))
                .add("registration_id",application.pref.getValue("regId",""))
                .add("app_ver", String.valueOf(versionCode))
                .add("version_name", title)
                .add("phone_number", "")
                .add("member_no", application.pref.getValue("memberNumber",""))
                .add("os_type", "android")
                .add("var", "{\"phone\":\"\"}")
                .build();

        Request request = new Request.Builder()
                .url("http://www.academy-app.example/App/push/registration.aspx")
                .post(formBody)
                .build();

        client.newCall(request).enqueue(callback);
    }

    /**
     * Sends a POST with an empty form body; the request carries no parameters.
     */
    public void requestMenuList(Callback callback) {
        RequestBody formBody = new FormBody.Builder()
                .build();

        Request request = new Request.Builder()
                .url("http://www.academy-app.example/App/menu.aspx")
                .post(formBody)
                .build();

        client.newCall(request).enqueue(callback);
    }

    /**
     * Reports playback progress. Argument strings are sent unchanged, while the attendance,
     * lecture and course IDs come from Constants; EVENT_TYPE is always empty and SSO always
     * "true". The account is identified three ways: member number, "memberKey" as APP_UUID and
     * "memberUuid" as DEVICE_UUID.
     */
    public void sendPlayTime(Application application, String PlayTime, String Duration, String Section, String SPEED_FLAG, String courseGradeType, String attendStartDate, String attendEndData, String progressRate, Callback callback) {
        RequestBody formBody = new FormBody.Builder()
                .add("PLAY_TIME", PlayTime)
                .add("DURATION_TIME", Duration)
                .add("ATTEND_HISTORY_ID", Constants.Attend_History_id)
                .add("MEMBER_NO", application.pref.getValue("memberNumber",""))
                .add("LECTURE_ID", Constants.Lecture_id)
                .add("COURSE_ID", Constants.Course_id)
                .add("PLAY_SECTION", Section)
                .add("EVENT_TYPE", "")
                .add("SSO", "true")
                .add("APP_UUID", application.pref.getValue("memberKey",""))
                .add("SPEED_FLAG", SPEED_FLAG)
                .add("action", "progress")
                .add("DEVICE_UUID", application.pref.getValue("memberUuid",""))
                .add("type", courseGradeType)
                .add("ATTEND_START_DATE", attendStartDate)
                .add("ATTEND_END_DATE", attendEndData)
                .add("COURSE_PROGRESS", progressRate)
                .build();

        Request request = new Request.Builder()
                .url("https://www.academy-app.example/service/app/Academy/api/lecture.php")
                .post(formBody)
                .build();

        client.newCall(request).enqueue(callback);
    }

    /**
     * Unlike sendPlayTime, the lecture ID comes from the argument, while COURSE_ID still comes
     * from Constants.Course_id.
     */
    public void sendFileDownloadComplete(Application application,
                                         String lectureId,
                                         String courseGradeType,
                                         Callback callback) {
        RequestBody formBody = new FormBody.Builder()
                .add("LECTURE_ID", lectureId)
                .add("COURSE_ID", Constants.Course_id)
                .add("APP_UUID", application.pref.getValue("memberKey",""))
                .add("action", "download_lecture")
                .add("type", courseGradeType)
                .build();

        Request request = new Request.Builder()
                .url("https://www.academy-app.example/service/app/Academy/api/lecture.php")
                .post(formBody)
                .build();

        client.newCall(request).enqueue(callback);
    }

    /**
     * The type field is the stored "memberGrade", so this lists courses for the member's own
     * grade.
     */
    public void getCourseList(Application application, Callback callback) {
        RequestBody formBody = new FormBody.Builder()
                .add("app_uuid", application.pref.getValue("memberKey",""))
                .add("action", "get_course")
                .add("type", application.pref.getValue("memberGrade",""))
                .build();

        Request request = new Request.Builder()
                .url("https://www.academy-app.example/service/app/Academy/api/myclassroom.php")
                .post(formBody)
                .build();

        client.newCall(request).enqueue(callback);
    }

    public void getCourseHighList(Application application, Callback callback) {
        // Asks for the other grade: "M" maps to "H", and anything else, including an empty grade,
        // maps to "M".
        String type = "M".equals(application.pref.getValue("memberGrade","")) ? "H" : "M";
        RequestBody formBody = new FormBody.Builder()
                .add("app_uuid", application.pref.getValue("memberKey",""))
                .add("action", "get_course")
                .add("type", type)
                .build();

        Request request = new Request.Builder()
                .url("https://www.academy-app.example/service/app/Academy/api/myclassroom.php")
                .post(formBody)
                .build();

        client.newCall(request).enqueue(callback);
    }


    /**
     * Both credentials are encoded before sending. If encoding throws, the exception is only
     * printed, nothing is enqueued and the callback is never called, so the caller gets no
     * response of any kind.
     */
    public void loginProc(String userID, String userPass, String gradeType, Callback callback) {
        try {
            String id = Base64Util.encode(userID);
            String pw =  Base64Util.encode(userPass);

            RequestBody formBody = new FormBody.Builder()
                    .add("userID", id)
                    .add("userPass", pw)
                    .add("ca", "cert")
                    .add("type", gradeType)
                    .build();

            Request request = new Request.Builder()
                    .url("https://www.academy-app.example/service/app/Academy/api/login.php")
                    .post(formBody)
                    .build();

            client.newCall(request).enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads the given file as the part "file1" under its own file name, together with the member
     * key, grade and device UUID read from preferences.
     */
    public void DBFileUpload(File DBFile, Application application, Callback callback) {
        Log.e("m-Log","DBFileUpload params type : " + application.pref.getValue("memberGrade","") +   " \n device_uuid : " +application.pref.getValue("memberUuid","") );
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file1", DBFile.getName(),
                        RequestBody.create(MultipartBody.FORM, DBFile))
                .addFormDataPart("app_uuid", application.pref.getValue("memberKey",""))
                .addFormDataPart("type", application.pref.getValue("memberGrade",""))
                .addFormDataPart("device_uuid", application.pref.getValue("memberUuid",""))
                .build();

        Request request = new Request.Builder()
                .url("https://www.academy-app.example/service/app/Academy/api/dbupload.php")
                .post(requestBody)
                .build();

        client.newCall(request).enqueue(callback);

    }

    /**
     * Saves a point value for the lecture and course held in Constants; DAY and CARDINAL are
     * always "0" and only point and currentDate come from the caller.
     */
    public void setPoint(Application application, String point, String currentDate, Callback callback) {
        RequestBody formBody = new FormBody.Builder()
                .add("MEMBER_NO", application.pref.getValue("memberNumber",""))
                .add("DAY", "0")
                .add("LECTURE_ID", Constants.Lecture_id)
                .add("COURSE_ID", Constants.Course_id)
                .add("POINT", point)
                .add("CREATE_DATE", currentDate)
                .add("CARDINAL", "0")
                .add("SSO", "true")
                .add("APP_UUID", application.pref.getValue("memberKey",""))
                .build();

        Request request = new Request.Builder()
                .url("https://www.academy-app.example/App/Event/HardStudy/SavePoint.aspx")
                .post(formBody)
                .build();

        client.newCall(request).enqueue(callback);
    }

    /**
     * Field names here are user_id and device_id, while setDeviceUnRegist below uses userId and
     * deviceId.
     */
    public void setDeviceRegist(String userId, String deviceId, Callback callback) {
        RequestBody formBody = new FormBody.Builder()
                .add("user_id", userId)
                .add("device_id", deviceId)
                .build();

        Request request = new Request.Builder()
                .url("http://m.academy-app.example/device/loginDeviceApp.asp")
                .post(formBody)
                .build();

        client.newCall(request).enqueue(callback);
    }

    public void setDeviceUnRegist(String userId, String deviceId, Callback callback) {
        RequestBody formBody = new FormBody.Builder()
                .add("userId", userId)
                .add("deviceId", deviceId)
                .build();

        Request request = new Request.Builder()
                .url("http://m.academy-app.example/device/cancelDeviceApp.asp")
                .post(formBody)
                .build();

        client.newCall(request).enqueue(callback);
    }

    /**
     * Sends only the member number the caller passes, not the one stored in preferences.
     */
    public void deviceCheckIdAndDate(String MEMBER_NO, Callback callback) {
        RequestBody formBody = new FormBody.Builder().add("MEMBER_NO", MEMBER_NO).build();
        Request request = new Request.Builder().url("http://m.academy-app.example/device/selectDeviceApp.asp").post(formBody).build();

        client.newCall(request).enqueue(callback);
    }

    /**
     * Sends just the file part; the upload's name and policy travel as fixed query parameters in
     * the URL.
     */
    public void fileUpload(File file, Callback callback) {
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file1", file.getName(),
                        RequestBody.create(MultipartBody.FORM, file))
                .build();

        Request request = new Request.Builder()
                .url("http://www.academy-app.example/App/file/PopFileUp.aspx?fName=RThmnlFileInfo&policy=UploadPackageFile")
                .post(requestBody)
                .build();

        client.newCall(request).enqueue(callback);
    }

    /**
     * Every form field comes from the arguments, including app_uuid, so the caller supplies the
     * member key rather than this method reading preferences.
     */
    public void fileUploadCertify(File file, String comment, String grade, String appUuid, String studyDate, Callback callback) {
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file1", file.getName(),
                        RequestBody.create(MultipartBody.FORM, file))
                .addFormDataPart("comment", comment)
                .addFormDataPart("type", grade)
                .addFormDataPart("app_uuid", appUuid)
                .addFormDataPart("study_date", studyDate)
                .build();

        Request request = new Request.Builder()
                .url("https://www.academy-app.example/service/app/Academy/api/userpic_upload.php")
                .post(requestBody)
                .build();

        client.newCall(request).enqueue(callback);
    }

    /**
     * Only the package name of the given context is sent; comparing versions is left to the server
     * response.
     */
    public void appUpdateServerCheck(Context context, Callback callback) {
        RequestBody formBody = new FormBody.Builder()
                .add("package", context.getPackageName())
                .build();

        Request request = new Request.Builder()
                .url("http://www.academy-app.example/service/app/version.php")
                .post(formBody)
                .build();

        client.newCall(request).enqueue(callback);
    }


    /**
     * The course ID, member key and grade all come from the arguments; the action is fixed to
     * "add_basket_book".
     */
    public void bookInCart(String app_uuid, String type, String course_id, Callback callback) {
        RequestBody formBody = new FormBody.Builder()
                .add("course_id", course_id)
                .add("app_uuid", app_uuid)
                .add("type", type)
                .add("action", "add_basket_book")
                .build();

        Log.e("m-Log","bookInCart param : " + type + " - " + course_id + " add_basket_book");
        Request request = new Request.Builder()
                .url("https://www.academy-app.example/service/app/Academy/api/myclassroom.php")
                .post(formBody)
                .build();

        client.newCall(request).enqueue(callback);
    }

    /**
     * No user data is sent; the only field is the fixed action "top3".
     */
    public void getPromotionBannerData(Callback callback) {
        RequestBody formBody = new FormBody.Builder()
                .add("action", "top3")
                .build();

        Request request = new Request.Builder()
                .url("http://www.academy-app.example/service/app/Academy/api/banner.php")
                .post(formBody)
                .build();

        client.newCall(request).enqueue(callback);
    }

    /**
     * Confirms an agreement for the course currently in Constants.Course_id, not one passed in.
     */
    public void sendSufoyou(String app_uuid, String type, Callback callback) {
        RequestBody formBody = new FormBody.Builder()
                .add("app_uuid", app_uuid)
                .add("type", type)
                .add("course_id", Constants.Course_id)
                .add("action", "confirm_agreement")
                .build();

        Log.e("m-Log","sendSufoyou : confirm_agreement -- " + type + " course_id : " + Constants.Course_id);
        Request request = new Request.Builder()
                .url("https://www.academy-app.example/service/app/Academy/api/myclassroom.php")
                .post(formBody)
                .build();

        client.newCall(request).enqueue(callback);
    }

    /**
     * The member number and course type come from the arguments; the action is fixed to
     * "get_main".
     */
    public void getCoachData(String MEMBER_NO, String course_type, Callback callback) {
        RequestBody formBody = new FormBody.Builder()
                .add("member_no", MEMBER_NO)
                .add("action", "get_main")
                .add("type", course_type)
                .build();

        Request request = new Request.Builder()
                .url("http://www.academy-app.example/service/app/Academy/api/hardstudy.php")
                .post(formBody)
                .build();

        client.newCall(request).enqueue(callback);
    }

    /**
     * Requests the lectures of one course. The grade type is worked out first from the local
     * database, on the calling thread, before the request is enqueued.
     */
    public void getLectureList(Application application, String course_id, Callback callback) {
        RequestParams params = new RequestParams();
        params.put("app_uuid", application.pref.getValue("memberKey",""));
        params.put("action", "get_lecture");
        params.put("course_id", course_id);

        Course course = AppDatabase.getDatabase(application.getApplicationContext()).courseDao().loadById(course_id);

        String courseGradeType = application.pref.getValue("memberGrade","");
        // The course row's grade wins only when the row exists and its grade is non-empty;
        // otherwise the stored "memberGrade" is sent. The check uses the no-argument getter, but
        // the value sent comes from the overload taking application.
        if (course != null && course.getCourseGradeType() != null && !"".equals(course.getCourseGradeType())) {
            courseGradeType = course.getCourseGradeType(application);
        }
        params.put("type", courseGradeType);

        // The form body, not the params object, is what gets posted, carrying the same four
        // fields.
        RequestBody formBody = new FormBody.Builder()
                .add("app_uuid", application.pref.getValue("memberKey",""))
                .add("action", "get_lecture")
                .add("course_id", course_id)
                .add("type", courseGradeType)
                .build();

        Request request = new Request.Builder()
                .url("https://www.academy-app.example/service/app/Academy/api/myclassroom.php")
                .post(formBody)
                .build();

        client.newCall(request).enqueue(callback);
    }
}
