package net.quavator.quavator.playersample;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import java.util.ArrayList;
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
import net.quavator.quavator.util.NetworkUtil;
import net.quavator.quavator.util.PopupDialog;
import net.quavator.quavator.util.SnackbarUtil;
import net.quavator.quavator.view.FinishPlayerDialog;
import net.quavator.quavator.view.HomeIntentActivity;
import net.quavator.quavator.view.IndexPopupActivity;

/**
 * Lecture player screen. It plays a lecture from a downloaded file or a stream, tracks play time
 * and seek sections, and handles the lecture list, downloads, Q&A and the cheer message.
 */
public class PlayerActivity extends BaseActivity implements Observer, PlayerLectureListAdapter.CallBack {
    private static final String TAG = "PlayerActivity";
    private static int UI_HIDE_MAX_COUNT = 10;
    /**
     * Static, so its value is shared by every instance of this screen.
     */
    private static boolean mIsForeground;

    private Activity activity;
    private Application app;

    private SurfaceHolder mSurfaceHoder;
    private MediaPlayer mPlayer;

    private boolean mSkipErrorHandling;
    private boolean mIsPrepared;

    // SeekBar 사용 관련
    private SeekBar mSeekBar;
    private int mCurrentPosition;
    private int mPlayDuration;
    private DataSourceSetupTask mDataSourceSetupTask;
    private int mExpectedCurrentEndTime;
    private int mDownloadPercent;

    private Button btnPlay;
    private FinishPlayerDialog finishDialog;
    private LinearLayout llDownloadButton;
    private LinearLayout llSelectDownload;
    private LinearLayout llSelectDelete;
    private LinearLayout llDownloadCancel;
    private LinearLayout llTutoDownload;

    private float playSpeed = 1.0f;

    private DisplayMode mCurrentDisplayMode = DisplayMode.FitToScreen;

    // 반복재생 여부
    private String sRepeatFlag="false";
    // 구간반복을 위한 변수
    private String sSectionFlag="false";
    //section A, B
    private int iSectionA = 0;
    private int iSectionB = 0;

    private int Cheer_move_X = 0;
    private int Cheer_move_Y = 0;

    // 가로,세로모드 변수(화면이동)
    private boolean isFullScreenMode = false;
    // 동기부여 메세지 닫힘 여부
    private boolean isCheerMessageClose = false;
    /**
     * Request codes used with startActivityForResult.
     */
    private final int QNA_WRITE = 55;
    private final int NETWORK_FAIL = 15;
    private final int LECTURE_INDEX = 90;
    private final int LECTURE_DELETE = 95;
    private final int SUFOYOU = 99;

    private boolean isLockFlag = false;

    private long lStartTime = 0;
    private long lEndTime = 0;
    private long lPlayTime = 0;

    private int iSeekCount = 0;

    private ArrayList<String> PlayStartTimeArray = new ArrayList<String>();
    private ArrayList<String> PlayEndTimeArray = new ArrayList<String>();
    private ArrayList<String> PlaySectionTimeArray = new ArrayList<String>();

    private ImageButton ibGift;
    private ImageButton ibGift2;

    private boolean isGiftClick = false;
    private boolean isGiftThreadFlag = false;

    private boolean isPlaySpeedTwoFlag = false;

    int iPointCount = 0;

    private String downloadLectureIds="";

    public String checkedIds = "";
    public String notcheckedIds = "";
    private RelativeLayout rlListView;
    boolean isShowUI = false;

    private RelativeLayout rlList;
    private RelativeLayout rlDownload;

    private ImageButton ibSmallScreen;
    private ImageButton ibFullScreen;
    private ImageButton ibRepeat;
    private ImageButton ibSectionRepeat;
    private ImageButton ibLock;
    private LinearLayout llMore;
    private LinearLayout llQnaWrite;
    private List<Lecture> lectureList;
    private PlayerLectureListAdapter playerLectureListAdapter;
    private RelativeLayout rlCheerMessage;
    private RelativeLayout rlGift;

    private ImageView ivListViewOpen;
    private TextView tvName;

    private Lecture downloadInfo;

    private ViewGroup mHeaderViewGroup;

    /**
     * Cycled by a double tap on the video.
     */
    public static enum DisplayMode{
        OriginalContentSize,
        OriginalContentSizeButNotExceed,
        FullScreenWithKeepRatio,
        FitToScreen;
    }

    private DemoLibrary.DownloadNotifyHelper.OnDownloadEvent mDownloadEvent = new DemoLibrary.DownloadNotifyHelper.OnDownloadEvent() {
        @Override
        public void onProgress(int percent) {
            mDownloadPercent = percent;
            // 다운로드된 비율에서 전체 길이의 3%를 뺀 위치까지만 탐색 가능
            mExpectedCurrentEndTime = mDownloadPercent * mPlayDuration / 100;
            // Seeking is allowed only up to the downloaded share minus 3% of the whole length,
            // floored at 0. For example, a 600000 ms lecture at 50% gives 300000 - 6000 * 3 =
            // 282000 ms.
            mExpectedCurrentEndTime -= mPlayDuration / 100 * 3;
            if (mExpectedCurrentEndTime < 0) {
                mExpectedCurrentEndTime = 0;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Shows the downloaded share on the bar, e.g. 600000 / 100 * 50 = 300000 for a
                    // 600000 ms lecture at 50%.
                    mSeekBar.setSecondaryProgress(mPlayDuration / 100 * mDownloadPercent);
                }
            });
        }

        @Override
        public void onDownloadComplete() {
            Log.d(DemoLibrary.TAG, "[OnDownloadEvent] onDownloadComplete Called.");
            Global.getInstance().mDownloadCompleted = true;
        }
    };

    private final Handler handler = new Handler();

    /**
     * Keyed by String, with a Boolean value for each key.
     */
    private HashMap<String, Boolean> sufoyouMap = new HashMap<>();

    private String course_id = "";

    private DownloadFileFromURL downloadFileFromURL = new DownloadFileFromURL();

    int iRandomCheerMessage = 0;

    private MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // With repeat on, playback restarts from 0 without adding to the play time.
            if ("true".equals(sRepeatFlag)) {
                mPlayer.seekTo(0);
                mPlayer.start();
            } else {
                lEndTime = System.currentTimeMillis();
                // The float speed is cast to long before the factor is built, so 1.0x to 1.9x give
                // a factor of 1 and only 2.0x gives 2. At 2.0x, 10 s of wall time adds 20 s of
                // play time.
                long speed = ((long) playSpeed - 1) * 100;
                // lPlayTime sums the measured intervals between start and pause or completion, in
                // milliseconds.
                lPlayTime += (lEndTime - lStartTime) * ((speed + 100) / 100);
                mPlayer.pause();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    btnPlay.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_movie_08));
                } else {
                    btnPlay.setBackground(getResources().getDrawable(R.drawable.icon_movie_08));
                }
            }
        }
    };


    private MediaPlayer.OnErrorListener mErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(final MediaPlayer mp, final int what, final int extra) {

            // Returning true marks the error as handled, so no completion callback follows while
            // the screen is closing or errors are being skipped.
            if (isFinishing() || mSkipErrorHandling)
                return true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    logger.error("[onError] Error Occured0. ErrorCode: " + Integer.toHexString(what));
                    Log.e("m-Log", "[onError] Error Occured0. ErrorCode: " + Integer.toHexString(what));

                    SnackbarUtil.showSnackbar(findViewById(R.id.mplayerArea), "[onError] Error Occured. ErrorCode: " + Integer.toHexString(what));
                    if (mPlayer != null) {
                        Log.e("m-Log", "[onError] Error Occured1. ErrorCode: " + Integer.toHexString(what));
                        if (mPlayer.isPlaying()) {
                            Log.e("m-Log", "[onError] Error Occured2. ErrorCode: " + Integer.toHexString(what));
                            mPlayer.stop();

                        } else {
                            Toast.makeText(context,"예시학습 앱 설정 - MediaPlayer 사용을 끄고 이용 부탁드립니다.",Toast.LENGTH_LONG).show();
                            Log.e("m-Log", "[onError] Error Occured3. ErrorCode: " + Integer.toHexString(what));
                            mPlayer.reset();
                            mIsPrepared = false;
                            finish();
                        }
                    } else {
                        Log.e("m-Log", "[onError] Error Occured4. ErrorCode: " + Integer.toHexString(what));
                        finish();
                    }
                }
            });
            // Returning false makes MediaPlayer also call the completion listener. The UI work
            // above is only posted and runs later on the UI thread.
            return false;
        }
    };

    private MediaPlayer.OnPreparedListener mPreparedListener = new MediaPlayer.OnPreparedListener()
    {
        @Override
        public void onPrepared(MediaPlayer mp)
        {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setInitValue();
                    mPlayer.setScreenOnWhilePlaying(true);//재생 중 화면이 꺼지지 않게하는 부분
                    mPlayDuration = mPlayer.getDuration();
                    // The max must be set before the progress, or the progress is clamped to the
                    // old max.
                    mSeekBar.setMax(mPlayDuration);//seekBar 최대길이 값 설정
                    mSeekBar.setProgress(mCurrentPosition);
                    mSeekBar.setSecondaryProgress(0);
                    // Resumes from mCurrentPosition, which is 0 unless it was set before
                    // preparing.
                    mPlayer.seekTo(mCurrentPosition);
                    lStartTime = System.currentTimeMillis();
                    mPlayer.start();//재생진행

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        btnPlay.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_movie_08_1));
                    } else {
                        btnPlay.setBackground(getResources().getDrawable(R.drawable.icon_movie_08_1));
                    }

                    mCurrentDisplayMode = DisplayMode.FullScreenWithKeepRatio;
                    setDisplayMode(mCurrentDisplayMode);
                }
            });

            Log.d(DemoLibrary.TAG, "[Ncg2MediaPlayerActivity2] onPrepared() ++");
            // These two lines run on the player callback thread, so mIsPrepared can already be
            // true before the posted UI setup above has run.
            startPosTimer();
            mIsPrepared = true;
        }
    };

    private MediaPlayer.OnSeekCompleteListener mSeekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer mp) {
            Log.d("PlayerActivity", "[mSeekCompleteListener] onSeekComplete()");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startPosTimer();
                }
            });
        }
    };

    private SurfaceHolder.Callback mSurfaceHolderCallback = new SurfaceHolder.Callback()
    {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			/* NO OP */
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder)
        {
            mSurfaceHoder = holder;
            // mPlayer must already exist when the surface is created.
            mPlayer.setDisplay(mSurfaceHoder);
            // The first surface starts loading the data source. A later surface, for example after
            // coming back to the screen, only reattaches the display and resumes.
            if(mDataSourceSetupTask == null)
            {
                mDataSourceSetupTask = new DataSourceSetupTask();
                mDataSourceSetupTask.execute();
            }
            else {
                mPlayer.start();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder)
        {
            /* NO OP */
        }
    };

    View.OnClickListener mButtonClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Every button in this listener is ignored until onPrepared has run.
            if(mIsPrepared == false)
            {
                Log.d(DemoLibrary.TAG, "You need to complete the prepre task before this call.");
                return;
            }

            switch(v.getId())
            {
                case R.id.btn_playnpause:
                    if (mPlayer != null) {
                        if (mPlayer.isPlaying()) {
                            lEndTime = System.currentTimeMillis();
                            long speed = ((long) playSpeed - 1) * 100;
                            // The same play-time step as on completion: the interval since
                            // lStartTime is added, doubled only at 2.0x.
                            lPlayTime += (lEndTime - lStartTime) * ((speed + 100) / 100);

                            mPlayer.pause();
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                btnPlay.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_movie_08));
                            } else {
                                btnPlay.setBackground(getResources().getDrawable(R.drawable.icon_movie_08));
                            }
                        } else {
                            lStartTime = System.currentTimeMillis();
                            mPlayer.start();

                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                btnPlay.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_movie_08_1));
                            } else {
                                btnPlay.setBackground(getResources().getDrawable(R.drawable.icon_movie_08_1));
                            }

                            resetUiHideCounting(); //팝업 컨트롤러바 계속 보일수 있게 하는 부분
                        }
                    }
                    break;

                case R.id.btn_advance:

                    // Jumps 10000 ms ahead, clamped to the lecture's duration.
                    int CurPos = mPlayer.getCurrentPosition() + (10000);

                    if(CurPos > mPlayer.getDuration())
                        CurPos = (int)mPlayer.getDuration();

                    seekTo(CurPos);


                    resetUiHideCounting();
                    break;

                case R.id.btn_retour:

                    // Jumps 10000 ms back, clamped to 0.
                    int CurPos2 = mPlayer.getCurrentPosition() - (10000);

                    if(CurPos2 < 0)
                        CurPos2 = 0;

                    seekTo(CurPos2);


                    resetUiHideCounting();
                    break;
                case R.id.btn_close:
                    int currPosition = mSeekBar.getProgress();
                    // Hands the current position in milliseconds to the web page before the
                    // closing dialog appears.
                    String videoTime = "IFSetVideoTime('"+currPosition+"')";
                    startWebView("javascript:"+videoTime);
                    finishDialog.show();
                    break;

                case R.id.btn_play_speed_down:
                    if (playSpeed > 0.5f) {
                        playSpeed -= 0.1f;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (mPlayer.isPlaying())
                                mPlayer.setPlaybackParams(mPlayer.getPlaybackParams().setSpeed(playSpeed));
                            else {
                                mPlayer.setPlaybackParams(mPlayer.getPlaybackParams().setSpeed(playSpeed));
                                mPlayer.pause();
                            }
                        }

                        TextView tx_play_speed = (TextView) findViewById(R.id.tx_play_speed);
                        if (tx_play_speed != null)
                            tx_play_speed.setText(String.format("%.1fx", playSpeed));
                    }
                    resetUiHideCounting();
                    break;

                case R.id.btn_play_speed_up:
                    if (playSpeed < 2.0f) {
                        playSpeed += 0.1f;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (mPlayer.isPlaying())
                                mPlayer.setPlaybackParams(mPlayer.getPlaybackParams().setSpeed(playSpeed));
                            else {
                                mPlayer.setPlaybackParams(mPlayer.getPlaybackParams().setSpeed(playSpeed));
                                mPlayer.pause();
                            }
                        }

                        if (2.0f == playSpeed) {
                            isPlaySpeedTwoFlag = true;
                        }

                        TextView tx_play_speed = (TextView) findViewById(R.id.tx_play_speed);
                        if (tx_play_speed != null)
                            tx_play_speed.setText(String.format("%.1fx", playSpeed));
                    }
                    resetUiHideCounting();
                    break;

                case R.id.ibFullScreen:
                    if (Constants.isWebPlayerCall) {
                        SnackbarUtil.showSnackbar(findViewById(R.id.mplayerArea), "모바일 웹에서 실행시 사용이 불가능합니다.");
                    } else if (isFullScreenMode == false) {
                        setLayoutScreen("LANDSCAPE");
                    } else {
                        setLayoutScreen("PORTRAIT");
                    }
                    resetUiHideCounting();
                    break;

                case R.id.ibGift:
                    rlGift.setVisibility(View.GONE);
                    isGiftClick = true;
                    setPoint("1");
                    Log.e("m-Log", "1포인트 버튼 클릭");
                    break;

                case R.id.ibGift2:
                    rlGift.setVisibility(View.GONE);
                    isGiftClick = true;
                    setPoint("2");
                    Log.e("m-Log", "2포인트 버튼 클릭");
                    break;

                case R.id.ibLock:
                    if (!isLockFlag) {
                        isLockFlag = true;
                        ibLock.setImageDrawable(getResources().getDrawable(R.drawable.icon_movie_01_1));
                        // Locking pins the layout to the current orientation. Unlocking gives
                        // control back to the sensor.
                        Configuration configuration = getResources().getConfiguration();
                        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                            setLayoutScreen("PORTRAIT");
                        } else if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            setLayoutScreen("LANDSCAPE");
                        }
                    } else {
                        isLockFlag = false;
                        ibLock.setImageDrawable(getResources().getDrawable(R.drawable.icon_movie_01));
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    }
                    resetUiHideCounting();
                    break;

                case R.id.ibRepeat:
                    if ("false".equals(sRepeatFlag)) {
                        sRepeatFlag = "true";
                        ibRepeat.setImageDrawable(getResources().getDrawable(R.drawable.icon_movie_02_1));
                    } else {
                        sRepeatFlag = "false";
                        ibRepeat.setImageDrawable(getResources().getDrawable(R.drawable.icon_movie_02));
                    }
                    resetUiHideCounting();
                    break;

                case R.id.ibSectionRepeat:
                    // Cycles through three taps: the first stores point A, the second stores point
                    // B and turns repeat on, the third clears both. A value of 0 in iSectionA
                    // counts as unset.
                    if ("true".equals(sSectionFlag)) {
                        sSectionFlag = "false";
                        iSectionA = 0;
                        iSectionB = 0;
                        ibSectionRepeat.setImageDrawable(getResources().getDrawable(R.drawable.icon_movie_03));
                    } else if (iSectionA == 0) {
                        iSectionA = mSeekBar.getProgress();
                        ibSectionRepeat.setImageDrawable(getResources().getDrawable(R.drawable.icon_movie_03_1));
                    } else {
                        iSectionB = mSeekBar.getProgress();
                        sSectionFlag = "true";
                        ibSectionRepeat.setImageDrawable(getResources().getDrawable(R.drawable.icon_movie_03_2));
                    }
                    resetUiHideCounting();
                    break;

                case R.id.ibSmallScreen:
                    if (Constants.isWebPlayerCall) {
                        SnackbarUtil.showSnackbar(findViewById(R.id.mplayerArea), "모바일 웹에서 실행시 사용이 불가능합니다.");
                    } else {
                        isFullScreenMode = false;
                        setLayoutScreen("PORTRAIT");
                    }
                    resetUiHideCounting();
                    break;

                case R.id.rlCheerMessage:
                    isCheerMessageClose = true;
                    rlCheerMessage.setVisibility(View.GONE);
                    break;
            }
        }

    };

    private boolean mIsSeekBarTrackingNow = false;

    SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener()
    {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The cheer message is on when the preference is empty or "true".
            if (("".equals(app.pref.getValue("isCheermessageEnable", "")) || "true".equals(app.pref.getValue("isCheermessageEnable", "")))) {
                // The message appears once the position passes iRandomCheerMessage. After it is
                // tapped closed or hidden after 5 s, isCheerMessageClose keeps it from showing
                // again.
                if (progress > iRandomCheerMessage && !isCheerMessageClose) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlCheerMessage.getLayoutParams();
                    params.leftMargin = (Cheer_move_X);
                    params.topMargin = (Cheer_move_Y);
                    rlCheerMessage.setLayoutParams(params);

                    tvName = (TextView) findViewById(R.id.tvName);
                    tvName.setText(app.pref.getValue("memberName", ""));
                    rlCheerMessage.setVisibility(View.VISIBLE);
                    // Stays hidden while a Q&A answer is shown, even though the margins and name
                    // are still set.
                    if (Constants.isQnaAnswer) {
                        rlCheerMessage.setVisibility(View.GONE);
                    }
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            rlCheerMessage.setVisibility(View.GONE);
                            isCheerMessageClose = true;
                        }
                    }, 5000); // 5초 Gone
                }
            }
            // While a lecture plays during its download, a drag past the seekable end snaps back
            // to that end.
            if (isDownloadAndPlay() && fromUser) {
                if (progress > getSeekableEndTime()) {
                    seekBar.setProgress(getSeekableEndTime());
                }
            }
        }

        public int getPlaySpeedGapValue(int PlaySpeedValue) {
            // For example, 2 gives 2 * 50 + 500 = 600.
            return (PlaySpeedValue * 50) + 500;
        }
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            mIsSeekBarTrackingNow = true;

            // Records, in seconds, where playback was left when the drag began.
            int a = seekBar.getProgress() / 1000;
            PlayEndTimeArray.add("" + a);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int a = seekBar.getProgress() / 1000;

            // Records, in seconds, where playback resumes. Start and end entries pair up by index
            // with iSeekCount.
            PlayStartTimeArray.add("" + a);

            mIsSeekBarTrackingNow = false;

            Log.d("PlayerActivity", "onStopTrackingTouch ++ ");

            int progress = seekBar.getProgress();
            seekTo(progress);
            resetUiHideCounting();

            Log.d("PlayerActivity", "onStopTrackingTouch -- ");
            // The section is saved before the counter moves on, so it uses this drag's index.
            setPlaySection(iSeekCount);
            iSeekCount++;
        }
    };

    /**
     * Counts down from UI_HIDE_MAX_COUNT and is reset by resetUiHideCounting on each control
     * touch.
     */
    private int mUIHideCountingDown = UI_HIDE_MAX_COUNT;

    protected GestureDetector.OnGestureListener mNullListener = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
            /* NO OP */
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            /* NO OP */
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2,
                               float velocityX, float velocityY) {
            return false;
        }
    };

    protected GestureDetector.OnDoubleTapListener mDoubleTapListener = new GestureDetector.OnDoubleTapListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // A single tap toggles the header and controls. A double tap switches the display mode
            // instead.
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                if (mHeaderViewGroup.getVisibility() == View.GONE) {
                    showUI();
                }
                else
                    hideUI();
            }

            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            switchDisplayMode();
            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return false;
        }

        private void switchDisplayMode() {
            if (mCurrentDisplayMode == null){//없으면 fitToscreen으로 작동
                mCurrentDisplayMode = DisplayMode.FitToScreen;
            }

            // Order: FitToScreen, FullScreenWithKeepRatio, OriginalContentSize, then back.
            // OriginalContentSizeButNotExceed also falls back to FitToScreen.
            switch (mCurrentDisplayMode)
            {
                case FitToScreen:
                    mCurrentDisplayMode = DisplayMode.FullScreenWithKeepRatio;
                    break;

                case FullScreenWithKeepRatio:
                    mCurrentDisplayMode = DisplayMode.OriginalContentSize;
                    break;

                default:
                    mCurrentDisplayMode = DisplayMode.FitToScreen;
                    break;
            }

            setDisplayMode(mCurrentDisplayMode); // Set Screen Display
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
            PlayerLectureListAdapter.ViewHolder viewHolder = (PlayerLectureListAdapter.ViewHolder) v.getTag();
            // Offline, only lectures marked "Y" as downloaded may be chosen.
            if (!NetworkUtil.isAbleConnection(getApplicationContext()) && !"Y".equals(viewHolder.lecture.getIsDownload())) {
                SnackbarUtil.showSnackbar(findViewById(R.id.mplayerArea), "다운로드 받은 강의만 재생할 수 있습니다.");
                return;
            }
            // downloadInfo is non-null while a download runs, and switching lectures is blocked
            // then.
            if (downloadInfo != null) {
                SnackbarUtil.showSnackbar(findViewById(R.id.mplayerArea), "강의 다운로드중에는 다른 강의를 재생할 수 없습니다.");
                return;
            }
            // The previous lecture's last section and play time are saved before the counters and
            // arrays below are reset. Swapping the order would store the reset values.
            setPlaySection(iSeekCount);
            setPlayTime();
            lStartTime = System.currentTimeMillis();
            lEndTime = 0;
            lPlayTime = 0;
            mIsForeground = true;
            PlayStartTimeArray = null;
            PlayEndTimeArray = null;
            PlaySectionTimeArray = null;
            PlayStartTimeArray = new ArrayList<String>();
            PlayEndTimeArray = new ArrayList<String>();
            PlaySectionTimeArray = new ArrayList<String>();

            iSeekCount = 0;

            playerLectureListAdapter.setItemSelected(position);

            viewHolder.lecture.setLastPlaySection(viewHolder.lecture, getApplicationContext());
            viewHolder.llCurrent.setVisibility(View.VISIBLE);
            setInitValue();
            if ("Y".equals(viewHolder.lecture.getIsDownload())) {
                callFilePlay(viewHolder.lecture);
            } else {
                if (NetworkUtil.isAbleConnection(getApplicationContext())) {
                    callStreaming(viewHolder.lecture);
                } else {
                    SnackbarUtil.showSnackbar(findViewById(R.id.mplayerArea), "영상이 다운로드 되지 않았습니다.\n인터넷을 연결해주세요.");
                }
            }

            // The list is reloaded from the database so the new current lecture and download
            // states show.
            lectureList = AppDatabase.getInMemoryDatabase(getApplicationContext()).lectureDao().loadByLectureList(course_id);
            playerLectureListAdapter.setData(lectureList);
            playerLectureListAdapter.notifyDataSetChanged();
        }
    };

    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // isShowUI stays true only for the download button case. Every other branch clears it.
            isShowUI = true;
            switch (v.getId()) {
                case R.id.llTutoDownload:
                    llTutoDownload.setVisibility(View.GONE);
                    isShowUI = false;
                    break;
                case R.id.llDownloadCancel:
                    fileDownloadCancel();
                    if (!Constants.isFreeLecture) {
                        refreshListView();
                    }
                    isShowUI = false;
                    break;
                case R.id.llDownloadButton:
                    if ("".equals(checkedIds))
                        SnackbarUtil.showSnackbar(findViewById(R.id.mplayerArea), "다운받으실 강의를 체크해주세요.");
                    break;

                case R.id.rlListView:
                    // When closed, the handle is aligned to the player's right edge. When open, it
                    // sits left of the list and the download panel shows only while a download
                    // runs.
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    if (rlList.getVisibility() == View.VISIBLE) {
                        rlList.setVisibility(View.GONE);
                        if (rlDownload.getVisibility() == View.VISIBLE) {
                            rlDownload.setVisibility(View.GONE);
                        }
                        lp.addRule(RelativeLayout.ALIGN_RIGHT, R.id.frm_player_area);
                        ivListViewOpen.setImageResource(R.drawable.icon_slide_left);
                    } else {
                        rlList.setVisibility(View.VISIBLE);
                        lp.addRule(RelativeLayout.LEFT_OF, R.id.rlList);
                        if (downloadInfo != null) {
                            rlDownload.setVisibility(View.VISIBLE);
                        }
                        ivListViewOpen.setImageResource(R.drawable.icon_slide_right);
                    }
                    lp.addRule(RelativeLayout.CENTER_VERTICAL);
                    rlListView.setLayoutParams(lp);
                    isShowUI = false;
                    break;

                case R.id.llSelectDownload:

                    if (NetworkUtil.isAbleConnection(getApplicationContext())) {
                        if ("".equals(checkedIds)) {
                            SnackbarUtil.showSnackbar(findViewById(R.id.mplayerArea), "선택된 강의가 없습니다\n다운로드 하실 강의를 선택해주세요");
                        } else {
                            // checkedIds is a comma-separated list of integer ids. Empty entries,
                            // as from a trailing comma, are skipped, and a single id has no comma.
                            if(checkedIds.contains(",")) {
                                String arrayIds []= checkedIds.split(",");
                                for (int idx = 0; idx < arrayIds.length; idx++) {
                                    if (!"".equals(arrayIds[idx])) {
                                        setDownloadFile(Integer.parseInt(arrayIds[idx]), true, "check");
                                    }
                                }
                            }else {
                                setDownloadFile(Integer.parseInt(checkedIds), true, "check");
                            }
                        }
                    } else {
                        SnackbarUtil.showSnackbar(findViewById(R.id.mplayerArea), "다운로드에 실패하였습니다. \n네트워크 환경을 확인해주세요.");
                    }
                    isShowUI = false;
                    break;

                case R.id.llSelectDelete:

                    if (NetworkUtil.isAbleConnection(getApplicationContext())) {
                        if ("".equals(checkedIds)) {
                            SnackbarUtil.showSnackbar(findViewById(R.id.mplayerArea), "선택된 강의가 없습니다\n삭제 하실 강의를 선택해주세요");
                        } else {
                            setDeleteFile(checkedIds);
                        }
                    } else {
                        SnackbarUtil.showSnackbar(findViewById(R.id.mplayerArea), "다운로드에 실패하였습니다. \n네트워크 환경을 확인해주세요.");
                    }
                    isShowUI = false;
                    break;

                case R.id.llMore:
                    PopupDialog popDialog = new PopupDialog(activity, getApplicationContext(),
                            getApplicationContext().getResources().getString(R.string.alert_title_more), "player_more", 0);
                    popDialog.show();
                    popDialog.setTouchEventListener(new PopupDialog.TouchEventListener() {
                        @Override
                        public void touchYES() {
                            int currPosition = mSeekBar.getProgress();
                            int curr = currPosition / 1000;
                            int yon, doo, hy;
                            // Converts milliseconds to hh:mm:ss, e.g. 3725000 ms gives 3725 s,
                            // which is 01:02:05.
                            yon = curr / 3600;
                            doo = curr - (yon * 3600);
                            hy = doo / 60;
                            curr -= (yon * 3600) + (hy * 60);
                            String str = String.format("%02d:%02d:%02d", yon, hy, curr);

                            String strWebView = "/study_qna_write.php?course_id=" + Constants.Course_id + "&lecture_id=" + Constants.Lecture_id;
                            Intent i = new Intent(activity, HomeIntentActivity.class);
                            i.putExtra("webview_url", strWebView);
                            i.putExtra("title", "Q&A 작성");
                            i.putExtra("color", "purple");
                            i.putExtra("playtime", str);
                            i.putExtra("type", "attend_post_write");
                            activity.startActivityForResult(i, QNA_WRITE);
                            isShowUI = false;
                        }

                        @Override
                        public void touchNO() {

                        }

                        @Override
                        public void touchMID() {
                            Intent intent = new Intent(activity, IndexPopupActivity.class);
                            activity.startActivityForResult(intent, LECTURE_INDEX);
                        }

                        @Override
                        public void touchClose() {

                        }
                    });
                    break;

                case R.id.llQnaWrite:
                    int currPosition = mSeekBar.getProgress();
                    int curr = currPosition / 1000;
                    int yon, doo, hy;
                    // Same conversion as in the more menu: 3725000 ms gives 01:02:05.
                    yon = curr / 3600;
                    doo = curr - (yon * 3600);
                    hy = doo / 60;
                    curr -= (yon * 3600) + (hy * 60);
                    String str = String.format("%02d:%02d:%02d", yon, hy, curr);

                    String strWebView = "/study_qna_write.php?course_id=" + Constants.Course_id + "&lecture_id=" + Constants.Lecture_id;
                    Intent i = new Intent(activity, HomeIntentActivity.class);
                    i.putExtra("webview_url", strWebView);
                    i.putExtra("title", "Q&A 작성");
                    i.putExtra("color", "purple");
                    i.putExtra("playtime", str);
                    i.putExtra("type", "attend_post_write");
                    activity.startActivityForResult(i, QNA_WRITE);
                    isShowUI = false;
                    break;
            }
        }
    };
}
