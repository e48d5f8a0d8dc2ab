package net.quavator.quavator.playersample;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import com.inka.ncg2.Ncg2SdkFactory;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Observer;
import java.util.Queue;

import net.quavator.quavator.R;
import net.quavator.quavator.adapter.PlayerLectureListAdapter;
import net.quavator.quavator.base.BaseActivity;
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
import net.quavator.quavator.util.NetworkUtil;
import net.quavator.quavator.view.FinishPlayerDialog;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class PlayerActivity extends BaseActivity implements Observer, PlayerLectureListAdapter.CallBack{

	private Ncg2SdkWrapper mNcgSdkWrapper;
	private String mNcgFilePath;			/*for ncg play */
	private Queue<Lecture> downloadList;
	/**
	 * This field is static, so it is shared by all instances of this activity.
	 */
	private static boolean mIsForeground;	/*for ncg play */

	private MediaPlayer mPlayer;
	private int mCurrentPosition;
	private boolean mIsPrepared;
	private SurfaceView mSurfaceView;
	private SurfaceHolder mSurfaceHoder;
	private UnlockReceiver mUnlockReceiver;
	private DemoLibrary.DownloadNotifyHelper.OnDownloadEvent mDownloadEvent;
	private MediaPlayer.OnCompletionListener mCompletionListener;
	private MediaPlayer.OnErrorListener mErrorListener;
	private MediaPlayer.OnPreparedListener mPreparedListener;
	private MediaPlayer.OnSeekCompleteListener mSeekCompleteListener;
	private SurfaceHolder.Callback mSurfaceHolderCallback;
	private AdapterView.OnItemClickListener itemClickListener;
	private String course_id;

	private Activity activity;
	private Application app;
	private List<Lecture> lectureList;
	private PlayerLectureListAdapter playerLectureListAdapter;
	private ListView lvLecture;
	private FrameLayout mPlayerArea;
	private int mPlayDuration;
	private Course course;
	private FinishPlayerDialog finishDialog;

    private float playSpeed = 1;

    float heightrate;
	float playheightmargin;
	float centermargin;
	float centermarginForLandscape;

    HttpConnection httpConnection = HttpConnection.getInstance();


	private long lStartTime = 0;
	private long lEndTime = 0;
	private long lPlayTime = 0;
	private int iSeekCount =0;
	private ArrayList<String> PlaySectionTimeArray;
	private boolean isPlaySpeedTwoFlag;

	boolean isShowUI = false;

	@Override
	protected void onPause() {
		Log.d(DemoLibrary.TAG, "[PlayerActivity] onPause() ++");
		super.onPause();

		// In answer mode, leaving the screen ends the player and clears the flag, so the next
		// player opens normally.
		if(Constants.isQnaAnswer){
			Constants.isQnaAnswer = false;
			finish();
		}

		//플레이타임,배속 저장 구간
		setPlaySection(iSeekCount);
		setPlayTime();

		mIsForeground = false;
		stopPosTimer();

		/*for ncg play */
		try {
			// MediaPlayer throws IllegalStateException in some states, so resume then falls back
			// to position 0.
			mCurrentPosition = mPlayer.getCurrentPosition();
		}catch(Exception e){
			e.printStackTrace();
			mCurrentPosition = 0;
		}
		mPlayer.pause();
		mIsPrepared = false;
		/*for ncg play end*/
	}

	/**
	 * Adds the time since onResume to lPlayTime, updates the course progress in the local DB, and
	 * sends the record to the server when online. The local save runs in every outcome.
	 */
	private void setPlayTime(){

		// These values are read before the async request, so the callbacks save the lecture and
		// course that were playing even if Constants changes in the meantime.
		int finalDuration = mPlayDuration; 							//듀레이션타임 초기화
		String section = "";
		String saveLectureId = Constants.Lecture_id;
		String saveCourseId = Constants.Course_id;

		// onResume resets lEndTime to 0, so this session ends now. An end before the start is also
		// replaced, so the elapsed time never goes negative here.
		if(0 == lEndTime){										//엔드타임이 0일때, 현재시간 가져옴
			lEndTime = System.currentTimeMillis();
		}else if(lStartTime > lEndTime){						//스타트타임이 엔드타임보다 클때, 현재시간 가져옴
			lEndTime = System.currentTimeMillis();
		}

		// The speed is cast to long first, so only whole speeds count: 2.0 gives speed 100 and a
		// factor of (100+100)/100 = 2, while 1.5 gives 0 and a factor of 1. With 2.0, 10,000 ms of
		// wall time adds 20,000 ms.
		long speed = ((long) playSpeed - 1) * 100;			//배속을 플레이타임에 반영
		lPlayTime += (lEndTime - lStartTime) * ((speed+100)/100);		//플레이타임 추가

		Log.e("m-Log" ,"setPlayTime  StartTime : "+lStartTime+" End Time : "+lEndTime+" speed : "+speed+" PlayTime : "+lPlayTime+" Duration : "+finalDuration);
		long PlayTime = lPlayTime;

		// Joins the sections with commas and no trailing comma. An empty list gives "".
		for(int i = 0; i < PlaySectionTimeArray.size(); i++){
			if(i == PlaySectionTimeArray.size() - 1){
				section = section + PlaySectionTimeArray.get(i);
			}else{
				section = section + PlaySectionTimeArray.get(i) + ",";
			}
		}
		String finalSection = section;

		String finalSPEED_FLAG = isPlaySpeedTwoFlag ? "Y" : "N";
		this.course = AppDatabase.getInMemoryDatabase(getApplicationContext()).courseDao().loadById(Constants.Course_id);
		try {
			if (!Constants.isFreeLecture) {
				List<Lecture> mLectureList = AppDatabase.getInMemoryDatabase(getApplicationContext()).lectureDao().loadByLectureList(course_id); // 선택과정코드로 강의리스트를 가져옴
				double mSumProgress = 0;
				for (int i = 0; i < mLectureList.size(); i++) {
					double progressRate = 0;
					// A null or empty rate counts as 0 toward the course average.
					if (mLectureList.get(i).getProgressRate() != null && !"".equals(mLectureList.get(i).getProgressRate())) {
						progressRate = Double.parseDouble(mLectureList.get(i).getProgressRate());
					}
					mSumProgress += progressRate;
				}

				// This is the mean of the per-lecture rates. For rates 50 and 100 it is 150 / 200
				// * 100 = 75. With no lectures it is 0.0/0, which is NaN in double math.
				double msumProgressRate = (double) (mSumProgress / (mLectureList.size() * 100)) * 100;  // 강의진행률 계산

				try {
					this.course.setProgressRate("" + msumProgressRate);
					AppDatabase.getInMemoryDatabase(getApplicationContext()).courseDao().update(this.course);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}

		//휴대폰 인터넷 상태 확인
		if(NetworkUtil.isAbleConnection(getApplicationContext())){

			String mCourse_Grade_Type, mStart_Date, mEnd_Date, mProgressRate;
			if(course != null) {
				mCourse_Grade_Type = course.getCourseGradeType(app);
				mStart_Date = course.getAttendStartDate();
				mEnd_Date = course.getAttendEndDate();
				mProgressRate = course.getProgressRate();
			}else{
				mCourse_Grade_Type = "";
				mStart_Date = "";
				mEnd_Date = "";
				mProgressRate = "";
			}

			//플레이타임 서버로 전송
			httpConnection.sendPlayTime(app, PlayTime+"", finalDuration+"", finalSection, finalSPEED_FLAG, mCourse_Grade_Type, mStart_Date, mEnd_Date, mProgressRate,
					new Callback() {
						@Override
						public void onFailure(Call call, IOException e) {
							Log.e("m-Log" ,"setPlayTime fail : "+e.toString());
							// OkHttp runs this callback on a background thread, so the DB write is
							// posted to the main looper. Failure and success both store the record
							// locally.
							new Handler(Looper.getMainLooper()).post(new Runnable() {
								@Override
								public void run() {
									PlayerActivity.this.saveDBandPercentUpdate(PlayTime, finalDuration+"", finalSection, finalSPEED_FLAG, saveLectureId, saveCourseId);
								}
							});
						}

						@Override
						public void onResponse(Call call, Response response) throws IOException {

							// string() consumes the body, so it can be read only once.
							Log.e("m-Log" ,"setPlayTime success : "+response.body().string());
							new Handler(Looper.getMainLooper()).post(new Runnable() {
								@Override
								public void run() {
									PlayerActivity.this.saveDBandPercentUpdate(PlayTime, finalDuration+"", finalSection, finalSPEED_FLAG, saveLectureId, saveCourseId);
								}
							});
						}

					});
		}else{
			//네트워크가 연결되지 않았을 시 db에 저장
			saveDBandPercentUpdate(PlayTime, finalDuration+"", finalSection, finalSPEED_FLAG, saveLectureId, saveCourseId);
		}
	}

	/**
	 * Stores one PLAYER row, then rebuilds this lecture's progress from every row for the lecture
	 * and course. It also updates today's learning log and learning time, keyed by a yyyy-MM-dd
	 * date.
	 */
	private void saveDBandPercentUpdate(long PlayTime, String final_Duration, String finalSection, String finalSPEED_FLAG, String saveLectureId, String saveCourseId){

		PLAYER player = new PLAYER(
				""+PlayTime,    				        	//수강시간
				final_Duration,  							//강의 총시간
				Constants.Attend_History_id,    //수강이력ID
				app.pref.getValue("memberNumber", ""),        //Student_id(학번)
				saveLectureId, 		        			  	// 강의  ID
				saveCourseId,  								//과정  ID
				finalSection,
				"",//handler
				finalSPEED_FLAG,						//2배속 적용 여부
				NetworkUtil.httpFlag(context)		 		//DB전송유무
		);

		AppDatabase.getInMemoryDatabase(getApplicationContext()).playerDao().insertAll(player);

		List<PLAYER> mItemRecord = AppDatabase.getInMemoryDatabase(getApplicationContext()).playerDao().loadById(saveLectureId, saveCourseId);	//lectureId, courseId

		double sumPlayTime = 0;
		int PLAYER_get_duration = 0;
		// Durations of "0" are skipped, so the last non-zero duration wins. A row that fails to
		// parse adds nothing.
		for(int i = 0; i < mItemRecord.size(); i++){
			try{
				sumPlayTime += Double.parseDouble(mItemRecord.get(i).getPlayTime());
				if(!"0".equals(mItemRecord.get(i).getDurationTime())){
					PLAYER_get_duration = Integer.parseInt(mItemRecord.get(i).getDurationTime());
				}
			}catch (Exception e1){
				sumPlayTime+=0;
				Log.e("m-Log", "진행률 Player sumPlayTime Exception : "+e1.getMessage());
			}
		}

		List<Lecture> lectureCourseList = AppDatabase.getInMemoryDatabase(getApplicationContext()).lectureDao().loadByLectureCourseList(saveLectureId, saveCourseId);
		if(lectureCourseList != null && lectureCourseList.size() >0){
			// The lecture's PC play time is multiplied by 1000 to match the summed play times
			// before the ratio is taken.
			sumPlayTime+= Double.parseDouble(lectureCourseList.get(0).getPcPlayTime())*1000;
			// For example, 30,000 of 60,000 gives 50. A zero duration makes the double division
			// give Infinity, which is capped to 100 below, or NaN when the sum is also 0.
			double msumProgressRate = (double)(sumPlayTime/PLAYER_get_duration)*100;
			if(100 < msumProgressRate) msumProgressRate = 100;
			lectureCourseList.get(0).setProgressRate(""+msumProgressRate);
			AppDatabase.getInMemoryDatabase(getApplicationContext()).lectureDao().update(lectureCourseList.get(0));
		}

		SimpleDateFormat dayformat = new SimpleDateFormat ("yyyy-MM-dd", Locale.KOREA);
		Date today = new Date();
		String date = dayformat.format(today);

		// A learning log is written only when both ids are non-empty. An existing row for today is
		// marked rather than duplicated.
		if(!"".equals(saveLectureId) && !"".equals(saveCourseId)){
			List<LearningLog> learningLogs = AppDatabase.getInMemoryDatabase(getApplicationContext()).learningLogDao().loadByLectureCourseDay(saveLectureId, saveCourseId, date);
			if(learningLogs != null && learningLogs.size() > 0){
				learningLogs.get(0).setIsCoach("Y");
				AppDatabase.getInMemoryDatabase(getApplicationContext()).learningLogDao().update(learningLogs.get(0));
			}else{
				String title = "";
				if(lectureCourseList != null && lectureCourseList.size() >0){
					title = lectureCourseList.get(0).getLectureName();
				}
				LearningLog nLearningLog = new LearningLog(saveLectureId, saveCourseId, date, "N", "Y", title);
				AppDatabase.getInMemoryDatabase(getApplicationContext()).learningLogDao().insertAll(nLearningLog);
			}
		}

		LearningTime learningTimes = AppDatabase.getInMemoryDatabase(getApplicationContext()).learningTimeDao().loadDay(date);

		if(learningTimes != null){

			int maxLearningTime = 0;
			if(learningTimes.getLearningTime() != null && !"".equals(learningTimes.getLearningTime())) {
				maxLearningTime = Integer.parseInt(learningTimes.getLearningTime());
			}
			// Only whole seconds are added, so 90,500 ms adds 90.
			maxLearningTime += (int)(PlayTime/1000L);
			learningTimes.setLearningTime(maxLearningTime+"");
			AppDatabase.getInMemoryDatabase(getApplicationContext()).learningTimeDao().update(learningTimes);
		}else{

			LearningTime learningTime = new LearningTime(
					date,
					""+(PlayTime/1000L)
			);

			AppDatabase.getInMemoryDatabase(getApplicationContext()).learningTimeDao().insertAll(learningTime);
		}
	}

	@Override
	public void refreshListView() {
		lectureList = AppDatabase.getInMemoryDatabase(getApplicationContext()).lectureDao().loadByLectureList(course_id);
		if(playerLectureListAdapter == null ) playerLectureListAdapter = new PlayerLectureListAdapter(activity, this, getApplicationContext(), R.layout.player_lecture_list_item);
		playerLectureListAdapter.setData(lectureList);
		lvLecture.setAdapter(playerLectureListAdapter);
		lvLecture.setOnItemClickListener(itemClickListener);
		lvLecture.setItemsCanFocus(true);
		playerLectureListAdapter.notifyDataSetChanged();
		isShowUI = false;
	}

	@Override
	protected void onResume() {
		// Opens a new timing window. lEndTime 0 tells setPlayTime to use the current time as the
		// end.
		lStartTime = System.currentTimeMillis();
		lEndTime = 0;
		lPlayTime = 0;
          super.onResume();
          mIsForeground = true;
          ((Application)getApplicationContext()).setCurrentActivity(this);
	}

	/**
	 * 다운로드 중이면 return true
	 * others return false
	 * @return
	 */
	private boolean isDownloadAndPlay(){
		if((Global.getInstance().mNcgFileSizeForDnp != 0) && (!Global.getInstance().mDownloadCompleted)){
			return true;
		}else{
			return false;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);

		getWindow().setFlags(1024, 1024);
		int SystemUiVisibilityFlag = getWindow().getDecorView().getSystemUiVisibility();
		// The check is true when the immersive-sticky bit is already set.
		boolean isaBoolean = (SystemUiVisibilityFlag | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == SystemUiVisibilityFlag;
		if (isaBoolean) {
			Log.i("Is on?", "Turning immersive mode mode off. ");
		} else {
			Log.i("Is on?", "Turning immersive mode mode on.");
		}

		// XOR toggles each bit, so flags already set are turned off rather than kept.
		SystemUiVisibilityFlag ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		SystemUiVisibilityFlag ^= View.SYSTEM_UI_FLAG_FULLSCREEN;
		SystemUiVisibilityFlag ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		getWindow().getDecorView().setSystemUiVisibility(SystemUiVisibilityFlag);

		setContentView(R.layout.activity_learning_player);

		// NCG Agent 가 초기화되지 않았으면 초기화
		mNcgSdkWrapper = Ncg2SdkWrapper.getInstance();
		if(!mNcgSdkWrapper.getNcgAgent().isInitialized()){
			((Application)getApplicationContext()).initializeNcgAgent(activity);
		}
		activity = this;
		app = (Application) getApplication();
        ObservableObject.getInstance().addObserver(this);
        finishDialog = new FinishPlayerDialog(this, "player");

		Intent intent = getIntent();

		mNcgFilePath = intent.getStringExtra("path");
		// Without a non-empty path the activity fails at launch instead of opening an empty
		// player.
		if (mNcgFilePath == null || mNcgFilePath.length() == 0) {
			throw new RuntimeException("'path' param must be provided.");
		}

		// course_id, course and lectureList are set only when a non-empty course_id extra is
		// given.
		if (intent.getStringExtra("course_id") != null && !"".equals(intent.getStringExtra("course_id"))) {
			course_id = intent.getStringExtra("course_id");
			course = AppDatabase.getInMemoryDatabase(getApplicationContext()).courseDao().loadById(course_id);
			lectureList = AppDatabase.getInMemoryDatabase(getApplicationContext()).lectureDao().loadByLectureList(course_id);
		}

		downloadList = new LinkedList<Lecture>();
		/*for ncg play*/
		DemoLibrary.getDownloadNotifier().registerDownloadCompleteEvent(mDownloadEvent);

		initNcgPlayer();

		Configuration config = getResources().getConfiguration();
		if(config.orientation == Configuration.ORIENTATION_PORTRAIT){
			setLayoutScreen("PORTRAIT");
		}else if(config.orientation == Configuration.ORIENTATION_LANDSCAPE){
			setLayoutScreen("LANDSCAPE");
		}
	}

	/**
	 * 잠금 해제, 화면 켜짐 Intent 를 받을 수 있도록 등록
	 */
	private void registerActionEvent(){

		// A registration failure is only logged, and the player keeps running without unlock
		// handling.
		try {
			IntentFilter intentFilter = new IntentFilter();

			intentFilter.addAction(Intent.ACTION_USER_PRESENT);
			intentFilter.addAction(Intent.ACTION_SCREEN_ON);


			// Any earlier receiver is unregistered first, so repeated calls leave exactly one
			// registered.
			if(mUnlockReceiver != null){
				unregisterReceiver(mUnlockReceiver);
				mUnlockReceiver = null;
			}
			mUnlockReceiver = new UnlockReceiver();
			registerReceiver(mUnlockReceiver, intentFilter);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	private void initNcgPlayer(){

		/*for ncg play create UXPlayer start*/

		mPlayerArea = (FrameLayout) findViewById(R.id.frm_player_area);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Integer division runs before the float conversion. For 1920 px this gives 640, 192 and
		// 960.
		heightrate = metrics.heightPixels / 3;
		playheightmargin = metrics.heightPixels / 10;
		centermargin = metrics.heightPixels / 2;
		centermarginForLandscape = metrics.widthPixels / 2;

		Configuration config = getResources().getConfiguration();
		if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
			mPlayerArea.getLayoutParams().height = (int) heightrate;
		}else if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			mPlayerArea.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
		}
		// Answer mode uses full height in either orientation.
		if(Constants.isQnaAnswer){
			mPlayerArea.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
		}

		mPlayer = new MediaPlayer();
		mPlayer.setOnCompletionListener(mCompletionListener);
		mPlayer.setOnErrorListener(mErrorListener);
		mPlayer.setOnPreparedListener(mPreparedListener);
		mPlayer.setOnSeekCompleteListener(mSeekCompleteListener);

		Ncg2SdkFactory.getNcgAgentInstance().getLocalWebServer().setEnableUserAgentChecking(true);

		mPlayerArea = (FrameLayout) findViewById(R.id.frm_player_area);
		RelativeLayout layout = new RelativeLayout(this);
		layout.setLayoutParams(new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		mPlayerArea.addView(layout, 0);

		mSurfaceView = new SurfaceView(this);
		/* Secure-Surface API on >= JellyBean MR1 platform */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			// A secure surface keeps the video out of screenshots and off non-secure displays. The
			// call exists from API 17.
			mSurfaceView.setSecure(true);
		}
		layout.addView(mSurfaceView);
		mSurfaceHoder = mSurfaceView.getHolder();
        mSurfaceHoder.addCallback(mSurfaceHolderCallback);
        mSurfaceHoder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		// The screen stays on while this surface is shown.
		mSurfaceHoder.setKeepScreenOn(true);

		mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		/*for ncg play UXPlayer create end*/

		initUI();


		registerActionEvent();
	}

	/**
	 * Both bounds are inclusive because Math.random() is in [0,1). For example, (1, 6) yields 1 to
	 * 6.
	 */
	public static int randomRange(int beforeNumber, int afterNumber) {
		return (int) (Math.random() * (afterNumber - beforeNumber + 1)) + beforeNumber;
	}

	private class UnlockReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();
			// On unlock or screen-on while in the foreground, the first event starts the data
			// source setup. Later events only resume playback.
			if(action.equals(Intent.ACTION_USER_PRESENT) || action.equals(Intent.ACTION_SCREEN_ON)) {
				if(mIsForeground) {
					if (mDataSourceSetupTask == null) {
						mDataSourceSetupTask = new DataSourceSetupTask();
						mDataSourceSetupTask.execute((Void[])null);
					} else {
						mPlayer.start();
					}
				}
			}
		}
	}
}
