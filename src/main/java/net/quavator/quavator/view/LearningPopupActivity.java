/*
 * Shows a small dialog whose header, text and buttons depend on the "click" extra. On "yes" it
 * runs the chosen action, sets RESULT_OK and finishes. "lvFileDown" marks the matching lectures as
 * not downloaded and deletes their files. "DeviceUnRegist" runs the full wipe at once. "Logout"
 * clears the stored member fields, uploads the database file, and runs the wipe only from the
 * upload callback. The wipe sends a device-unregister request, empties each listed table, removes
 * the entries of the download folder, closes the database instance and deletes its file.
 * "FileWrong" and "OfflineDate" are notices with a single confirm button.
 */
package net.quavator.quavator.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

import net.quavator.quavator.R;
import net.quavator.quavator.databinding.ActivityLearningPopupBinding;
import net.quavator.quavator.db.AppDatabase;
import net.quavator.quavator.db.Lecture;
import net.quavator.quavator.db.PLAYER;
import net.quavator.quavator.http.HttpConnection;
import net.quavator.quavator.playersample.DemoLibrary;
import net.quavator.quavator.playersample.DeviceIdChecker;
import net.quavator.quavator.util.Application;
import net.quavator.quavator.util.ToastUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class LearningPopupActivity extends Activity {
    private ActivityLearningPopupBinding binding;
    private Activity activity;
    private Context context;
    private Application app;
    private Intent intent;

    /**
     * Selects both the dialog variant in setLayout and the action in onClick; a missing or unknown
     * value leaves the layout's own text, and "yes" then just finishes without setting a result.
     */
    private String sClick = "";
    private String sName = "";
    private String sContent = "";
    /**
     * Set only on logout, before the preferences are cleared; null makes setDeviceUnRegist read
     * the member number from preferences instead.
     */
    private String sMemberNumber = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, which Android requires for window features.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = ActivityLearningPopupBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        activity = LearningPopupActivity.this;
        context = getApplicationContext();
        app = ((Application)getApplication());
        app.setFirebaseTracker(activity);

        intent = getIntent();
        // A null or empty extra keeps the "" default, so the equals checks below simply fall
        // through.
        if( intent.getStringExtra("click") != null && !"".equals(intent.getStringExtra("click")) ){
            sClick = intent.getStringExtra("click");
        }
        if( intent.getStringExtra("lecture_name") != null && !"".equals(intent.getStringExtra("lecture_name")) ){
            sName = intent.getStringExtra("lecture_name");
        }
        if( intent.getStringExtra("content") != null && !"".equals(intent.getStringExtra("content")) ){
            sContent = intent.getStringExtra("content");
        }

        setLayout();
    }

    public void setLayout() {
        binding.ibClose.setOnClickListener(buttonClickListener);
        binding.llYes.setOnClickListener(buttonClickListener);
        binding.llNo.setOnClickListener(buttonClickListener);
        binding.llConfirm.setOnClickListener(buttonClickListener);

        // Hidden by default; only the two notice variants swap the yes/no pair for this single
        // button.
        binding.llConfirm.setVisibility(View.GONE);
        if ("lvFileDown".equals(sClick)) {
            binding.tvHeader.setText("강의 삭제");
            binding.tvTitle.setVisibility(View.GONE);
            binding.tvTitleNext.setText("강의를 삭제 하시겠습니까?");
        } else if ("DeviceUnRegist".equals(sClick)) {
            binding.tvHeader.setText("기기 해제");
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.tvTitle.setText("저장된 강의가 모두 삭제 됩니다.");
            binding.tvTitleNext.setText("기기를 해제 하시겠습니까?");
        } else if ("Logout".equals(sClick)) {
            binding.tvHeader.setText("로그아웃");
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.tvTitle.setText("저장된 강의가 모두 삭제 됩니다.");
            binding.tvTitleNext.setText("로그아웃 하시겠습니까?");
        } else if ("FileWrong".equals(sClick)) {
            binding.tvHeader.setText("파일이 올바르지 않습니다.");
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.tvTitle.setText("Wifi환경에서 강의 다운로드를");
            binding.tvTitleNext.setText("다시 시도해 주시기 바랍니다.");
            binding.llYes.setVisibility(View.GONE);
            binding.llNo.setVisibility(View.GONE);
            binding.llConfirm.setVisibility(View.VISIBLE);
        } else if ("OfflineDate".equals(sClick)) {
            binding.tvHeader.setText("라이센스 갱신이 필요합니다.");
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.tvTitle.setText("Wifi환경에서 앱을 재실행 하시면");
            binding.tvTitleNext.setText("라이센스가 갱신됩니다.");
            binding.llYes.setVisibility(View.GONE);
            binding.llNo.setVisibility(View.GONE);
            binding.llConfirm.setVisibility(View.VISIBLE);
        }
    }
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // These three paths dismiss without calling setResult, so the caller receives the
                // default RESULT_CANCELED.
                case R.id.ibClose:
                case R.id.llNo:
                case R.id.llConfirm:
                    finish();
                    // Passing 0 for both animations suppresses the exit transition.
                    overridePendingTransition(0, 0);
                    break;

                case R.id.llYes:
                    if ("lvFileDown".equals(sClick)) {
                        AppDatabase appDB = AppDatabase.getDatabase(context);

                        // The name and content extras are the lookup keys; each match is reset to
                        // "N" and its downloaded file removed, and an empty result still returns
                        // RESULT_OK.
                        List<Lecture> mList = appDB.lectureDao().loadByNameMobileUrlList( sName, sContent );
                        if (mList != null && mList.size() > 0) {
                            for( int i = 0; i < mList.size(); i++ ) {
                                Lecture stLecture = mList.get(i);
                                stLecture.setIsDownload("N");
                                AppDatabase.getDatabase(getApplicationContext()).lectureDao().update(stLecture);

                                //다운로드 파일 삭제
                                File file = new File( DemoLibrary.getDownloadPath(getApplicationContext(), stLecture.getMobileUrl()) );
                                file.delete();
                            }
                        }
                        setResult(Activity.RESULT_OK, intent);
                    }else if ("DeviceUnRegist".equals(sClick)) {

                        deleteAllLectureFileandDB();
                        setResult(Activity.RESULT_OK, intent);
                    }else if ("Logout".equals(sClick)) {

                        // 로그인 정보 초기화
                        sMemberNumber = app.pref.getValue("memberNumber", "");
                        app.pref.put("memberName", "");
                        app.pref.put("memberNumber", "");
                        app.pref.put("memberId", "");
                        app.pref.put("memberPw", "");
                        app.pref.put("memberKey", "");
                        ToastUtils.Toast(context, "로그아웃, 기기등록이 해제 되었습니다.");

                        //파일 DB로그 전송
                        File file = new File(getApplicationContext().getApplicationInfo().dataDir + "/databases/quavator.db");
                        HttpConnection.getInstance().DBFileUpload(file, app, new Callback() {
                            @Override
                            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                                Log.e("m-Log", "pop DBFileUpload fail : " + e.getMessage());
                                // The wipe still runs when the upload fails, so logout always
                                // clears local data.
                                new Handler(Looper.getMainLooper()).post(() -> deleteAllLectureFileandDB());
                            }

                            @Override
                            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                                final String res = Objects.requireNonNull(response.body()).string();
                                Log.e("m-Log", "pop dbFileUpload res : " + res);

                                // OkHttp runs this callback off the main thread, so the JSON
                                // handling, the player updates and the full wipe are posted to the
                                // main looper. If the upload fails, onFailure runs the wipe
                                // instead.
                                Handler mHandler = new Handler(Looper.getMainLooper());
                                mHandler.post(() -> {
                                    try {
                                        JSONObject jsonData = new JSONObject(res);
                                        String result = jsonData.getString("result");
                                        if ("true".equals(result)) {

                                            // The ids come comma-separated, e.g. "3,7" marks
                                            // player rows 3 and 7 with flag "Y"; any exception, a
                                            // parse failure included, stops the loop but still
                                            // reaches the wipe below.
                                            String[] update_keys = jsonData.getString("update_key").split(",");
                                            for (int i = 0; i < update_keys.length; i++) {
                                                PLAYER stPlayer = AppDatabase.getDatabase(context).playerDao().getId(Integer.parseInt(update_keys[i]));
                                                stPlayer.setHttpFlag("Y");
                                                AppDatabase.getDatabase(context).playerDao().update(stPlayer);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Placed outside the try so the wipe runs whatever the
                                    // response contains.
                                    deleteAllLectureFileandDB();

                                });
                            }
                        });

                        Intent resultIntent = getIntent();
                        setResult(Activity.RESULT_OK, resultIntent);
                    }
                    // Runs right after the upload is queued, so for logout the dialog closes
                    // before the callback performs the wipe.
                    finish();
                    overridePendingTransition(0, 0);

                    break;

            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sends the member number and device id; on any response it blanks the stored DeviceID with a
     * synchronous commit, and a failed request leaves it untouched.
     */
    private void setDeviceUnRegist() {
        String memberNumber = sMemberNumber != null ? sMemberNumber : app.pref.getValue("memberNumber", "");
        Log.e("m-Log", "setdevice unregist url : http://m.academy.example/device/cancelDeviceApp.asp?userId="
                + memberNumber + "&deviceId=" + DeviceIdChecker.getDeviceID(context));
        HttpConnection.getInstance().setDeviceUnRegist(memberNumber, DeviceIdChecker.getDeviceID(context), new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {

            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                final String res = Objects.requireNonNull(response.body()).string();

                try {
                    Log.e("m-Log", "device unregist result : " + res);

                    // 저장된 DeviceID 초기화
                    context.getSharedPreferences("Ncg2PlayerDemo", Context.MODE_PRIVATE).edit().putString("DeviceID", "").commit();
                } catch (Exception e) {
                    // Shown only if clearing the preference throws.
                    ToastUtils.Toast(context, R.string.message_player_device_regist);
                }

            }
        });
    }

    /**
     * The unregister request is only queued here, so the table and file deletion below does not
     * wait for it. The instance is closed before its file is deleted, so the file is not removed
     * under an open connection.
     */
    private void deleteAllLectureFileandDB(){

        // Needs the member number, taken from sMemberNumber or from preferences.
        setDeviceUnRegist();

        AppDatabase.getDatabase(context).lectureDao().deleteAll();
        AppDatabase.getDatabase(context).courseDao().deleteAll();
        AppDatabase.getDatabase(context).coachCommentDao().deleteAll();
        AppDatabase.getDatabase(context).coachLectureDao().deleteAll();
        AppDatabase.getDatabase(context).imageFileDao().deleteAll();
        AppDatabase.getDatabase(context).learningTimeDao().deleteAll();
        AppDatabase.getDatabase(context).learningLogDao().deleteAll();
        AppDatabase.getDatabase(context).lectureIndexDao().deleteAll();
        AppDatabase.getDatabase(context).loginDao().deleteAll();
        AppDatabase.getDatabase(context).loginLogDao().deleteAll();
        AppDatabase.getDatabase(context).packageDao().deleteAll();
        AppDatabase.getDatabase(context).playerDao().deleteAll();
        AppDatabase.getDatabase(context).pointDao().deleteAll();

        // Only the direct entries of QuavaTor are removed. File.delete fails on a directory that
        // still has content, so such folders stay.
        String path = DemoLibrary.getBasePath(getApplicationContext()) + "/QuavaTor/";
        File folder = new File(path);
        // list returns null when the folder is missing or not a directory, which makes this step a
        // no-op.
        String[] files = folder.list();
        if( files != null ) {
            for (int i = 0; i < files.length; i++) {
                String fileName = files[i];

                // 삭제하고자 하는 파일 경로 객체를 생성합니다.
                File file = new File(path + fileName);
                if( file.exists() ) {
                    // 파일을 삭제합니다.
                    file.delete();
                }
            }
        }

        AppDatabase.closeInstance();
        deleteDatabaseFile( getApplicationContext(), "quavator.db" );

    }

    /**
     * Deletes <dataDir>/databases/<name> and, if present, its rollback journal, e.g. "quavator.db"
     * and "quavator.db-journal"; the outcome is only printed, never returned.
     */
    public static void deleteDatabaseFile(Context context, String databaseName) {
        File databaseFile = new File(context.getApplicationInfo().dataDir + "/databases");

        File db = new File(databaseFile, databaseName);
        // 데이터베이스 파일 삭제
        if (db.delete()) {
            System.out.println("Database deleted");
        } else {
            System.out.println("Failed to delete database");
        }

        // 데이터베이스 Journal 파일 삭제
        File databaseJournalFile = new File(databaseFile, databaseName + "-journal");
        // The journal may not exist when no transaction left one behind, so its absence is not
        // reported as a failure.
        if (databaseJournalFile.exists()) {
            if (databaseJournalFile.delete()) {
                System.out.println("Database journal deleted");
            } else {
                System.out.println("Failed to delete database journal");
            }
        }
    }
}
