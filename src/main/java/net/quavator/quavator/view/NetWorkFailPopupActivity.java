/*
 * Dialog-style screen that returns a yes/no answer to its caller. llYes and llNo set RESULT_OK
 * with a "result" extra of "YES" or "NO". ibClose finishes without setting a result, so the caller
 * receives the default cancelled code. Before setLayout wires the buttons, onCreate captures the
 * connectivity status text and the optional "items" extra.
 */
package net.quavator.quavator.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import net.quavator.quavator.R;
import net.quavator.quavator.util.Application;
import net.quavator.quavator.util.NetworkUtil;

public class NetWorkFailPopupActivity extends Activity {
	private Activity activity;
	private Context context;
	private Intent intent;
	private Application app;
	
	private ImageButton ibClose;
	
	private LinearLayout llYes;
	private LinearLayout llNo;
	private LinearLayout llNotView;
	
	private String sItems = "";
	
	/**
	 * Captured once in onCreate and not refreshed while the popup stays open.
	 */
	private String NetWorkStatus = "";
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to run before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_network_fail_popup);

		activity = this;
		context = getApplicationContext();
		app = (Application) getApplication();
		// Passes this activity to the application's setFirebaseTracker.
		app.setFirebaseTracker(activity);
		
		NetWorkStatus = NetworkUtil.getConnectivityStatusString(getApplicationContext());

		intent = getIntent();
		if (intent.getStringExtra("items") != null) {
			sItems = intent.getStringExtra("items");
		}
		
		setLayout();
	}
	
	private View.OnClickListener buttonClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			// A new intent on each click, so the result carries only the "result" extra.
			Intent intent = new Intent();
			switch (v.getId()) {
				case R.id.ibClose : {
					finish();
					// A zero transition after finish removes the closing animation, so the popup
					// disappears at once.
					overridePendingTransition(0, 0);
				} break;
				case R.id.llYes : {
					intent.putExtra("result", "YES");
					setResult(Activity.RESULT_OK, intent);
					finish();
					overridePendingTransition(0, 0);
					
				} break;
				case R.id.llNo : {
					intent.putExtra("result", "NO");
					setResult(Activity.RESULT_OK, intent);
					finish();
					overridePendingTransition(0, 0);
				} break;
			}
		}
	};
	
	/**
	 * Uses findViewById, so it must run after setContentView in onCreate.
	 */
	public void setLayout() {
		ibClose = (ImageButton) findViewById(R.id.ibClose);
		ibClose.setOnClickListener(buttonClickListener);

		llYes = (LinearLayout) findViewById(R.id.llYes);
		llYes.setOnClickListener(buttonClickListener);

		llNo = (LinearLayout) findViewById(R.id.llNo);
		llNo.setOnClickListener(buttonClickListener);

		llNotView = (LinearLayout) findViewById(R.id.llNotView);
		llNotView.setOnClickListener(buttonClickListener);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
