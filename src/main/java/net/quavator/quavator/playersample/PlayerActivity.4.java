package net.quavator.quavator.playersample;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.inka.ncg2.Ncg2SdkFactory;
import java.util.Observer;
import java.util.Random;

import net.quavator.quavator.R;
import net.quavator.quavator.adapter.PlayerLectureListAdapter;
import net.quavator.quavator.base.BaseActivity;
import net.quavator.quavator.view.FinishPlayerDialog;

/**
 * Player screen. It also receives Observer updates and callbacks from the lecture list adapter.
 */
public class PlayerActivity extends BaseActivity implements Observer, PlayerLectureListAdapter.CallBack {

	private FinishPlayerDialog finishDialog;

	private MediaPlayer mPlayer;

	private SeekBar mSeekBar;

	private UnlockReceiver mUnlockReceiver;

	private RelativeLayout rlCheerMessage;
	private TextView tvCheerMessage;

	private int Cheer_move_X = 0;
	private int Cheer_move_Y = 0;

	private DemoLibrary.DownloadNotifyHelper.OnDownloadEvent mDownloadEvent;

	/**
	 * Resumes or starts playback when the screen turns on or the user unlocks the device.
	 */
	private class UnlockReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {


			String action = intent.getAction();

			// 화면이 켜진 경우
			if (action.equals(Intent.ACTION_USER_PRESENT) || action.equals(Intent.ACTION_SCREEN_ON)) {
				// Only the first screen-on or unlock while in the foreground starts
				// DataSourceSetupTask. After that, a later event only resumes mPlayer.
				if (mIsForeground) {

					if (mDataSourceSetupTask == null) {
						mDataSourceSetupTask = new DataSourceSetupTask();
						mDataSourceSetupTask.execute((Void[]) null);
					} else {
						mPlayer.start();

					}
				}
			}


		}
	}

	/**
	 * Picks a message and background by index. Only 0 to 30 are mapped; any other value leaves the
	 * text and background unchanged but still re-rolls the offsets.
	 */
	public void setCheerMessage(int iRandom) {
		Random random = new Random();
		// nextInt(400) yields 0 to 399, so Cheer_move_X ends up between 1 and 400. Likewise,
		// Cheer_move_Y ends up between 1 and 200.
		Cheer_move_X = random.nextInt(400) + 1;
		Cheer_move_Y = random.nextInt(200) + 1;

		if (iRandom == 0) {
			tvCheerMessage.setText("두려울수록 \n당당히 맞서라");
			// View.setBackground exists only from API 16, so older devices use
			// setBackgroundDrawable. Every branch below repeats this check.
			if (Build.VERSION.SDK_INT < 16)
				rlCheerMessage.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_cheer0));
			else
				rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer0));

		} else if (iRandom == 1) {
			tvCheerMessage.setText("힘들땐 말야... \n힘내려 미안해ㅠ");
			if (Build.VERSION.SDK_INT < 16)
				rlCheerMessage.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_cheer1));
			else
				rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer1));

		} else if (iRandom == 2) {
			tvCheerMessage.setText("수학은 \n나만 믿어");
			if (Build.VERSION.SDK_INT < 16)
				rlCheerMessage.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_cheer2));
			else
				rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer2));
		} else if (iRandom == 3) {
			tvCheerMessage.setText("사랑해");
			if (Build.VERSION.SDK_INT < 16)
				rlCheerMessage.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_cheer3));
			else
				rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer3));

		} else if (iRandom == 4) {
			tvCheerMessage.setText("조금만 \n더 참자");
			if (Build.VERSION.SDK_INT < 16)
				rlCheerMessage.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_cheer4));
			else
				rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer4));
		} else if (iRandom == 5) {
			tvCheerMessage.setText("선생님이 \n다보고 있다!!");
			if (Build.VERSION.SDK_INT < 16)
				rlCheerMessage.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_cheer5));
			else
				rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer5));
		} else if (iRandom == 6) {
			tvCheerMessage.setText("나 한테 \n윙크 한번 해줘!");
			if (Build.VERSION.SDK_INT < 16)
				rlCheerMessage.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_cheer6));
			else
				rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer6));
		} else if (iRandom == 7) {
			tvCheerMessage.setText("오늘 이 강의 \n꼭 다 듣자!!");
			if (Build.VERSION.SDK_INT < 16)
				rlCheerMessage.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_cheer7));
			else
				rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer7));
		} else if (iRandom == 8) {
			tvCheerMessage.setText("뎀벼라 \n세상아!!");
			if (Build.VERSION.SDK_INT < 16)
				rlCheerMessage.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_cheer8));
			else
				rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer8));
		} else if (iRandom == 9) {
			tvCheerMessage.setText("이제 더 이상 \n우리에게 후회는 없다");
			if (Build.VERSION.SDK_INT < 16)
				rlCheerMessage.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_cheer9));
			else
				rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer9));
		} else if (iRandom == 10) {
			tvCheerMessage.setText("잘 듣고 있지?");
			if (Build.VERSION.SDK_INT < 16)
				rlCheerMessage.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_cheer10));
			else
				rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer10));
		} else if (iRandom == 11) {
			tvCheerMessage.setText("기적을 바라는자에게\n기적이 일어난다");
			if (Build.VERSION.SDK_INT < 16)
				rlCheerMessage.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_cheer11));
			else
				rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer11));
		} else if (iRandom == 12) {
			tvCheerMessage.setText("넌 반드시\n꿈을 이룰 거야!");
			if (Build.VERSION.SDK_INT < 16)
				rlCheerMessage.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_cheer12));
			else
				rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer12));
		} else if (iRandom == 13) {
			tvCheerMessage.setText("너를 제한하는 것은\n너 자신의 상상력 뿐");
			if (Build.VERSION.SDK_INT < 16)
				rlCheerMessage.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_cheer13));
			else
				rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer13));
		} else if (iRandom == 14) {
			tvCheerMessage.setText("삶이 있는 한\n희망은 있다!");
			if (Build.VERSION.SDK_INT < 16)
				rlCheerMessage.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_cheer14));
			else
				rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer14));
		} else if (iRandom == 15) {
			tvCheerMessage.setText("늦었다고 생각했을때가\n가장 빠른 때이다");
			if (Build.VERSION.SDK_INT < 16)
				rlCheerMessage.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_cheer15));
			else
				rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer15));
		} else if (iRandom == 16) {
			tvCheerMessage.setText("수학 꿀잼!");
			if (Build.VERSION.SDK_INT < 16)
				rlCheerMessage.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_cheer16));
			else
				rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer16));
		} else if (iRandom == 17) {
			tvCheerMessage.setText("너는 특별해");
			if (Build.VERSION.SDK_INT < 16)
				rlCheerMessage.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_cheer17));
			else
				rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer17));
		} else if (iRandom == 18) {
			tvCheerMessage.setText("다른 방향에서\n바라보기");
			if (Build.VERSION.SDK_INT < 16)
				rlCheerMessage.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_cheer18));
			else
				rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer18));
		} else if (iRandom == 19) {
			tvCheerMessage.setText("밥은 먹었니?");
			if (Build.VERSION.SDK_INT < 16)
				rlCheerMessage.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_cheer19));
			else
				rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer19));
		} else if (iRandom == 20) {
			tvCheerMessage.setText("백발백중");
			if (Build.VERSION.SDK_INT < 16)
				rlCheerMessage.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_cheer20));
			else
				rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer20));
		} else if (iRandom == 21) {
			tvCheerMessage.setText("정답이 보인다!");
			if (Build.VERSION.SDK_INT < 16)
				rlCheerMessage.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_cheer21));
			else
				rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer21));
		} else if (iRandom == 22) {
			tvCheerMessage.setText("여러분 최선을 다해서\n꼭 승리합시다");
			if (Build.VERSION.SDK_INT < 16)
				rlCheerMessage.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_cheer22));
			else
				rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer22));
		} else if (iRandom == 23) {
			tvCheerMessage.setText("오늘부터\n다시 시작합시다");
			if (Build.VERSION.SDK_INT < 16)
				rlCheerMessage.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_cheer23));
			else
				rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer23));
		} else if (iRandom == 24) {
			tvCheerMessage.setText("자나깨나\n수학생각");
			if (Build.VERSION.SDK_INT < 16)
				rlCheerMessage.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_cheer24));
			else
				rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer24));
		} else if (iRandom == 25) {
			tvCheerMessage.setText("체력싸움");
			if (Build.VERSION.SDK_INT < 16)
				rlCheerMessage.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_cheer25));
			else
				rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer25));
		} else if (iRandom == 26) {
			tvCheerMessage.setText("선생님이\n응원한다");
			if (Build.VERSION.SDK_INT < 16)
				rlCheerMessage.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_cheer26));
			else
				rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer26));
		} else if (iRandom == 27) {
			tvCheerMessage.setText("1분만\n쉴까?");
			if (Build.VERSION.SDK_INT < 16)
				rlCheerMessage.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_cheer27));
			else
				rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer27));
		} else if (iRandom == 28) {
			tvCheerMessage.setText("한만큼\n오를꺼야");
			if (Build.VERSION.SDK_INT < 16)
				rlCheerMessage.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_cheer28));
			else
				rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer28));
		} else if (iRandom == 29) {
			tvCheerMessage.setText("선생님만\n믿어");
			if (Build.VERSION.SDK_INT < 16)
				rlCheerMessage.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_cheer29));
			else
				rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer29));
		} else if (iRandom == 30) {
			tvCheerMessage.setText("후회는 없다");
			if (Build.VERSION.SDK_INT < 16)
				rlCheerMessage.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_cheer30));
			else
				rlCheerMessage.setBackground(getResources().getDrawable(R.drawable.bg_cheer30));
		}

	}

	@Override
	protected void onDestroy() {
		// unregisterReceiver throws if the receiver is not registered. Clearing the field keeps it
		// from being unregistered twice.
		if (mUnlockReceiver != null) {
			unregisterReceiver(mUnlockReceiver);
			mUnlockReceiver = null;
		}
		stopPosTimer();

		// stop() is called only while playing. reset() and release() follow regardless.
		if (mPlayer.isPlaying()){
			mPlayer.stop();
		}
		// Failures while resetting or releasing the player are logged rather than thrown, so the
		// download, playback URL and license cleanup below still runs.
		try {
			mPlayer.reset();
			mPlayer.release();
			mPlayer = null;
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Download-complete events stop reaching this activity before any pending download is
		// cancelled.
		DemoLibrary.getDownloadNotifier().ungisterDownloadCompleteEvent(mDownloadEvent);
		fileDownloadCancel();

		// Playback URLs and temporary licenses are cleared only after the player has been
		// released. super.onDestroy() runs last.
		Ncg2SdkFactory.getNcgAgentInstance().getLocalWebServer().clearPlaybackUrls();
		DemoLibrary.getNcgAgent().removeAllTemporaryLicense();
		super.onDestroy();
	}

	/**
	 * Back does not call super, so the activity stays open. It passes the seek bar's current
	 * progress to the web page's IFSetVideoTime before showing the finish dialog, which decides
	 * what happens next.
	 */
	@Override
	public void onBackPressed() {

		startWebView("javascript:IFSetVideoTime('"+mSeekBar.getProgress()+"')");
		finishDialog.show();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Stops and resets the player but does not release it; release happens only in onDestroy.
	 * After this, the player needs a new data source before it can play again.
	 */
	public void ActivityClose() {
		stopPosTimer();
		// stop() throws IllegalStateException when the player is not in a stoppable state, so the
		// exception is caught and logged.
		try {
			if (mPlayer != null) {
				mPlayer.stop();
				mPlayer.reset();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
