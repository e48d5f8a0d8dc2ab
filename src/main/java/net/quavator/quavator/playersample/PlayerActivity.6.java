package net.quavator.quavator.playersample;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import java.io.IOException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

import net.quavator.quavator.R;
import net.quavator.quavator.adapter.PlayerLectureListAdapter;
import net.quavator.quavator.base.BaseActivity;
import net.quavator.quavator.db.AppDatabase;
import net.quavator.quavator.db.Lecture;
import net.quavator.quavator.db.PLAYER;
import net.quavator.quavator.db.Point;
import net.quavator.quavator.http.HttpConnection;
import net.quavator.quavator.model.Constants;
import net.quavator.quavator.util.Application;
import net.quavator.quavator.util.ConvertUtil;
import net.quavator.quavator.util.NetworkUtil;
import net.quavator.quavator.util.SnackbarUtil;
import net.quavator.quavator.webview.CustomWebViewClient;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * player 를 보여주기위한 activity
 */
public class PlayerActivity extends BaseActivity implements Observer, PlayerLectureListAdapter.CallBack {
    public static String url = "http://www.edu-site.example/App/MyClassRoom/MyQnA/MyQnAList.aspx?attendView=true";

    /**
     * Modes passed to setDisplayMode. FitToScreen is the default and the fallback after a
     * configuration change.
     */
    public enum DisplayMode {OriginalContentSize, OriginalContentSizeButNotExceed, FullScreenWithKeepRatio, FitToScreen}

    private taskStartPlayerActivityTask mStartPlayerActivityTask;
    private Global mGlobal = Global.getInstance();

    private String mStrMsg; // 현재 상태 유저I/F
    /**
     * Set from elapsedRealtime when a seek starts.
     */
    private long mElapsedRealTimeBase;
    private int mCurrentPosition;
    /**
     * Upper limit for seeks in download-and-play mode.
     */
    private int mExpectedCurrentEndTime;

    private Activity activity;

    private RelativeLayout rlCheerMessage;
    private RelativeLayout rlLoading;
    private MediaPlayer mPlayer;
    private FrameLayout mPlayerArea;
    TextView txtProgresspos;

    private DisplayMode mCurrentDisplayMode = DisplayMode.FitToScreen; // 윈드창 모드 - 풀스크린
    float centermarginForLandscape;
    float heightrate;
    float playheightmargin;

    private Application app;
    private Button btnPlay; // 플레이버튼
    private SeekBar mSeekBar; // 프로그래스바
    private boolean mIsPrepared; // 플레이어 준비

    private boolean isFullScreenMode = false;// 현재 플레이어 모드
    private boolean isLockFlag;
    private ViewGroup mFooterViewGroup; // 후미 레이아웃
    private RelativeLayout rlDownload;
    private RelativeLayout rlList;
    private RelativeLayout rlListView;
    private WebView webview;

    /**
     * Section times are kept as strings of whole seconds.
     */
    private ArrayList<String> PlayStartTimeArray, PlayEndTimeArray, PlaySectionTimeArray;
    private String course_id;
    private SwipeRefreshLayout swipe_container;
    private List<Lecture> lectureList;
    private PlayerLectureListAdapter playerLectureListAdapter;


    private Lecture downloadInfo;
    private boolean isLastPlaySection = false;
    HttpConnection httpConnection = HttpConnection.getInstance();

    // 화면에 현재 상태 정보를 표시하기 위한 메소드.
    private void updateUserMessage(final String strMsg) {
        mStrMsg = strMsg;

        // The runnable reads mStrMsg when it runs, so if calls arrive close together, the newest
        // message is shown.
        runOnUiThread(() -> {
            try {
                TextView UserMessageView = (TextView) findViewById(R.id.posTextView);
                txtProgresspos = UserMessageView;
                UserMessageView.setText(mStrMsg);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        });
    }

    private void seekTo(final int timePos) {
        int timePosToSeek = timePos;

        // Seeking before preparation is ignored rather than passed to the player.
        if (!mIsPrepared) {
            Log.d(DemoLibrary.TAG, "You need to complete the prepre task before this call.");
            return;
        }
        Log.d(DemoLibrary.TAG, "Global.getInstance().mNcgFileSizeForDnp : [" + Global.getInstance().mNcgFileSizeForDnp + "]");


        // In download-and-play mode a seek can't pass the expected end time, so later targets are
        // clamped to it.
        if (isDownloadAndPlay() && getSeekableEndTime() < timePosToSeek)
            timePosToSeek = getSeekableEndTime();

        updateUserMessage("Seeking...");
        Log.d(DemoLibrary.TAG, "mPlayer.seek() called");

        // seek 을 시작한 시간을 기록해 둔다.
        mElapsedRealTimeBase = SystemClock.elapsedRealtime();

        mPlayer.seekTo(timePosToSeek);

    }

    // NCG 구간 설정
    private void setPlaySection(int Count) {
        int ncg_endtime = mSeekBar.getProgress() / 1000;
        PlayEndTimeArray.add(ncg_endtime + "");
        // Only the first section can begin at the resume point. With LAST_PLAY_SECTION = 125000
        // and isLastPlaySection set, the entry is "125:300". Otherwise it begins at 0.
        if (Count == 0) {
            if (Constants.LAST_PLAY_SECTION == 0) {
                PlaySectionTimeArray.add("0:" + PlayEndTimeArray.get(Count));
            } else {
                if (!isLastPlaySection) {
                    PlaySectionTimeArray.add("0:" + PlayEndTimeArray.get(Count));
                } else {
                    PlaySectionTimeArray.add(Constants.LAST_PLAY_SECTION / 1000 + ":" + PlayEndTimeArray.get(Count));
                }
            }

        } else
            PlaySectionTimeArray.add(PlayStartTimeArray.get(Count - 1) + ":" + PlayEndTimeArray.get(Count));
    }

    private int getSeekableEndTime() {
        return mExpectedCurrentEndTime;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // A web player call always uses the landscape layout. Online with the lock flag set, the
        // layout is left unchanged. Offline, the layout always follows the new orientation.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

            if (NetworkUtil.isAbleConnection(getApplicationContext())) {
                if (Constants.isWebPlayerCall) {
                    setLayoutScreen("LANDSCAPE");
                } else if (!isLockFlag) {
                    setLayoutScreen("PORTRAIT");
                }
            } else {
                setLayoutScreen("PORTRAIT");
            }

        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (NetworkUtil.isAbleConnection(getApplicationContext())) {
                if (Constants.isWebPlayerCall) {
                    setLayoutScreen("LANDSCAPE");
                } else if (!isLockFlag) {
                    setLayoutScreen("LANDSCAPE");
                }
            } else {
                setLayoutScreen("LANDSCAPE");
            }
        }

        // The display mode is re-applied after every layout change, falling back to FitToScreen if
        // it is unset.
        try {
            if (mCurrentDisplayMode == null) {
                mCurrentDisplayMode = PlayerActivity.DisplayMode.FitToScreen;
            }

            setDisplayMode(mCurrentDisplayMode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void update(Observable o, Object NetworkState) {

        // Any state other than "N" is treated as connected. The page is reloaded, orientation is
        // unlocked unless locked, and playback resumes.
        if (!"N".equals(NetworkState)) {
            if (webview != null) {
                webview.reload();
            }
            if (!isLockFlag) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
            if (rlLoading != null) {
                rlLoading.setVisibility(View.GONE);
                try {
                    mPlayer.start();
                    // setBackground exists only from API 16, so older devices use
                    // setBackgroundDrawable.
                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        btnPlay.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.icon_movie_08_1)); // btn
                    } else {
                        btnPlay.setBackground(getResources()
                                .getDrawable(R.drawable.icon_movie_08_1)); // btn
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    // layout 설정
    private void setLayoutScreen(String screenMode) {
        RelativeLayout.LayoutParams rllayoutParams;
        if ("LANDSCAPE".equals(screenMode)) {

            isFullScreenMode = true;

            if (!Constants.isWebPlayerCall) {
                // A fixed orientation is requested first. When not locked, the SENSOR request
                // right after it replaces it, so the screen follows the device again.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                if (!isLockFlag) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            mPlayerArea.getLayoutParams().height = FrameLayout.LayoutParams.MATCH_PARENT;
            ((ViewGroup.MarginLayoutParams) mFooterViewGroup.getLayoutParams()).setMargins(0, (int) (centermarginForLandscape / 2), 0, 0);
            mFooterViewGroup.requestLayout();
            // The landscape list is 500 density-converted units wide and aligned to the player's
            // right edge.
            int listwidth = ConvertUtil.getDensityToValue(activity, getApplicationContext(), 500);
            rllayoutParams = new RelativeLayout.LayoutParams(listwidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rllayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.frm_player_area);
            rlList.setLayoutParams(rllayoutParams);

            rllayoutParams = new RelativeLayout.LayoutParams(listwidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rllayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.frm_player_area);
            rllayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rlDownload.setLayoutParams(rllayoutParams);


            rlDownload.setVisibility(View.GONE);
            rlList.setVisibility(View.GONE);
            rlListView.setVisibility(View.VISIBLE);
            if (Constants.isQnaAnswer) {
                rlListView.setVisibility(View.GONE);
            }
        } else {
            if (rlCheerMessage != null)
                rlCheerMessage.setVisibility(View.GONE);

            isFullScreenMode = false;

            if (!Constants.isWebPlayerCall) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (!isLockFlag) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            } else {
                // A web player call stays in landscape even on the portrait path.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            mPlayerArea.getLayoutParams().height = (int) heightrate;
            // For a QnA answer, the player fills the parent instead of the portrait height.
            if (Constants.isQnaAnswer)
                mPlayerArea.getLayoutParams().height = FrameLayout.LayoutParams.MATCH_PARENT;
            ((ViewGroup.MarginLayoutParams) mFooterViewGroup.getLayoutParams()).setMargins(0, (int) playheightmargin, 0, 0);
            mFooterViewGroup.requestLayout();

            rllayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rllayoutParams.addRule(RelativeLayout.BELOW, R.id.frm_player_area);
            rlList.setLayoutParams(rllayoutParams);


            rllayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rllayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rlDownload.setLayoutParams(rllayoutParams);
            // The download bar is shown in portrait only when download info exists.
            if (downloadInfo != null)
                rlDownload.setVisibility(View.VISIBLE);
            else
                rlDownload.setVisibility(View.GONE);
            rlList.setVisibility(View.VISIBLE);
            rlListView.setVisibility(View.GONE);

        }
    }

    public void startWebView(final String url) {

        // The posted load runs after the clients below are set.
        swipe_container.post(new Runnable() {
            public void run() {
                webview.loadUrl(url);
            }
        });

        webview.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

                // The dialog can't be cancelled, so the page's alert stays pending until OK
                // confirms it. Returning true tells the WebView the alert is handled here.
                new AlertDialog.Builder(activity)
                        .setTitle("알림")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        })
                        .setCancelable(false)
                        .create()
                        .show();

                return true;
            }

        });

        webview.setWebViewClient(new CustomWebViewClient(activity, swipe_container));
        webview.loadUrl(url);

    }

    public void setLearningPlayStreamingQRCode(String mobile_url, String course_id) {
        String stream_url = "http://drm-cdn.example/mobile" + mobile_url;
        String playsection = "";

        mGlobal.mUserID = app.pref.getValue("memberNumber", "");
        // The order id has the form "N7_<memberNumber>|<course_id>".
        mGlobal.mOrderID = "N7_" + app.pref.getValue("memberNumber", "") + "|" + course_id;
        // This uses the static url field, not a parameter.
        Constants.Player_Webview_Url = "http://www.edu-site.example/App" + url;

        List<PLAYER> list = AppDatabase.getInMemoryDatabase(getApplicationContext()).playerDao().loadById("", course_id);
        if (list == null || list.size() == 0) {
            playsection = "";
        } else
            playsection = list.get(0).getPlaySection();


        // The resume point is taken only when the stored value holds more than one comma-separated
        // section. It is the end of the last section, in seconds, turned into milliseconds. For
        // "0:120,130:300" it is 300000. A single section or an empty value resets it to 0.
        if (!"".equals(playsection)) {
            if (playsection.contains(",")) {
                String[] strings = playsection.split(",");
                String last_str = strings[strings.length - 1];
                if (playsection.contains(":")) {
                    Constants.LAST_PLAY_SECTION = Integer.parseInt(last_str.split(":")[1]) * 1000;
                } else {
                    Constants.LAST_PLAY_SECTION = 0;
                }
            } else
                Constants.LAST_PLAY_SECTION = 0;
        } else
            Constants.LAST_PLAY_SECTION = 0;

        // These global flags must be set before the player starts, because layout and orientation
        // code elsewhere reads them.
        Constants.isDownload = false;
        Constants.isWebPlayerCall = true;
        Constants.isStreaming = true;

        // The one-argument decode uses the platform default charset.
        Constants.mNcgFileURL = URLDecoder.decode(stream_url);
        mGlobal.mNcgFilePath = Constants.mNcgFileURL;

        startPlayerActivityIfPossible();
    }

    public void startPlayerActivityIfPossible() {
        Application application = (Application) getApplicationContext();
        application.mNcg2SdkListener.startPlayerActivity(mGlobal.mNcgFilePath);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent in) {
        super.onActivityResult(requestCode, resultCode, in);
        Log.e("m-Log", "PlayerActivity request : " + requestCode + " result : " + resultCode + "  in : " + in);
        switch (requestCode) {
            case -1:
                Log.e("m-Log", "Activity.RESULT_OK : -1");
                break;

            case 15:
                // 결과가 YES 이면 재생을 멈추고 종료한다.
                Bundle extras = in.getExtras();
                // The player is stopped and reset before finishing, and only for a "YES" result.
                if (extras != null && extras.getString("result") != null && "YES".equals(extras.getString("result"))) {
                    stopPosTimer();
                    mPlayer.stop();
                    mPlayer.reset();
                    finish();
                }
                break;

            case 55:
                webview.reload();
                // The lecture list is reloaded from the database so the adapter shows the current
                // download state.
                lectureList = AppDatabase.getInMemoryDatabase(getApplicationContext()).lectureDao().loadByLectureList(course_id);
                playerLectureListAdapter.setData(lectureList);
                playerLectureListAdapter.notifyDataSetChanged();
                break;

            case 90:
                // 목차에서 선택한 시간(시:분:초)으로 이동
                if (in.getStringExtra("index_time") != null && !"close".equals(in.getStringExtra("index_time"))) {
                    String indexTime = in.getStringExtra("index_time");
                    Log.e("m-Log", "onActivity Result indextime : " + indexTime);
                    String[] times = indexTime.split(":");
                    // The index time is "H:M:S" and must have three integer parts. For "01:02:03"
                    // this gives (3600 + 120 + 3) * 1000 = 3723000 ms. mCurrentPosition keeps the
                    // same point in seconds.
                    int indexTimeMs = (Integer.parseInt(times[0]) * 3600 + Integer.parseInt(times[1]) * 60 + Integer.parseInt(times[2])) * 1000;
                    Log.e("m-Log", "Lecture index trans indextime : " + indexTimeMs + " -- " + Constants.LAST_PLAY_SECTION + " mIsPrepared : " + mIsPrepared);
                    mCurrentPosition = indexTimeMs / 1000;
                    try {
                        // The chosen time becomes the resume point before the lecture is reopened
                        // below. An empty lecture list throws inside this try and is only logged.
                        Constants.LAST_PLAY_SECTION = indexTimeMs;
                        mPlayer.seekTo(indexTimeMs);
                        List<Lecture> list = AppDatabase.getInMemoryDatabase(getApplicationContext()).lectureDao().loadByLectureIdList(Constants.Lecture_id);
                        if ("Y".equals(list.get(0).getIsDownload())) {
                            callFilePlay(list.get(0));
                        } else {
                            if (NetworkUtil.isAbleConnection(getApplicationContext())) {
                                callStreaming(list.get(0));
                            } else {
                                SnackbarUtil.showSnackbar(findViewById(R.id.mplayerArea), "영상이 다운로드 되지 않았습니다.\n인터넷을 연결해주세요.");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case 95:
                Log.e("m-Log", "playeractivity LECTIRE_DELETE ");
                SnackbarUtil.showSnackbar(findViewById(R.id.mplayerArea), "강의가 삭제되었습니다.");
                refreshListView();
                break;

            case 99:
                String result = "";
                String call = "";
                // Playback restarts only when result is "true" and call is "streaming". Any other
                // call just shows the download bar if download info exists.
                if (in.getStringExtra("result") != null) {
                    result = in.getStringExtra("result");
                    if ("true".equals(result)) {
                        if (in.getStringExtra("call") != null) {
                            call = in.getStringExtra("call");
                            if ("streaming".equals(call)) {
                                mStartPlayerActivityTask = new taskStartPlayerActivityTask(mGlobal.mNcgFilePath);
                                // From Honeycomb on, the task goes to the thread pool executor so
                                // it doesn't wait behind other AsyncTasks on the serial default
                                // executor.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                    mStartPlayerActivityTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                                } else
                                    mStartPlayerActivityTask.execute(new Void[0]);

                            } else {
                                if (downloadInfo != null)
                                    rlDownload.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                break;
        }
    }


    private void setPoint(final String point) {
        // The timestamp uses a fixed Korean-locale format and is shared by the request and the
        // stored row.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA);
        String dateString = formatter.format(new Date());
        // The server call happens only when online. The local Point row below is always inserted.
        if (NetworkUtil.isAbleConnection(getApplicationContext())) {
            httpConnection.setPoint(app, point, dateString, new Callback() {
                @Override
                public void onFailure(Call call, final IOException err) {
                    Log.e("m-Log", "setPoint fail : " + err.getMessage());
                    SnackbarUtil.showSnackbar(findViewById(R.id.mplayerArea), "포인트 적립에 실패하였습니다. \n네트워크 환경이 불안정합니다.");
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    // The body can be read only once, so it is kept in result.
                    String result = response.body().string();
                    Log.e("m-Log", "setPoint success : " + result + " Point : " + point);
                    if ("OK".equals(result)) {
                        SnackbarUtil.showSnackbar(findViewById(R.id.mplayerArea), point + "포인트가 적립되었습니다.");
                    }

                }
            });
        }

        Point mPoint = new Point("0", Constants.Lecture_id, Constants.Course_id, point, dateString, "0", NetworkUtil.httpFlag(context));
        AppDatabase.getInMemoryDatabase(getApplicationContext()).pointDao().insertAll(mPoint);

    }


}
