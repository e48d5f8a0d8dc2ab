/*
 * Plays a course lecture in ExoPlayer inside a full-screen activity, alongside a lecture list, a
 * download queue and, for free lectures, a WebView page that calls back into Java. Playback starts
 * from the "path" extra. initializePlayer rebuilds the player whenever a new URL, resume point or
 * permission grant arrives. Switching lectures hands off to the application's Ncg2 listener or to
 * taskStartPlayerActivityTask. While playing, seek events fill start and end arrays that
 * setPlaySection turns into "start:end" second spans. setPlayTime reports those spans, plus
 * speed-scaled elapsed time, to the server and the local database, and downloads run one at a time
 * through a queue of AsyncTasks.
 */
package net.quavator.quavator.playersample;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PictureInPictureParams;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.inka.ncg2.Ncg2Exception;
import com.inka.ncg2.Ncg2LocalWebServer;
import com.inka.ncg2.Ncg2SdkFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.Queue;
import java.util.Random;

import net.quavator.quavator.R;
import net.quavator.quavator.adapter.PlayerLectureListAdapter;
import net.quavator.quavator.base.BaseActivity;
import net.quavator.quavator.databinding.LayoutExoplayerBinding;
import net.quavator.quavator.db.AppDatabase;
import net.quavator.quavator.db.Course;
import net.quavator.quavator.db.LearningLog;
import net.quavator.quavator.db.LearningTime;
import net.quavator.quavator.db.Lecture;
import net.quavator.quavator.db.PLAYER;
import net.quavator.quavator.http.HttpConnection;
import net.quavator.quavator.model.Constants;
import net.quavator.quavator.receiver.ObservableObject;
import net.quavator.quavator.util.Application;
import net.quavator.quavator.util.ConvertUtil;
import net.quavator.quavator.util.NetworkUtil;
import net.quavator.quavator.util.PopupDialog;
import net.quavator.quavator.util.SnackbarUtil;
import net.quavator.quavator.util.StorageSize;
import net.quavator.quavator.view.FinishPlayerDialog;
import net.quavator.quavator.view.HomeIntentActivity;
import net.quavator.quavator.view.IndexPopupActivity;
import net.quavator.quavator.view.LearningPopupActivity;
import net.quavator.quavator.view.PopupActivity;
import net.quavator.quavator.webview.CustomWebViewClient;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.apache.log4j.Logger;

/**
 * Observer receives broadcasts from ObservableObject, the adapter CallBack lets list rows ask for
 * refreshListView, and the controller visibility listener keeps the header, speed bar and side
 * controls showing and hiding together with the player controls.
 */
public class ExoPlayerActivity extends BaseActivity implements Observer,PlayerLectureListAdapter.CallBack,
        PlayerControlView.VisibilityListener {

    private static final String TAG = "ExoPlayerActivity";


    /**
     * URL the player prepares; it is read from the "path" extra and replaced by
     * taskStartPlayerActivityTask when that resolves a new one, after which the player is rebuilt.
     */
    private String playbackUrl;
    private Activity activity;
    private Application app;
    LayoutExoplayerBinding binding;

    private Handler mHandler = new Handler();

    PlaybackParameters playbackParameters;
    SimpleExoPlayer player;
    private DefaultTrackSelector trackSelector;
    private DefaultTrackSelector.Parameters trackSelectorParameters;
    /**
     * Saved playWhenReady value: initializePlayer sets it true, releasePlayer stores the player's
     * last value, and the resume and repeat paths apply it.
     */
    private boolean shouldAutoPlay;
    private DataSource.Factory mediaDataSourceFactory;
    private Handler eventHandler;
    private GestureDetector mGestureDetectorRewind;
    private GestureDetector mGestureDetectorForward;

    private String cookie;

    private FinishPlayerDialog finishDialog;

    /**
     * Random margins for the cheer-message box, set by setCheerMessage to 1..400 and 1..200 pixels
     * and applied each time the box is shown.
     */
    private int Cheer_move_X = 0;
    private int Cheer_move_Y = 0;
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();

    /**
     * Pending downloads; downloadInfo holds the one in progress, polled from here by
     * setDownloadFile, and is null when nothing is downloading, which also decides whether the
     * download bar is shown after layout changes.
     */
    private Queue<Lecture> downloadList;
    private Lecture downloadInfo;
    /**
     * Static state shared by every instance and read by the download tasks: sContent is the full
     * URL of the current download, strFileSize the local file length as text, and sStorageFlag
     * whether the last storage check passed.
     */
    private static String sContent = "";
    private static String strFileSize = "";
    private static String sStorageFlag = "";
    /**
     * An AsyncTask instance can execute only once, so completion and cancel paths null this field
     * and the next start creates a fresh one.
     */
    private DownloadFileFromURL downloadFileFromURL = new DownloadFileFromURL();
    long mDownloadId;

    private boolean isFullScreenMode = false;
    private List<Lecture> lectureList;
    private PlayerLectureListAdapter playerLectureListAdapter;
    private Course course;
    private String course_id = "";

    /**
     * Fallback position in milliseconds, filled when the player is released and used wherever
     * reading the live player throws.
     */
    long currentPos;
    private boolean durationSet;
    private boolean isLastPlaySection = false;
    private boolean isLockFlag = false;
    private boolean isRepeatFlag = false;
    private boolean isSectionFlag = false;
    public static String url = "https://www.lecture-site.example/App/MyClassRoom/MyQnA/MyQnAList.aspx?attendView=true";
    /**
     * Request codes that onActivityResult matches to route the result of each popup or child
     * screen.
     */
    private final int QNA_WRITE = 55;
    private final int NETWORK_FAIL = 15;
    private final int LECTURE_INDEX = 90;
    private final int SUFOYOU = 99;
    private final int LECTURE_DELETE = 95;

    /**
     * iSeekCount indexes the next span in the start and end arrays; lStartTime and lEndTime are
     * wall-clock millis of the current play stretch and lPlayTime their speed-scaled total.
     * lSectionA and lSectionB are A-B repeat points in milliseconds, 0 meaning unset.
     */
    private int iSeekCount = 0;
    private long lStartTime = 0;
    private long lEndTime = 0;
    private long lPlayTime = 0;
    /**
     * Content-Length and bytes written so far of the running download, static so the background
     * loop and the UI progress updates read the same values.
     */
    private static int lengthOfFile;
    private static long total;
    private long mCurrentPosition = 0;
    private long lSectionA = 0;
    private long lSectionB = 0;
    private final Handler handler = new Handler();
    private final Handler timeHandler = new Handler();

    /**
     * Lecture id to a one-shot flag: true marks a lecture whose play time is "0" while the
     * isSufoyou preference is "true"; the flag turns false once its use is counted toward
     * sufoyou_count.
     */
    private HashMap<String, Boolean> sufoyouMap = new HashMap<String, Boolean>();

    /**
     * Download counters shown in the bar: iCount is the 1-based number of the item being
     * downloaded, iCompleteCount the number queued in the current batch; both reset when the queue
     * drains or is cancelled.
     */
    private static int iCount = 1;
    private static int iCompleteCount = 0;

    /**
     * Media duration taken from the player on the first READY state after each prepare; until then
     * it can hold 0, C.TIME_UNSET or the previous lecture's value.
     */
    private long realDurationMillis;

    private static int urlFileSize;

    /**
     * Seek-derived spans in whole seconds: an end entry is added when a seek starts or a session
     * closes, a start entry when a seek lands, and PlaySectionTimeArray keeps the paired
     * "start:end" strings sent with the play time.
     */
    private ArrayList<String> PlayStartTimeArray = new ArrayList<String>();
    private ArrayList<String> PlayEndTimeArray = new ArrayList<String>();
    private ArrayList<String> PlaySectionTimeArray = new ArrayList<String>();

    private Global mGlobal = Global.getInstance();

    HttpConnection httpConnection = HttpConnection.getInstance();


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        // Must run before setContentView, since requesting a window feature after the content is
        // set throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        logger = Logger.getLogger(getClass());
        logger.error("Exoplayer Oncreate");


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        // OR-ing the sticky flag leaves uiOptions unchanged only if that flag was already set,
        // which is how the current immersive state is detected.
        boolean isImmersiveModeEnabled =  ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ");
        } else {
            Log.i(TAG, "Turning immersive mode mode on.");
        }
        // 네비게이션 바, 상태 바, immersive sticky 플래그를 함께 토글
        newUiOptions ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        newUiOptions ^= View.SYSTEM_UI_FLAG_FULLSCREEN;
        newUiOptions ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);




        setContentView((binding = LayoutExoplayerBinding.inflate(getLayoutInflater())).getRoot());

        // Playback depends on the Ncg2 agent, so the application initializes it here when it has
        // not been initialized yet.
        if(!Ncg2SdkWrapper.getInstance().getNcgAgent().isInitialized()) {
            logger.error("Exoplayer Ncg2SdkWrapper.getInstance().getNcgAgent().isInitialized() false");
            ((Application) getApplicationContext()).initializeNcgAgent(this);
        }



        activity = this;
        app = (Application) getApplication();
        // Registered here and removed in onDestroy; update receives the broadcasts.
        ObservableObject.getInstance().addObserver(this);
        finishDialog = new FinishPlayerDialog(this,"exo");

        DisplayMetrics dm =new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // One third of the screen height, used as the player height in portrait; a 1920 px tall
        // screen gives 640.
        heightrate = (dm.heightPixels)/3;

        Intent intent = getIntent();
        playbackUrl = intent.getStringExtra("path");

        // Without a path there is nothing to play, so the activity fails fast with a
        // RuntimeException.
        if (playbackUrl == null || playbackUrl.length() == 0) {
            logger.error("Exoplayer playbackUrl null or playbackUrl.length() = 0");
            throw new RuntimeException("'path' param must be provided.");
        }

        // The course id is optional; without it course and lectureList stay null and
        // initializePlayer never wires the list, lock, repeat or screen buttons.
        if(intent.getStringExtra("course_id")!=null && !"".equals(intent.getStringExtra("course_id")) ) {
            course_id = intent.getStringExtra("course_id");
            course = AppDatabase.getDatabase(getApplicationContext()).courseDao().loadById(course_id);
            lectureList = AppDatabase.getDatabase(getApplicationContext()).lectureDao().loadByLectureList(course_id);
        }

        downloadList = new LinkedList<Lecture>();

        // At creation the player field is always null, so this always falls through to
        // initializePlayer; the same test in onResume is the one that chooses.
        if (Util.SDK_INT > 23 && player!=null) {
            player.setPlayWhenReady(shouldAutoPlay);
        } else {
            try {
                initializePlayer();
            } catch (Exception e) {
                logger.error("oncreate initializePlayer exception : "+e.getMessage());
                showDialog(e.getMessage());
                e.printStackTrace();
            }
        }

        // Lays out for the orientation the activity starts in; setLayoutScreen also pins or frees
        // the requested orientation.
        Configuration mConfiguration = this.getResources().getConfiguration();
        if (mConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setLayoutScreen("PORTRAIT");
        } else if (mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE){
            setLayoutScreen("LANDSCAPE");
        }



    }

    @Override
    protected void onResume() {
        // Starting a play stretch here pairs with setPlayTime in onPause, which measures elapsed
        // time from lStartTime.
        lStartTime = System.currentTimeMillis();

        try {
            // A position saved by onPause becomes the resume point, so the next initializePlayer
            // seeks there instead of to LAST_PLAY_SECTION.
            if(0 != mCurrentPosition) {
                    haveResumePosition = true;
                    resumePosition = mCurrentPosition;
            }
        } catch (Exception e) {
            logger.error("Exoplayer onResume exception e : "+e.getMessage());
            e.printStackTrace();
        }

        super.onResume();
        ((Application)getApplicationContext()).setCurrentActivity(activity);
        // Above API 23 the player is released in onStop, so after a stop it is null and gets
        // rebuilt, while after a plain pause it still exists and only resumes. At API 23 and below
        // it is prepared again on every resume.
        if (Util.SDK_INT > 23 && player!=null) {
            player.setPlayWhenReady(shouldAutoPlay);
        } else {
            try {
                initializePlayer();
            } catch (Exception e) {
                logger.error("onResume initializePlayer exception : "+e.getMessage());
                showDialog(e.getMessage());
                e.printStackTrace();
            }
        }


    }

    @Override
    protected void onPause() {
        // A pending QnA answer closes the player on pause; the flag is cleared first so this fires
        // only once.
        if(Constants.isQnaAnswer) {
            Constants.isQnaAnswer = false;
            finish();
        }

        // The open span and the play time are closed and reported before the position is saved,
        // while the player still holds the position being left.
        setPlaySection(iSeekCount,true);
        setPlayTime();

        try {
            // If the player was already released this throws, and the last released position is
            // kept instead.
            mCurrentPosition = player.getCurrentPosition();
        } catch (Exception e) {
            logger.error("onPause mCurrentPosition exception : "+e.getMessage());
            e.printStackTrace();
            mCurrentPosition = currentPos;
        }

        stopPosTimer();
        if (player != null) {
            player.setPlayWhenReady(false);
            int playbackState = player.getPlaybackState();
        }

        super.onPause();


    }

    @Override
    protected void onStop() {
        super.onStop();
        // On API 24 and above the player is released at stop rather than pause, matching the
        // rebuild-on-resume rule in onResume.
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }

        stopPosTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the playback URLs held by the Ncg2 local web server and the temporary licenses,
        // and unregisters the observer added in onCreate.
        Ncg2SdkFactory.getNcgAgentInstance().getLocalWebServer().clearPlaybackUrls();
        DemoLibrary.getNcgAgent().removeAllTemporaryLicense();
        ObservableObject.getInstance().deleteObserver(this);
    }

    /**
     * Answer to the storage-permission request made through
     * Util.maybeRequestReadExternalStoragePermission in initializePlayer: a grant reruns setup, a
     * denial shows a message and closes the activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            try {
                initializePlayer();
            } catch (Exception e) {
                logger.error("onRequestPermissionsResult initializePlayer exception : "+e.getMessage());
                showDialog(e.getMessage());
                e.printStackTrace();
            }
        } else {
            SnackbarUtil.showSnackbar(findViewById(R.id.root),"Permission to access storage was denied");
            finish();
        }
    }

    /**
     * Base listener that consumes nothing; the two detectors exist only to report taps and double
     * taps through the double-tap listeners below.
     */
    protected GestureDetector.OnGestureListener mNullListener = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }
    };

    /**
     * Left touch zone: a single tap toggles the controls and a double tap jumps back ten seconds.
     */
    protected GestureDetector.OnDoubleTapListener mDoubleTapRewind = new GestureDetector.OnDoubleTapListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            logger.error("mDoubleTapRewind onSingleTapConfirmed");
            // View.VISIBLE is 0, so passing 1 hides and passing 0 shows the controls, flipping
            // whatever state they are in now.
            if(binding.llControlScreen.getVisibility() == View.VISIBLE) {
                onVisibilityChange(1);
            } else {
                onVisibilityChange(0);
            }
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            logger.error("mDoubleTapRewind onDoubleTap");
            try {
                // Skipped when the current window cannot seek; a null player throws here and is
                // only logged.
                if(player.isCurrentWindowSeekable()) {
                    seekToOffset(player, -10 * 1000);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
                logger.error("mDoubleTapRewind onDoubleTap Exception e1 : "+e1.getMessage());
            }
            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return false;
        }
    };

    /**
     * Right touch zone: the same single-tap toggle, with a double tap jumping ahead ten seconds.
     */
    protected GestureDetector.OnDoubleTapListener mDoubleTapForward = new GestureDetector.OnDoubleTapListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            logger.error("mDoubleTapForward onSingleTapConfirmed");
            if(binding.llControlScreen.getVisibility() == View.VISIBLE) {
                onVisibilityChange(1);
            } else {
                onVisibilityChange(0);
            }
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            logger.error("mDoubleTapForward onDoubleTap");
            try {
                if(player.isCurrentWindowSeekable()) {
                    seekToOffset(player, 10 * 1000);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
                logger.error("mDoubleTapRewind onDoubleTap Exception e1 : "+e1.getMessage());
            }
            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return false;
        }
    };

    /**
     * Set when a saved position should win over Constants.LAST_PLAY_SECTION at the next prepare;
     * cleared when a different lecture is picked from the list.
     */
    boolean haveResumePosition = false;
    long resumePosition = 0;
    /**
     * Builds a player only when none exists, then always prepares the current playbackUrl, seeks
     * to the resume point, starts playback and wires the control listeners. It is rerun for new
     * URLs, resumes, QnA and index returns and permission grants, so the listener setup here
     * repeats on each call. Throws when the URL is empty, and callers show the message.
     */
    private void initializePlayer() throws Exception {
        logger.info("initializePlayer");
        shouldAutoPlay = true;

        binding.playerView.setControllerVisibilityListener(this);
        binding.playerView.setRewindIncrementMs(10 * 1000);
        binding.playerView.setFastForwardIncrementMs(10 * 1000);
        binding.playerView.requestFocus();

        eventHandler = new Handler();

        mGestureDetectorRewind = new GestureDetector(this, mNullListener);
        mGestureDetectorRewind.setOnDoubleTapListener(mDoubleTapRewind);
        mGestureDetectorForward = new GestureDetector(this, mNullListener);
        mGestureDetectorForward.setOnDoubleTapListener(mDoubleTapForward);

        // Returning true consumes the whole gesture, so the detector receives every down and up
        // event it needs to recognise a double tap.
        binding.llRewind.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (mGestureDetectorRewind != null) {
                    mGestureDetectorRewind.onTouchEvent(motionEvent);
                }
                return true;
            }
        });

        binding.llForward.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (mGestureDetectorForward != null) {
                    mGestureDetectorForward.onTouchEvent(motionEvent);
                }
                return true;
            }
        });

        trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder().build();
        mediaDataSourceFactory = buildDataSourceFactory();
        Uri uri = Uri.parse(playbackUrl);

        // An empty URL stops setup before any player is built or prepared.
        if (uri == null || uri.toString().length()<1) {
            logger.error("Exoplayer uri null or uri.toString().length() <1");
            throw new Exception("The content url is missing");
        }

        if (player == null) {
            logger.info("initializePlayer player null");
            // Adaptive selection lets the track selector switch video quality as measured
            // bandwidth changes.
            AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
            trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

            trackSelector.setParameters(trackSelectorParameters);
            // Extension renderers are allowed and ranked after the built-in ones of the same type.
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this, DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON);

            // 64 KiB allocation segments, with memory trimmed whenever the allocator is reset.
            DefaultAllocator allocator =  new DefaultAllocator(true, 64 * 1024);
            // Buffers at least 6 and at most 10 minutes ahead, starts playing once 2.5 s are
            // buffered and 5 s after a rebuffer; the -1 byte target lets the player size its
            // buffer from the selected tracks, and time thresholds take priority over size.
            DefaultLoadControl loadControl = new DefaultLoadControl.Builder().setAllocator(allocator).setBufferDurationsMs(6 * 60 * 1000 , 10 * 60 * 1000 , 2500, 5000).setTargetBufferBytes(-1).setPrioritizeTimeOverSizeThresholds(true).build();


            player = ExoPlayerFactory.newSimpleInstance(this, renderersFactory, trackSelector,loadControl);
            player.addListener(playerEventListener);

            binding.playerView.setPlayer(player);
            // setInitValue runs once per newly built player, before the media below is prepared.
            setInitValue();
            player.setPlayWhenReady(shouldAutoPlay);

            // Seek callbacks build the watched spans: the position where a seek begins ends a span
            // and the position where it lands starts the next. Positions are whole seconds, so
            // anything under 1000 ms becomes 0 and is dropped by the 0<l tests.
            player.addAnalyticsListener(new AnalyticsListener() {
                @Override
                public void onSeekStarted(EventTime eventTime) {
                    long l = eventTime.currentPlaybackPositionMs;
                    l = l/1000;
                    if(0<l) {
                        PlayEndTimeArray.add(""+l);
                    }
                }

                @Override
                public void onSeekProcessed(EventTime eventTime) {
                    long l = eventTime.currentPlaybackPositionMs;
                    l = l/1000;
                    if(0<l) {
                        PlayStartTimeArray.add(""+l);
                        // A span is closed only once some end exists, so a landing with no
                        // recorded end, such as the seek to 0 at start, adds a start without
                        // creating a span.
                        if(PlayEndTimeArray.size()>0) {
                            setPlaySection(iSeekCount, false);
                            iSeekCount++;
                        }
                    }
                }
            });


        }


        if (Util.maybeRequestReadExternalStoragePermission(this, uri)) {
            // The player will be reinitialized if the permission is granted.
            return;
        }
        // Reapplies the chosen speed, which survives player rebuilds because playSpeed is a field.
        PlaybackParameters parameters = new PlaybackParameters(playSpeed,1f);
        player.setPlaybackParameters(parameters);

        MediaSource mediaSource = buildMediaSource(uri);


        // Cleared so that the next READY state reads the new media's duration.
        durationSet = false;
        player.setPlayWhenReady(false);


        // resetPosition false and resetState true: the old timeline and state are dropped, and the
        // seek below sets the start point.
        player.prepare(mediaSource, false, true);

        // A saved resume position wins; otherwise playback starts from LAST_PLAY_SECTION, and any
        // failure falls back to 0.
        try {
            if(haveResumePosition){
                player.seekTo(resumePosition);
            }else{
                player.seekTo(Constants.LAST_PLAY_SECTION);
            }
        } catch (Exception e) {
            e.printStackTrace();
            player.seekTo(0);
        }
        player.setPlayWhenReady(true);
        // startPosTimer first cancels a pending tick, so repeated setups keep a single one-second
        // loop.
        startPosTimer();

        setWebServerListener();

        binding.includeSpeedCtrl.btnPlaySpeedUp.setOnClickListener(mButtonClickListener);
        binding.includeSpeedCtrl.btnPlaySpeedDown.setOnClickListener(mButtonClickListener);

        binding.rlCheerMessage.setVisibility(View.GONE);
        binding.rlCheerMessage.setOnClickListener(mButtonClickListener);
        binding.tvName.setText(app.pref.getValue("memberName",""));

        binding.llDownloadButton.setOnClickListener(buttonClickListener);

        // Keeps the download bar visible across rebuilds while a download is in progress.
        if (downloadInfo != null) {
            binding.rlDownload.setVisibility(View.VISIBLE);
        } else {
            binding.rlDownload.setVisibility(View.GONE);
        }

        binding.llDownloadCancel.setOnClickListener(buttonClickListener);
        binding.pbDownload.setMax(100);

        binding.rlListView.setOnClickListener(buttonClickListener);



        // These controls need the course's lecture list; without one they stay unwired and the
        // list is never bound.
        if(lectureList != null && lectureList.size() > 0) {
            binding.llQnaWrite.setOnClickListener(buttonClickListener);
            binding.llMore.setOnClickListener(buttonClickListener);

            binding.llSelectDownload.setOnClickListener(buttonClickListener);
            binding.llSelectDelete.setOnClickListener(buttonClickListener);
            // Select-all rebuilds checkedIds from scratch: checked joins every id with commas and
            // no trailing comma, so ids 3, 5 and 8 give "3,5,8"; unchecked leaves it empty.
            binding.cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    checkedIds = "";
                    for( int i = 0 ; i < lectureList.size() ; i++) {
                        if(isChecked){
                            if(i == lectureList.size() - 1) {
                                checkedIds += lectureList.get(i).getLectureid();
                            } else {
                                checkedIds += lectureList.get(i).getLectureid()+",";
                            }
                        }
                    }
                    playerLectureListAdapter.setAllChecked(isChecked);
                    playerLectureListAdapter.notifyDataSetChanged();
                    playerLectureListAdapter.setAllCheckFlag();
                }
            });


            // Splits the course name after its first ']' into a bracketed prefix and the rest,
            // marking the cut with '#': "[Math] Algebra" becomes "[Math]#Algebra", then ["[Math]",
            // "Algebra"]. A name ending at the bracket shows only the first part, and any failure,
            // such as a null course, hides both labels.
            try {

                String[] arr1 = null;
                boolean hasBracket = false;
                String course_str = course.getCourseName();


                if(course.getCourseName().contains("] ")) {
                    course_str = course_str.replaceFirst("] ", "]#");
                    hasBracket = true;
                } else if(course.getCourseName().contains("]")) {
                    course_str = course_str.replaceFirst("]", "]#");
                    hasBracket = true;
                }

                if(hasBracket) {
                    arr1 = course_str.split("#", 2);
                    if(2 > arr1.length || "".equals(arr1[1])) {
                        binding.tvCourseName1.setVisibility(View.GONE);
                        binding.tvCourseName2.setText(arr1[0]);
                    } else {
                        binding.tvCourseName1.setVisibility(View.VISIBLE);
                        binding.tvCourseName1.setText(arr1[0]);
                        binding.tvCourseName2.setText(arr1[1]);
                    }

                } else {
                    binding.tvCourseName1.setVisibility(View.GONE);
                    binding.tvCourseName2.setText(course_str);
                }
            } catch (Exception e) {
                e.printStackTrace();
                binding.tvCourseName1.setVisibility(View.GONE);
                binding.tvCourseName2.setVisibility(View.GONE);
            }


            binding.ibLock.setOnClickListener(mButtonClickListener);
            binding.ibRepeat.setOnClickListener(mButtonClickListener);
            binding.ibSectionRepeat.setOnClickListener(mButtonClickListener);
            binding.ibFullScreen.setOnClickListener(mButtonClickListener);
            binding.ibPip.setOnClickListener(mButtonClickListener);
            binding.ibPip.setVisibility(View.GONE);
            binding.ibSmallScreen.setOnClickListener(mButtonClickListener);
            binding.btnClose.setOnClickListener(mButtonClickListener);

            refreshListView();


            // Selects the row whose id matches Constants.Lecture_id, leaving row 0 selected when
            // none matches; the same pass fills sufoyouMap when the isSufoyou preference is
            // "true".
            int lecturePosition = 0;

            for(int i = 0 ; i < lectureList.size() ; i++) {
                if(lectureList.get(i).getLectureId().equals(Constants.Lecture_id)) {
                    lecturePosition = i;
                }

                // 재생 시간이 "0"인 강의는 샘플 강의로 표시
                if("true".equals(app.pref.getValue("isSufoyou",""))) {
                    if("0".equals(lectureList.get(i).getPlayTime())) {
                        sufoyouMap.put(lectureList.get(i).getLectureId(),true);
                    } else {
                        sufoyouMap.put(lectureList.get(i).getLectureId(),false);
                    }
                }
            }

            playerLectureListAdapter.setItemSelected(lecturePosition);

            binding.llTutoDownload.setOnClickListener(buttonClickListener);
            // The tutorial hint shows unless the preference is exactly "false", so an unset
            // preference shows it.
            if(!"false".equals(app.pref.getValue("isTutorialEnable",""))) {
                binding.llTutoDownload.setVisibility(View.VISIBLE);
            } else {
                binding.llTutoDownload.setVisibility(View.GONE);
            }
        }


        // Free lectures replace the list with a WebView page whose scripts call back through
        // AndroidBridge as APP; caching is off and the cache is cleared, so each load fetches
        // fresh content, and pulling down reloads it.
        if(Constants.isFreeLecture) {

            if(binding.lvLecture !=null) {
                binding.lvLecture.setVisibility(View.GONE);
            }

            binding.webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            binding.webview.getSettings().setJavaScriptEnabled(true);
            binding.webview.addJavascriptInterface(new AndroidBridge(), "APP");
            binding.webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            binding.webview.getSettings().setDomStorageEnabled(true);
            binding.webview.getSettings().setDatabaseEnabled(true);
            binding.webview.clearCache(true);

            binding.swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    binding.webview.reload();
                }


            });
            binding.swipeContainer.setVisibility(View.VISIBLE);
            binding.webview.setVisibility(View.VISIBLE);
            // The start page receives the SSO flag and the stored member key as query parameters.
            startWebView(Constants.Player_Webview_Url+"&SSO=true&APP_UUID="+app.pref.getValue("memberKey",""));


        } else {
            binding.webview.setVisibility(View.GONE);
            binding.swipeContainer.setVisibility(View.GONE);
        }






    }

    /**
     * Keeps playWhenReady for the next setup and drops the player and the selector, so the next
     * initializePlayer builds new ones; with no player it does nothing.
     */
    private void releasePlayer() {
        logger.info("releasePlayer");
        if (player != null) {
            shouldAutoPlay = player.getPlayWhenReady();

            player.release();
            currentPos = player.getCurrentPosition();
            player = null;

            trackSelector = null;
        }
    }

    /**
     * Picks the source from the last path segment via Util.inferContentType: a .m3u8 name gives
     * HLS, .mpd gives DASH, and anything unrecognised is treated as a progressive file. Smooth
     * Streaming and any other type throw IllegalStateException.
     */
    private MediaSource buildMediaSource(Uri uri) {
        int type = Util.inferContentType(uri.getLastPathSegment());
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(mediaDataSourceFactory),
                        buildDataSourceFactory()).createMediaSource(uri);
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(mediaDataSourceFactory).createMediaSource(uri);
            case C.TYPE_OTHER:
                // eventHandler is handed over with a null listener, so no load events are
                // delivered to this activity.
                return new ExtractorMediaSource(uri, mediaDataSourceFactory, new DefaultExtractorsFactory(), eventHandler ,null);
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    /**
     * Every HTTP request carries the cookie field as its Cookie header, and
     * DefaultDataSourceFactory wraps the HTTP factory so file, asset and content URIs can be read
     * as well.
     */
    private DataSource.Factory buildDataSourceFactory() {
        HttpDataSource.Factory dataSourceFactory = buildHttpDataSourceFactory();
        dataSourceFactory.getDefaultRequestProperties().set("Cookie", cookie);
        return new DefaultDataSourceFactory(this,null,dataSourceFactory);
    }

    private HttpDataSource.Factory buildHttpDataSourceFactory() {
        return new DefaultHttpDataSourceFactory(Util.getUserAgent(this, "ExoPlayerSample"),null);
    }

    private Player.EventListener playerEventListener = new Player.EventListener() {
        @Override
        public void onPlayerError(ExoPlaybackException e) {
            logger.error("playerEventListener onPlayerError : "+e.getMessage());
            e.printStackTrace();

            // Showing a dialog from a finishing activity can fail, so the error is only logged
            // then.
            if (activity.isFinishing() == false) {
                AlertDialog.Builder builder= new AlertDialog.Builder(ExoPlayerActivity.this);
                builder.setTitle("Play Error").setMessage(e.getMessage()).setPositiveButton("OK",null).create().show();
            }

        }

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

        }

        @Override
        public void onLoadingChanged(boolean isLoading) {

        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            switch (playbackState) {
                // At the end, repeat mode restarts from 0 with the saved autoplay flag; otherwise
                // playback pauses.
                case Player.STATE_ENDED:
                    if(isRepeatFlag) {
                        player.seekTo(0);
                        player.setPlayWhenReady(shouldAutoPlay);
                    } else {
                        player.setPlayWhenReady(false);
                    }
                    break;
                case Player.STATE_READY:
                    // Ready-and-playing starts a play stretch; ready-but-paused closes it and adds
                    // its length scaled by speed: 60 000 ms at 1.5x gives speed 50 and adds 60 000
                    // × 150 / 100 = 90 000 ms.
                    if(playWhenReady) {
                        lStartTime = System.currentTimeMillis();
                    } else {
                        double speed = playSpeed - 1;
                        speed = speed * 100;
                        lEndTime = System.currentTimeMillis();
                        lPlayTime = lPlayTime + (long) ((lEndTime - lStartTime) * ((100 + speed) / 100));
                    }

                    // Only the first READY after each prepare fixes realDurationMillis.
                    if ((playbackState == Player.STATE_READY) && !durationSet) {
                        realDurationMillis = player.getDuration();
                        durationSet = true;
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {

        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

        }

        @Override
        public void onPositionDiscontinuity(int reason) {

        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

        }

        @Override
        public void onSeekProcessed() {

        }
    };

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        if(isInPictureInPictureMode) {
            SnackbarUtil.showSnackbar(findViewById(R.id.root),"PIP Mode");
        } else {
            SnackbarUtil.showSnackbar(findViewById(R.id.root),"not PIP Mode");
        }
    }

    /**
     * Prepares per-lecture state: whether playback resumes from LAST_PLAY_SECTION, a new cheer
     * message with random placement, and the position past which updatePlayingTime shows it. Any
     * exception is logged and swallowed.
     */
    private void setInitValue() {
        logger.info("setInitValue");

        try {

            if(Constants.LAST_PLAY_SECTION==0) {
                isLastPlaySection = false;
            } else {
                isLastPlaySection = true;
            }


            // randomRange includes both bounds, so this picks one of the messages numbered 16 to
            // 30.
            setCheerMessage(randomRange(16, 30));

            if(isLastPlaySection) {
                player.seekTo(Constants.LAST_PLAY_SECTION);
                iRandomCheerMessage = randomRange(Constants.LAST_PLAY_SECTION * 60 * 10 * 100 , (int) realDurationMillis);
            } else {
                try {
                    mCurrentPosition = player.getCurrentPosition();
                } catch (Exception e) {
                    logger.error("setInitValue e : "+e.getMessage());
                    e.printStackTrace();
                    mCurrentPosition = 0;
                }
                player.seekTo(mCurrentPosition);
                iRandomCheerMessage = randomRange((int) mCurrentPosition * 60 * 10 * 100 , (int) realDurationMillis);
            }

        } catch (Exception e) {
            logger.error("setInitValue ex : "+e.getMessage());
            e.printStackTrace();
        }


    }

    /**
     * Playback position in milliseconds past which the cheer message appears.
     */
    int iRandomCheerMessage = 0;
    @Override
    public void update(Observable o, Object arg) {
        logger.info("update");

        if(!"N".equals(arg)) {
            // 웹뷰 리로드
            if(binding.webview!=null) {
                binding.webview.reload();
            }

            if(!isLockFlag) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }

            try {
                player.setPlayWhenReady(true);
            } catch (Exception e) {
                logger.error("update e : "+e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps the header, speed bar and side control strip in step with the player controller; any
     * value other than View.VISIBLE hides them all.
     */
    @Override
    public void onVisibilityChange(int visibility) {
        logger.info("onVisibilityChange");
        if (visibility == View.VISIBLE) {
            binding.mplayerHeader.setVisibility(View.VISIBLE);
            binding.mpSpeedCtrl.setVisibility(View.VISIBLE);
            binding.llControlScreen.setVisibility(View.VISIBLE);
            binding.playerView.showController();
        } else {
            binding.mplayerHeader.setVisibility(View.GONE);
            binding.mpSpeedCtrl.setVisibility(View.GONE);
            binding.llControlScreen.setVisibility(View.GONE);
            binding.playerView.hideController();
        }

    }

    private void showDialog(String message) {
        AlertDialog.Builder builder= new AlertDialog.Builder(this);
        builder.setTitle("Play Error").setMessage(message).setPositiveButton("OK",null).create().show();
    }

    private String downloadLectureIds = "";
    /**
     * Entry point and advance step of the download queue. With isFileAdd true it adds lecture lid
     * unless its id is already in downloadLectureIds, then starts it only if it is the first of
     * the batch; with false it just moves to the next queued lecture. An empty type shows a
     * confirmation, while "check" (bulk selection) does not.
     */
    public void setDownloadFile(int lid,boolean isFileAdd,String type) {
        logger.error("setDownloadFile : "+lid +" - "+isFileAdd +" - "+type);
        if(isFileAdd) {
            // downloadLectureIds always ends with a comma, so "3,5," split by commas gives
            // ["3","5"], and adding 5 again returns without queueing.
            if("".equals(downloadLectureIds)) {
                downloadLectureIds = lid+",";
            } else {
                if(downloadLectureIds.contains(",")) {
                    String[] arr = downloadLectureIds.split(",");
                    boolean isDuple = false;
                    for( int i = 0 ; i < arr.length ; i++) {
                        if(arr[i].equals(""+lid)) {
                            isDuple = true;
                        }
                    }

                    if(isDuple) {
                        return;
                    } else {
                        downloadLectureIds += lid+",";
                    }
                } else {
                    if(downloadLectureIds.equals(lid+",")) {
                        return;
                    } else {
                        downloadLectureIds += lid+",";
                    }
                }
            }

            if("".equals(type)) {
                SnackbarUtil.showSnackbar(findViewById(R.id.root),"다운로드 리스트에 추가 되었습니다.");
            }
            Lecture addLec = AppDatabase.getDatabase(getApplicationContext()).lectureDao().getId(lid);
            downloadList.add(addLec);
            iCompleteCount++;
            binding.tvDownComplete.setText(iCompleteCount+"");



            // Only the first lecture of a batch falls through to start downloading; later ones
            // wait until a finished download calls back with isFileAdd false. Adding 3 then 5
            // starts 3, and finishing 3 polls 5.
            if(1 < iCompleteCount) {
                if (isFileAdd) {
                    return;
                }
            }
        }

        downloadInfo = downloadList.poll();
        // Empty queue: the batch state resets so the next addition starts fresh, and the bar
        // hides.
        if(downloadInfo == null) {
            while (!downloadList.isEmpty()) {
                downloadList.poll();
            }
            downloadList = null;
            downloadList = new LinkedList<Lecture>();
            binding.rlDownload.setVisibility(View.GONE);
            iCompleteCount = 0;
            iCount = 1;
            checkedIds = "";
            downloadLectureIds = "";
        } else {
            binding.rlDownload.setVisibility(View.VISIBLE);
            binding.tvDownName.setText(downloadInfo.getLectureName());
            binding.tvDownIncomplete.setText(iCount+"");
            // These globals are read back by the download tasks and the license request when the
            // file finishes.
            Constants.Download_content = downloadInfo.getMobileUrl();
            Constants.Attend_History_id = app.pref.getValue("memberNumber", "");
            Constants.Download_Lecture_Id = downloadInfo.getLectureId();
            Constants.Download_Course_Id = downloadInfo.getCourseId();
            sContent = "http://media-cdn.example/mobile"+downloadInfo.getMobileUrl();
            downLoadFilePlayTime = downloadInfo.getPlayTime();
            downLoadFileLectureId = downloadInfo.getLectureId();

            // When a local file already exists, its size is first checked against the server's,
            // and the file is downloaded again only on a mismatch.
            if(DemoLibrary.checkIfFileExists(DemoLibrary.getDownloadPath(getApplicationContext(), sContent))){
                File file = new File(DemoLibrary.getDownloadPath(getApplicationContext(), sContent));
                if(file.exists()){
                    strFileSize = Long.toString(file.length());
                }else{
                    strFileSize = "파일없음";
                }
                new DownloadFileSize().execute(sContent);
            }else{
                if (downloadFileFromURL == null) {
                    downloadFileFromURL = new DownloadFileFromURL();
                }
                downloadFileFromURL.execute(sContent);
            }
        }
        // Clears the flag so the download loop stops pausing between chunks.
        isShowUI = false;
    }

    /**
     * Marks each listed lecture as not downloaded and deletes its file; split drops the trailing
     * empty part, so "3,5," yields two ids.
     */
    public void setDeleteFile(String checkedIds) {
        logger.error("setDeleteFile : "+checkedIds);
        String[] arr = checkedIds.split(",");

        List<Lecture> delList =  AppDatabase.getDatabase(getApplicationContext()).lectureDao().loadBylidList(arr);
        if(delList!=null && delList.size()>0) {
            for(int i = 0 ; i < delList.size(); i++) {
                Lecture list = delList.get(i);
                list.setIsDownload("N");
                AppDatabase.getDatabase(getApplicationContext()).lectureDao().update(list);

                File file = new File( DemoLibrary.getDownloadPath(getApplicationContext(),list.getMobileUrl()));
                file.delete();
            }
        }

        refreshListView();
        isShowUI = false;
    }



    //강의 다운로드 완료 업데이트
    private void setFileDownloadComplete() {
        logger.error("setFileDownloadComplete");
            HttpConnection instance = HttpConnection.getInstance();
            String gradeType =  "";
            // Without a loaded course the grade type is sent as an empty string.
            if(course!=null) {
                gradeType = course.getCourseGradeType(app);
            }
            // Reports the finished download with the course grade type; the response is only
            // closed, which releases its connection.
            instance.sendFileDownloadComplete(app,downLoadFileLectureId, gradeType, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    logger.error("setFileDownloadComplete fail : "+e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    response.close();
                }
            });
    }

    /**
     * Play time and id of the lecture being downloaded; the id keys sufoyouMap in
     * DownloadFileFromURL and is sent in the completion report.
     */
    private static String downLoadFilePlayTime = "";
    private static String downLoadFileLectureId = "";
    @Override
    public void refreshListView() {
        logger.error("refreshListView");
        lectureList = AppDatabase.getDatabase(getApplicationContext()).lectureDao().loadByLectureList(course_id);
        if(playerLectureListAdapter == null) {
            playerLectureListAdapter = new PlayerLectureListAdapter(activity,this, getApplicationContext(), R.layout.player_lecture_list_item);
        }
        playerLectureListAdapter.setData(lectureList);
        binding.lvLecture.setAdapter(playerLectureListAdapter);
        binding.lvLecture.setOnItemClickListener(itemClickListener);

        binding.lvLecture.setItemsCanFocus(true);
        playerLectureListAdapter.notifyDataSetChanged();
        isShowUI = false;
    }

    /**
     * Back never closes directly: the current position is pushed to the page's IFSetVideoTime
     * script, and finishDialog then decides.
     */
    @Override
    public void onBackPressed() {
        try {
            startWebView("javascript:IFSetVideoTime('"+player.getCurrentPosition()+"')");
        } catch (Exception e) {
            logger.error("onBackPressed e: "+e.getMessage());
            e.printStackTrace();
        }
        finishDialog.show();
    }

    /**
     * Switching lecture closes the current session first, reporting its last span and play time,
     * then resets all span and timing state. Playback is then handed off: downloaded lectures go
     * through callFilePlay, and others stream when online.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
            logger.error( "lvLecture onItemClick ");
            PlayerLectureListAdapter.ViewHolder holder = (PlayerLectureListAdapter.ViewHolder) view.getTag();

            // While offline, only lectures marked downloaded with "Y" can play.
            if(!NetworkUtil.isAbleConnection(getApplicationContext()) && !"Y".equals(holder.lecture.getIsDownload())) {
                SnackbarUtil.showSnackbar(findViewById(R.id.root),"다운로드 받은 강의만 재생할 수 있습니다.");
                return;
            }

            setPlaySection(iSeekCount, true);
            setPlayTime();
            lStartTime = System.currentTimeMillis();
            lEndTime = 0;
            lPlayTime = 0;
            PlayStartTimeArray = null;
            PlayEndTimeArray = null;
            PlaySectionTimeArray = null;
            PlayStartTimeArray = new ArrayList<String>();
            PlayEndTimeArray = new ArrayList<String>();
            PlaySectionTimeArray = new ArrayList<String>();
            iSeekCount = 0;
            playerLectureListAdapter.setItemSelected(position);

            holder.lecture.setLastPlaySection(holder.lecture,getApplicationContext());
            holder.llCurrent.setVisibility(View.VISIBLE);

            haveResumePosition = false;
            setInitValue();

            if (player != null) {
                player.setPlayWhenReady(false);
                int playbackState = player.getPlaybackState();
            }


            if(PlayEndTimeArray.size()>0) {
                PlayEndTimeArray = null;
                PlayEndTimeArray = new ArrayList<String>();
            }

            if("Y".equals(holder.lecture.getIsDownload())) {
                callFilePlay(holder.lecture);
            } else {
                if(NetworkUtil.isAbleConnection(getApplicationContext())) {
                    callStreaming(holder.lecture);
                } else {
                    SnackbarUtil.showSnackbar(findViewById(R.id.root),"영상이 다운로드 되지 않았습니다.\n인터넷을 연결해주세요.");
                }
            }




            lectureList = AppDatabase.getDatabase(getApplicationContext()).lectureDao().loadByLectureList(course_id);
            playerLectureListAdapter.setData(lectureList);
            playerLectureListAdapter.notifyDataSetChanged();
        }
    };

    /**
     * True while a button click is being handled; the download loop sleeps 1 ms per chunk while it
     * is set, and most handlers clear it when done.
     */
    boolean isShowUI = false;
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            isShowUI = true;
            final int viewId = v.getId();

            switch (viewId) {
                case R.id.llDownloadButton :
                    if("".equals(checkedIds)) {
                        SnackbarUtil.showSnackbar(findViewById(R.id.root),"다운받으실 강의를 체크해주세요.");
                    }
                    break;
                case R.id.llDownloadCancel :
                    fileDownloadCancel();
                    if(!Constants.isFreeLecture) {
                        refreshListView();
                    }
                    isShowUI = false;
                    break;
                case R.id.llQnaWrite :
                    String webview_url = "/study_qna_write.php?course_id=" + Constants.Course_id + "&lecture_id=" + Constants.Lecture_id;
                    Intent intent = new Intent(activity, HomeIntentActivity.class);
                    intent.putExtra("webview_url", webview_url);
                    intent.putExtra("title", "Q&A 작성");
                    intent.putExtra("color","purple");
                    intent.putExtra("playtime",getStringPlayTime());
                    intent.putExtra("type", "attend_post_write");
                    activity.startActivityForResult(intent, QNA_WRITE);
                    isShowUI = false;
                    break;
                case R.id.llTutoDownload :
                    binding.llTutoDownload.setVisibility(View.GONE);
                    isShowUI = false;
                    break;
                // Slides the list open or closed and moves the toggle tab: when closed, the tab
                // aligns to the player's right edge; when open, it sits left of the list. The
                // download bar hides with the list and returns only while a download runs.
                case R.id.rlListView :

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    if(binding.rlList.getVisibility() == View.VISIBLE) {
                        binding.rlList.setVisibility(View.GONE);
                        if(binding.rlDownload.getVisibility() == View.VISIBLE) {
                            binding.rlDownload.setVisibility(View.GONE);
                        }
                        params.addRule(RelativeLayout.ALIGN_RIGHT, R.id.frm_player_area);
                        binding.ivListViewOpen.setImageResource(R.drawable.icon_slide_left);
                    } else {
                        binding.rlList.setVisibility(View.VISIBLE);
                        params.addRule(RelativeLayout.LEFT_OF, R.id.rlList);
                        if(downloadInfo != null) {
                            binding.rlDownload.setVisibility(View.VISIBLE);
                        }
                        binding.ivListViewOpen.setImageResource(R.drawable.icon_slide_right);
                    }
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                    binding.rlListView.setLayoutParams(params);
                    isShowUI = false;
                    break;
                // Queues every checked id; a single id without a comma is parsed on its own, and
                // empty parts from a trailing comma are skipped.
                case R.id.llSelectDownload :
                    if(NetworkUtil.isAbleConnection(getApplicationContext())) {
                        if("".equals(checkedIds)) {
                            SnackbarUtil.showSnackbar(findViewById(R.id.root),"선택된 강의가 없습니다\n다운로드 하실 강의를 선택해주세요");
                        } else {
                            if(checkedIds.contains(",")){
                                String[] arr = checkedIds.split(",");
                                for( int i = 0 ; i < arr.length ; i++) {
                                    if(!"".equals(arr[i])) {
                                        setDownloadFile(Integer.parseInt(arr[i]),true,"check");
                                    }
                                }
                            } else {
                                setDownloadFile(Integer.parseInt(checkedIds),true,"check");
                            }
                        }
                    } else {
                        SnackbarUtil.showSnackbar(findViewById(R.id.root),"다운로드에 실패하였습니다. \n네트워크 환경을 확인해주세요.");
                    }
                    isShowUI = false;
                    break;
                case R.id.llSelectDelete :

                    if(NetworkUtil.isAbleConnection(getApplicationContext())) {
                        if("".equals(checkedIds)) {
                            SnackbarUtil.showSnackbar(findViewById(R.id.root),"선택된 강의가 없습니다\n삭제 하실 강의를 선택해주세요");
                        } else {
                            setDeleteFile(checkedIds);
                        }

                    } else {
                        SnackbarUtil.showSnackbar(findViewById(R.id.root),"다운로드에 실패하였습니다. \n네트워크 환경을 확인해주세요.");
                    }
                    isShowUI = false;
                    break;
                // In the more menu, YES opens the same QnA writer as llQnaWrite, and MID opens the
                // lecture index, whose chosen time comes back under LECTURE_INDEX.
                case R.id.llMore :
                    PopupDialog dialog = new PopupDialog(activity,getApplicationContext(), getApplicationContext().getResources().getString(R.string.alert_title_more),"player_more", 0);
                    dialog.show();
                    dialog.setTouchEventListener(new PopupDialog.TouchEventListener() {
                        @Override
                        public void touchYES() {
                            String webview_url = "/study_qna_write.php?course_id=" + Constants.Course_id + "&lecture_id=" + Constants.Lecture_id;
                            Intent intent = new Intent(activity, HomeIntentActivity.class);
                            intent.putExtra("webview_url", webview_url);
                            intent.putExtra("title", "Q&A 작성");
                            intent.putExtra("color","purple");
                            intent.putExtra("playtime",getStringPlayTime());
                            intent.putExtra("type", "attend_post_write");
                            activity.startActivityForResult(intent, QNA_WRITE);
                            isShowUI = false;
                        }

                        @Override
                        public void touchMID() {
                            Intent intent = new Intent(activity, IndexPopupActivity.class);

                            activity.startActivityForResult(intent, LECTURE_INDEX);

                        }

                        @Override
                        public void touchClose() {

                        }

                        @Override
                        public void touchNO() {

                        }
                    });
                    break;
            }
        }
    };

    /**
     * Comma-separated lecture ids chosen in the list, filled by select-all or the adapter; empty
     * means nothing is selected.
     */
    public String checkedIds = "";

    /**
     * Checks an already downloaded file against the server by reading the Content-Length in the
     * background and comparing it as text with strFileSize. A match marks the lecture downloaded
     * and advances the queue. A mismatch clears the download mark on every lecture with that URL,
     * deletes the file and downloads it again.
     */
    class DownloadFileSize extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            logger.error("DownloadFileSize onPreExecute");
        }

        @Override
        protected String doInBackground(String... f_url) {
            try {
                URLConnection connection = new URL(f_url[0]).openConnection();
                connection.connect();
                // getContentLength gives -1 when the server sends no length, and -1 never matches
                // a real file length.
                urlFileSize = connection.getContentLength();
            } catch (Exception e) {
                logger.error("DownloadFileSize e: " + e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            String urlSize = "" + urlFileSize;
            if(strFileSize.equals(urlSize)) {
                List<Lecture> list = AppDatabase.getDatabase(getApplicationContext()).lectureDao().loadByLectureCourseList(Constants.Download_Lecture_Id, Constants.Download_Course_Id);
                if(list!=null && list.size()>0) {
                    Lecture lec = list.get(0);
                    lec.setFilesize(urlSize);
                    lec.setIsDownload("Y");
                    AppDatabase.getDatabase(getApplicationContext()).lectureDao().update(lec);
                }
                if(!Constants.isFreeLecture) {
                    refreshListView();
                }
                downloadFileFromURL = null;
                iCount = iCount + 1;
                binding.pbDownload.setProgress(0);
                setDownloadFile(0,false,"");
            } else {
                // 크기가 다르면 기존 파일을 지우고 다시 다운로드
                List<Lecture> list = AppDatabase.getDatabase(getApplicationContext()).lectureDao().loadByMobileUrlList(sContent);
                if(list!=null && list.size()>0) {
                    for(int i = 0 ; i < list.size() ; i++) {
                        list.get(i).setIsDownload("N");
                        AppDatabase.getDatabase(getApplicationContext()).lectureDao().update(list.get(i));
                        File file = new File(DemoLibrary.getDownloadPath(getApplicationContext(), sContent));
                        file.delete();
                    }
                }
                if (downloadFileFromURL == null) {
                    downloadFileFromURL = new DownloadFileFromURL();
                }
                downloadFileFromURL.execute(sContent);
            }
        }
    }

    /**
     * Downloads sContent to its local path on a background thread and shows progress in the
     * download bar. Back on the main thread, it requests an Ncg2 license if needed, checks the
     * file size against Content-Length, marks the lecture downloaded, reports completion and
     * advances the queue.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            logger.info("DownloadFileFromURL onPreExecute");

            // 샘플 강의 다운로드 횟수가 10회를 넘으면 다운로드 중단 후 팝업 노출
            if("true".equals(app.pref.getValue("isSufoyou",""))) {

                // Each flagged lecture is counted once and then unflagged; a missing or unreadable
                // stored count starts again from 0.
                if (Boolean.TRUE.equals(sufoyouMap.get(downLoadFileLectureId))) {

                    int sufoyou_count = 0;
                    try {
                        sufoyou_count = Integer.parseInt(app.pref.getValue("sufoyou_count", ""));
                    } catch (Exception e) {
                        logger.error("DownloadFileFromURL onPreExecute e : " + e.getMessage());
                        e.printStackTrace();
                        sufoyou_count = 0;
                    }
                    sufoyou_count = sufoyou_count + 1;

                    app.pref.put("sufoyou_count",""+sufoyou_count);
                    sufoyouMap.put(downLoadFileLectureId, false);

                    if (10 < sufoyou_count) {
                        Intent intent = new Intent(activity, PopupActivity.class);
                        intent.putExtra("call", "download");
                        intent.putExtra("type", "sample_over");
                        startActivityForResult(intent, SUFOYOU);
                        binding.rlDownload.setVisibility(View.GONE);
                    }
                }
            }
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // getting file length
                lengthOfFile = connection.getContentLength();
                // StorageSize decides whether lengthOfFile bytes fit; if not, nothing is written,
                // and sStorageFlag "false" makes onPostExecute report the shortage.
                if(StorageSize.AvailableStorageSizeFlag(context,lengthOfFile)) {

                    sStorageFlag = "true";
                    // input stream to read file - with 8k buffer
                    InputStream input = new BufferedInputStream(url.openStream(), 8192);
                    OutputStream output = null;
                    try {
                    // Output stream to write file
                    output = new FileOutputStream(DemoLibrary.getDownloadPath(getApplicationContext(), sContent));

                    // Reads in 32 KiB chunks and publishes a whole percent after each one, so 2
                    // 500 000 of 10 000 000 bytes gives 25.
                    byte data[] = new byte[32768];
                    total = 0;

                    while ((count = input.read(data)) != -1) {

                        // cancel(true) from fileDownloadCancel ends the loop at the next chunk,
                        // and the finally block still closes both streams.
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
                        // Pauses 1 ms per chunk while a button click is being handled.
                        if(isShowUI) {
                            Thread.sleep(1);
                        }

                    }

                    // flushing output
                    output.flush();
                    } finally {
                        // closing streams
                        try {
                            if (output != null) {
                                output.close();
                            }
                        } finally {
                            input.close();
                        }
                    }
                } else {
                    sStorageFlag = "false";
                }

            } catch (Exception e) {
                // Errors are only logged; onPostExecute still runs, and its size check decides
                // whether the lecture counts as downloaded.
                logger.error( "download Error: " + e.getMessage());
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            if("pause".equals(progress[0])) {
                // A "pause" value shows PAUSE instead of numbers.
                binding.tvDownPercent.setText("PAUSE");
            } else {
                binding.pbDownload.setProgress(Integer.parseInt(progress[0]));
                binding.tvDownPercent.setText(Integer.parseInt(progress[0])+"%");
                // Sizes show in MB to one decimal: 5 242 880 bytes gives round(50.0) / 10.0 =
                // 5.0MB.
                binding.tvDownSizeIncomplete.setText(Math.round(total / 1024.0 / 1024 * 10) / 10.0 + "MB");
                binding.tvDownSizeComplete.setText(Math.round(lengthOfFile / 1024.0 / 1024 * 10) / 10.0 + "MB");
            }
        }

        @Override
        protected void onPostExecute(String file_url) {
            String sPlayerPath = DemoLibrary.getDownloadPath(getApplicationContext(), sContent);

            mGlobal.mUserID = app.pref.getValue("memberNumber", "");
            String productSku = app.pref.getValue("memberNumber", "");
            if(Constants.isFreeLecture) {
                productSku ="";
            }
            // The order id is "N7_" + member number + "|" + course id; free lectures leave the
            // member part empty, giving e.g. "N7_|77".
            mGlobal.mOrderID = "N7_" + productSku + "|" + Constants.Download_Course_Id;
            mGlobal.mNcgFilePath = sPlayerPath;

            try {
                if(!Ncg2SdkWrapper.getInstance().getNcgAgent().isLicenseValid(sPlayerPath)) {
                    Constants.isDownload = true;
                    Constants.isWebPlayerCall = false;
                    Ncg2SdkWrapper.getInstance().acquireLicense(activity, mGlobal.mNcgFilePath, mGlobal.mUserID, mGlobal.mOrderID, true );
                }

            } catch (Ncg2Exception e) {
                logger.error("DownloadFileFromURL ncg2 e: "+e.getMessage());
                e.printStackTrace();
            } finally {
                // Runs whatever the license step did: out of space shows a message; otherwise the
                // lecture is marked downloaded only when the file's length equals Content-Length,
                // and the server is then told.
                if( "false".equals(sStorageFlag) ) {
                    SnackbarUtil.showSnackbar(findViewById(R.id.root),"기기의 용량을 정리 해주세요. \n 다운로드가 실패 하였습니다.");

                } else {
                    List<Lecture> list = AppDatabase.getDatabase(getApplicationContext()).lectureDao().loadByLectureCourseList(Constants.Download_Lecture_Id, Constants.Download_Course_Id);
                    if(list!=null && list.size()>0) {
                        // 파일 크기 체크
                        String strFileSize = "";
                        if(DemoLibrary.checkIfFileExists(sPlayerPath)){
                            File file = new File(sPlayerPath);
                            if(file.exists()){
                                strFileSize = Long.toString(file.length());
                            }else{
                                strFileSize = "파일없음";
                            }
                        }
                        if(strFileSize.equals(""+lengthOfFile)) {
                            Lecture lec = list.get(0);
                            lec.setFilesize(""+lengthOfFile);
                            lec.setIsDownload("Y");
                            AppDatabase.getDatabase(getApplicationContext()).lectureDao().update(lec);
                            setFileDownloadComplete();
                        } else {
                            SnackbarUtil.showSnackbar(findViewById(R.id.root),"다운로드에 실패하였습니다. 다시 다운로드 해주세요");
                        }
                    }

                    binding.pbDownload.setProgress(0);
                    if(!Constants.isFreeLecture) {
                        refreshListView();
                    }
                }

                // In every case the queue then advances to the next lecture.
                downloadFileFromURL = null;
                iCount = iCount + 1;
                binding.pbDownload.setProgress(0);
                setDownloadFile(0,false,"");

                try {
                    if(!Ncg2SdkWrapper.getInstance().getNcgAgent().isLicenseValid(sPlayerPath)) {
                        Constants.isDownload = true;
                        Constants.isWebPlayerCall = false;
                        Ncg2SdkWrapper.getInstance().acquireLicense(activity, mGlobal.mNcgFilePath, mGlobal.mUserID, mGlobal.mOrderID, true );
                    }

                } catch (Ncg2Exception e) {
                    logger.error("DownloadFileFromURL ncg2 e2: "+e.getMessage());
                    e.printStackTrace();
                }
            }
        }

        /**
         * Runs instead of onPostExecute after a cancel, so the queue is not advanced here;
         * fileDownloadCancel resets it.
         */
        @Override
        protected void onCancelled() {
            if(binding.rlDownload.getVisibility() == View.VISIBLE) {
                binding.rlDownload.setVisibility(View.GONE);
            }
            super.onCancelled();
        }
    }


    /**
     * Sets the global order id, lecture ids and flags for a streaming session from the lecture,
     * then starts playback through the application listener. In sufoyou mode a flagged lecture
     * adds one to sufoyou_count; above 10 a popup opens instead, and its result under SUFOYOU can
     * start playback.
     */
    private void callStreaming(Lecture info) {
        String lectureMobileUrl = info.getMobileUrl();
        String course_id =info.getCourseId();

        String lecture_id = info.getLectureId();


        String sContent = "http://media-cdn.example/mobile"+lectureMobileUrl;

        mGlobal.mUserID = app.pref.getValue("memberNumber", "");
        String productSku = app.pref.getValue("memberNumber", "");
        if("Y".equals(info.getIsFreeLecture())) {
            productSku = "";
        }
        mGlobal.mOrderID = "N7_" + productSku + "|" + info.getCourseId();
        Constants.Lecture_id = lecture_id;
        Constants.Course_id = course_id;
        Constants.Attend_History_id = app.pref.getValue("memberNumber", "");
        Constants.isDownload = false;
        Constants.isWebPlayerCall = false;
        Constants.isStreaming = true;
        Constants.isFreeLecture = false;
        // The decoded stream URL becomes both the global NCG file URL and the path the listener
        // plays.
        Constants.mNcgFileURL = URLDecoder.decode(sContent);
        mGlobal.mNcgFilePath = Constants.mNcgFileURL;

         // 샘플 강의 재생 횟수가 10회를 넘으면 팝업 노출
         if("true".equals(app.pref.getValue("isSufoyou",""))&&Boolean.TRUE.equals(sufoyouMap.get(lecture_id))) {

                int sufoyou_count = 0;
                try {
                    sufoyou_count = Integer.parseInt(app.pref.getValue("sufoyou_count", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                    sufoyou_count = 0;
                }
                sufoyou_count = sufoyou_count + 1;

                app.pref.put("sufoyou_count", "" + sufoyou_count);
                sufoyouMap.put(lecture_id, false);

                if (10 < sufoyou_count) {
                    Intent intent = new Intent(activity, PopupActivity.class);
                    intent.putExtra("call", "streaming");
                    intent.putExtra("type", "sample_over");
                    startActivityForResult(intent, SUFOYOU);
                } else {
                    startPlayerActivityIfPossible();
                }
        } else {
            startPlayerActivityIfPossible();
        }
    }



    /**
     * Plays a downloaded lecture from local storage when Constants.dateCompareValue is "N"; any
     * other value opens the OfflineDate popup. The local name is the last segment of the mobile
     * URL, so "/a/b/lec1.mp4" gives "lec1.mp4". When a file size is stored, the file's length must
     * equal it or playback stops with an error.
     */
    private void callFilePlay(Lecture info) {
        if("N".equals(Constants.dateCompareValue)) {

            String lectureMobileUrl = info.getMobileUrl();

            String[] FileName = lectureMobileUrl.split("/");
            String sPlayerPath = DemoLibrary.getDownloadPath(getApplicationContext(), FileName[FileName.length - 1]);
            // 파일 크기 체크
            String strFileSize = "";
            if(DemoLibrary.checkIfFileExists(sPlayerPath)){
                File file = new File(sPlayerPath);
                if(file.exists()){
                    strFileSize = Long.toString(file.length());
                }else{
                    strFileSize = "파일없음";
                }
            }

           if(info.getFilesize()!=null && !info.getFilesize().equals("")) {
               if(!strFileSize.equals(info.getFilesize())) {
                   // 파일 용량이 다르면 에러메시지 뿌리고 중지
                   if(NetworkUtil.isAbleConnection(getApplicationContext())) {
                       SnackbarUtil.showSnackbar(findViewById(R.id.root),"파일이 올바르지 않습니다. 삭제하고 다시 다운로드 해주세요");
                   } else {
                       Intent intent = new Intent();
                       intent.setClass(getApplicationContext(), LearningPopupActivity.class);
                       intent.putExtra("click", "FileWrong");
                       intent.putExtra("lecture_name", "파일이 올바르지 않습니다.");
                       intent.putExtra("content", "Wifi환경에서 다운로드를 다시 시도해 주시기 바랍니다.");

                       // Started from the application context, which requires the new-task flag.
                       intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                       getApplicationContext().startActivity(intent);
                   }
                   return;
               }
           }



            String productSku = app.pref.getValue("memberNumber", "");

            if("Y".equals(info.getIsFreeLecture())) {
                productSku = "";
            }

            mGlobal.mUserID = app.pref.getValue("memberNumber", "");
            mGlobal.mOrderID = "N7_" + productSku + "|" + info.getCourseId();
            Constants.Lecture_id = info.getLectureId();
            Constants.Course_id = info.getCourseId();
            Constants.Attend_History_id = app.pref.getValue("memberNumber", "");
            Constants.isDownload = false;
            Constants.isWebPlayerCall = false;
            Constants.isStreaming = false;
            Constants.isFreeLecture = false;

            mGlobal.mNcgFilePath = sPlayerPath;

            startPlayerActivityIfPossible();
        } else {
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), LearningPopupActivity.class);
            intent.putExtra("click", "OfflineDate");

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(intent);
        }
    }

    /**
     * Closes the current play stretch and reports it: elapsed wall time is scaled by speed, the
     * spans are joined, and course progress is recomputed. When online the result goes to the
     * server, and on success or failure it is then saved locally by saveDBandPercentUpdate on the
     * main thread; offline it is saved directly.
     */
    private void setPlayTime() {
        logger.error("setPlayTime "+realDurationMillis);

        if(0 == realDurationMillis && player != null) {
            realDurationMillis = player.getDuration();
        }

        // An lEndTime of 0 or older than lStartTime means no stretch was closed since the last
        // start, so the stretch ends now.
        if(0 == lEndTime) {
            lEndTime = System.currentTimeMillis();
        } else  if( lStartTime > lEndTime) {
            lEndTime = System.currentTimeMillis();
        }

        double speed = playSpeed - 1;
        speed = speed * 100;

        // 1.0x adds the raw stretch; 30 000 ms at 2.0x gives speed 100 and adds 30 000 × 200 / 100
        // = 60 000 ms.
        lPlayTime = lPlayTime + (long) ((lEndTime - lStartTime) * ((100 + speed) / 100));


        // Spans are joined in order, so ["0:300","500:650"] gives "0:300,500:650".
        String sectionList = "";
        for(int i = 0 ; i <PlaySectionTimeArray.size(); i++) {
            if(i == PlaySectionTimeArray.size()-1) {
                sectionList += PlaySectionTimeArray.get(i);
            } else {
                sectionList += PlaySectionTimeArray.get(i)+",";
            }
        }

        String SPEED_FLAG = "N";

        // Y once 2.0x was reached at any point in this activity, because nothing in this class
        // resets the flag.
        if(isPlaySpeedTwoFlag) {
            SPEED_FLAG = "Y";
        }

        final String finalSPEED_FLAG = SPEED_FLAG;
        final String finalSection = sectionList;

        course = AppDatabase.getDatabase(getApplicationContext()).courseDao().loadById(Constants.Course_id);
        try {
            if(!Constants.isFreeLecture) {
                List<Lecture> list = AppDatabase.getDatabase(getApplicationContext()).lectureDao().loadByLectureList(course_id);

                // Course progress is the mean of its lectures' rates: 50 and 100 give 150 / 200 ×
                // 100 = 75, and blank rates count as 0.
                double total = 0.0;
                for (int i = 0; i < list.size(); i++) {
                    double progress = list.get(i).getProgressRate() == null || "".equals(list.get(i).getProgressRate()) ? 0 : Double.parseDouble(list.get(i).getProgressRate());
                    total = total + progress;
                }
                Double temp = total / (double) (100 * list.size());
                temp = temp * 100;
                course.setProgressRate("" + temp);
                AppDatabase.getDatabase(getApplicationContext()).courseDao().update(course);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Copied now so the callbacks save the lecture and course that were playing, even if the
        // globals change before the response.
        final long iPlayTime = lPlayTime;
        final String saveLectureId = Constants.Lecture_id;
        final String saveCourseId = Constants.Course_id;

        if(NetworkUtil.isAbleConnection(getApplicationContext())) {

            String gradeType =  "";
            String attendStartDate =  "";
            String attendEndDate =  "";
            String progressRate =  "";
            if(course!=null) {
                gradeType = course.getCourseGradeType(app);
                attendStartDate = course.getAttendStartDate();
                attendEndDate = course.getAttendEndDate();
                progressRate = course.getProgressRate();
            }

            httpConnection.sendPlayTime(app,""+iPlayTime,""+realDurationMillis,sectionList,SPEED_FLAG,gradeType,attendStartDate,attendEndDate, progressRate, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    logger.error( "setPlayTime fail : "+e.toString());

                    // OkHttp calls back on a background thread, so the save is posted to the main
                    // looper.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(() -> {
                        saveDBandPercentUpdate(iPlayTime, ""+realDurationMillis, finalSection, finalSPEED_FLAG, saveLectureId, saveCourseId);
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    logger.error("setPlayTime success : "+response.body().string());
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(() -> {
                        saveDBandPercentUpdate(iPlayTime, ""+realDurationMillis, finalSection, finalSPEED_FLAG, saveLectureId, saveCourseId);
                    });
                }
            });
        } else {
            final long Play_Time = iPlayTime;
            final String Full_Time = ""+realDurationMillis;
            saveDBandPercentUpdate(Play_Time, Full_Time, sectionList, SPEED_FLAG, saveLectureId, saveCourseId);
        }
    }

    /**
     * Writes one play record, then recomputes the lecture's progress from all its records, marks
     * today's learning log as played and adds the seconds to today's learning time. It finishes by
     * stopping the position timer and refreshing the list.
     */
    private void saveDBandPercentUpdate(long iPlayTime,String realDurationMillis, String Section, String SPEED_FLAG, String saveLectureId, String saveCourseId) {
        logger.error("setPlayTime saveDBandPercentUpdate : "+iPlayTime+" - "+realDurationMillis+" = "+Section+" - "+SPEED_FLAG
        + " - " + NetworkUtil.httpFlag(context));

        // 학습로그(재생) 로컬 DB Insert
        PLAYER Dft = new PLAYER(""+iPlayTime, realDurationMillis, Constants.Attend_History_id,app.pref.getValue("memberNumber", ""), saveLectureId, saveCourseId, Section, "", SPEED_FLAG, NetworkUtil.httpFlag(context));
        AppDatabase.getDatabase(getApplicationContext()).playerDao().insertAll(Dft);

        // 강의 퍼센트 업데이트
        List<PLAYER> playerList = AppDatabase.getDatabase(getApplicationContext()).playerDao().loadById(saveLectureId, saveCourseId);



        // Sums play time over every record for the lecture; DurationTime keeps the last duration
        // that is not "0", and rows that fail to parse add nothing.
        double PlayTimeSum =0.0;
        int DurationTime = 0;
        for(int i = 0 ; i < playerList.size(); i++) {
            try {
                PlayTimeSum = PlayTimeSum + Double.parseDouble(playerList.get(i).getPlayTime());
                if(!"0".equals(playerList.get(i).getDurationTime())) {
                    DurationTime = Integer.parseInt(playerList.get(i).getDurationTime());
                }
            } catch (Exception e) {
                PlayTimeSum = PlayTimeSum + 0.0;
            }
        }



        List<Lecture> list = AppDatabase.getDatabase(getApplicationContext()).lectureDao().loadByLectureCourseList(saveLectureId, saveCourseId);
        if(list!=null && list.size()>0) {

            // The lecture's PC play time is scaled by 1000 and added: 300 000 ms played plus 120
            // on PC over a 600 000 ms duration gives 70%, and results are capped at 100.
            double TOTAL_PlayTime = PlayTimeSum + (Double.parseDouble(list.get(0).getPcPlayTime())*1000);
            double tempPercent = (TOTAL_PlayTime/(double)DurationTime)*100;
            if((double) 100 <= tempPercent) {
                tempPercent = (double) 100;
            }
            list.get(0).setProgressRate(""+tempPercent);
            AppDatabase.getDatabase(getApplicationContext()).lectureDao().update(list.get(0));
        }


        // 학습로그(체크) 업데이트 - 강의 재생 발생시
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(new Date());
        if(!"".equals(saveLectureId) && !"".equals(saveCourseId)) {
            List<LearningLog> checkMap = AppDatabase.getDatabase(getApplicationContext()).learningLogDao().loadByLectureCourseDay(saveLectureId, saveCourseId,today);
            if(checkMap!=null && checkMap.size()>0) {
                checkMap.get(0).setIsCoach("Y");
                AppDatabase.getDatabase(getApplicationContext()).learningLogDao().update(checkMap.get(0));
            } else {
                String lectureName = "";
                if(list!=null && list.size()>0) {
                    lectureName = list.get(0).getLectureName();
                }
                LearningLog log = new LearningLog(saveLectureId,saveCourseId,today,"N","Y",lectureName);
                AppDatabase.getDatabase(getApplicationContext()).learningLogDao().insertAll(log);
            }
        }



        // 학습 시간 DB 업데이트-재생한 경우
        LearningTime time = AppDatabase.getDatabase(getApplicationContext()).learningTimeDao().loadDay(today);
        if(time!=null) {
            int upTime = 0;
            if(time.getLearningTime() != null && !"".equals(time.getLearningTime())) {
                upTime = Integer.parseInt(time.getLearningTime());
            }
            // Learning time is kept in whole seconds, so 90 500 ms adds 90.
            upTime = upTime + (int)(iPlayTime/1000);
            time.setLearningTime(""+upTime);
            AppDatabase.getDatabase(getApplicationContext()).learningTimeDao().update(time);
        } else {
            String iLtime = "" + (iPlayTime/1000);
            LearningTime Ltime = new LearningTime(today,iLtime);
            AppDatabase.getDatabase(getApplicationContext()).learningTimeDao().insertAll(Ltime);
        }

        stopPosTimer();
        refreshListView();

    }

    /**
     * Resolves a playback URL for an NCG path without the progress dialog, using the thread-pool
     * executor so it does not queue behind other AsyncTasks.
     */
    public void taskStartPlayer(String FilePath) {
        logger.error("taskStartPlayer : "+FilePath);
        mStartPlayerActivityTask = null;
        mStartPlayerActivityTask = new taskStartPlayerActivityTask(FilePath, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mStartPlayerActivityTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            mStartPlayerActivityTask.execute();
        }
    }

    private taskStartPlayerActivityTask mStartPlayerActivityTask;
    /**
     * Asks Ncg2SdkWrapper for a playable URL off the main thread; when one comes back and the
     * session is not a download, the player is rebuilt on it. The one-argument constructor also
     * shows a blocking progress dialog, which is dismissed when the work ends.
     */
    class taskStartPlayerActivityTask extends AsyncTask<Void, Void, Void> {
        private ProgressDialog mProgressDlg;
        private String taskPlaybackUrl;
        private String contentPath;
        private String smiFileUrl;
        private boolean isSuccess = false;

        taskStartPlayerActivityTask(String ncgFilePath) {
            logger.error("taskStartPlayerActivityTask : "+ncgFilePath);
            this.contentPath = ncgFilePath;

            if(mProgressDlg==null) {
                mProgressDlg = ProgressDialog.show (activity, "Loading", "잠시만 기다려주세요.", true);
            }
        }
        taskStartPlayerActivityTask(String ncgFilePath, boolean data) {
            logger.error("taskStartPlayerActivityTask : "+ncgFilePath+" - "+data);
            this.contentPath = ncgFilePath;
        }

        @Override
        protected void onPostExecute(Void result) {
            logger.error("taskStartPlayerActivityTask onPostExecute");
            if(mProgressDlg != null){
                try{
                    mProgressDlg.dismiss();
                    mProgressDlg = null;
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            if(isSuccess && !Constants.isDownload) {

                playbackUrl = taskPlaybackUrl;
                try {
                    releasePlayer();
                    initializePlayer();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            mStartPlayerActivityTask = null;
            super.onPostExecute(result);
        }

        @Override
        protected Void doInBackground(Void... params) {

            taskPlaybackUrl = Ncg2SdkWrapper.getInstance().getPlaybackUrl(contentPath, mGlobal.mRemoteUrlForDnp, mGlobal.mNcgFileSizeForDnp);

            if (taskPlaybackUrl != null && !taskPlaybackUrl.isEmpty()) {
                isSuccess = true;
            }

            return null;
        }
        @Override
        protected void onPreExecute() {
            logger.error("taskStartPlayerActivityTask onPreExecute");
            if(!Constants.isDownload) {
                releasePlayer();
            }
        }
    }

    /**
     * Cancels the running download and empties the queue, ids and counters, posted to run on the
     * looper 1 ms later.
     */
    private void fileDownloadCancel() {
        logger.error("fileDownloadCancel()");
        new Handler().postDelayed(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(1);
                    if (binding.rlDownload.getVisibility() == View.VISIBLE) {
                        binding.rlDownload.setVisibility(View.GONE);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if (downloadFileFromURL != null) {
                    downloadFileFromURL.cancel(true);
                }

                downloadLectureIds = "";
                downloadFileFromURL = null;
                downloadInfo = null;
                if (downloadInfo == null) {
                    downloadList = null;
                    downloadList = new LinkedList<Lecture>();
                    binding.rlDownload.setVisibility(View.GONE);
                    iCompleteCount = 0;
                    iCount = 1;
                }
            }
        }, 1);
    }

    /**
     * Pairs a span start with its end at index Count, and with isFlag true the current position
     * first closes the span. Span 0 starts at 0, or at LAST_PLAY_SECTION seconds when resuming;
     * later spans start where seek Count-1 landed. Starting from 0, a seek from 300 s to 500 s
     * records "0:300", and a pause at 650 s records "500:650".
     */
    private void setPlaySection(int Count, boolean isFlag) {
        logger.error("setPlaySection : "+Count+" - "+isFlag);
        if(isFlag) {
            long endTime;
            try {
                endTime = player.getCurrentPosition() / 1000;
            } catch (Exception e) {
                e.printStackTrace();
                endTime = currentPos / 1000;
            }
            PlayEndTimeArray.add(""+endTime);
        }

        if(Count == 0) {
            if(Constants.LAST_PLAY_SECTION == 0) {
                PlaySectionTimeArray.add("0:"+PlayEndTimeArray.get(Count));
            } else if(!isLastPlaySection) {
                PlaySectionTimeArray.add("0:"+PlayEndTimeArray.get(Count));
            } else {
                // LAST_PLAY_SECTION is in milliseconds, so 120 000 gives a start of 120.
                PlaySectionTimeArray.add(Constants.LAST_PLAY_SECTION/1000+":"+PlayEndTimeArray.get(Count));
            }
        } else {
            try {
                // If no end exists at Count, the current position stands in as the end of the
                // span.
                PlaySectionTimeArray.add(PlayStartTimeArray.get(Count-1)+":"+PlayEndTimeArray.get(Count));
            } catch (Exception e) {
                logger.error("setPlaySection e : "+e.getMessage());
                long endTime;
                try {
                    endTime = player.getCurrentPosition() / 1000;
                } catch (Exception e1) {
                    e1.printStackTrace();
                    endTime = currentPos / 1000;
                }
                PlaySectionTimeArray.add(PlayStartTimeArray.get(Count-1)+":"+endTime);
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A confirmed network-failure popup closes the player.
        if(requestCode == NETWORK_FAIL) {
            logger.error("onActivityResult NETWORK_FAIL start");
            Bundle extras = intent.getExtras();
            if(extras != null && extras.getString("result") != null && "YES".equals(extras.getString("result"))) {
                releasePlayer();
                finish();
            }
            logger.error("onActivityResult NETWORK_FAIL end ");
        } else if(requestCode == QNA_WRITE) {
            logger.error("onActivityResult QNA_WRITE start");
            binding.webview.reload();
            lectureList = AppDatabase.getDatabase(getApplicationContext()).lectureDao().loadByLectureList(course_id);
            playerLectureListAdapter.setData(lectureList);
            playerLectureListAdapter.notifyDataSetChanged();
            try {
                // Returning from QnA resumes at the position captured in onPause by rebuilding the
                // player.
                if(0 != mCurrentPosition) {
                    haveResumePosition = true;
                    resumePosition = mCurrentPosition;
                    initializePlayer();
                }
            } catch (Exception e) {
                e.printStackTrace();
                logger.error("onActivityResult QNA_WRITE e : "+e.getMessage());
            }
            logger.error("onActivityResult QNA_WRITE end ");
        } else if(requestCode == LECTURE_INDEX) {
            logger.error("onActivityResult LECTURE_INDEX start");
            // A chosen index time other than "close" starts a fresh session at that point.
            if(intent.getStringExtra("index_time") != null && !"close".equals(intent.getStringExtra("index_time"))) {
                lStartTime = System.currentTimeMillis();
                lEndTime = 0;
                lPlayTime = 0;
                PlayStartTimeArray = null;
                PlayEndTimeArray = null;
                PlaySectionTimeArray = null;
                PlayStartTimeArray = new ArrayList<String>();
                PlayEndTimeArray = new ArrayList<String>();
                PlaySectionTimeArray = new ArrayList<String>();
                iSeekCount = 0;

                // "HH:mm:ss" 형식의 목차 시간을 밀리초로 변환
                String[] arr = intent.getStringExtra("index_time").split(":");
                mCurrentPosition = (Integer.parseInt(arr[0]) * 3600 + Integer.parseInt(arr[1]) * 60 + Integer.parseInt(arr[2])) * 1000;
                // "01:02:05" gives 3 725 000 ms, which also becomes LAST_PLAY_SECTION so span 0
                // starts there.
                Constants.LAST_PLAY_SECTION = (int) mCurrentPosition;
            }
            try {
                if(0 != mCurrentPosition) {
                    haveResumePosition = true;
                    resumePosition = mCurrentPosition;
                    initializePlayer();
                }
            } catch (Exception e) {
                e.printStackTrace();
                logger.error("onActivityResult LECTURE_INDEX e : "+e.getMessage());
            }
            logger.error("onActivityResult LECTURE_INDEX end");
        } else if(requestCode == LECTURE_DELETE) {
            logger.error("onActivityResult LECTURE_DELETE start");
            SnackbarUtil.showSnackbar(findViewById(R.id.root),"강의가 삭제되었습니다.");
            refreshListView();
            logger.error("onActivityResult LECTURE_DELETE end");
        } else if(requestCode == SUFOYOU) {
            logger.error("onActivityResult SUFOYOU start");
            // Only a confirmed popup continues: a streaming call starts the URL lookup with its
            // dialog, and a download call shows the bar again.
            if(intent.getStringExtra("result") != null && "true".equals(intent.getStringExtra("result")) && intent.getStringExtra("call") != null) {
                if("streaming".equals(intent.getStringExtra("call"))) {
                    mStartPlayerActivityTask = new taskStartPlayerActivityTask(mGlobal.mNcgFilePath);
                    mStartPlayerActivityTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else if(downloadInfo != null) {
                    binding.rlDownload.setVisibility(View.VISIBLE);
                }
            }
            logger.error("onActivityResult SUFOYOU end");
        }
    }


    /**
     * Methods the page calls as APP; they arrive on a WebView background thread, so each posts its
     * work to handler on the main thread.
     */
    private class AndroidBridge {

        @JavascriptInterface
        public void IFNavCallActivity(final String url, final String type,final String title,final String color) {
            handler.post(() -> {
                Intent intent = new Intent(activity,HomeIntentActivity.class);
                intent.putExtra("webview_url",url);
                intent.putExtra("title",title);
                intent.putExtra("color",color);
                intent.putExtra("playtime",getStringPlayTime());

                // Both writing types return under QNA_WRITE, so the page reloads and playback
                // resumes; other types open without a result.
                if ("qna_write".equals(type)) {
                    intent.putExtra("type",type);
                    activity.startActivityForResult(intent,QNA_WRITE);
                } else if ("attend_post_write".equals(type)) {
                    intent.putExtra("type",type);
                    activity.startActivityForResult(intent,QNA_WRITE);
                } else {
                    intent.putExtra("type",type);
                    activity.startActivity(intent);
                }
            });
        }

        /**
         * Marks an existing lecture as free, or inserts a new free lecture row, then queues it for
         * download; a lecture already downloaded is only reported.
         */
        @JavascriptInterface
        public void IFNavCallFreeLectureDownload(final String lecture_name, final String lecture_id,final String course_id,final String mobile_url) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Lecture save;
                    List<Lecture> list = AppDatabase.getDatabase(getApplicationContext()).lectureDao().loadByLectureCourseList(lecture_id,course_id);
                    if(list!=null && list.size()>0) {
                        save = list.get(0);
                        save.setIsFreeLecture("Y");

                        AppDatabase.getDatabase(getApplicationContext()).lectureDao().update(save);
                        if("Y".equals(save.getIsDownload())) {
                            SnackbarUtil.showSnackbar(findViewById(R.id.root),"이미 다운로드 완료된 강의입니다.");
                            return;
                        }

                    } else {
                        save = new Lecture("", "", lecture_name, mobile_url, lecture_id, course_id, "", "", "", "", ""
                                , "", String.valueOf(lengthOfFile), "", "", "0", "N", "0", "Y", "", "0");
                        AppDatabase.getDatabase(getApplicationContext()).lectureDao().insertAll(save);
                    }


                    setDownloadFile(save.getLectureid(),true,"");
                }
            });

        }

        @JavascriptInterface
        public void IFNavOpenBrowserSSO(final String url) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    String ssoUrl = "https://www.lecture-site.example/App?SSO=true&APP_UUID="+app.pref.getValue("memberKey","")+"&url="+Uri.encode(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ssoUrl));
                    activity.startActivity(intent);
                }
            });

        }

        @JavascriptInterface
        public void IFGetVideoTime(final String arg) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        startWebView("javascript:IFSetVideoTime('"+player.getCurrentPosition()+"')");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @JavascriptInterface
        public void IFNavCallFreeActivity( final String mobile_url,final String course_id) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setLearningPlayStreamingQRCode(mobile_url, course_id);
                }
            });

        }

        @JavascriptInterface
        public void IFNavCallFreeNextLecture( final String url,final String mobile_url,final String course_id) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    String content;

                    if(url.contains("http://")) {
                        if(!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(Constants.Player_Webview_Url).getHost())) {
                            return;
                        }
                        Constants.Player_Webview_Url = url;
                        content = "http://media-cdn.example"+mobile_url;
                    } else {
                        Constants.Player_Webview_Url = "https://www.lecture-site.example/App"+url;
                        content = "http://media-cdn.example/mobile"+mobile_url;
                    }

                    mGlobal.mNcgFilePath = URLDecoder.decode(content);
                    releasePlayer();
                    finish();
                    ((Application) getApplicationContext()).mNcg2SdkListener.startPlayerActivity(mGlobal.mNcgFilePath);
                }
            });
        }
    }
    /**
     * Loads url into the page, which is also how javascript: snippets are run. Installs a chrome
     * client that shows JS alerts as a non-cancelable native dialog, confirmed only by OK, so the
     * script always resumes. Also installs the custom client tied to the swipe container.
     */
    public void startWebView(final String url) {

        binding.swipeContainer.post(new Runnable() {
            @Override
            public void run() {
                binding.webview.loadUrl(url);
            }
        });

        binding.webview.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                new AlertDialog.Builder(activity)
                        .setTitle("알림")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.confirm();
                                    }
                                }).setCancelable(false).create().show();

                return true;
            }
        });

        binding.webview.setWebViewClient(new CustomWebViewClient(activity, binding.swipeContainer));
        binding.webview.loadUrl(url);
    }

    /**
     * Starts streaming a free lecture requested by the page and resumes at the end of the last
     * saved span for the course: a PLAY_SECTION of "0:300,500:650" sets LAST_PLAY_SECTION to 650
     * 000 ms, and no span gives 0. Player_Webview_Url is set to the class's static url.
     */
    public void setLearningPlayStreamingQRCode(String mobile_url,String course_id) {
        String lectureMobileUrl = mobile_url;
        String sContent = "http://media-cdn.example/mobile"+lectureMobileUrl;
        mGlobal.mUserID = app.pref.getValue("memberNumber", "");
        String productSku = app.pref.getValue("memberNumber", "");
        mGlobal.mOrderID = "N7_" + productSku + "|" + course_id;
        Constants.Player_Webview_Url = url;

        String PLAY_SECTION = "";
        // Records are looked up by an empty lecture id and the course id, and the first row's
        // spans are used.
        List<PLAYER> list = AppDatabase.getDatabase(getApplicationContext()).playerDao().loadById("",course_id);
        if(list != null && list.size() != 0) {
            PLAY_SECTION = list.get(0).getPlaySection();
        }

        if(!"".equals(PLAY_SECTION)) {
            if(PLAY_SECTION.contains(":")) {
                String[] arr = PLAY_SECTION.split(",");
                String lastSection = arr[arr.length -1];

                // 마지막 학습타임존재체크
                if(lastSection.contains(":")) {
                    String[] arr1 = lastSection.split(":");
                    int section = Integer.parseInt(arr1[1]);
                    Constants.LAST_PLAY_SECTION = section * 1000;
                } else {
                    Constants.LAST_PLAY_SECTION = 0;
                }
            } else {
                Constants.LAST_PLAY_SECTION = 0;
            }
        } else {
            Constants.LAST_PLAY_SECTION = 0;
        }

        Constants.isDownload = false;
        Constants.isWebPlayerCall = true;
        Constants.isStreaming = true;
        Constants.mNcgFileURL = URLDecoder.decode(sContent);
        mGlobal.mNcgFilePath = Constants.mNcgFileURL;

        startPlayerActivityIfPossible();
    }

    /**
     * Player height in portrait, one third of the screen height, set in onCreate.
     */
    float heightrate;

        /**
         * Applies the full-screen (LANDSCAPE) or list (PORTRAIT) layout and the matching requested
         * orientation. Web player calls always stay landscape; otherwise the orientation is pinned
         * and then, when unlocked, handed back to the sensor. The full-screen and small-screen
         * buttons are flipped from their current visibility rather than set from the mode, and
         * free lectures hide both, plus PiP.
         */
        private void setLayoutScreen(String option) {
        logger.error("setLayoutScreen : "+option);
        if("LANDSCAPE".equals(option)) {

            isFullScreenMode = true;
                        if(!Constants.isWebPlayerCall) {
                            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            if(!isLockFlag) {
                                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                            }

                        }else {
                            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        }
                            // 풀스크린 모드 전용 레이아웃 너비 고정
                            binding.frmPlayerArea.getLayoutParams().height = WindowManager.LayoutParams.MATCH_PARENT;
                            // The side list and download bar get a fixed width of 500 density
                            // units converted to pixels, aligned to the player's right edge.
                            int width = ConvertUtil.getDensityToValue(activity, getApplicationContext(), 500);
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            params.addRule(RelativeLayout.ALIGN_RIGHT, R.id.frm_player_area);
                            binding.rlList.setLayoutParams(params);
                            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            params1.addRule(RelativeLayout.ALIGN_RIGHT, R.id.frm_player_area);
                            params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                            binding.rlDownload.setLayoutParams(params1);

                            if (downloadInfo != null) {
                                binding.rlDownload.setVisibility(View.VISIBLE);
                            } else {
                                binding.rlDownload.setVisibility(View.GONE);
                            }
                            binding.rlList.setVisibility(View.GONE);
                            binding.rlListView.setVisibility(View.VISIBLE);

                            if(Constants.isQnaAnswer) {
                                binding.rlListView.setVisibility(View.GONE);
                            }
        } else {
                if(binding.rlCheerMessage!=null) {
                    binding.rlCheerMessage.setVisibility(View.GONE);
                }

            isFullScreenMode = false;
                        if(!Constants.isWebPlayerCall) {
                            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            if(!isLockFlag) {
                                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                            }

                        } else {
                            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        }
                            // 세로 고정 모드 전용 레이아웃 너비 고정
                            binding.frmPlayerArea.getLayoutParams().height = (int) heightrate;
                            // A QnA answer view gives the player the whole height.
                            if(Constants.isQnaAnswer) {
                                binding.frmPlayerArea.getLayoutParams().height = WindowManager.LayoutParams.MATCH_PARENT;
                            }
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            params.addRule(RelativeLayout.BELOW, R.id.frm_player_area);
                            binding.rlList.setLayoutParams(params);
                            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            binding.rlDownload.setLayoutParams(params1);

                            if (downloadInfo != null) {
                                binding.rlDownload.setVisibility(View.VISIBLE);
                            } else {
                                binding.rlDownload.setVisibility(View.GONE);
                            }
                            binding.rlList.setVisibility(View.VISIBLE);
                            binding.rlListView.setVisibility(View.GONE);
        }
        if(binding.ibFullScreen.getVisibility() == View.VISIBLE) {
            binding.ibFullScreen.setVisibility(View.GONE);
        } else {
            binding.ibFullScreen.setVisibility(View.VISIBLE);
        }
        if(binding.ibSmallScreen.getVisibility() == View.GONE) {
            binding.ibSmallScreen.setVisibility(View.VISIBLE);
        } else {
            binding.ibSmallScreen.setVisibility(View.GONE);
        }

        // 무료강의면 전부 안보이게
        if(Constants.isFreeLecture) {
            binding.ibPip.setVisibility(View.GONE);
            binding.ibSmallScreen.setVisibility(View.GONE);
            binding.ibFullScreen.setVisibility(View.GONE);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        logger.error("onConfigurationChanged : newConfig : " + newConfig.orientation);

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if(NetworkUtil.isAbleConnection(getApplicationContext())) {
                if (Constants.isWebPlayerCall) {
                    setLayoutScreen("LANDSCAPE");
                } else {
                    if(!isLockFlag) {
                        setLayoutScreen("PORTRAIT");
                    }
                }
            } else {
                setLayoutScreen("PORTRAIT");
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if(NetworkUtil.isAbleConnection(getApplicationContext())) {
                if (Constants.isWebPlayerCall) {
                    setLayoutScreen("LANDSCAPE");
                } else {
                    if(!isLockFlag) {
                        setLayoutScreen("LANDSCAPE");
                    }
                }
            } else {
                setLayoutScreen("LANDSCAPE");
            }
        }
    }

    /**
     * Opens the delete popup for the lecture at this list position; its result under
     * LECTURE_DELETE refreshes the list.
     */
    public void deleteLecture(int position) {
        Lecture info = lectureList.get(position);
        logger.error("deleteLecture : "+info.getLectureName()+" - "+info.getMobileUrl());
        Intent intent = new Intent();
        intent.setClass(activity, LearningPopupActivity.class);
        intent.putExtra("click", "lvFileDown");
        intent.putExtra("lecture_name", info.getLectureName());
        intent.putExtra("content", info.getMobileUrl());
        activity.startActivityForResult(intent, LECTURE_DELETE);
    }

    /**
     * Current speed, kept between 0.5 and 2.0 by the buttons; isPlaySpeedTwoFlag records that 2.0x
     * was reached.
     */
    private boolean isPlaySpeedTwoFlag = false;
    private float     playSpeed           = 1.0f;
    View.OnClickListener mButtonClickListener = new View.OnClickListener()
    {
        // 클릭 이벤트 핸들러
        public void onClick(View v) {
            int iViewId = v.getId();
            if(iViewId==R.id.btn_play_speed_up)
            {
                try {
                    // 2.0X 까지만 재생 되도록 한다.
                    if( playSpeed < 2.0f )
                    {
                        // Rounding to one decimal stops float drift: 1.0 + 0.1 gives round(11.0) /
                        // 10 = 1.1, and 1.9 steps to exactly 2.0, so the 2.0 check matches.
                        playSpeed = Math.round((playSpeed + 0.1f) * 10) / 10f;
                        playbackParameters = new PlaybackParameters(playSpeed,1f);
                        player.setPlaybackParameters(playbackParameters);
                        binding.includeSpeedCtrl.txPlaySpeed.setText(String.format("%.1fx",playSpeed));

                        if (2.0f == playSpeed) {
                            isPlaySpeedTwoFlag = true;
                        }
                    }
                } catch (Exception e) {
                    logger.error("배속 조절에 실패하였습니다. up : "+e.getMessage());
                    e.printStackTrace();
                    SnackbarUtil.showSnackbar(findViewById(R.id.root),"배속 조절에 실패하였습니다.\n잠시후 다시 시도해주세요.");
                }

            }
            else if(iViewId==R.id.btn_play_speed_down)
            {
                try {
                    // 0.5X 까지만 재생 되도록 한다.
                    if( playSpeed > 0.5f )
                    {
                        // Steps down while the speed is above 0.5.
                        playSpeed -= 0.1f;
                        playbackParameters = new PlaybackParameters(playSpeed,1f);
                        player.setPlaybackParameters(playbackParameters);
                        binding.includeSpeedCtrl.txPlaySpeed.setText(String.format("%.1fx",playSpeed));
                    }
                } catch (Exception e) {
                    logger.error("배속 조절에 실패하였습니다. down : "+e.getMessage());
                    e.printStackTrace();
                    SnackbarUtil.showSnackbar(findViewById(R.id.root),"배속 조절에 실패하였습니다.\n잠시후 다시 시도해주세요.");
                }

            } else if(iViewId == R.id.btn_close){
                try {
                    startWebView("javascript:IFSetVideoTime('"+player.getCurrentPosition()+"')");
                } catch (Exception e) {
                    logger.error("javascript:IFSetVideoTime : "+e.getMessage());
                    e.printStackTrace();
                }
                finishDialog.show();

            } else if(iViewId == R.id.ibPip) {
                // Picture-in-picture needs API 26; the button is hidden when the list controls are
                // set up.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder();
                        enterPictureInPictureMode(builder.build());
                }
            } else if(iViewId == R.id.ibFullScreen) {
                if(Constants.isWebPlayerCall) {
                    SnackbarUtil.showSnackbar(findViewById(R.id.root),"모바일 웹에서 실행시 사용이 불가능합니다.");
                } else {
                    if (!isFullScreenMode) {
                        setLayoutScreen("LANDSCAPE");
                    } else {
                        setLayoutScreen("PORTRAIT");
                    }
                }
            } else if(iViewId == R.id.ibSmallScreen) {
                if(Constants.isWebPlayerCall) {
                    SnackbarUtil.showSnackbar(findViewById(R.id.root),"모바일 웹에서 실행시 사용이 불가능합니다.");
                } else {
                    isFullScreenMode = false;
                    setLayoutScreen("PORTRAIT");
                }
            } else if(iViewId == R.id.ibLock) {
                // Locking pins the current orientation by reapplying its layout, and unlocking
                // returns control to the sensor.
                if(!isLockFlag) {
                    isLockFlag = true;
                    binding.ibLock.setImageDrawable(getResources().getDrawable(R.drawable.icon_movie_01_1));
                    Configuration mConfiguration = getResources().getConfiguration();
                    if (mConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        setLayoutScreen("PORTRAIT");
                    } else if (mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE){
                        setLayoutScreen("LANDSCAPE");
                    }

                } else {
                    isLockFlag = false;
                    binding.ibLock.setImageDrawable(getResources().getDrawable(R.drawable.icon_movie_01));
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            } else if (iViewId == R.id.ibRepeat) {
                if(!isRepeatFlag) {
                    isRepeatFlag = true;
                    binding.ibRepeat.setImageDrawable(getResources().getDrawable(R.drawable.icon_movie_02_1));
                } else {
                    isRepeatFlag = false;
                    binding.ibRepeat.setImageDrawable(getResources().getDrawable(R.drawable.icon_movie_02));
                }
            } else if (iViewId == R.id.ibSectionRepeat) {
                // Three taps cycle A-B repeat: the first stores A, the second stores B and turns
                // it on, and the third clears both. updatePlayingTime seeks back to A whenever B
                // is reached.
                if (isSectionFlag) {
                    isSectionFlag = false;
                    lSectionA = 0;
                    lSectionB = 0;
                    binding.ibSectionRepeat.setImageDrawable(getResources()
                            .getDrawable(R.drawable.icon_movie_03));
                } else {
                    if (lSectionA == 0) {
                        lSectionA = player.getCurrentPosition();
                        binding.ibSectionRepeat.setImageDrawable(getResources()
                                .getDrawable(R.drawable.icon_movie_03_1));
                    } else {
                        lSectionB = player.getCurrentPosition();
                        isSectionFlag = true;
                        binding.ibSectionRepeat.setImageDrawable(getResources()
                                .getDrawable(R.drawable.icon_movie_03_2));
                    }
                }
            } else if(iViewId == R.id.rlCheerMessage) {
                // Once closed, the message stays hidden for the rest of the activity's life.
                isCheerMessageClose = true;
                binding.rlCheerMessage.setVisibility(View.GONE);
            }
        }
    };


    /**
     * Removes the pending one-second tick; posted Runnables sit in the queue as messages with what
     * 0, so removeMessages(0) drops them.
     */
    private void stopPosTimer() {
        logger.info("stopPosTimer()");
        if (timeHandler != null) {
            timeHandler.removeMessages(0);
        }
    }

    // 재생 위치를 1초마다 갱신하는 타이머 시작
    private void startPosTimer() {
        logger.info("startPosTimer()");
        stopPosTimer();
        updateProgressAction.run();
    }

    private final Runnable updateProgressAction = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

    /**
     * Runs once a second on timeHandler: while play is wanted it passes the position to
     * updatePlayingTime, and it always reposts itself, so errors such as a null player are logged
     * and the loop keeps going.
     */
    private void updateProgress() {
        try {
            if(player.getPlayWhenReady()) {
                try {
                    updatePlayingTime(player.getCurrentPosition());
                } catch(Exception e) {
                    logger.error("updateProgress e : "+e.getMessage());
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            logger.error("updateProgress e2 : "+e.getMessage());
            e.printStackTrace();
        }
        timeHandler.postDelayed(updateProgressAction, 1000);
    }

    /**
     * Applies A-B repeat and cheer-message timing for the given position in milliseconds.
     */
    private void updatePlayingTime(long partCurrentTime) {
        final long millisecond = partCurrentTime;
        runOnUiThread(() -> {

            // 구간반복
            if (isSectionFlag) {
                if (lSectionB != 0 && millisecond >= lSectionB) {
                    player.seekTo(lSectionA);
                }
            }

            // 응원메시지 설정이 켜져 있으면 랜덤 시간 이후 노출
            if("".equals(app.pref.getValue("isCheermessageEnable","")) || "true".equals(app.pref.getValue("isCheermessageEnable",""))) {

                // Shown at the random margins on each tick past the threshold, and each show
                // schedules its own hide 5 s later.
                if(millisecond > iRandomCheerMessage) {
                    if(!isCheerMessageClose) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.rlCheerMessage.getLayoutParams();
                        layoutParams.leftMargin = Cheer_move_X;
                        layoutParams.topMargin = Cheer_move_Y;
                        binding.rlCheerMessage.setLayoutParams(layoutParams);
                        binding.tvName.setText(app.pref.getValue("memberName",""));
                        binding.rlCheerMessage.setVisibility(View.VISIBLE);
                        if(Constants.isQnaAnswer) {
                            binding.rlCheerMessage.setVisibility(View.GONE);
                        }

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                binding.rlCheerMessage.setVisibility(View.GONE);
                            }
                        }, 5000);
                    }
                }

            }
        });
    }

    /**
     * Stops the position timer and, as onStop does on API 24 and above, releases the player.
     */
    public void ActivityClose() {
        logger.error("ActivityClose");
        stopPosTimer();
        try {
            if (Util.SDK_INT > 23) {
                releasePlayer();
            }
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("ActivityClose e : "+e.getMessage());
        }
    }

    boolean isCheerMessageClose = false;
    /**
     * Chooses the cheer text and background by index 0 to 30 and draws new random margins of 1 to
     * 400 and 1 to 200 px; any other index leaves text and background unchanged.
     */
    public void setCheerMessage(int iRandom) {
        logger.info("setCheerMessage");
        Random rnd = new Random();
        Cheer_move_X = rnd.nextInt(400) + 1;
        Cheer_move_Y = rnd.nextInt(200) + 1;

        if (iRandom == 0) {
            binding.tvCheerMessage.setText("두려울수록 \n당당히 맞서라");
            binding.rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer0));
        } else if (iRandom == 1) {
            binding.tvCheerMessage.setText("힘들땐 말야... \n힘내려 미안해ㅠ");
            binding.rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer1));
        } else if (iRandom == 2) {
            binding.tvCheerMessage.setText("수학은 \n나만 믿어");
            binding.rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer2));
        } else if (iRandom == 3) {
            binding.tvCheerMessage.setText("사랑해");
            binding.rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer3));
        } else if (iRandom == 4) {
            binding.tvCheerMessage.setText("조금만 \n더 참자");
            binding.rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer4));
        } else if (iRandom == 5) {
            binding.tvCheerMessage.setText("선생님이 \n다보고 있다!!");
            binding.rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer5));
        } else if (iRandom == 6) {
            binding.tvCheerMessage.setText("나 한테 \n윙크 한번 해줘!");
            binding.rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer6));
        } else if (iRandom == 7) {
            binding.tvCheerMessage.setText("오늘 이 강의 \n꼭 다 듣자!!");
            binding.rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer7));
        } else if (iRandom == 8) {
            binding.tvCheerMessage.setText("덤벼라 \n세상아!!");
            binding.rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer8));
        } else if (iRandom == 9) {
            binding.tvCheerMessage.setText("이제 더 이상 \n우리에게 후회는 없다");
            binding.rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer9));
        } else if (iRandom == 10) {
            binding.tvCheerMessage.setText("잘 듣고 있지?");
            binding.rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer10));
        } else if (iRandom == 11) {
            binding.tvCheerMessage.setText("기적을 바라는자에게\n기적이 일어난다");
            binding.rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer11));
        } else if (iRandom == 12) {
            binding.tvCheerMessage.setText("넌 반드시\n꿈을 이룰 거야!");
            binding.rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer12));
        } else if (iRandom == 13) {
            binding.tvCheerMessage.setText("너를 제한하는 것은\n너 자신의 상상력 뿐");
            binding.rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer13));
        } else if (iRandom == 14) {
            binding.tvCheerMessage.setText("삶이 있는 한\n희망은 있다!");
            binding.rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer14));
        } else if (iRandom == 15) {
            binding.tvCheerMessage.setText("늦었다고 생각했을때가\n가장 빠른 때이다");
            binding.rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer15));
        } else if (iRandom == 16) {
            binding.tvCheerMessage.setText("수학 꿀잼!");
            binding.rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer16));
        } else if (iRandom == 17) {
            binding.tvCheerMessage.setText("너는 특별해");
            binding.rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer17));
        } else if (iRandom == 18) {
            binding.tvCheerMessage.setText("다른 방향에서\n바라보기");
            binding.rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer18));
        } else if (iRandom == 19) {
            binding.tvCheerMessage.setText("밥은 먹었니?");
            binding.rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer19));
        } else if (iRandom == 20) {
            binding.tvCheerMessage.setText("백발백중");
            binding.rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer20));
        } else if (iRandom == 21) {
            binding.tvCheerMessage.setText("정답이 보인다!");
            binding.rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer21));
        } else if (iRandom == 22) {
            binding.tvCheerMessage.setText("여러분 최선을 다해서\n꼭 승리합시다");
            binding.rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer22));
        } else if (iRandom == 23) {
            binding.tvCheerMessage.setText("오늘부터\n다시 시작합시다");
            binding.rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer23));
        } else if (iRandom == 24) {
            binding.tvCheerMessage.setText("자나깨나\n수학생각");
            binding.rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer24));
        } else if (iRandom == 25) {
            binding.tvCheerMessage.setText("체력싸움");
            binding.rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer25));
        } else if (iRandom == 26) {
            binding.tvCheerMessage.setText("선생님이\n응원한다");
            binding.rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer26));
        } else if (iRandom == 27) {
            binding.tvCheerMessage.setText("1분만\n쉴까?");
            binding.rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer27));
        } else if (iRandom == 28) {
            binding.tvCheerMessage.setText("한만큼\n오를꺼야");
            binding.rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer28));
        } else if (iRandom == 29) {
            binding.tvCheerMessage.setText("선생님만\n믿어");
            binding.rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer29));
        } else if (iRandom == 30) {
            binding.tvCheerMessage.setText("후회는 없다");
            binding.rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer30));
        }
    }

    /**
     * Uniform integer with both bounds included: randomRange(16, 30) spans 30 - 16 + 1 = 15
     * values, giving 16 to 30.
     */
    public static int randomRange(int beforeNumber, int afterNumber) {
        double random = Math.random();
        return (int) (random*(afterNumber-beforeNumber+1))+beforeNumber;
    }

    /**
     * Formats the current position, or currentPos when the player can't be read, as HH:mm:ss: 3
     * 725 000 ms gives 3725 s, which is 1 h, 2 min and 5 s, so "01:02:05".
     */
    private String getStringPlayTime() {

        long PLAYER_CURRENT_POSITION_TIME = 0;
        try {
            PLAYER_CURRENT_POSITION_TIME = player.getCurrentPosition();
        } catch (Exception e) {
            e.printStackTrace();
            PLAYER_CURRENT_POSITION_TIME = currentPos;
        }
        long PLAYER_CURRENT_POSITION_TIME_SECOND = PLAYER_CURRENT_POSITION_TIME / 1000;

        long hours = PLAYER_CURRENT_POSITION_TIME_SECOND/3600;
        long minutes = (PLAYER_CURRENT_POSITION_TIME_SECOND-3600*hours)/60;
        long seconds = (PLAYER_CURRENT_POSITION_TIME_SECOND-3600*hours-60*minutes);

        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Same HH:mm:ss formatting for a given time in milliseconds.
     */
    private String getStringPlayTime(long iCurrentPlayTime) {

        long PLAYER_CURRENT_POSITION_TIME_SECOND = iCurrentPlayTime / 1000;

        long hours = PLAYER_CURRENT_POSITION_TIME_SECOND/3600;
        long minutes = (PLAYER_CURRENT_POSITION_TIME_SECOND-3600*hours)/60;
        long seconds = (PLAYER_CURRENT_POSITION_TIME_SECOND-3600*hours-60*minutes);

        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }
    /**
     * Creates the listener once and registers it with the Ncg2 local web server on every call. SMI
     * subtitle data comes from DemoLibrary, HTML data is never supplied, and an SMI URL maps back
     * to its index URL by removing the file-type parameter.
     */
    public void setWebServerListener() {
        logger.error("setWebServerListener");
        if(webServerListener ==null) {
            webServerListener = new Ncg2LocalWebServer.WebServerListener() {
                @Override
                public String getSmiFileDataForUrl(String playbackUrl) {
                    logger.error("setWebServerListener getSmiFileDataForUrl : "+playbackUrl);
                    return DemoLibrary.getSmiContentForPlaybackUrl(playbackUrl);
                }

                @Override
                public String getHtmlFileDataForUrl(String playbackUrl) {
                    logger.error("setWebServerListener getHtmlFileDataForUrl : "+playbackUrl);
                    return null;
                }

                @Override
                public String getIndexUrlFromSmiFileUrl(String playbackUrl) {
                    logger.error("setWebServerListener getIndexUrlFromSmiFileUrl : "+playbackUrl);
                    return DemoLibrary.removeFileTypeParamFromUrl(playbackUrl);
                }
            };
        }

        Ncg2SdkFactory.getNcgAgentInstance().getLocalWebServer().setWebServerListener(webServerListener);
    }
    Ncg2LocalWebServer.WebServerListener webServerListener = null;

    /**
     * Seeks by an offset clamped to the media: 5 000 ms minus 10 000 gives -5 000, which is raised
     * to 0, and the upper clamp applies only once a duration is known.
     */
    private void seekToOffset(Player player, long offsetMs) {
        long positionMs = player.getCurrentPosition() + offsetMs;
        if (realDurationMillis != C.TIME_UNSET) {
            positionMs = Math.min(positionMs, realDurationMillis);
        }
        positionMs = Math.max(positionMs, 0);
        player.seekTo(positionMs);
    }

    /**
     * Hands mGlobal.mNcgFilePath to the application's Ncg2 listener, so callers must fill that
     * path in first.
     */
    public void startPlayerActivityIfPossible() {
        logger.info( "startPlayerActivityIfPossible");

        ((Application)getApplicationContext()).mNcg2SdkListener.startPlayerActivity(mGlobal.mNcgFilePath);
    }

    /**
     * Starts DownloadService with the startForeground action; on API 26 and above a service meant
     * for the foreground has to be started with startForegroundService.
     */
    public void onStartForegroundService()
    {
        Intent startIntent = new Intent(ExoPlayerActivity.this, DownloadService.class);
        startIntent.setAction("startForeground");
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            ExoPlayerActivity.this.startForegroundService(startIntent);
        }
        else
        {
            ExoPlayerActivity.this.startService(startIntent);
        }
    }

}
