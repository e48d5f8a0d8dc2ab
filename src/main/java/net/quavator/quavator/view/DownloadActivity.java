/*
 * Downloads a queue of lecture video files one at a time, stores each in the local lecture
 * database and asks the Ncg2 SDK for its playback license. The queue is the static
 * Constants.downloadList. setDownload polls one entry and either re-checks a file already on disk
 * with DownloadFileSize or fetches it with DownloadFileFromURL. Each task's onPostExecute calls
 * setDownload again, so files are handled strictly one after another. The fields lengthOfFile,
 * total and sStorageFlag are written on the background thread and read in the progress and
 * post-execute callbacks.
 */
package net.quavator.quavator.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;

import com.inka.ncg2.Ncg2Exception;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import net.quavator.quavator.R;
import net.quavator.quavator.databinding.ActivityDownloadBinding;
import net.quavator.quavator.db.AppDatabase;
import net.quavator.quavator.db.Lecture;
import net.quavator.quavator.model.Constants;
import net.quavator.quavator.playersample.DemoLibrary;
import net.quavator.quavator.playersample.Global;
import net.quavator.quavator.playersample.Ncg2SdkWrapper;
import net.quavator.quavator.util.Application;
import net.quavator.quavator.util.StorageSize;
import net.quavator.quavator.util.ToastUtils;

public class DownloadActivity extends Activity {

    private Application app;
    private ActivityDownloadBinding binding;
    private Activity activity;
    private Context context;
    /**
     * Server content length of the current file. It is -1 when the server sends none; after the
     * copy loop that is replaced by the number of bytes actually read.
     */
    private int lengthOfFile;
    /**
     * Running byte count of the current download. It is a long, so total * 100 in the percentage
     * cannot overflow for files over about 21 MB.
     */
    private long total;
    private String sFlag = "",sProduct = "", sContent = "";
    private Intent intent;
    private Integer count = 1;
    /**
     * Outcome of the last DownloadFileFromURL run: "true" when the copy ran, "false" when
     * StorageSize refused the space, and "error" when any exception was thrown. onPostExecute
     * branches on this value.
     */
    private String sStorageFlag = "";
    private Global mGlobal = Global.getInstance();
    private Ncg2SdkWrapper mNcgSdkWrapper;

    Map<String, String> downloadInfo;
    String strFileSize;

    /**
     * iCount is the 1-based position of the current file and rises after each file is finished or
     * skipped. iCompleteCount is the queue size taken when the activity object is built, before
     * setDownload polls anything, so the second of five files shows 2 and 5.
     */
    int iCount = 1, iCompleteCount = Constants.downloadList.size();
    /**
     * Server content length of a file already on disk, or -1 when it is unknown or the request
     * failed.
     */
    private int urlFileSize;

    private Queue<Map> downloadList = new LinkedList<Map>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = ActivityDownloadBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        this.activity = DownloadActivity.this;
        this.context = getApplicationContext();

        app = (Application) getApplication();
        app.setFirebaseTracker(activity);

        ((Application) DownloadActivity.this.context).setCurrentActivity(
                DownloadActivity.this);
        mNcgSdkWrapper = Ncg2SdkWrapper.getInstance();
        if (!mNcgSdkWrapper.getNcgAgent().isInitialized()) {
            ((Application) DownloadActivity.this.context).initializeNcgAgent(
                    DownloadActivity.this);
        }
        this.intent = getIntent();
        if (intent.getStringExtra("content") != null && !"".equals(intent.getStringExtra("content"))) {
            sContent = intent.getStringExtra("content");
        }

        setLayout();
        setDownload();
    }


    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            // btnStart is hidden in setLayout and acts only when sFlag is "Unit" or "Inning".
            // "Unit" passes sProduct to MainActivity as the "product" extra, while "Inning" opens
            // MainActivity with no extras.
            switch (v.getId()) {
                case R.id.btnStart:
                    if (sFlag.equals("Unit")) {
                        intent.setClass(activity, MainActivity.class);
                        intent.putExtra("product", sProduct);
                        activity.startActivity(intent);
                        activity.finish();
                        overridePendingTransition(0, 0);
                    } else if (sFlag.equals("Inning")) {
                        startActivity(new Intent(activity, MainActivity.class));
                        activity.finish();
                        overridePendingTransition(0, 0);
                    }
                    break;
                case R.id.ibClose:
                    finish();
                    overridePendingTransition(0, 0);
                    break;
            }
        }
    };

    public void setLayout() {
        binding.ibClose.setOnClickListener(buttonClickListener);
        binding.pbDownload.setMax(100);
        binding.btnStart.setVisibility(View.GONE);
        binding.btnStart.setOnClickListener(buttonClickListener);

        binding.downloadAdWebview.getSettings().setJavaScriptEnabled(true);
        binding.downloadAdWebview.setVerticalScrollbarOverlay(true);
        binding.downloadAdWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    public void setDownload() {
        // poll removes the head of the shared queue, so each entry is handled once; null means
        // every queued file is done.
        downloadInfo = Constants.downloadList.poll();
        if (downloadInfo == null) {
            binding.pbDownload.setVisibility(View.GONE);
            binding.tvTitle.setText("다운로드 완료");
            intent.setClass(activity, DownCompletePopupActivity.class);
            activity.startActivity(intent);
            while (!Constants.downloadList.isEmpty()) {
                Map<String, String> downloadMap = Constants.downloadList.peek();

            }
            // A fresh LinkedList leaves Constants.downloadList non-null and empty for the next
            // caller that enqueues downloads.
            Constants.downloadList = null;
            Constants.downloadList = new LinkedList<Map>();
            finish();
            overridePendingTransition(0, 0);
        } else {
            binding.tvName.setText(downloadInfo.get("lecture_name"));
            binding.tvIncomplete.setText(iCount + "");
            binding.tvComplete.setText(iCompleteCount + "");

            // Only the first file of the batch sets the global content, order, course and lecture
            // ids, so they keep describing the first queued lecture while later files download.
            if (iCount == 1) {  //처음 해당강의 다운로드 시작!!
                Constants.Download_content = downloadInfo.get("content");
                Constants.Attend_History_id = downloadInfo.get("order_id");
                Constants.Course_id = downloadInfo.get("course_id");
                Constants.Lecture_id = downloadInfo.get("lecture_id");
            }

            // The entry's "content" path is appended to a fixed server prefix. The same full URL
            // yields the local file path and is the key for looking up lecture rows by mobile URL.
            sContent = "http://drm-cdn.example/mobile" + downloadInfo.get("content");

            // A file already on disk is not fetched again blindly. Its byte length is kept as a
            // decimal string and first compared with the server size.
            if (DemoLibrary.checkIfFileExists(DemoLibrary.getDownloadPath(getApplicationContext(), sContent))) {
                File mFile = new File(DemoLibrary.getDownloadPath(getApplicationContext(), sContent));
                if (mFile.exists()) {
                    strFileSize = Long.toString(mFile.length());
                } else {
                    strFileSize = "파일없음";
                }
                new DownloadFileSize().execute(sContent);
            } else {
                new DownloadFileFromURL().execute(sContent);
            }
        }
    }


    class DownloadFileSize extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... f_url) {
            try {
                URL url = new URL(f_url[0]);
                URLConnection conection = url.openConnection();
                conection.connect();
                urlFileSize = conection.getContentLength();

            } catch (Exception e) {
                urlFileSize = -1;
                Log.e("m-Log", "downloadFile Size Error: " + e.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            Log.e("m-Log", "postExecute file size - url : " + urlFileSize + " file : " + strFileSize);

            String sSize = urlFileSize + "";
            // Sizes are compared as decimal strings. Local "1048576" and server 1048576 match, so
            // the file is counted and the next entry starts; a server size of 2097152 leads to
            // deletion and a fresh download.
            if (urlFileSize < 0 || strFileSize.equals(sSize)) {
                // 두개의 사이즈가 같거나 서버 크기를 알 수 없을때 - 다음 파일로 넘어감
                iCount++;
                binding.pbDownload.setProgress(0);
                setDownload();
            } else {
                // 사이즈가 차이날때 지우고 다시 저장
                List<Lecture> listData = AppDatabase.getDatabase(context).lectureDao().loadByMobileUrlList(sContent);
                if (listData != null && listData.size() > 0) {
                    for (int i = 0; i < listData.size(); i++) {
                        AppDatabase.getDatabase(context).lectureDao().delete(listData.get(i));
                        File fd = new File(DemoLibrary.getDownloadPath(Application.getAppContext(), sContent));
                        fd.delete();
                    }
                }
                new DownloadFileFromURL().execute(sContent);
            }
        }
    }

    class DownloadFileFromURL extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                URL url = new URL(f_url[0]);
                URLConnection conection = url.openConnection();
                conection.connect();
                lengthOfFile = conection.getContentLength();

                // A file too large for free storage is never started; sStorageFlag "false" makes
                // onPostExecute show a toast and close the screen.
                if (StorageSize.AvailableStorageSizeFlag(context, lengthOfFile)) {
                    sStorageFlag = "true";
                    InputStream input = new BufferedInputStream(url.openStream(), 8192);
                    OutputStream output = null;
                    try {
                        output = new FileOutputStream(DemoLibrary.getDownloadPath(getApplicationContext(), sContent));

                        byte data[] = new byte[2048];

                        total = 0;

                        while ((count = input.read(data)) != -1) {
                            total += count;
                            // The percentage is integer math on the bytes read so far: 2,500,000
                            // of 10,000,000 bytes gives 250,000,000 / 10,000,000 = 25. With an
                            // unknown length it stays 0.
                            publishProgress("" + (lengthOfFile > 0 ? (int) ((total * 100) / lengthOfFile) : 0));
                            output.write(data, 0, count);
                        }
                        if (lengthOfFile < 0) {
                            lengthOfFile = (int) total;
                        }

                        // flushing output
                        output.flush();
                    } finally {
                        // closing streams
                        if (output != null) {
                            output.close();
                        }
                        input.close();
                    }

                } else {
                    sStorageFlag = "false";
                }
            } catch (Exception e) {
                sStorageFlag = "error";
                Log.e("download Error: ", e.getMessage());
            }

            return null;
        }

        protected void onProgressUpdate(String... progress) {

            // setting progress percentage
            //progress[0] : 퍼센트수
            binding.pbDownload.setProgress(Integer.parseInt(progress[0]));
            binding.tvTitle.setText(Integer.parseInt(progress[0]) + "%");

            // Bytes are shown in MB rounded to one decimal. For 2,500,000 bytes: 2.384 MB, times
            // 10 is 23.84, rounded to 24, divided by 10 gives 2.4MB.
            binding.tvSizeIncomplete.setText(Math.round(total / 1024.0 / 1024 * 10) / 10.0 + "MB");
            binding.tvSizecomplete.setText(Math.round(lengthOfFile / 1024.0 / 1024 * 10) / 10.0 + "MB");
        }


        @Override
        protected void onPostExecute(String file_url) {
            String sNcgFile = DemoLibrary.getDownloadPath(getApplicationContext(), sContent);

            // Global holds the user, order and file path used for license acquisition. The order
            // id takes the form "N7_" plus order_id, then "|" and course_id.
            mGlobal.mUserID = app.pref.getValue("memberNumber", "");
            mGlobal.mOrderID = "N7_" + downloadInfo.get("order_id") + "|" + downloadInfo.get("course_id");
            mGlobal.mNcgFilePath = sNcgFile;

            try {
                // License acquisition runs before sStorageFlag is checked, so it is attempted for
                // every finished task whatever the download outcome.
                if (!mNcgSdkWrapper.getNcgAgent().isLicenseValid(sNcgFile)) {
                    Constants.isDownload = true;
                    Constants.isWebPlayerCall = false;
                    Ncg2SdkWrapper.getInstance().acquireLicense(activity, sNcgFile, Global.getInstance().mUserID, mGlobal.mOrderID, true);
                }
            } catch (Ncg2Exception e) {
                e.printStackTrace();
                Log.e("m-Log", "download  - exception : " + e.getMessage() );
            } finally {
                // 라이선스가 아직 유효하지 않으면 한 번 더 요청
                try {
                    // The finally block always runs, so the license is checked again after the
                    // first attempt, whether that attempt succeeded or threw. It is requested once
                    // more if it is still not valid.
                    if (!mNcgSdkWrapper.getNcgAgent().isLicenseValid(sNcgFile)) {
                        Constants.isDownload = true;
                        Constants.isWebPlayerCall = false;
                        Ncg2SdkWrapper.getInstance().acquireLicense(activity, sNcgFile, Global.getInstance().mUserID, mGlobal.mOrderID, true);
                    }
                } catch (Ncg2Exception e) {
                    e.printStackTrace();
                    Log.e("m-Log", "download  - exception : " + e.getMessage() );
                }
            }


            if ("false".equals(sStorageFlag)) {
                ToastUtils.Toast(context, "기기의 용량을 정리 해주세요. \n 다운로드가 실패 하였습니다.");
                finish();
                overridePendingTransition(0, 0);
            } else if ("error".equals(sStorageFlag)) {
                // A failed transfer can leave a partial file at the download path. It is removed
                // so a later run does not take it for an existing download.
                new File(sNcgFile).delete();
                ToastUtils.Toast(context, "다운로드가 실패 하였습니다.");
                finish();
                overridePendingTransition(0, 0);
            } else {
                // An existing row for this lecture and course is updated in place with the new
                // size and the download flag "Y". A new row is built from the queue entry only
                // when no such row exists.
                List<Lecture> listData = AppDatabase.getDatabase(context).lectureDao().loadByLectureCourseList(downloadInfo.get("lecture_id"), downloadInfo.get("course_id"));
                if (listData != null && listData.size() > 0) {

                    Lecture mLecture = listData.get(0);
                    mLecture.setFilesize(lengthOfFile + "");
                    mLecture.setIsDownload("Y");

                    AppDatabase.getDatabase(context).lectureDao().update(mLecture);

                } else {
                    Lecture mLecture = new Lecture(
                            downloadInfo.get("number"),
                            downloadInfo.get("time"),
                            downloadInfo.get("lecture_name"),
                            downloadInfo.get("content"),
                            downloadInfo.get("lecture_id"),
                            downloadInfo.get("course_id"),
                            "",
                            downloadInfo.get("order_id"),
                            downloadInfo.get("package_id"),
                            downloadInfo.get("course_name"),
                            downloadInfo.get("package_name"),
                            downloadInfo.get("image_thumbnail"),
                            lengthOfFile + "",
                            "",
                            "",
                            "0",
                            "Y",
                            "0",
                            "",
                            "",
                            "0");

                    AppDatabase.getDatabase(context).lectureDao().insertAll(mLecture);
                }
                // Only a successful download advances the counter and starts the next entry. The
                // "false" and "error" branches end the activity and leave the remaining entries in
                // Constants.downloadList.
                iCount++;
                binding.pbDownload.setProgress(0);
                setDownload();
            }
        }
    }

    // 다운로드 중에는 뒤로가기 무시
    @Override
    public void onBackPressed() {
    }


}
