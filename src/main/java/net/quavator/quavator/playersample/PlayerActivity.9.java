package net.quavator.quavator.playersample;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.inka.ncg2.Ncg2Exception;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Observer;

import net.quavator.quavator.R;
import net.quavator.quavator.adapter.PlayerLectureListAdapter;
import net.quavator.quavator.base.BaseActivity;
import net.quavator.quavator.db.AppDatabase;
import net.quavator.quavator.db.Lecture;
import net.quavator.quavator.model.Constants;
import net.quavator.quavator.util.Application;
import net.quavator.quavator.util.SnackbarUtil;
import net.quavator.quavator.util.StorageSize;
import net.quavator.quavator.view.PopupActivity;

public class PlayerActivity extends BaseActivity implements Observer, PlayerLectureListAdapter.CallBack {

    boolean isShowUI;
    public static String url = "http://www.academy.example/App/MyClassRoom/MyQnA/MyQnAList.aspx?attendView=true";

    private String mUserID;

    private static ProgressBar pbDownload;
    private static TextView tvDownPercent;
    private static TextView tvDownSizeIncomplete;
    private static TextView tvDownSizeComplete;
    private RelativeLayout rlDownload;

    private static String downLoadFileLectureId = "";

    private static String downLoadFilePlayTime = "";

    private static int iCount = 1;

    private static long total;
    private static int lengthOfFile ;

    private static String sStorageFlag = "";

    private static String sContent = "";

    private DownloadFileFromURL downloadFileFromURL;

    private Global mGlobal = Global.getInstance();

    private HashMap<String, Boolean> sufoyouMap;

    private Application app;

    private Activity activity;

    private String mNcgFilePath;

    private MediaPlayer mPlayer;

    class DownloadFileFromURL extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if ("true".equals(app.pref.getValue("isSufoyou", ""))) {
                if(sufoyouMap.get(downLoadFileLectureId))
                {

                    Log.e("m-Log", "다운로드 시작시 카운트 : " +app.pref.getValue("sufoyou_count", "") + "downLoadFilePlayTime : " + downLoadFilePlayTime);
                    int cnt = 0;

                    try {
                        // An empty or non-numeric stored count falls back to 0, so the first
                        // counted download stores "1".
                        cnt = Integer.parseInt(app.pref.getValue("sufoyou_count", ""));
                    } catch (Exception e) {
                        e.printStackTrace();
                        cnt = 0;
                    }
                    cnt++;
                    app.pref.put("sufoyou_count", cnt + "");
                    // The map entry is set to false once counted, so each lecture adds to the
                    // count at most once.
                    sufoyouMap.put(downLoadFileLectureId, false);

                    // The count is incremented before this check, so the popup opens on the 11th
                    // counted download start and not earlier.
                    if(10 < cnt) {
                        Intent tmp = new Intent(activity, PopupActivity.class);
                        tmp.putExtra("call", "download");
                        tmp.putExtra("type", "sample_over");
                        startActivityForResult(tmp, 99);
                        rlDownload.setVisibility(View.GONE);
                    }
                }
            }
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                URL url = new URL(f_url[0]);
                URLConnection conection = url.openConnection();
                conection.connect();
                // getting file length
                lengthOfFile = conection.getContentLength();

                if (StorageSize.AvailableStorageSizeFlag(context, lengthOfFile)) {

                    // The static flag is read in onPostExecute. If an exception is thrown before
                    // this point, it keeps its last value, which starts as "". Only "false" shows
                    // the storage message.
                    sStorageFlag = "true";
                    // input stream to read file - with 8k buffer
                    InputStream input = new BufferedInputStream(url.openStream(),
                            8192);
                    // Output stream to write file
                    OutputStream output = new FileOutputStream(DemoLibrary.getDownloadPath(getApplicationContext(), sContent));
                    // Reads in 32 KB chunks from a stream buffered at 8 KB.
                    byte data[] = new byte[32768];
                    total = 0;

                    while ((count = input.read(data)) != -1) {
                        // On cancel the loop stops, but the bytes already written are still
                        // flushed and the output is closed below.
                        if(isCancelled()) {

                            input.close();
                            break;
                        }
                        total += count;
                        // publishing the progress....
                        // After this onProgressUpdate will be called
                        publishProgress("" + (int) ((total * 100) / lengthOfFile));

                        // writing data to file
                        output.write(data, 0, count);
                        if(isShowUI) {
                            // Sleeps 1 ms per 32 KB chunk, and only while isShowUI is set.
                            Thread.sleep(1);
                        }
                    }
                    // flushing output
                    output.flush();
                    // closing streams
                    output.close();
                    input.close();
                } else {
                    sStorageFlag = "false";
                }
            } catch (Exception e) {
                Log.e("download Error: ", e.getMessage());
                e.printStackTrace();
            }
            // Always returns null, so onPostExecute gets no URL. It rebuilds the path from
            // sContent instead.
            return null;
        }

        /**
         * Updating progress bar
         * */
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            if("pause".equals(progress[0])) {
                tvDownPercent.setText("PAUSE");
            }
            else {
                pbDownload.setProgress(Integer.parseInt(progress[0]));
                tvDownPercent.setText(Integer.parseInt(progress[0]) + "%");
                // Division by 1024*1024 is integer division before the *10 and /10. For example,
                // 5,500,000 bytes gives 5, then 50, then 5, so the text is "5MB".
                tvDownSizeIncomplete.setText(Math.round(total/(1024*1024)*10)/10 + "MB");
                tvDownSizeComplete.setText(Math.round(lengthOfFile/(1024*1024)*10)/10 + "MB");
            }
        }

        @Override
        protected void onPostExecute(String file_url) {

            String ncgFilePath = DemoLibrary.getDownloadPath(getApplicationContext(), sContent);

            mGlobal.mUserID = app.pref.getValue("memberNumber", "");

            String orderUser = "";
            if (!Constants.isFreeLecture) {
                orderUser = app.pref.getValue("memberNumber", "");
            }
            // Order ID format is "N7_" + member number + "|" + course id. For a free lecture the
            // member part is empty, e.g. "N7_|123" for course 123.
            mGlobal.mOrderID = "N7_" + orderUser + "|" + Constants.Download_Course_Id;
            mGlobal.mNcgFilePath = ncgFilePath;

            try {
                // A license is requested only when the file has none that is valid. The two flags
                // are set before the request starts.
                if (!Ncg2SdkWrapper.getInstance().getNcgAgent().isLicenseValid(ncgFilePath)) {
                    Constants.isDownload = true;
                    Constants.isWebPlayerCall = false;
                    Ncg2SdkWrapper.getInstance().acquireLicense(activity, ncgFilePath, Global.getInstance().mUserID, mGlobal.mOrderID, true);
                }
            }catch (Ncg2Exception e) {
                e.printStackTrace();
                Log.e("m-Log", "download  - exception : " + e.getMessage());
            } finally {
                // The finally block runs even when the license check throws, so the download state
                // below is always reset.
                if(sStorageFlag.equals("false")) {
                    SnackbarUtil.showSnackbar(findViewById(R.id.mplayerArea), "기기의 용량을 정리 해주세요. \n 다운로드가 실패 하였습니다.");
                } else {
                    List<Lecture> downloadList = AppDatabase.getInMemoryDatabase(getApplicationContext()).lectureDao().loadByLectureCourseList(Constants.Download_Lecture_Id, Constants.Download_Course_Id);
                    if(downloadList != null && downloadList.size() > 0) {
                        String realFileSize = "";
                        if (DemoLibrary.checkIfFileExists(ncgFilePath)) {
                            File file = new File(ncgFilePath);
                            if(file.exists()) {
                                realFileSize = Long.toString(file.length());
                            } else {
                                realFileSize = "파일없음";
                            }
                        }

                        String downloadFileSize = lengthOfFile + "";

                        Log.e("m-Log", "downloadFileSize : " + downloadFileSize + " filesize : " + realFileSize);
                        // The lecture is marked downloaded only when the bytes on disk equal the
                        // server's reported length. If the file is missing, realFileSize stays ""
                        // and the failure message is shown.
                        if(realFileSize.equals(downloadFileSize)) {
                            // Only the first matching lecture row is updated.
                            Lecture this_lecture = downloadList.get(0);
                            this_lecture.setFilesize(lengthOfFile + "");
                            this_lecture.setIsDownload("Y");
                            AppDatabase.getInMemoryDatabase(getApplicationContext()).lectureDao().update(this_lecture);
                        } else {
                            SnackbarUtil.showSnackbar(findViewById(R.id.mplayerArea), "다운로드에 실패하였습니다. 다시 다운로드 해주세요");
                        }
                    }
                    pbDownload.setProgress(0);
                    if(!Constants.isFreeLecture) {
                        refreshListView();
                    }
                }
                setFileDownloadComplete();
                // Clearing the task reference and resetting the progress happen on every outcome,
                // success or failure.
                downloadFileFromURL = null;
                iCount++;
                pbDownload.setProgress(0);
                setDownloadFile(0, false, "");

                // try the license once more after the download state is reset
                try {
                    if (!Ncg2SdkWrapper.getInstance().getNcgAgent().isLicenseValid(ncgFilePath)) {
                        Constants.isDownload = true;
                        Constants.isWebPlayerCall = false;
                        Ncg2SdkWrapper.getInstance().acquireLicense(activity, ncgFilePath, Global.getInstance().mUserID, mGlobal.mOrderID, true);
                    }
                } catch (Ncg2Exception e) {
                    e.printStackTrace();
                    Log.e("m-Log", "download  - exception : " + e.getMessage());
                }
            }
        }

        @Override
        protected void onCancelled() {
            // On cancel the download panel is hidden. onPostExecute does not run, so none of its
            // reset steps happen.
            if(rlDownload.getVisibility() == View.VISIBLE) {
                rlDownload.setVisibility(View.GONE);
            }
            super.onCancelled();
        }
    }

    class DataSourceSetupTask extends AsyncTask<Void, Void, Void> {
        String errorMsg;

        @Override
        protected void onPreExecute() {
            ProgressDialog progressDlg = mGlobal.mProgressDlg;
            updateUserMessage("Connecting...");
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                mPlayer.setDataSource(mNcgFilePath);
                // prepareAsync returns at once, and readiness is reported later through the
                // player's listeners. Only exceptions thrown here reach errorMsg.
                mPlayer.prepareAsync();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                errorMsg = e.getMessage();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                errorMsg = e.getMessage();
            } catch (IOException e) {
                e.printStackTrace();
                errorMsg = e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // errorMsg is non-null only if data source setup threw. The snackbar is shown here
            // because this runs on the UI thread.
            if (errorMsg != null) {
                Log.e("m-Log", "DataSourceSetupTask errorMsg : " + errorMsg);
                SnackbarUtil.showSnackbar(findViewById(R.id.mplayerArea), errorMsg);
            }
            super.onPostExecute(result);
        }
    }
}
