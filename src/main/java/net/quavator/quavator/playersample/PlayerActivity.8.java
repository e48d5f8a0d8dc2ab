package net.quavator.quavator.playersample;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import com.inka.ncg2.Ncg2LocalWebServer;
import com.inka.ncg2.Ncg2SdkFactory;
import java.io.File;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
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
import net.quavator.quavator.view.HomeIntentActivity;
import net.quavator.quavator.view.LearningPopupActivity;

public class PlayerActivity extends BaseActivity implements Observer, PlayerLectureListAdapter.CallBack {

    private MediaPlayer             mPlayer = null;
    private SeekBar                 mSeekBar;
    private SurfaceView             mSurfaceView;
    private static  ProgressBar     pbDownload;


    private DataSourceSetupTask     mDataSourceSetupTask;

    private Ncg2SdkWrapperListenerImpl mNcg2SdkListener;
    private Handler                 mHandler = new Handler();

    private String                  mNcgFilePath;
    private taskStartPlayerActivityTask     mStartPlayerActivityTask;
    private Global mGlobal = Global.getInstance();
    private Application app;
    private Activity activity;
    private PlayerLectureListAdapter playerLectureListAdapter;
    private List<Lecture> lectureList;
    private DownloadFileFromURL downloadFileFromURL;
    private static int    lengthOfFile = 0;
    private ListView lvLecture;
    private static String strFileSize = "";
    private static String sContent = "";
    public static String url = "http://www.learning.example/App/MyClassRoom/MyQnA/MyQnAList.aspx?attendView=true";
    private String course_id;
    private static int    urlFileSize = 0;
    private final Handler handler;
    private static int iCount = 1;
    private static boolean mIsForeground = false;
    private AdapterView.OnItemClickListener itemClickListener;

    public void deleteLecture(int position) {
        Lecture lecture = lectureList.get(position);

        Intent intent = new Intent();
        intent.setClass(activity, LearningPopupActivity.class);
        intent.putExtra("click", "lvFileDown");
        intent.putExtra("lecture_name", lecture.getLectureName());
        intent.putExtra("content", lecture.getMobileUrl());
        activity.startActivityForResult(intent, 95);
    }

    public enum DisplayMode {
        OriginalContentSize,
        OriginalContentSizeButNotExceed,
        FullScreenWithKeepRatio,
        FitToScreen
    }

    class taskStartPlayerActivityTask extends AsyncTask<Void, Void, Void> {
        boolean isSuccess = false;
        private String playbackUrl;
        private String contentPath;
        private ProgressDialog mProgressDlg;
        private String smiFileUrl;

        taskStartPlayerActivityTask(String path) {

            contentPath = path;

            try {
                if (mProgressDlg != null) {

                    mProgressDlg = ProgressDialog.show(activity, "Loading", "잠시만 기다려주세요.", true);
                }
            }
            catch (Exception ex) {

                ex.printStackTrace();
            }
        }

        @Override
        protected void onPostExecute(Void result) {

            if (mProgressDlg != null) {
                try {
                    mProgressDlg.dismiss();
                    mProgressDlg = null;
                }
                catch (Exception ex) {

                    ex.printStackTrace();
                }
            }

            if(isSuccess && !Constants.isDownload) {
                mNcgFilePath = playbackUrl;
                mDataSourceSetupTask = null;

                mSurfaceView.setVisibility(View.GONE);

                try {
                    stopPosTimer();

                    if (mPlayer != null)
                        mPlayer.reset();

                    initNcgPlayer();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            mStartPlayerActivityTask = null;

            super.onPostExecute(result);
        }

        @Override
        protected Void doInBackground(Void... params) {

            Ncg2SdkWrapper Ncg2SdkWrapper = net.quavator.quavator.playersample.Ncg2SdkWrapper.getInstance();
            playbackUrl = Ncg2SdkWrapper.getPlaybackUrl(contentPath,
                    Global.getInstance().mRemoteUrlForDnp, Global.getInstance().mNcgFileSizeForDnp);

            if (playbackUrl != null && !playbackUrl.isEmpty()) {
                isSuccess = true;
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            try {

                if(!Constants.isDownload) {
                    stopPosTimer();
                    mPlayer.stop();
                    mPlayer.reset();
                    mPlayer = null;
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private class AndroidBridge {
        @JavascriptInterface
        public void IFNavCallActivity(final String url, final String type, final String title, final String color) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Log.e("m-Log", "IFNavCallActivity : " + url + " -- " + type + " -- " + title + " -- " + color);

                    final int ms = mSeekBar.getProgress() / 1000;
                    final int hms = ms / 3600;
                    int mm = (ms - hms * 3600) / 60;
                    int ss = (ms - hms * 3600 - mm * 60);
                    final String playtime = String.format("%02d:%02d:%02d", hms, mm, ss);

                    Intent intent = new Intent(activity, HomeIntentActivity.class);
                    intent.putExtra("webview_url", url);
                    intent.putExtra("title", title);
                    intent.putExtra("color", color);
                    intent.putExtra("playtime", playtime);

                    if("qna_write".equals(type)) {
                        intent.putExtra("type", type);
                        activity.startActivityForResult(intent, 55);
                    } else if("attend_post_write".equals(type)) {
                        intent.putExtra("type", type);
                        activity.startActivityForResult(intent, 55);
                    } else {
                        intent.putExtra("type", type);
                        activity.startActivity(intent);
                    }
                }
            });
        }

        @JavascriptInterface
        public void IFNavCallFreeLectureDownload(final String lecture_name, final String lecture_id, final String course_id, final String mobile_url) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Log.e("m-Log", "IFNavCallFreeLectureDownload : " + lecture_name + " -- " + lecture_id + " -- " + course_id + " -- " + mobile_url);

                    Lecture lecture = null;

                    List<Lecture> lectureList = AppDatabase.getInMemoryDatabase(getApplicationContext()).lectureDao().loadByLectureCourseList(lecture_id, course_id);
                    if (lectureList != null && lectureList.size() > 0) {
                        lecture = lectureList.get(0);
                        lecture.setIsFreeLecture("Y");
                        AppDatabase.getInMemoryDatabase(getApplicationContext()).lectureDao().update(lecture);

                        if("Y".equals(lecture.getIsDownload())) {
                            SnackbarUtil.showSnackbar(findViewById(R.id.mplayerArea), "이미 다운로드 완료된 강의입니다.");
                            return;
                        }
                    } else {
                        lecture = new Lecture("", "", lecture_name, mobile_url, lecture_id, course_id, "", "", "", "", "", "", lengthOfFile + "", "", "", "0", "N", "0", "Y", "", "0");
                        AppDatabase.getInMemoryDatabase(getApplicationContext()).lectureDao().insertAll(lecture);
                    }

                    setDownloadFile(lecture.getLectureid(), true, "");
                }
            });
        }

        @JavascriptInterface
        public void IFNavOpenBrowserSSO(final String url) {
            handler.post(new Runnable() {
                @Override
                public void run() {

                    String mSystemUrl = "http://www.learning.example/App?SSO=true&APP_UUID=" + app.pref.getValue("memberKey", "") + "&url=" + url;
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mSystemUrl));
                    activity.startActivity(intent);
                }
            });
        }

        @JavascriptInterface
        public void IFGetVideoTime(final String arg) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    int progress = mSeekBar.getProgress();
                    String strForJavascript = "javascript:IFSetVideoTime('" + progress + "')";
                    startWebView(strForJavascript);
                }
            });
        }

        @JavascriptInterface
        public void IFNavCallFreeActivity(final String mobile_url, final String course_id) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Log.e("m-Log", "Player IFNavCallFreeActivity : " + mobile_url + " -- " + course_id);
                    setLearningPlayStreamingQRCode(mobile_url, course_id);
                }
            });
        }

        @JavascriptInterface
        public void IFNavCallFreeNextLecture(final String url, final String mobile_url, final String course_id) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Log.e("m-Log", "Player IFNavCallFreeNextLecture : " + url + " -- " + mobile_url + " -- " + course_id);

                    String mobComUrl = "";

                    if(url.contains("http://")) {
                        Constants.Player_Webview_Url = url;
                        mobComUrl = "http://drm.media.example" + mobile_url;
                    } else {
                        Constants.Player_Webview_Url = "http://www.learning.example/App" + url;
                        mobComUrl = "http://drm.media.example/mobile" + mobile_url;
                    }

                    mGlobal.mNcgFilePath = URLDecoder.decode(mobComUrl);

                    stopPosTimer();
                    mPlayer.stop();
                    mPlayer.reset();

                    finish();

                    Application app = (Application) getApplicationContext();
                    app.mNcg2SdkListener.startPlayerActivity(mGlobal.mNcgFilePath);
                }
            });
        }
    }

    public void setWebServerListener() {
        if (webServerListener == null) {

            webServerListener = new Ncg2LocalWebServer.WebServerListener() {
                public void onNotification(final int notifyCode, final String notifyMsg) {
                    mHandler.post(new Runnable() {
                        public void run() {
                            switch (notifyCode) {
                                case 1002:
                                case 1003:
                                case 1005:
                                    String strMsg = String.format("NOTIFY CODE : [%d]\nNOTIFY MSG:[%s]\n", notifyCode, notifyMsg);
                                    try {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(PlayerActivity.this);
                                        builder.setCancelable(true);
                                        builder.setTitle("NCG Sample");
                                        builder.setMessage(strMsg);

                                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {

                                                PlayerActivity.this.finish();
                                            }
                                        });

                                        builder.show();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();

                                        SnackbarUtil.showSnackbar(findViewById(R.id.mplayerArea), strMsg);
                                    }
                                    break;

                                default:
                                    break;
                            }
                        }
                    });
                }


                @Override
                public void onError(final int errorCode, final String errorMessage) {

                    mHandler.post(new Runnable() {
                        public void run() {
                            String strMsg = String.format("ERROR CODE : [%d]\nERROR MSG:[%s]\n", errorCode, errorMessage);

                            try {
                                AlertDialog.Builder builder = new AlertDialog.Builder(PlayerActivity.this);
                                builder.setCancelable(true);
                                builder.setTitle("NCG Sample");
                                builder.setMessage(strMsg);

                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        PlayerActivity.this.finish();
                                    }
                                });

                                builder.show();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                SnackbarUtil.showSnackbar(findViewById(R.id.mplayerArea), "onError : " +strMsg);
                            }
                        }
                    });

                }

                @Override
                public Ncg2LocalWebServer.WebServerListener.PlayerState onCheckPlayerStatus(String strPath) {

                    return Ncg2LocalWebServer.WebServerListener.PlayerState.ReadyToPlay;
                }
            };
        }

        Ncg2LocalWebServer localWebServer = Ncg2SdkFactory.getNcgAgentInstance().getLocalWebServer();
        localWebServer.setWebServerListener(webServerListener);
    }

    Ncg2LocalWebServer.WebServerListener webServerListener;

    class DownloadFileSize extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... f_url) {

            try {
                // getting file length
                URL url = new URL(f_url[0]);

                URLConnection conexion = url.openConnection();
                conexion.connect();

                urlFileSize = conexion.getContentLength();

            } catch (Exception e) {
                Log.e("m-Log", "downloadFile Size Error: " + e.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {

            String iFileSize = urlFileSize + "";

            if(strFileSize.equals(iFileSize)) {
                List<Lecture> lectureList = AppDatabase.getInMemoryDatabase(getApplicationContext()).lectureDao().loadByLectureCourseList(Constants.Download_Lecture_Id, Constants.Download_Course_Id);
                if (lectureList != null && lectureList.size() > 0) {
                    Lecture lecture = lectureList.get(0);
                    lecture.setFilesize(iFileSize);
                    lecture.setIsDownload("Y");
                    AppDatabase.getInMemoryDatabase(getApplicationContext()).lectureDao().update(lecture);
                }

                if(!Constants.isFreeLecture) {
                    PlayerActivity.this.lectureList = AppDatabase.getInMemoryDatabase(getApplicationContext()).lectureDao().loadByLectureList(course_id);

                    if (playerLectureListAdapter == null) {
                        playerLectureListAdapter = new PlayerLectureListAdapter(activity, PlayerActivity.this, getApplicationContext(), R.layout.player_lecture_list_item);
                    }

                    playerLectureListAdapter.setData(PlayerActivity.this.lectureList);
                    lvLecture.setAdapter(playerLectureListAdapter);
                    lvLecture.setOnItemClickListener(itemClickListener);
                    lvLecture.setItemsCanFocus(true);
                    playerLectureListAdapter.notifyDataSetChanged();
                }

                downloadFileFromURL = null;

                iCount++;
                pbDownload.setProgress(0);

                setDownloadFile(0, false, "");

            } else {
                List<Lecture> lectureList = AppDatabase.getInMemoryDatabase(getApplicationContext()).lectureDao().loadByMobileUrlList(sContent);
                if (lectureList != null && lectureList.size() > 0) {

                    for (int i = 0; i < lectureList.size() ; i++) {

                        AppDatabase.getInMemoryDatabase(getApplicationContext()).lectureDao().delete(lectureList.get(i));

                        String strDownloadPath = DemoLibrary.getDownloadPath(getApplicationContext(), sContent);

                        File fDelete = new File(strDownloadPath);
                        fDelete.delete();
                    }
                }

                if (downloadFileFromURL == null) {
                    downloadFileFromURL = new DownloadFileFromURL();
                }

                downloadFileFromURL.execute(sContent);
            }
        }
    }

    private class UnlockReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            if ((action.equals(Intent.ACTION_USER_PRESENT) || action.equals(Intent.ACTION_SCREEN_ON) ) && mIsForeground) {
                if( mDataSourceSetupTask == null ) {

                    mDataSourceSetupTask = new DataSourceSetupTask();
                    mDataSourceSetupTask.execute((Void[]) null);

                } else {

                    mPlayer.start();
                }
            }
        }
    };
}
