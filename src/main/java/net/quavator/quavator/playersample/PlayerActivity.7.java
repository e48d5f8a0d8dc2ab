package net.quavator.quavator.playersample;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Observer;
import java.util.Queue;

import net.quavator.quavator.R;
import net.quavator.quavator.adapter.PlayerLectureListAdapter;
import net.quavator.quavator.base.BaseActivity;
import net.quavator.quavator.db.AppDatabase;
import net.quavator.quavator.db.Course;
import net.quavator.quavator.db.Lecture;
import net.quavator.quavator.db.PLAYER;
import net.quavator.quavator.http.HttpConnection;
import net.quavator.quavator.model.Constants;
import net.quavator.quavator.util.Application;
import net.quavator.quavator.util.NetworkUtil;
import net.quavator.quavator.util.SnackbarUtil;
import net.quavator.quavator.view.LearningPopupActivity;
import net.quavator.quavator.view.PopupActivity;

import okhttp3.Callback;

/**
 * Player screen for one course. It starts streaming or downloaded-file playback, counts sample
 * views, and runs a queued, one-at-a-time download list whose counters and progress views are
 * static, so every instance of this activity shares them.
 */
public class PlayerActivity extends BaseActivity implements  Observer, PlayerLectureListAdapter.CallBack {

	private Global mGlobal = Global.getInstance();
	private MediaPlayer mPlayer;
	
	private SurfaceView mSurfaceView;
	private SurfaceHolder mSurfaceHoder;
	
	private int mScreenWidth;
	private int mScreenHeight;
	private int mVideoWidth;
	private int mVideoHeight;

	private DisplayMode mCurrentDisplayMode = DisplayMode.FitToScreen;
	private int mCurrentPosition;
	private SeekBar mSeekBar;  
	
	HttpConnection httpConnection=HttpConnection.getInstance();
	
	private taskStartPlayerActivityTask mStartPlayerActivityTask;
	private int mPlayDuration;
	private boolean isLastPlaySection=false;
	private Application app;
	int iRandomCheerMessage;
	private String downloadLectureIds;
	public String checkedIds;
	
	private RelativeLayout rlDownload;
	private static TextView tvDownName;
	private static TextView tvDownComplete;
	private static TextView tvDownIncomplete;
	private static int iCompleteCount=0;
	private static int iCount=1;
	
	private Course course;
	private Queue<Lecture> downloadList;
	private Lecture downloadInfo;
	private static String strFileSize="";
	private static String sContent="";
	private static String downLoadFilePlayTime="";
	private static String downLoadFileLectureId = "";
	private static String downLoadFileContent = "";
	
	boolean isShowUI;
	
	private Activity activity;
	private HashMap<String,Boolean> sufoyouMap;
	private DownloadFileFromURL downloadFileFromURL;
	
	public static enum DisplayMode {
		OriginalContentSize,
		OriginalContentSizeButNotExceed,
		FullScreenWithKeepRatio,
		FitToScreen,
	};
	




	/**
	 * With isFileAdd true, queues lecture lid and starts a download only if none is running. With
	 * isFileAdd false, moves on to the next queued lecture. An empty type shows the "added"
	 * snackbar.
	 */
	public void setDownloadFile(int lid, boolean isFileAdd, String type) {
		if (isFileAdd) {
			if ("".equals(downloadLectureIds)) {
				downloadLectureIds = lid + ",";
			} else {
				if (downloadLectureIds.contains(",")) {
					String[] downIDs = downloadLectureIds.split(",");
					boolean isSameId = false;
					for (int i = 0; i < downIDs.length; i++) {
						if (downIDs[i].equals(lid + "")) {
							isSameId = true;
						}
					}
					if (isSameId) {
						return;
					} else {
						// downloadLectureIds keeps only the latest id followed by a comma, so a
						// repeat is rejected only when it matches the last lecture added.
						downloadLectureIds = lid + ",";
					}
				} else {
					if (downloadLectureIds.equals(lid + ",")) {
						return;
					} else {
						downloadLectureIds = lid + ",";
					}
				}
			}
			if ("".equals(type)) {
				SnackbarUtil.showSnackbar(findViewById(R.id.mplayerArea), "다운로드 리스트에 추가 되었습니다.");
			}
			Lecture downloadInfo = AppDatabase.getInMemoryDatabase(getApplicationContext()).lectureDao().getId(lid);
			downloadList.add(downloadInfo);
			iCompleteCount++;
			tvDownComplete.setText("" + iCompleteCount);
			// A second or later addition only joins the queue. Polling resumes when this method is
			// called again with isFileAdd false.
			if(1 < iCompleteCount && isFileAdd){
				return;
			}

		}
		Lecture mobileURLInfo = downloadList.poll();
		this.downloadInfo = mobileURLInfo;
		// An empty queue means the batch is finished, so the panel is hidden and the counters go
		// back to their starting values.
		if (mobileURLInfo == null) {
			while (!downloadList.isEmpty()) {
				downloadList.peek();
			}
			downloadList = null;
			downloadList = new LinkedList<>();
			rlDownload.setVisibility(View.GONE);
			iCompleteCount = 0;
			iCount = 1;
			checkedIds = "";
		} else {
			rlDownload.setVisibility(View.VISIBLE);
			tvDownName.setText((mobileURLInfo.getLectureName()));
			tvDownIncomplete.setText("" + iCount);

			Constants.Download_content = mobileURLInfo.getMobileUrl();
			Constants.Attend_History_id = app.pref.getValue("memberNumber", "");
			Constants.Download_Lecture_Id = mobileURLInfo.getLectureId();
			Constants.Download_Course_Id = mobileURLInfo.getCourseId();

			sContent = "http://streaming.example/mobile" + mobileURLInfo.getMobileUrl();
			downLoadFilePlayTime = mobileURLInfo.getPlayTime();
			downLoadFileLectureId = mobileURLInfo.getLectureId();
			downLoadFileContent = sContent;

			// A file already on disk is not fetched again. Its current size is recorded and handed
			// to DownloadFileSize.
			if (DemoLibrary.checkIfFileExists(DemoLibrary.getDownloadPath(getApplicationContext(), sContent))) {
				File file1 = new File(DemoLibrary.getDownloadPath(getApplicationContext(), sContent));
				if (file1.exists()) {
					strFileSize = Long.toString(file1.length());
				} else {
					strFileSize = "파일없음";
				}
				new DownloadFileSize().execute(sContent);
			} else {
				if (downloadFileFromURL == null) {
					downloadFileFromURL = new DownloadFileFromURL();
				}
				downloadFileFromURL.execute(sContent);
				Log.e("m-Log", "download url : " + sContent);
			}
		}
		isShowUI = false;

	}
	
	
	public void setDeleteFile(String checkedIds) {
		String[] arrCheckId = checkedIds.split(",");
		List<Lecture> mobileUrlList = AppDatabase.getInMemoryDatabase(getApplicationContext()).lectureDao().loadBylidList(arrCheckId);
		Log.e("m-Log", "deleteFile : " + mobileUrlList.size());
		if (mobileUrlList != null) {
			if (mobileUrlList.size() > 0) {
				for (int i = 0; i < mobileUrlList.size(); i++) {
					Lecture content = mobileUrlList.get(i);
					content.setIsDownload("N");
					AppDatabase.getInMemoryDatabase(getApplicationContext()).lectureDao().update(content);
					File file1 = new File(DemoLibrary.getDownloadPath(getApplicationContext(), content.getMobileUrl()));
					file1.delete();
				}
			}
		}
		refreshListView();
		isShowUI = false;
	}

	private void callStreaming(Lecture changedContent) {
		String changedContentFilePath = changedContent.getMobileUrl();
		String courseId = changedContent.getCourseId();
		String lectureId = changedContent.getLectureId();
		String totalURL;
		String playData;
		Log.e("m-Log", "callStreaming lecture name : " + changedContent.getLectureName() + " progress : " + changedContent.getProgressRate());

		totalURL = "http://streaming.example" + "/mobile" + changedContentFilePath; //파일 스트리밍 URL
		mGlobal.mUserID = app.pref.getValue("memberNumber",""); //결제ID(로그인한 아이디로 입력)
		playData = "Y".equals(changedContent.getIsFreeLecture())?"":app.pref.getValue("memberNumber","");
		// Order id format: free lecture with course 45 gives "N7_|45". Member 123 on a paid
		// lecture gives "N7_123|45".
		mGlobal.mOrderID = "N7_" + playData + "|" + changedContent.getCourseId();

		Constants.Lecture_id = lectureId;
		Constants.Course_id = courseId;
		Constants.Attend_History_id = app.pref.getValue("memberNumber", "");
	
		//스트리밍이 여부에 따라 다운로드확인 변경
		Constants.isDownload = false;
		Constants.isWebPlayerCall = false;
		Constants.isStreaming = true;
		Constants.isFreeLecture = false;
		
		Constants.mNcgFileURL = URLDecoder.decode(totalURL);
		mGlobal.mNcgFilePath = Constants.mNcgFileURL;

		//수포유 시청 횟수 확인
		Log.e("m-Log", "PlayerActivity 수포유 여부 : " + app.pref.getValue("isSufoyou", "") + " playtime : " + changedContent.getPlayTime() + " count : " + app.pref.getValue("sufoyou_count", ""));
		// Each lecture adds to the sample count once per entry in sufoyouMap, because the entry is
		// set to false right after counting.
		if ("true".equals(app.pref.getValue("isSufoyou", "")) && sufoyouMap.get(lectureId) ) {
			int suForYouCount = 0;
			try {
				// An empty or non-numeric stored count is treated as 0, so this view is stored as
				// 1.
				suForYouCount = Integer.parseInt(app.pref.getValue("sufoyou_count", ""));
			} catch (Exception e) {
				e.printStackTrace();
			}
				suForYouCount = suForYouCount +1;
				app.pref.put("sufoyou_count", suForYouCount + "");
				sufoyouMap.put(lectureId,false);
				// The 11th counted view and every one after it opens the sample_over popup
				// (request code 99) instead of playing.
				if(10 < suForYouCount)
				{
					Intent i = new Intent(activity, PopupActivity.class);
					i.putExtra("call" , "streaming"); //팝언 호출 출처
					i.putExtra("type" , "sample_over");
					startActivityForResult(i,99);
				}else{
					startPlayerActivityIfPossible();
				}
		} else {
			startPlayerActivityIfPossible();
		}
	}

	private void callFilePlay(Lecture filePlayContent) {
		// Downloaded files play only when dateCompareValue is "N". Any other value shows the
		// OfflineDate popup.
		if ("N".equals(Constants.dateCompareValue)) {
			String filePath = filePlayContent.getMobileUrl();
			String[] mobileURLSplit = filePath.split("/");
			String fileName = mobileURLSplit[mobileURLSplit.length - 1];
			String downloadFileName = DemoLibrary.getDownloadPath(getApplicationContext(), fileName);
			String fileSize = "";
			if (DemoLibrary.checkIfFileExists(downloadFileName)) {
				File file = new File(downloadFileName);
				if (file.exists()) {
					fileSize = Long.toString(file.length());
				} else {
					fileSize = "파일없음";
				}
			}
			String contentSize = filePlayContent.getFilesize();
			// The integrity check compares the decimal length string with the stored size. A
			// missing file leaves fileSize empty, which fails the check. An empty stored size
			// skips the check.
			if (contentSize != null && !contentSize.equals("")) {// 다운로드 받았지만 파일 사이즈가 다른 경우 (무결성 검사)
				if (!fileSize.equals(contentSize)) {
					if (NetworkUtil.isAbleConnection(getApplicationContext())) {
						SnackbarUtil.showSnackbar(findViewById(R.id.mplayerArea), "파일이 올바르지 않습니다. 삭제하고 다시 다운로드 해주세요");
					} else {
						Intent intent = new Intent();
						intent.setClass(getApplicationContext(), LearningPopupActivity.class);
						intent.putExtra("click", "FileWrong");
						intent.putExtra("lecture_name", "파일이 올바르지 않습니다.");
						intent.putExtra("content", "Wifi환경에서 다운로드를 다시 시도해 주시기 바랍니다.");
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						getApplicationContext().startActivity(intent);
					}
					// A size mismatch never plays. Online it shows a snackbar, offline a popup
					// asking to re-download on Wi-Fi.
					return;
				}
			}
			mGlobal.mUserID = app.pref.getValue("memberNumber",""); //결제ID(로그인한 아이디로 입력)
			String playData = "Y".equals(filePlayContent.getIsFreeLecture())?"":app.pref.getValue("memberNumber","");
			mGlobal.mOrderID = "N7_" + playData + "|" + filePlayContent.getCourseId();

			Constants.Lecture_id = filePlayContent.getLectureId();
			Constants.Course_id = filePlayContent.getCourseId();
			Constants.Attend_History_id = app.pref.getValue("memberNumber", "");


			//스트리밍이 여부에 따라 다운로드확인 변경
			Constants.isDownload = false;
			Constants.isWebPlayerCall = false;
			Constants.isStreaming = false;
			Constants.isFreeLecture = false;


			mGlobal.mNcgFilePath = downloadFileName;
			Log.e("m-Log", "taskSatrtPlayerActivityTask callFilePlay : " + mGlobal.mNcgFilePath);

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
	 * playSection is a comma-separated list. The last entry's second colon field, read as seconds,
	 * becomes the resume point in ms. For example, "a:10,b:75" gives 75000. A value without a
	 * comma resumes at 0.
	 */
	private void setLastPlaySection(Lecture content) {
		List<PLAYER> playerList = AppDatabase.getInMemoryDatabase(getApplicationContext()).playerDao().loadById(content.getLectureId(), content.getCourseId());
		String resultSection = "";
		if (playerList != null && playerList.size() != 0) {
			resultSection = playerList.get(0).getPlaySection();
		}
		if (!"".equals(resultSection)) {
			String[] splitLastSection = null;
			if (resultSection.contains(",")) {
				splitLastSection = resultSection.split(",");
				String la = splitLastSection[splitLastSection.length - 1];
				if (resultSection.contains(":")) {
					String[] playTime = la.split(":");
					Constants.LAST_PLAY_SECTION = Integer.parseInt(playTime[1]) * 1000;
				} else {
					Constants.LAST_PLAY_SECTION = 0;
				}
			} else {
				Constants.LAST_PLAY_SECTION = 0;
			}
		} else {
			Constants.LAST_PLAY_SECTION = 0;
		}
	}


	
	/**
	 * show player page 
	 */
	public void taskStartPlayer(String FilePath) {
		mStartPlayerActivityTask = new taskStartPlayerActivityTask(FilePath);
		// From API 11, AsyncTask.execute runs tasks one after another. The thread pool lets the
		// player start while a download task is still running.
		if (Build.VERSION.SDK_INT >= 11) {
			mStartPlayerActivityTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			mStartPlayerActivityTask.execute();
		}
	}

	
	private void fileDownloadCancel() {
		// The body runs on the Handler's looper thread, about 1 ms later, so it can touch
		// rlDownload.
		new Handler().postDelayed(new Runnable() { // 1ms 후에 실행 
			@Override
			public void run() {
				try{
					Thread.sleep(1);
					
					if(rlDownload.getVisibility() == View.VISIBLE){
						rlDownload.setVisibility(View.GONE);
					}
						
					
				}catch(InterruptedException e){
					e.printStackTrace();
				}
				
				if (downloadFileFromURL != null) {
					downloadFileFromURL.cancel(true);
				}
				downloadLectureIds="";

				downloadFileFromURL = null;
				downloadInfo = null;


				// downloadInfo was cleared just above, so this reset always runs and empties the
				// queue.
				if (downloadInfo == null) {
					downloadList = null;
					downloadList = new LinkedList<>();
					rlDownload.setVisibility(View.GONE);
					iCompleteCount = 0;
					iCount = 1;
				}

				
			}
		}, 1);
	}

	private void setInitValue() {
		/*******************************************************/
		/********* buffer,position,duration **********/

			if(Constants.LAST_PLAY_SECTION == 0){
				isLastPlaySection = false;
			}else{
				isLastPlaySection = true;
			}
		mSeekBar.setMax(mPlayDuration);
		mSeekBar.setProgress(mCurrentPosition);
		mSeekBar.setSecondaryProgress(0);

		try {
			if (mCurrentDisplayMode == null) {
				mCurrentDisplayMode = DisplayMode.FitToScreen;
			}
			
			setDisplayMode(mCurrentDisplayMode);

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {

			int randomNumber = randomRange(16, 30);
			setCheerMessage(randomNumber);

			// A stored resume point (in ms) takes priority over the player's current position. If
			// the position can't be read, playback seeks to 0.
			if(isLastPlaySection){
				int currentPositionMS = Constants.LAST_PLAY_SECTION * 60 * 10 * 100;
				mPlayer.seekTo(Constants.LAST_PLAY_SECTION);
				iRandomCheerMessage = randomRange(currentPositionMS,mPlayer.getDuration());
			}else{
				try {
					mCurrentPosition = mPlayer.getCurrentPosition();
				} catch (Exception e) {
					e.printStackTrace();
					mCurrentPosition = 0;
				}
				int currentPositionMS = mCurrentPosition * 60 * 10 * 100;
				mPlayer.seekTo(mCurrentPosition);
				iRandomCheerMessage = randomRange(currentPositionMS,mPlayer.getDuration());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		

	}

	private void setFileDownloadComplete(){
		String gradeType="";
		if(course!=null) gradeType=course.getCourseGradeType(app);
		// Neither outcome is acted on. The call only informs the server. gradeType stays empty
		// when course is null.
		httpConnection.sendFileDownloadComplete(app, downLoadFileLectureId, gradeType ,new Callback() {
			@Override public void onFailure(okhttp3.Call call, IOException e) {
			}
			@Override public void onResponse(okhttp3.Call call, okhttp3.Response res) throws IOException {
			}
		});
	}

	/*
	 ****************************************************************************** 
	 * following is video player routine
	 ******************************************************************************
	 */


	
	public void setDisplayMode(DisplayMode displayMode) {
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		mScreenWidth = display.getWidth();
		mScreenHeight = display.getHeight();

		// obtain video's original width and height
		if (mVideoWidth == 0 || mVideoHeight == 0) {
			mVideoWidth = mPlayer.getVideoWidth();
			mVideoHeight = mPlayer.getVideoHeight();
		}
		if (mVideoWidth == 0 || mVideoHeight == 0) {
			mVideoWidth = mScreenWidth;
			mVideoHeight = mScreenHeight;
		}

		// determine display ratio
		float widthRatio = (float) mScreenWidth / mVideoWidth;
		float heightRatio = (float) mScreenHeight / mVideoHeight;
		// The smaller ratio keeps the whole video on screen. For example, a 640x480 video on
		// 1920x1080 gives ratios of 3 and 2.25, so 2.25 and a size of 1440x1080.
		float finalRatio = (widthRatio < heightRatio) ? widthRatio : heightRatio;

		// determine display size
		int calculatedWidth = 0;
		int calculatedHeight = 0;
		switch (displayMode) {
		case OriginalContentSize:
			calculatedWidth = mVideoWidth;
			calculatedHeight = mVideoHeight;
			break;
		case OriginalContentSizeButNotExceed:
			// Only shrinks. A video smaller than the screen keeps its own size.
			if (finalRatio < 1) {
				calculatedWidth = (int) (mVideoWidth * finalRatio);
				calculatedHeight = (int) (mVideoHeight * finalRatio);
			} else {
				calculatedWidth = mVideoWidth;
				calculatedHeight = mVideoHeight;
			}
			break;
		case FullScreenWithKeepRatio:
			calculatedWidth = (int) (mVideoWidth * finalRatio);
			calculatedHeight = (int) (mVideoHeight * finalRatio);
			break;
		case FitToScreen:
			// Stretches to the full screen and ignores the aspect ratio.
			calculatedWidth = mScreenWidth;
			calculatedHeight = mScreenHeight;
			break;
		default:
			new RuntimeException("Unrecognized DisplayMode : " + displayMode);
		}

		// set the display mode
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mSurfaceView.getLayoutParams();
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		lp.width = calculatedWidth;
		lp.height = calculatedHeight;

		mSurfaceView.setLayoutParams(lp);
		mSurfaceView.setVisibility(View.VISIBLE);
		// Makes the surface buffer match the laid-out size, so frames are scaled to the mode
		// chosen above.
		mSurfaceHoder.setFixedSize(calculatedWidth, calculatedHeight);
	}


}
