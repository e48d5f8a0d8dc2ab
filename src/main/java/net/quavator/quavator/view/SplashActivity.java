/*
 * Runs the app's launch screen: it asks for five runtime permissions, and only after they are
 * granted does it set up the agent and pick the next screen. An incoming "callApp" request may be
 * forwarded straight to IntentActivity. Otherwise, after a short delay, the menu list is fetched
 * and a login is tried with the stored credentials. After that, the local database file is
 * uploaded and the course lists are synced into the Room tables, then MainActivity opens. Without
 * credentials or on login failure it goes to LoginActivity. Without a network it goes straight to
 * MainActivity. The parsed slide menus live in one field, which the menu callback fills and the
 * screen-starting methods pass on as an extra.
 */
package net.quavator.quavator.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

import net.quavator.quavator.R;
import net.quavator.quavator.base.BaseActivity;
import net.quavator.quavator.db.AppDatabase;
import net.quavator.quavator.db.Course;
import net.quavator.quavator.db.PLAYER;
import net.quavator.quavator.db.Package;
import net.quavator.quavator.http.HttpConnection;
import net.quavator.quavator.receiver.ObservableObject;
import net.quavator.quavator.slide.SlideMenu;
import net.quavator.quavator.util.Application;
import net.quavator.quavator.util.DateUtil;
import net.quavator.quavator.util.DialogUtil;
import net.quavator.quavator.util.NetworkUtil;
import net.quavator.quavator.util.SnackbarUtil;
import net.quavator.quavator.util.ToastUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity implements Observer {

    /**
     * Its layout tag is saved as the "device_type" preference, and it serves as the anchor view
     * for every snackbar.
     */
    ImageView splash_imageview;
    /**
     * Stays null until the menu-list response is parsed; passed as the "slideMenu" parcelable
     * extra to LoginActivity and MainActivity.
     */
    ArrayList<SlideMenu> slideMenuArrayList;
    Logger logger;
    /**
     * Shared singleton through which every request on this screen (menus, login, upload, course
     * lists) is sent.
     */
    HttpConnection httpConnection = HttpConnection.getInstance();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        logger = Logger.getLogger(this.getClass());
        // Registered here and removed in onDestroy; update() does nothing, so the registration has
        // no effect on the flow.
        ObservableObject.getInstance().addObserver(this);

        app.setFirebaseTracker(activity);

        splash_imageview = (ImageView) findViewById(R.id.splash_imageview);
        // String concatenation turns a missing tag into the text "null" rather than throwing.
        app.pref.put("device_type", splash_imageview.getTag()+"");

        // The result arrives in permissionlistener; init() runs only from the granted branch, so
        // nothing else on this screen starts until all five permissions are allowed.
        TedPermission.with(this)
                .setPermissionListener(permissionlistener)
                .setDeniedMessage("앱을 이용하기 위해 권한 승인이 필요합니다.\n\n권한을 허용해주세요. [설정] > [권한]")
                .setPermissions(Manifest.permission.GET_ACCOUNTS,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.CAMERA)
                .check();
    }

    /**
     * Entry point after permissions are granted. It either hands off an external launch request or
     * starts the menu, login and course chain.
     */
    private void init(){
        Log.e("m-Log", "init()");
        Intent intent = getIntent();
        // Only "mathbank" is acted on: its url, mobile_url and course_id extras are copied to
        // IntentActivity and the splash closes without animation. Any other value falls through to
        // the normal flow.
        if(intent.hasExtra("callApp")){
            String callApp = intent.getStringExtra("callApp");
            if("mathbank".equals(callApp)){
                Intent intent1 = new Intent(activity, IntentActivity.class);
                intent1.putExtra("callApp", callApp);
                intent1.putExtra("title","제목테스트");
                intent1.putExtra("url",intent.getStringExtra("url"));
                intent1.putExtra("mobile_url",intent.getStringExtra("mobile_url"));
                intent1.putExtra("course_id",intent.getStringExtra("course_id"));
                activity.startActivity(intent1);
                finish();
                overridePendingTransition(0,0);
                return;
            }
            "mssabu".equals(callApp);
        }
        // The 500 ms delay keeps the splash visible briefly before any network work starts.
        new Handler().postDelayed(() -> {
            // 네트워크 연결 확인
            if (NetworkUtil.isAbleConnection(getApplicationContext())) {
                // 메뉴목록 가져오기
                            httpConnection.requestMenuList(new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    // OkHttp calls this on a background thread; the screen is
                                    // closed right after the snackbar is requested.
                                    SnackbarUtil.showSnackbar(splash_imageview, "서버와의 연결이 원활하지 않습니다. 잠시후 다시 실행해주세요.");
                                    finish();
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    // The body can be read only once, so it is kept in res for
                                    // parsing.
                                    String res = response.body().string();
                                    JSONObject jo = null;
                                    try {
                                        jo = new JSONObject(res);
                                        //parsing menuList
                                        JSONArray ja = new JSONArray(jo.getString("menus"));
                                        slideMenuArrayList = new ArrayList<>();
                                        for (int i = 0; i < ja.length(); i++) {
                                            JSONObject jo1 = new JSONObject(ja.get(i).toString());
                                            JSONArray ja2 = new JSONArray(jo1.getString("child"));
                                            List<String> childArrayList = new ArrayList<>();
                                            for (int j = 0; j < ja2.length(); j++) {
                                                JSONObject jo2 = new JSONObject(ja2.get(j).toString());
                                                // A child is kept only if neither field is the
                                                // literal text "null". It is stored as "title,url",
                                                // so title "A" with url "/a" becomes "A,/a".
                                                if (!"null".equals(jo2.getString("title")) && !"null".equals(jo2.getString("url"))) {
                                                    childArrayList.add(jo2.getString("title") + "," + jo2.getString("url"));
                                                }
                                            }
                                            SlideMenu slideMenu = new SlideMenu(jo1.getString("title"), jo1.getString("url"), childArrayList);
                                            slideMenuArrayList.add(slideMenu);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    startMain();
                                }
                            });
            } else {
                startNetworkNoMain();
            }
        }, 500);
    }

    /**
     * Fallback with no network: MainActivity opens without the "slideMenu" extra.
     */
    public void startNetworkNoMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
        overridePendingTransition(0,0);
    }

    /**
     * Auto-login needs both memberId and memberPw to be non-empty; otherwise LoginActivity opens.
     */
    public void startMain() {
        if (!TextUtils.isEmpty(app.pref.getValue("memberId", "")) && !TextUtils.isEmpty(app.pref.getValue("memberPw", ""))) {
            if(TextUtils.isEmpty(app.pref.getValue("memberGrade", "")))
                app.pref.put("memberGrade", "H");            // 등급 값이 없으면 "H"로 설정

            // Sends the stored id, password and grade; a missing grade was defaulted to "H" just
            // above.
            httpConnection.loginProc(app.pref.getValue("memberId", ""), app.pref.getValue("memberPw", ""), app.pref.getValue("memberGrade", ""), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // No navigation happens here, and back is disabled, so the splash stays on
                    // screen after this message.
                    SnackbarUtil.showSnackbar(findViewById(R.id.splash_imageview), "서버 연결에 문제가 있습니다.\n잠시후 다시 시도해주세요.");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String res = response.body().string();
                    Log.e("m-Log", "Splash Login response : " + res);

                    // The reply is handled on the UI thread because the branches below start
                    // activities and show dialogs.
                    activity.runOnUiThread(() -> {
                        // The reply is colon-separated text. Field 0 must be "Success", and fields
                        // 2, 5 and 6 hold the name, number and key, so a success reply needs at
                        // least seven fields.
                        String[] data = res.split(":");

                        if (data[0].equals("Success")) {
                            // 로그인 성공.
                            app.pref.put("memberName", data[2]);
                            app.pref.put("memberNumber", data[5]);
                            app.pref.put("memberKey", data[6]);
                            // The upload and the course-list fetch are started back to back; only
                            // the course-list chain leads on to MainActivity.
                            dbFileUpload();
                            getCourseList();
                        } else {
                            // 로그인 실패.
                            startLogin();
                        }
                    });
                }
            });
        } else {
            startLogin();
        }
    }

    /**
     * Closes the progress dialog opened in getCourseList before leaving for MainActivity.
     */
    public void startNext() {
        DialogUtil.closeProgressDialog();

        Intent intent = new Intent(this, MainActivity.class);
        intent.putParcelableArrayListExtra("slideMenu", slideMenuArrayList);
        startActivity(intent);
        finish();

        overridePendingTransition(0, 0);
    }

    /**
     * Unlike the other exits, this one keeps the default transition animation.
     */
    public void startLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putParcelableArrayListExtra("slideMenu", slideMenuArrayList);
        startActivity(intent);
        finish();
    }

    /**
     * Receives the result of the permission check started in onCreate.
     */
    PermissionListener permissionlistener = new PermissionListener() {
        @Override
        public void onPermissionGranted() {
            //권한이 허용 되었을때 할일 설정

            Log.e("m-Log", "onPermissionGranted()");
            permissionGrantedNext();
        }

        @Override
        public void onPermissionDenied(List<String> deniedPermissions) {
            //권한 거부됬을때 할일 설정
            SnackbarUtil.showSnackbar(findViewById(R.id.splash_imageview), "권한 승인이 필요합니다.\n앱을 종료합니다.");
            // Any denied permission closes the splash, so the app cannot proceed without all five.
            finish();
            overridePendingTransition(0, 0);
        }
    };

    /**
     * The agent must be initialized before init() starts the login and course flow.
     */
    private void permissionGrantedNext() {
        // context is cast to the app's Application class, so it has to be the application
        // instance.
        Application application = (Application) context;
        application.initializeNcgAgent(activity);

        init();
    }

    /**
     * Static helper that removes the named database under the app's data directory along with its
     * "-journal" file. The journal is tried only if it exists, and outcomes are only printed.
     */
    public static void deleteDatabaseFile(Context context, String databaseName) {
        File dbDir = new File(context.getApplicationInfo().dataDir + "/databases");
        File dbFile = new File(dbDir, databaseName);
        boolean deleted = dbFile.delete();
        if (deleted) {
            System.out.println("Database deleted");
        } else {
            System.out.println("Failed to delete database");
        }

        File journal = new File(dbDir, databaseName + "-journal");
        if (journal.exists()) {
            deleted = journal.delete();
            if (deleted) {
                System.out.println("Database journal deleted");
            } else {
                System.out.println("Failed to delete database journal");
            }
        }
    }
    /**
     * Left empty so the back key cannot interrupt the launch sequence.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        ObservableObject.getInstance().deleteObserver(this);
        super.onDestroy();
    }
    /**
     * Required by Observer; notifications are ignored on this screen.
     */
    @Override
    public void update(Observable observable, Object o) {
    }

    //테이블명(강좌,학원별클래스목록) = course
    public void InsertDBCourse(String res, boolean isUpdate, String memberGrade){
        // isUpdate true means the course table already had rows, so rows are matched by id instead
        // of simply inserted.
        Log.e("m-Log", "InsertDBCourse : " + isUpdate + " -- " + memberGrade);
        try {
            JSONObject jo = new JSONObject(res);
            JSONArray ja = new JSONArray(jo.getString("course"));

            List<Course> courseList = new ArrayList<>();

            // Every course is stamped with the given grade before it is stored.
            for (int i = 0; i < ja.length(); i++) {
                JSONObject c = ja.getJSONObject(i);
                Course course = new Course(c);
                course.setCourseGradeType(memberGrade);
                if (isUpdate) {
                    // 업데이트
                    Course dbCourse = AppDatabase.getDatabase(context).courseDao().loadById(course.getCourseId());
                    // In update mode a stored course with delete_yn "N" gets its fields refreshed;
                    // any other delete_yn value removes the stored row.
                    if (dbCourse != null) {
                        if ("N".equals(c.getString("delete_yn"))) {
                            // 업데이트
                            dbCourse.setCourseId(c.getString("course_id"));
                            dbCourse.setProgressRate(c.getString("progress_rate"));
                            dbCourse.setAttendStartDate(c.getString("attend_start_date"));
                            dbCourse.setAttendEndDate(c.getString("attend_end_date"));
                            dbCourse.setCourseName(c.getString("course_name"));
                            dbCourse.setCourseTypeCode(c.getString("course_type_code"));
                            dbCourse.setCourseGradeType(memberGrade);
                            dbCourse.setSaleStatusCode(c.getString("sale_status_code"));
                            dbCourse.setOrdinal(Integer.parseInt(c.getString("ordinal")));
                            AppDatabase.getDatabase(context).courseDao().update(dbCourse);
                        } else {
                            // 삭제
                            AppDatabase.getDatabase(context).courseDao().delete(dbCourse);
                        }
                    } else {
                        // 새 수강목록
                        if ("N".equals(c.getString("delete_yn"))) {
                            // A course not yet stored is inserted only when it is not flagged as
                            // deleted.
                            AppDatabase.getDatabase(context).courseDao().insertAll(course);
                        }
                    }
                } else {
                    // First fill: only non-deleted courses are inserted; an empty last_study_date
                    // skips the recent check.
                    if("N".equals(c.getString("delete_yn"))) {
                        // 초기 데이터 셋팅
                        if(!"".equals(c.getString("last_study_date"))) {
                            SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA);
                            String today = dateformat.format(new Date());
                            try {
                                long diffDay = DateUtil.diffOfDate(c.getString("last_study_date"), today);
                                // A course is marked favorite ("1") when
                                // DateUtil.diffOfDate(last_study_date, today) is 0 to 9, so 3
                                // marks it and 10 does not.
                                if (0 <= diffDay && 10 > diffDay) {
                                    // 최근수강강좌
                                    course.setFavorite("1");
                                }
                            } catch (Exception e) {
                                // A bad date only skips the favorite mark; the course is still
                                // inserted below.
                                Log.e("m-Log", "InsertDBCourse1 Exception : " + e.getMessage());
                                e.printStackTrace();
                            }
                        }

                        AppDatabase.getDatabase(context).courseDao().insertAll(course);
                    }
                }
            }

            // 나의 패키지 ("package" array): inserted on a first fill; in update mode a stored product is
            // updated and a new one inserted.
            JSONArray jp = new JSONArray(jo.getString("package"));
            for (int i = 0; i < jp.length(); i++) {
                Package pack = new Package(jp.getJSONObject(i));
                Package dbPackage = isUpdate ? AppDatabase.getDatabase(context).packageDao().loadbyProductId(pack.getProductId()) : null;
                if (dbPackage != null) {
                    // Copying the stored primary key makes update() hit the existing row instead
                    // of missing it.
                    pack.setPackageid(dbPackage.getPackageid());
                    AppDatabase.getDatabase(context).packageDao().update(pack);
                } else {
                    AppDatabase.getDatabase(context).packageDao().insertAll(pack);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("m-Log", "InsertDBCourse Exception : " + e.getMessage());
            ToastUtils.Toast(context, "강좌를 가져오는데 실패하였습니다.\n앱을 다시 실행해 주세요.");
        }
    }

    /**
     * Uploads the local database file and, on success, marks the player rows the server confirms.
     */
    public void dbFileUpload() {
        String databasePath = getApplicationContext().getApplicationInfo().dataDir + "/databases/quavator.db";
        File dbFile = new File(databasePath);
        httpConnection.DBFileUpload(dbFile, app, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("m-Log", "Splash DBFileUpload fail : " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                logger.info("Splash DBFileUpload res : " + res);
                // The reply is handled on the main looper, where the database rows are updated.
                new Handler(Looper.getMainLooper()).post(() -> {
                    try {
                        JSONObject jo = new JSONObject(res);
                        String result = jo.getString("result");

                        // update_key is a comma-separated list of player row ids; for "3,7", rows
                        // 3 and 7 get httpFlag "Y".
                        if ("true".equals(result)) {
                            String update_key = jo.getString("update_key");
                            String[] data = update_key.split(",");
                            for (int i = 0; i < data.length; i++) {

                                PLAYER dbPlayer = AppDatabase.getDatabase(context).playerDao().getId(Integer.parseInt(data[i]));
                                dbPlayer.setHttpFlag("Y");
                                AppDatabase.getDatabase(context).playerDao().update(dbPlayer);
                            }
                        }
                    } catch (Exception e) {
                        // Failures here are only printed; the launch flow does not depend on this
                        // callback.
                        e.printStackTrace();
                    }
                });
            }
        });
    }

    /******************************
     *
     * 수강강좌 목록 조회
     *
     *******************************/
    private void getCourseList() {
        // Without a connection nothing is sent, no dialog is shown, and the splash stays up.
        if (NetworkUtil.isAbleConnection(getApplicationContext())) {
            DialogUtil.showProgressDialog(SplashActivity.this, "데이터를 가져오는 중 입니다.");

            try {
                List<Course> dbList = AppDatabase.getDatabase(getApplicationContext()).courseDao().getAll();
                // A non-empty course table switches InsertDBCourse into update mode for both the
                // main and the linked lists.
                boolean bDBUpdate = false;
                if (dbList != null && dbList.size() > 0) {
                    bDBUpdate = true;
                }
                // Effectively-final copy so the callbacks below can capture the flag.
                boolean finalBDBUpdate = bDBUpdate;
                httpConnection.getCourseList(app, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Runs on a background thread, hence the hop to the UI thread before
                        // touching the dialog and the snackbar.
                        Log.e("m-Log", "getCourseList post fail");
                        // As on a log-in failure: the dialog closes and a snackbar tells the user.
                        activity.runOnUiThread(() -> {
                            DialogUtil.closeProgressDialog();
                            SnackbarUtil.showSnackbar(findViewById(R.id.splash_imageview), "서버 연결에 문제가 있습니다.\n잠시후 다시 시도해주세요.");
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String res = response.body().string();
                        logger.info("getCourseList res : " + res);
                        Log.e("m-Log", "Splash getCourseList res : " + res);
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        mainHandler.post(() -> {
                            try {
                                // The main course list is stored under the member's own grade.
                                InsertDBCourse(res, finalBDBUpdate, app.pref.getValue("memberGrade", ""));

                                // hasRelPackage
                                JSONObject jo = new JSONObject(res);

                                // hasRelPackage is saved as its string value and decides whether
                                // the linked list is fetched.
                                app.pref.put("memberhasRelPackage", jo.getString("hasRelPackage"));
                                if ("true".equals(jo.getString("hasRelPackage"))) {
                                    // 연계강좌
                                    httpConnection.getCourseHighList(app, new Callback() {
                                        @Override
                                        public void onFailure(Call call, IOException e) {
                                            Log.e("m-Log", "getCourseHighList post fail");
                                        }

                                        @Override
                                        public void onResponse(Call call, Response response) throws IOException {
                                            String res = response.body().string();

                                            Handler mainHandler = new Handler(Looper.getMainLooper());
                                            mainHandler.post(() -> {
                                                try {
                                                    // The linked list is stored under the other grade: a
                                                    // member grade of "M" gives "H", and any other grade
                                                    // gives "M".
                                                    String memberGrade = "M".equals(app.pref.getValue("memberGrade", "")) ? "H" : "M";
                                                    Log.e("m-Log", "getCourseHighList db result : " + res);
                                                    InsertDBCourse(res, finalBDBUpdate, memberGrade);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    Log.e("m-Log", "getCourseHighList insert exception : " + e.getMessage());
                                                }
                                            });

                                        }
                                    });
                                }

                                // startNext does not wait for the linked-course request; its
                                // insert runs later in that request's callback.
                                startNext();
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Even when storing or parsing fails, the user still moves on to
                                // MainActivity.
                                startNext();
                            }
                        });
                    }
                });
            } catch (Exception e) {
                // Reached when reading the local course table throws; the dialog is closed and the
                // screen exits.
                logger.error(e);
                e.printStackTrace();
                DialogUtil.closeProgressDialog();
                SnackbarUtil.showSnackbar(findViewById(R.id.splash_imageview), "문제가 발생했습니다. 잠시후 다시 실행해주세요.");
                finish();
                overridePendingTransition(0,0);
            }
        }
    }
}
