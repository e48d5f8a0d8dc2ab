package net.quavator.quavator.playersample;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import java.util.HashMap;
import java.util.List;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;

import net.quavator.quavator.R;
import net.quavator.quavator.adapter.PlayerLectureListAdapter;
import net.quavator.quavator.base.BaseActivity;
import net.quavator.quavator.db.Course;
import net.quavator.quavator.db.Lecture;
import net.quavator.quavator.model.Constants;
import net.quavator.quavator.util.Application;

public class PlayerActivity extends BaseActivity implements Observer, PlayerLectureListAdapter.CallBack {
    /**
     * The count is in position-timer ticks. With the 500 ms period, 10 ticks hide the controls
     * after about 5 seconds. Ticks only occur while the player is playing, so paused playback
     * never auto-hides.
     */
    private static int UI_HIDE_MAX_COUNT = 10;
    private static LinearLayout llDownload;
    private static ProgressBar pbDownload;
    private static TextView tvDownComplete;
    private static TextView tvDownIncomplete;
    private static TextView tvDownName;
    private static TextView tvDownPercent;
    private static TextView tvDownSizeComplete;
    private static TextView tvDownSizeIncomplete;

    private Activity activity;
    private Application app;

    private Button btnPlay;
    private Button btnSpeedDown;
    private Button btnSpeedUp;

    private CheckBox cbAll;
    private Course course;

    private ImageButton ibFullScreen;
    private ImageButton ibGift;
    private ImageButton ibGift2;
    private ImageButton ibLock;
    private ImageButton ibRepeat;
    private ImageButton ibSectionRepeat;
    private ImageButton ibSmallScreen;
    private ImageView ivListViewOpen;

    private List<Lecture> lectureList;

    private LinearLayout llDownloadButton;
    private LinearLayout llDownloadCancel;
    private LinearLayout llMore;
    private LinearLayout llQnaWrite;
    private LinearLayout llSelectDelete;
    private LinearLayout llSelectDownload;
    private LinearLayout llTutoDownload;
    private ListView lvLecture;

    private ViewGroup mFooterViewGroup;
    private GestureDetector mGestureDetector;
    private ViewGroup mHeaderViewGroup;
    private boolean mIsPrepared;
    private int mPlayDuration;
    private MediaPlayer mPlayer;
    private SeekBar mSeekBar;
    private ViewGroup mSeekViewGroup;
    private ViewGroup mSpeedCtrlViewGroup;
    private Timer mTimeCheckTimer;
    private TimerTask mTimeCheckTimerTask;

    private PlayerLectureListAdapter playerLectureListAdapter;

    float playheightmargin;

    private RelativeLayout rlCheerMessage;
    private RelativeLayout rlDownload;
    private RelativeLayout rlGift;
    private RelativeLayout rlList;
    private RelativeLayout rlListView;
    private RelativeLayout rlLoading;
    private SwipeRefreshLayout swipe_container;

    private TextView tvCheerMessage;
    private TextView tvCourseName1;
    private TextView tvCourseName2;
    private TextView tvName;
    TextView txtProgresspos;

    private WebView webview;

    /**
     * Compared as the text "true"; iSectionA and iSectionB are playback positions in milliseconds.
     */
    private String sSectionFlag = "false";
    private int iSectionA = 0;
    private int iSectionB = 0;

    /**
     * Comma-separated lecture IDs chosen through the select-all box.
     */
    public String checkedIds;
    boolean isShowUI;

    /**
     * Filled only when the "isSufoyou" preference is "true", keyed by lecture ID.
     */
    private HashMap<String, Boolean> sufoyouMap;

    View.OnClickListener mButtonClickListener;
    private boolean mIsSeekBarTrackingNow;
    SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener;
    private int mUIHideCountingDown;
    protected GestureDetector.OnGestureListener mNullListener;
    protected GestureDetector.OnDoubleTapListener mDoubleTapListener;
    private AdapterView.OnItemClickListener itemClickListener;
    private View.OnClickListener buttonClickListener;

    /**
     * Listener fields are passed by their current value, so mButtonClickListener,
     * buttonClickListener, itemClickListener and the gesture listeners must be assigned before
     * this runs. The same holds for app, course, lectureList and playheightmargin.
     */
    private void initUI(){
        // Configure seek bar
        mSeekBar = (SeekBar) findViewById(R.id.posSeekBar);
        mSeekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener);

        // Configure gesture detector
        mGestureDetector = new GestureDetector(this, mNullListener);
        mGestureDetector.setOnDoubleTapListener(mDoubleTapListener);

        // Attach on Touch Lister
        View playAreaView = findViewById(R.id.mplayerArea);
        // Returning true consumes every touch in the play area, so the detector sees the whole
        // down/up sequence a double tap needs, and views underneath receive none.
        playAreaView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (null != mGestureDetector) {
                    mGestureDetector.onTouchEvent(event);
                }
                return true;
            }
        });

        // Get view group of control UI
        mHeaderViewGroup = (ViewGroup) findViewById(R.id.mplayerHeader);
        mSeekViewGroup = (ViewGroup) findViewById(R.id.llTimeSeek); // 진행바
        mFooterViewGroup = (ViewGroup) findViewById(R.id.mplayerFooter); // 하단 기능버튼


        // This assumes the footer's parent supplies MarginLayoutParams; any other type throws
        // ClassCastException. requestLayout is needed for the new top margin to take effect.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)mFooterViewGroup.getLayoutParams();
        layoutParams.setMargins(0, (int)playheightmargin, 0, 0);
        mFooterViewGroup.requestLayout();

        mSpeedCtrlViewGroup = (ViewGroup) findViewById(R.id.mpSpeedCtrl);

        TextView txtcurrentPlaySpeed = ( TextView)findViewById(R.id.tx_play_speed);
        txtcurrentPlaySpeed.setText("1.0x");

        // 선물하기 버튼
        rlGift = (RelativeLayout) findViewById(R.id.rlGift);
        rlGift.setVisibility(View.GONE);
        ibGift = (ImageButton) findViewById(R.id.ibGift);
        ibGift.setOnClickListener(mButtonClickListener);
        ibGift2 = (ImageButton) findViewById(R.id.ibGift2);
        ibGift2.setOnClickListener(mButtonClickListener);

        rlCheerMessage = (RelativeLayout) findViewById(R.id.rlCheerMessage);
        rlCheerMessage.setVisibility(View.GONE);
        rlCheerMessage.setOnClickListener(mButtonClickListener);
        tvCheerMessage = (TextView) findViewById(R.id.tvCheerMessage);


        // 유저명
        tvName = (TextView) findViewById(R.id.tvName);
        tvName.setText(app.pref.getValue("memberName", ""));


        ibFullScreen = (ImageButton) findViewById(R.id.ibFullScreen);
        ibFullScreen.setOnClickListener(mButtonClickListener);
        ibSmallScreen = (ImageButton) findViewById(R.id.ibSmallScreen);
        ibSmallScreen.setOnClickListener(mButtonClickListener);
        ibLock = (ImageButton) findViewById(R.id.ibLock);
        ibLock.setOnClickListener(mButtonClickListener);
        ibRepeat = (ImageButton) findViewById(R.id.ibRepeat);
        ibRepeat.setOnClickListener(mButtonClickListener);
        ibSectionRepeat = (ImageButton) findViewById(R.id.ibSectionRepeat);
        ibSectionRepeat.setOnClickListener(mButtonClickListener);

        findViewById(R.id.btn_advance).setOnClickListener(mButtonClickListener);
        findViewById(R.id.btn_retour).setOnClickListener(mButtonClickListener);

        findViewById(R.id.btn_close).setOnClickListener(mButtonClickListener);

        btnPlay = (Button) findViewById(R.id.btn_playnpause);
        btnPlay.setOnClickListener(mButtonClickListener);

        // 버튼 이미지 설정
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            btnPlay.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_movie_08_1));
        } else {
            btnPlay.setBackground(getResources().getDrawable(R.drawable.icon_movie_08_1));
        }

        // 배속재생
        btnSpeedUp = (Button) findViewById(R.id.btn_play_speed_up);
        btnSpeedUp.setOnClickListener(mButtonClickListener);

        btnSpeedDown = (Button) findViewById(R.id.btn_play_speed_down);
        btnSpeedDown.setOnClickListener(mButtonClickListener);

        // MediaPlayer playback speed control needs API 23, so the speed buttons are hidden below
        // it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            btnSpeedUp.setVisibility(View.GONE);
            btnSpeedDown.setVisibility(View.GONE);
        } else {
            btnSpeedUp.setVisibility(View.VISIBLE);
            btnSpeedDown.setVisibility(View.VISIBLE);
        }

        updateUserMessage("Connecting...");

        rlLoading = (RelativeLayout) findViewById(R.id.rlLoading);
        rlLoading.setVisibility(View.GONE);

        rlList = (RelativeLayout) findViewById(R.id.rlList);

        llDownloadButton =  (LinearLayout) findViewById(R.id.llDownloadButton);
        llDownloadButton.setOnClickListener(buttonClickListener);

        rlDownload = (RelativeLayout) findViewById(R.id.rlDownload);
        rlDownload.setVisibility(View.GONE);

        llDownload = (LinearLayout) findViewById(R.id.llDownload);

        llDownloadCancel = (LinearLayout) findViewById(R.id.llDownloadCancel);
        llDownloadCancel.setOnClickListener(buttonClickListener);

        tvDownName = (TextView) findViewById(R.id.tvDownName);
        tvDownIncomplete = (TextView) findViewById(R.id.tvDownIncomplete);
        tvDownComplete = (TextView) findViewById(R.id.tvDownComplete);
        tvDownPercent = (TextView) findViewById(R.id.tvDownPercent);
        tvDownSizeIncomplete = (TextView) findViewById(R.id.tvDownSizeIncomplete);
        tvDownSizeComplete = (TextView) findViewById(R.id.tvDownSizeComplete);

        pbDownload = (ProgressBar) findViewById(R.id.pbDownload);
        pbDownload.setMax(100);

        rlListView = (RelativeLayout) findViewById(R.id.rlListView);
        rlListView.setOnClickListener(buttonClickListener);

        ivListViewOpen = (ImageView) findViewById(R.id.ivListViewOpen);

        // These views are bound only for a non-empty list. Otherwise lvLecture, cbAll, the title
        // views and the adapter stay null, which is why lvLecture is null-checked below.
        if(lectureList != null && lectureList.size() > 0){
            tvCourseName1 = (TextView) findViewById(R.id.tvCourseName1);
            tvCourseName2 = (TextView) findViewById(R.id.tvCourseName2);

            llQnaWrite = (LinearLayout) findViewById(R.id.llQnaWrite);
            llQnaWrite.setOnClickListener(buttonClickListener);

            llMore = (LinearLayout) findViewById(R.id.llMore);
            llMore.setOnClickListener(buttonClickListener);

            llSelectDownload = (LinearLayout) findViewById(R.id.llSelectDownload);
            llSelectDownload.setOnClickListener(buttonClickListener);

            llSelectDelete = (LinearLayout) findViewById(R.id.llSelectDelete);
            llSelectDelete.setOnClickListener(buttonClickListener);

            cbAll = (CheckBox) findViewById(R.id.cbAll);
            cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isAllmode) {
                    // Rebuilt on every toggle as a comma-separated list with no trailing comma,
                    // for example "11,12,13". Unchecking leaves it empty.
                    checkedIds = "";

                    for (int i = 0; i < lectureList.size(); i++) {
                        if (isAllmode) {
                            if (i == lectureList.size() - 1) { //다운로드 선택시 리스트 마지막 인덱스 강의ID
                                checkedIds = checkedIds + lectureList.get(i).getLectureid();
                            } else {
                                checkedIds = checkedIds + lectureList.get(i).getLectureid() + ",";
                            }
                        }

                    }

                    playerLectureListAdapter.setAllChecked(isAllmode);
                    playerLectureListAdapter.notifyDataSetChanged();
                    playerLectureListAdapter.setAllCheckFlag();

                }
            });


            // Split the course name at the closing bracket into two lines
            try {
                String title = course.getCourseName();

                boolean chkBracket = false;

                if (course.getCourseName().contains("] ")) {
                    title = title.replace("] ", "]#");
                    chkBracket = true;
                } else if (course.getCourseName().contains("]")) {
                    title = title.replace("]", "]#");
                    chkBracket = true;
                }

                String[] atitle;
                if (chkBracket) {
                    atitle = title.split("#");

                    if (2 > atitle.length) {
                        tvCourseName1.setVisibility(View.GONE);
                        tvCourseName2.setText(atitle[0]);
                    } else {
                        tvCourseName1.setVisibility(View.VISIBLE);
                        tvCourseName1.setText(atitle[0]);
                        tvCourseName2.setText(atitle[1]);
                    }
                } else {
                    tvCourseName1.setVisibility(View.GONE);
                    tvCourseName2.setText(title);
                }
            } catch (Exception e) {
                e.printStackTrace();
                tvCourseName1.setVisibility(View.GONE);
                tvCourseName2.setVisibility(View.GONE);
            }

            lvLecture = (ListView) findViewById(R.id.lvLecture);


            playerLectureListAdapter = new PlayerLectureListAdapter(activity, this, getApplicationContext(), R.layout.player_lecture_list_item);
            playerLectureListAdapter.setData(lectureList);

            // If several lectures match Constants.Lecture_id, the last one wins; if none match,
            // the first item is selected.
            int selectedIndex = 0;
            for (int i = 0; i < lectureList.size(); i++) {
                if (lectureList.get(i).getLectureId().equals(Constants.Lecture_id)) {
                    selectedIndex = i;
                }

                if ("true".equals(app.pref.getValue("isSufoyou", ""))) {
                    Log.e("m-Log","수포유" + " 맵 : " + lectureList.get(i).getNumber() + " - " + lectureList.get(i).getLectureId() + " title : " + lectureList.get(i).getLectureName() + " playtime : " + lectureList.get(i).getPlayTime());

                    // playTime is compared as the string "0", so only that exact text marks the
                    // lecture true in sufoyouMap.
                    if("0".equals(lectureList.get(i).getPlayTime())) {
                        sufoyouMap.put(lectureList.get(i).getLectureId(), true);
                    } else {
                        sufoyouMap.put(lectureList.get(i).getLectureId(), false);
                    }
                }

            }
            playerLectureListAdapter.setItemSelected(selectedIndex);

            lvLecture.setAdapter(playerLectureListAdapter);

            lvLecture.setOnItemClickListener(itemClickListener);
            lvLecture.setItemsCanFocus(true);


            llTutoDownload = (LinearLayout) findViewById(R.id.llTutoDownload);
            llTutoDownload.setOnClickListener(buttonClickListener);
            // The tutorial is shown unless the preference is exactly "false", so a missing
            // preference shows it.
            if (!"false".equals(app.pref.getValue("isTutorialEnable", ""))) {
                llTutoDownload.setVisibility(View.VISIBLE);
            } else {
                llTutoDownload.setVisibility(View.GONE);
            }
        }

        // init WebView
        webview = (WebView) findViewById(R.id.webview);
        swipe_container = (SwipeRefreshLayout) findViewById(R.id.swipe_container);

        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.getSettings().setJavaScriptEnabled(true);
        // Pages loaded in this WebView reach AndroidBridge as window.APP.
        webview.addJavascriptInterface(new AndroidBridge(), "APP");

        // With no cache mode plus clearCache(true), which also removes disk files, every load
        // comes from the network.
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setDatabaseEnabled(true);
        webview.clearCache(true);

        swipe_container.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                webview.reload();
            }
        });


        // In free-lecture mode the web page takes the list's place.
        if (Constants.isFreeLecture) {
            if (lvLecture != null)
                lvLecture.setVisibility(View.GONE);
            swipe_container.setVisibility(View.VISIBLE);
            webview.setVisibility(View.VISIBLE);

            // The base URL must already contain a query string, since the member key is appended
            // with "&".
            String url = Constants.Player_Webview_Url + "&SSO=true&APP_UUID=" + app.pref.getValue("memberKey", "");
            startWebView(url);

        } else {
            webview.setVisibility(View.GONE);
            swipe_container.setVisibility(View.GONE);
        }


        // Controls start hidden until shown by a gesture.
        hideUI();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d("PlayerActivity", "TouchEvent: " + event.getAction());
        return super.onTouchEvent(event);
    }

    public void resetUiHideCounting() {
        mUIHideCountingDown = UI_HIDE_MAX_COUNT;
    }

    /**
     * The countdown runs only while the header is visible. When it reaches zero it is reset to the
     * maximum before hiding, so the next showing starts a full count.
     */
    public void countingDownHideCount() {
        if (mHeaderViewGroup.getVisibility() == View.VISIBLE) {
            if ((--mUIHideCountingDown) <= 0) {
                mUIHideCountingDown = UI_HIDE_MAX_COUNT;
                if (View.GONE != mHeaderViewGroup.getVisibility()) {
                    hideUI();
                }
            }
        }
    }

    private void showUI() {
        mHeaderViewGroup.setVisibility(View.VISIBLE);
        mSeekViewGroup.setVisibility(View.VISIBLE);
        mFooterViewGroup.setVisibility(View.VISIBLE);
        mSpeedCtrlViewGroup.setVisibility(View.VISIBLE);
        isShowUI = true;

        resetUiHideCounting();
    }

    private void hideUI() {
        mHeaderViewGroup.setVisibility(View.GONE);
        mSeekViewGroup.setVisibility(View.GONE);
        mFooterViewGroup.setVisibility(View.GONE);
        mSpeedCtrlViewGroup.setVisibility(View.GONE);
        isShowUI = false;
    }

     /**
      * A cancelled Timer cannot be scheduled again, and a TimerTask that has been scheduled once
      * cannot be scheduled again either. That is why both are nulled here, so startPosTimer always
      * builds fresh ones.
      */
     private void stopPosTimer() {
        if (null != mTimeCheckTimer) {
            mTimeCheckTimer.cancel();
        }
        mTimeCheckTimer = null;
        mTimeCheckTimerTask = null;
    }

    private void startPosTimer() {
        stopPosTimer();

        if (null == mTimeCheckTimer) {
            mTimeCheckTimer = new Timer();
        }
        if (null == mTimeCheckTimerTask) {
            mTimeCheckTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // MediaPlayer throws IllegalStateException when queried in a wrong state.
                    // Catching it keeps the Timer thread alive, since an uncaught exception in a
                    // TimerTask ends the Timer.
                    try {
                        if (mPlayer.isPlaying()) {
                            updatePlayingTime(mPlayer.getCurrentPosition());
                        }
                    } catch (IllegalStateException ex) {
                        ex.printStackTrace();
                    }
                }
            };
        }

        // The task runs on the Timer's background thread, first after 10 ms and then every 500 ms.
        mTimeCheckTimer.schedule(mTimeCheckTimerTask, 10, 500);
    }

    private void updatePlayingTime(final int msec) {
        if (0 == mPlayDuration) {
            mPlayDuration = mPlayer.getDuration();
            mSeekBar.setMax(mPlayDuration);
        }

        // View and seek bar updates must run on the UI thread, so the tick is posted there.
        runOnUiThread(() -> {
            // Ticks queued before preparation completes are dropped.
            if (!mIsPrepared) return;

            // While the user drags the seek bar, its progress is not overwritten and section
            // repeat is not applied.
            if (!mIsSeekBarTrackingNow) {
                int position = msec;
                mSeekBar.setProgress(position);

                // Duration is read again here in case it was still 0 when read on the timer
                // thread.
                if (0 == mPlayDuration) {
                    mPlayDuration = mPlayer.getDuration();
                    mSeekBar.setMax(mPlayDuration);
                }

                // 구간 반복
                if ("true".equals(sSectionFlag)) {
                    // Section repeat works in milliseconds: with A=30000 and B=45000 playback
                    // loops 30s to 45s. B of 0 means no end point is set. Because it is checked
                    // once per tick, playback can run up to about 500 ms past B before jumping
                    // back.
                    if (iSectionB != 0 && position >= iSectionB) {
                        mPlayer.seekTo(iSectionA);
                    }
                }
            }

            try {
                txtProgresspos = (TextView) findViewById(R.id.posTextView);
                if (txtProgresspos != null) {
                    // 3725000 ms gives 3725 s, which is shown as 01:02:05. This reads the player
                    // position again rather than using msec.
                    int playTime = mPlayer.getCurrentPosition() / 1000;

                    int iTimesHour = playTime / (3600);
                    int iTimesMiniute = ((playTime % (3600)) / 60);
                    int iTimesSecond = playTime - (iTimesHour * 3600) - (iTimesMiniute * 60);
                    txtProgresspos.setText(String.format("%02d:%02d:%02d", iTimesHour, iTimesMiniute, iTimesSecond));
                }

                // The hide countdown advances only on ticks, that is, only while playing.
                countingDownHideCount();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        });
    }
}
