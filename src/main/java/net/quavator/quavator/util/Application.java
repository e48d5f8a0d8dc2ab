/*
 * Runs app-wide setup and holds state shared across screens: crash reporting and multidex in
 * attachBaseContext, then the static instance, preferences, analytics, the notification channel,
 * log setup and a runtime network receiver in onCreate. Player screens call initializeNcgAgent or
 * setCurrentActivity to wire the Ncg2 SDK wrapper to either PlayerActivity or ExoPlayerActivity.
 * setDownloadFile runs a FIFO queue of lectures: the first added lecture starts at once, and later
 * calls take the next one. Download progress lives in static fields (sContent, sStorageFlag,
 * lengthOfFile, mDownloadId) and in Constants, so only one lecture is handled at a time.
 */
package net.quavator.quavator.util;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DownloadManager;
import android.app.LauncherActivity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Queue;

import net.quavator.quavator.db.AppDatabase;
import net.quavator.quavator.db.Lecture;
import net.quavator.quavator.log.LogConfigurator;
import net.quavator.quavator.model.Constants;
import net.quavator.quavator.playersample.DemoLibrary;
import net.quavator.quavator.playersample.ExoPlayerActivity;
import net.quavator.quavator.playersample.Ncg2ExceptionalEventListenerImpl;
import net.quavator.quavator.playersample.Ncg2SdkWrapper;
import net.quavator.quavator.playersample.Ncg2SdkWrapperListenerImpl;
import net.quavator.quavator.playersample.PlayerActivity;
import net.quavator.quavator.push.NotificationManager;
import net.quavator.quavator.receiver.NetworkChangeReceiver;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.annotation.ReportsCrashes;
import org.acra.sender.HttpSender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * ACRA sends these fields as a form-encoded POST to formUri; the annotation takes effect only once
 * ACRA.init runs in attachBaseContext.
 */
@ReportsCrashes(formUri = "http://crash-report.example/crash/report.php?APP_ID=YOUR_APP_ID", reportType = HttpSender.Type.FORM, httpMethod = HttpSender.Method.POST, customReportContent = {
        ReportField.ANDROID_VERSION,
        ReportField.APP_VERSION_CODE,
        ReportField.APP_VERSION_NAME,
        ReportField.AVAILABLE_MEM_SIZE,
        ReportField.BRAND,
        ReportField.BUILD,
        ReportField.BUILD_CONFIG,
        ReportField.FILE_PATH,
        ReportField.STACK_TRACE,
        ReportField.USER_CRASH_DATE,
        ReportField.USER_APP_START_DATE,
        ReportField.USER_CRASH_DATE,
        ReportField.USER_EMAIL})

public class Application extends android.app.Application {

    // Assigned in onCreate, so it is null for any code that runs before that.
    Logger logger;

    // Both statics are set in onCreate and stay null until then.
    private static Application app;
    private static Context context;
    private FirebaseAnalytics mFirebaseAnalytics;
    public ClassSharedPreference pref;
    // Cleared here only when the download queue runs dry.
    public String checkedIds = "";
    // Comma-terminated ids of lectures already queued, e.g. "5,7,", used to reject a lecture added
    // twice; the queue draining does not reset it.
    private String downloadLectureIds = "";

    // Full remote URL of the lecture being handled, made from a fixed host prefix plus the
    // lecture's mobile path; the download thread reads it.
    public static String sContent = "";
    public static String sStorageFlag = "";
    // Filled from URLConnection.getContentLength, which gives -1 when the server sends no length.
    public static int lengthOfFile = 0;
    public static int urlFileSize = 0;
    public static String strFileSize = "";
    private static int iCount = 1;
    // Lectures added since the last drain; only the add that brings it to 1 starts a download at
    // once.
    private static int iCompleteCount = 0;
    // FIFO of lectures still to download; poll takes them in the order they were added.
    private Queue<Lecture> downloadList = new LinkedList<Lecture>();
    private Lecture downloadInfo;
    public static String downLoadFilePlayTime = "";
    public static String downLoadFileLectureId = "";

    // Id that DownloadManager.enqueue returned for the most recent request.
    static long mDownloadId = 0;
    private static long total = 0;

    public Ncg2SdkWrapperListenerImpl mNcg2SdkListener;
    private Thread.UncaughtExceptionHandler defaultUEH;

    // MultiDex must be installed before classes from secondary dex files load, and ACRA starts
    // here so crashes inside onCreate are reported too.
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);

        ACRA.init(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Stored first so getInstance and getAppContext work for the setup steps that follow.
        app = this;
        pref = new ClassSharedPreference(getApplicationContext());
        context = getApplicationContext();

        logger = Logger.getLogger(this.getClass());

        // Obtain the FirebaseAnalytics instance.
        try {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Notification channels exist only from Android 8.0, so the call is skipped on older
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager.createChannel(this);
        }

        LogConfigTimer.execute();

        // Android 7 이상은 manifest 에 선언한 리시버에 CONNECTIVITY_ACTION 을 보내지 않으므로 실행 중에 등록한다.
        registerReceiver(new NetworkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    // Application context kept in onCreate; callers get null before then.
    public static Context getAppContext() {
        return context;
    }

    @Override
    public void onTerminate() {
        // Frees the shared SDK wrapper when the process ends through onTerminate.
        Ncg2SdkWrapper.getInstance().release();
        super.onTerminate();
    }

    // Sets the exceptional-event listener's key, initializes it and attaches it to the agent, then
    // builds a new wrapper listener for the given activity and initializes the wrapper with it.
    // Each call replaces mNcg2SdkListener.
    public void initializeNcgAgent(Activity activity) {
        logger.info("initializeNcgAgent activity : " + activity);

        //NELO SDK 초기화 (프로젝트 별로 다른 API 킈 설정 필요)
        Ncg2ExceptionalEventListenerImpl.getInstance().setApiKey("YOUR_API_KEY");
        Ncg2ExceptionalEventListenerImpl.getInstance().initialize(this);
        Ncg2SdkWrapper.getInstance().getNcgAgent().setExceptionalEventListener(Ncg2ExceptionalEventListenerImpl.getInstance());


        Log.e("m-Log", "initializeNcgAgent isMediaPlayer : " + app.pref.getValue("isMediaPlayer", ""));

        mNcg2SdkListener = null;
        // Chooses the player screen: a stored "isMediaPlayer" of exactly "true" selects
        // PlayerActivity; any other value, including unset, selects ExoPlayerActivity.
        if ("true".equals(app.pref.getValue("isMediaPlayer", ""))) {
            //mediaPlayer
            logger.info("initializeNcgAgent mediaPlayer");
            if (mNcg2SdkListener == null) {
                mNcg2SdkListener = new Ncg2SdkWrapperListenerImpl(activity, app, this, PlayerActivity.class);
            }
        } else {
            //ExoPlayer
            logger.info("initializeNcgAgent ExoPlayer");
            if (mNcg2SdkListener == null) {
                mNcg2SdkListener = new Ncg2SdkWrapperListenerImpl(activity, app, this, ExoPlayerActivity.class);
            }
        }
        Ncg2SdkWrapper.getInstance().init(this, mNcg2SdkListener);
    }

    // If the listener is missing (a NullPointerException before any init) or the call throws, the
    // agent is initialized for this activity and the call is retried once, outside the try.
    public void setCurrentActivity(final Activity activity) {
        try {
            mNcg2SdkListener.setCurrentActivity(activity);
        } catch (Exception e) {
            e.printStackTrace();
            initializeNcgAgent(activity);
            mNcg2SdkListener.setCurrentActivity(activity);
        }
    }

    //전역 Application 객체 얻기
    public static synchronized Application getInstance() {
        // Static instance set in onCreate; null before then.
        return app;
    }

    // Logs a screen_view event that names the activity by simple and full class name. Every
    // exception is caught and printed.
    public void setFirebaseTracker(Activity activity) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, activity.getClass().getSimpleName());
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, activity.getClass().getName());
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // -------------------------------------------------------------
    // 공통부분 - 로그정책
    // -------------------------------------------------------------
    public static void msg_configure() {
        // Points log4j at a dated per-device log file and mirrors output to logcat. Any failure is
        // only logged, so logging stays on its previous setup.
        try {
            File cacheDir = getSdcardDirFile();
            String root = cacheDir.getAbsolutePath();
            String packageInfo = app.getPackageManager().getApplicationLabel(app.getApplicationInfo()).toString();
            String sAppName = packageInfo.split(" ")[0];
            // Fixed locale so the date digits and format do not change with the device locale.
            String sToday = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(new Date());

            String sDeviceId = android.os.Build.MODEL;

            // Falls back to the secure ANDROID_ID when the model string is null or empty.
            if (sDeviceId == null || (sDeviceId != null && sDeviceId.length() == 0)) {
                sDeviceId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
            }

            // The name is "<yyyy-MM-dd>.<model or ANDROID_ID>.<memberId>.log"; an unset memberId
            // leaves two dots together before "log".
            String logFileName = DemoLibrary.getLogPath(getAppContext(), sToday + "." + sDeviceId + "." + app.pref.getValue("memberId", "") + ".log");

            final LogConfigurator logConfigurator = new LogConfigurator();

            logConfigurator.setFileName(logFileName);
            // File lines carry time with milliseconds, padded level, file:line, method, message
            // and class; logcat lines carry only method and message.
            logConfigurator.setFilePattern("%d{HH:mm:ss,SSS}[%5p](%25F:%-5L) : [%M] %m [-- %C --]%n");
            logConfigurator.setLogCatPattern("[%M] %m%n");
            // Writes are buffered, so lines logged just before a crash may never reach the file.
            logConfigurator.setImmediateFlush(false);
            logConfigurator.setUseLogCatAppender(true);
            logConfigurator.setRootLevel(Level.DEBUG);
            logConfigurator.configure();
        } catch (Exception ex) {
            Log.e("m-Log", "msg_configure ex : " + ex.getMessage());
            ex.printStackTrace();
        }
    }

    // From Android 10 this gives the app's private files directory; before that, the shared
    // external storage root.
    public static File getSdcardDirFile() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return app.getFilesDir();
        } else {
            return Environment.getExternalStorageDirectory();
        }
    }
    // -------------------------------------------------------------
    // 공통부분 - 로그정책
    // -------------------------------------------------------------

    private final Thread.UncaughtExceptionHandler _unCaughtExceptionHandler = new Thread.UncaughtExceptionHandler() {

        // Logs the thread's current stack and then the exception's stack, four lines per frame. It
        // then sets an alarm for the launcher activity and ends the process with exit code 2.
        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            Log.e("m-Log", "uncaughtException ex : " + ex.getMessage());

            final StackTraceElement[] stackArr = thread.getStackTrace();
            final StackTraceElement[] exceptionStackArr = ex.getStackTrace();

            logger.error("uncaughtException start");

            for (StackTraceElement stack : stackArr) {
                logger.error("class name : " + stack.getClassName());
                logger.error("file name : " + stack.getFileName());
                logger.error("method name : " + stack.getMethodName());
                logger.error("line number : " + stack.getLineNumber());
            }

            for (StackTraceElement stack : exceptionStackArr) {
                logger.error("exception class name : " + stack.getClassName());
                logger.error("exception file name : " + stack.getFileName());
                logger.error("exception method name : " + stack.getMethodName());
                logger.error("exception line number : " + stack.getLineNumber());

            }

            logger.error("uncaughtException end");

            // A one-shot PendingIntent for LauncherActivity, handed to AlarmManager so the alarm
            // can start it after the process is gone.
            Intent intent = new Intent(getApplicationContext(), LauncherActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 192837, intent, PendingIntent.FLAG_ONE_SHOT);
            AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            mgr.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, 15000L, pendingIntent);

            // App 종료
            System.exit(2);

            // Default UncaughtExceptionHandler 호출
            defaultUEH.uncaughtException(thread, ex);
        }
    };

    // With isFileAdd true, queues lecture lid unless it is already listed, and starts a download
    // only if it is the first since the last drain. With isFileAdd false, skips queuing and
    // handles the next queued lecture; an empty queue resets the counters and checkedIds.
    public void setDownloadFile(int lid, boolean isFileAdd, String type) {
        logger.error("setDownloadFile : " + lid + " - " + isFileAdd + " - " + type);

        if (isFileAdd == true) {
            //단순한 중복 강의 검사
            if ("".equals(downloadLectureIds)) {
                // The list always ends with a comma, so after the first add the split branch below
                // is the one taken.
                downloadLectureIds = lid + ",";
            } else {
                if (downloadLectureIds.contains(",")) {
                    // Trace: ids "5,7," split into ["5","7"]; lid 7 matches and returns, while lid
                    // 9 gives "5,7,9,".
                    String[] downloadLectureList = downloadLectureIds.split(",");

                    boolean bIsExist = false;
                    for (int i = 0; i < downloadLectureList.length; i++) {

                        if (downloadLectureList[i].equals("" + lid)) {
                            bIsExist = true;
                        }
                    }
                    if (bIsExist == true) {
                        return;
                    } else {
                        downloadLectureIds += lid + ",";
                    }
                } else {
                    if (downloadLectureIds.equals(lid + ",")) {
                        return;
                    } else {
                        downloadLectureIds += lid + ",";
                    }
                }
            }

            // Runs a database lookup on the calling thread to fetch the full Lecture record for
            // the id.
            AppDatabase db = AppDatabase.getDatabase(getApplicationContext());

            Lecture dbList = db.lectureDao().getId(lid);

            downloadList.add(dbList);
            iCompleteCount += 1;

            Log.e("m-Log", "setDownloadFile iCompleteCount : " + iCompleteCount);

            // A second or later add only waits in the queue; the download already running is not
            // interrupted.
            if (1 < iCompleteCount && isFileAdd == true) {
                return;
            }
        }

        Log.e("m-Log", "download icount11 : " + iCount + " completecount : " + iCompleteCount + " downloadList.size : " + downloadList.size());

        // Takes the head of the queue, or null when it is empty.
        downloadInfo = downloadList.poll();

        Log.e("m-Log", "download icount22 : " + iCount + " completecount : " + iCompleteCount + " downloadList.size : " + downloadList.size());

        // Queue empty: rebuild it and zero the counters so the next add starts a new batch.
        if (downloadInfo == null) {
            while (!downloadList.isEmpty()) {
                downloadList.poll();
            }
            downloadList = null;
            downloadList = new LinkedList<Lecture>();
            iCompleteCount = 0;
            iCount = 1;
            checkedIds = "";
        } else {
            Log.e("m-Log", "setDownloadFile lid : " + lid + " lecture getname : " + downloadInfo.getLectureName() + " -- " + downloadInfo.getNumber() + " -- " + downloadInfo.getLectureTime());

            // Publishes the current lecture's URL, member number, lecture id and course id through
            // Constants for other classes to read.
            Constants.Download_content = downloadInfo.getMobileUrl();
            Constants.Attend_History_id = app.pref.getValue("memberNumber", "");//멤버넘버 입력
            Constants.Download_Lecture_Id = downloadInfo.getLectureId();
            Constants.Download_Course_Id = downloadInfo.getCourseId();

            sContent = "http://media-cdn.example/mobile" + downloadInfo.getMobileUrl();

            downLoadFilePlayTime = downloadInfo.getPlayTime();
            downLoadFileLectureId = downloadInfo.getLectureId();

            Log.e("m-Log", "download : " + Constants.Download_content + " -- " + Constants.Attend_History_id + " -- " + Constants.Download_Course_Id + " -- " + Constants.Download_Lecture_Id + " -- " + sContent);

            // If the file is already saved locally, only its size is recorded in strFileSize and
            // nothing is downloaded.
            if (DemoLibrary.checkIfFileExists(DemoLibrary.getDownloadPath(getApplicationContext(), sContent))) {
                //원본동영상파일
                File file = new File(DemoLibrary.getDownloadPath(getApplicationContext(), sContent));
                if (file.exists()) {
                    strFileSize = Long.toString(file.length());
                } else {
                    strFileSize = "파일없음";
                }
            } else {
                // A local copy keeps the thread on this lecture even if a later call replaces
                // downloadInfo before the thread runs.
                final Lecture currentLecture = downloadInfo;
                new Thread(() -> {

                    try {
                        // Connects only to read the content length for the storage check, then
                        // disconnects.
                        URL url = new URL(sContent); //인터넷에있는 동영상의 경로입니다.
                        URLConnection conection = url.openConnection();
                        conection.connect();
                        lengthOfFile = conection.getContentLength(); //파일의 크기
                        if (conection instanceof HttpURLConnection) {
                            ((HttpURLConnection) conection).disconnect();
                        }

                        boolean flag = StorageSize.AvailableStorageSizeFlag(context, lengthOfFile);

                        if (flag) {
                            sStorageFlag = "true";
                        } else {
                            sStorageFlag = "false";
                            // Not enough free space: sStorageFlag becomes "false" and the download
                            // is never enqueued.
                            return;
                        }

                        Log.e("m-Log", "sContent : " + sContent + " 파일 용량 : " + lengthOfFile + " StorageFlag : " + sStorageFlag);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    File videoFile = new File(DemoLibrary.getDownloadPath(getApplicationContext(), sContent));

                    // Saves straight to the lecture's download path and shows a system
                    // notification titled with the lecture name; metered and roaming networks are
                    // allowed.
                    DownloadManager.Request request
                            = new DownloadManager.Request(Uri.parse(sContent))
                            .setTitle(currentLecture.getLectureName())
                            .setDescription("Downloading")
                            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                            .setDestinationUri(Uri.fromFile(videoFile))
                            .setAllowedOverMetered(true)
                            .setAllowedOverRoaming(true);

                    DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                    // DownloadManager runs the transfer in the system; only the returned id stays
                    // here.
                    mDownloadId = manager.enqueue(request);
                }).start();
            }
        }
    }
}
