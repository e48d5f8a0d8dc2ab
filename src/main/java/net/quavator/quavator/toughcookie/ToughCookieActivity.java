/*
 * Runs a countdown while mobile data and Wi-Fi are switched off, and switches both back on when it
 * ends or is stopped. The minutes come from TimePickerFragment writing into tvHour. Starting
 * builds a CountDownTimer held in Constants.countDownTimer and closes the screen. The timer keeps
 * its progress in the static fields hms, minSecond and isRunning, exposed by the static getters.
 * Reopening the screen while minSecond is set resumes from that value.
 */
package net.quavator.quavator.toughcookie;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import net.quavator.quavator.R;
import net.quavator.quavator.base.BaseActivity;
import net.quavator.quavator.databinding.ToughcookieActivityBinding;
import net.quavator.quavator.model.Constants;
import net.quavator.quavator.util.NetworkUtil;
import net.quavator.quavator.util.ToastUtils;

public class ToughCookieActivity extends BaseActivity {
	private Intent intent;
	/**
	 * Remaining whole minutes as three digits, set on each tick and reset to "" when the timer
	 * finishes.
	 */
	public static String hms = "";
	/**
	 * Remaining time as "mm:ss", set on each tick; an empty value means no countdown is in
	 * progress.
	 */
	public static String minSecond = "";
	private ToughcookieActivityBinding binding;
	private boolean isStart = false;
	public static boolean isRunning = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		binding = ToughcookieActivityBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		getSupportActionBar().hide();
		intent = getIntent();
		// A non-empty "time" extra is "mm:ss" of a running countdown. Without it, the static value
		// is kept: that of a running countdown, or "" once it has finished or been stopped.
		if(null!=intent.getStringExtra("time")&&!"".equals(intent.getStringExtra("time"))) {
			minSecond = intent.getStringExtra("time");
		}
        setLayout();
    }

    private void setLayout() {
		binding.llBack.setOnClickListener(buttonClickListener);
		binding.llTimeSetting.setOnClickListener(buttonClickListener);
		binding.llToughButton.setOnClickListener(buttonClickListener);
		binding.llTimer.setOnClickListener(buttonClickListener);
		binding.llProgressbar.setVisibility(View.GONE);
		binding.pbLoading.setVisibility(View.GONE);
		binding.viewGif.setImageResource(R.drawable.loading4);
		binding.llLoading.setVisibility(View.GONE);


    	// A non-empty minSecond (a countdown still running) resumes the countdown from that value
    	// and turns the network off again.
    	if(!"".equals(minSecond)){
			binding.llTimer.setSelected(true);
			binding.llToughButton.setSelected(true);
			binding.tvHour.setTextColor(context.getResources().getColor(R.color.index_purple));
			binding.tvSetting.setTextColor(context.getResources().getColor(R.color.division_color));
			binding.tvMinute.setTextColor(context.getResources().getColor(R.color.index_purple));

			isStart = true;

			TimerStart(true);
			binding.tvToughButton.setText("종료하기");
			NetworkUtil.mobileDataONOFF(context,false);
			NetworkUtil.wifiONOFF(context,false);
		}else{
			binding.llTimer.setSelected(false);
			binding.llToughButton.setSelected(false);
			binding.tvHour.setTextColor(context.getResources().getColor(R.color.division_color));
			binding.tvMinute.setTextColor(context.getResources().getColor(R.color.division_color));
			binding.tvSetting.setTextColor(context.getResources().getColor(R.color.index_purple));
		}
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	private View.OnClickListener buttonClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch(v.getId()) {
				case R.id.llBack:
					finish();
					overridePendingTransition(0,0);
					break;
				case R.id.llTimeSetting:
				// Both the setting row and the timer display open the picker, which writes the
				// chosen minutes back into tvHour.
				case R.id.llTimer:
					TimePickerFragment newFragment = new TimePickerFragment();
					newFragment.show(getFragmentManager(), "TimePicker");
					break;
				case R.id.llToughButton:
					// The flag is flipped first, so the branch below acts on the new state: true
					// means start, false means stop.
					isStart = !isStart;
					if(isStart){
						// "000" is the text for no time chosen, so starting is refused and the
						// flag is put back.
						if("000".equals(binding.tvHour.getText().toString())){
							isStart = false;
							binding.tvToughButton.setText("시작하기");
							ToastUtils.Toast(getApplicationContext(),"시간을 설정해주세요.");
						}
						else{
							TimerStart(false);
							binding.tvToughButton.setText("종료하기");
							NetworkUtil.mobileDataONOFF(context,false);
							NetworkUtil.wifiONOFF(context,false);
							// The screen closes right after starting; the timer keeps running and
							// a later visit resumes it from minSecond.
							activity.finish();
							overridePendingTransition(0,0);
						}
					}else{
						binding.tvToughButton.setText("시작하기");
						NetworkUtil.mobileDataONOFF(context,true);
						NetworkUtil.wifiONOFF(context,true);
						// cancel alone would not run onFinish, so it is called here to clear the
						// shared state.
						if(Constants.countDownTimer != null) {
							Constants.countDownTimer.cancel();
							Constants.countDownTimer.onFinish();
						}
						binding.tvHour.setText("000");
						binding.llTimer.setSelected(false);
						binding.llToughButton.setSelected(false);
						binding.tvHour.setTextColor(context.getResources().getColor(R.color.division_color));
						binding.tvMinute.setTextColor(context.getResources().getColor(R.color.division_color));
						binding.tvSetting.setTextColor(context.getResources().getColor(R.color.index_purple));
					}
					break;
				default:
					break;
			}
		}
	};

	public void TimerStart(boolean isExist){
		int hm = 0;
		if(isExist){
			// Example: minSecond "12:34" gives 12*60000 + 34*1000 = 754000 ms. This must be read
			// before the old timer's onFinish below, which clears minSecond to "".
			String[] minSec = minSecond.split(":");
			hm = 60*1000*Integer.parseInt(minSec[0]) +1000*Integer.parseInt(minSec[1]);
			if(Constants.countDownTimer != null) {
				Constants.countDownTimer.cancel();
				// Because this onFinish switches the network back on, the resume path in setLayout
				// turns it off again only after TimerStart returns.
				Constants.countDownTimer.onFinish();
			}
		}else{
			try{
				// Example: tvHour "025" gives 25*60000 + 5000 = 1505000 ms, so the first tick
				// still shows "025". If the text does not parse, hm stays 0.
				hm = 60*1000*Integer.parseInt(binding.tvHour.getText().toString())+5000;
			}catch (Exception e){
				e.printStackTrace();
			}
		}

		// Stored in Constants so a later visit or the stop button can cancel the same timer; the
		// weak reference keeps the timer from holding this activity.
		Constants.countDownTimer = createTimer(hm, getApplicationContext(), new WeakReference<>(this));
		Constants.countDownTimer.start();
	}

	private static CountDownTimer createTimer(long hm, final Context appContext, final WeakReference<ToughCookieActivity> activityRef) {
		return new CountDownTimer(hm, 1000) {
			public void onTick(long millisUntilFinished) {
				isRunning = true;
				// Example: 754000 ms left gives 12 minutes and 754 - 720 = 34 seconds, so "12:34"
				// and hms "012"; minutes are truncated, so under 60000 ms hms reads "000".
				minSecond = String.format("%02d:%02d",TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
						TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES
								.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
				hms = String.format("%03d",TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished));
				// Views are updated only while the reference still resolves; the static fields are
				// updated either way.
				ToughCookieActivity a = activityRef.get();
				if (a != null) {
					a.binding.tvHour.setText(hms);
				}
			}
			// Also called directly after cancel(). It restores the network, resets the views and
			// clears the static values and reference.
			public void onFinish() {
				isRunning = false;
				hms = "";
				minSecond = "";
				ToughCookieActivity a = activityRef.get();
				// Falls back to the application context once the activity is gone, so the network
				// is switched back on even without the screen.
				Context c = a != null ? a.context : appContext;
				NetworkUtil.mobileDataONOFF(c,true);
				NetworkUtil.wifiONOFF(c,true);
				if (a != null) {
					a.binding.tvToughButton.setText("시작하기");
					a.binding.tvHour.setText("000");
					a.binding.llTimer.setSelected(false);
					a.binding.llToughButton.setSelected(false);
					a.binding.tvHour.setTextColor(a.getResources().getColor(R.color.division_color));
					a.binding.tvMinute.setTextColor(a.getResources().getColor(R.color.division_color));
					a.binding.tvSetting.setTextColor(a.getResources().getColor(R.color.index_purple));
				}
				Constants.countDownTimer = null;
			}
		};
	}
		
	/**
	 * Reads the ConnectivityManager's private mService field by reflection and invokes that
	 * object's setMobileDataEnabled; any exception is caught, so a failure never reaches the
	 * caller.
	 */
	public void mobileDataONOFF(boolean on){
		try {
			ConnectivityManager dataManager;
			dataManager  = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
			Field serviceField = Class.forName(dataManager.getClass().getName()).getDeclaredField("mService");
			serviceField.setAccessible(true);
			Object service = serviceField.get(dataManager);
			Method dataMtd = Class.forName(service.getClass().getName()).getDeclaredMethod("setMobileDataEnabled", boolean.class);
			dataMtd.setAccessible(true);
			dataMtd.invoke(service, on);
		}catch (Exception ex) { 
			ex.getStackTrace();
		}
	}
	
	public void wifiONOFF(boolean on){
		WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		wm.setWifiEnabled(on);
	}

	public static String getHMS() {
		return hms;
	}

	public static String getMinSecond() {
		return minSecond;
	}

	/**
	 * True from the first tick until onFinish runs.
	 */
	public static boolean getCowndownTimerisRunning() {
		return isRunning;
	}
}
