/*
 * Shows a title-less confirmation popup with close, yes and no controls. Yes forwards the very
 * intent that opened this popup, with all its extras, to DownloadActivity; close and no just
 * dismiss it. On both create and resume it makes sure the agent is initialized and registers
 * itself as the application's current activity. It also keeps a helper that hands the shared
 * Global file path to the app's player listener.
 */
package net.quavator.quavator.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.quavator.quavator.R;
import net.quavator.quavator.playersample.Global;
import net.quavator.quavator.playersample.Ncg2SdkWrapper;
import net.quavator.quavator.util.Application;

public class WifiCheckPopupActivity extends Activity {
    //ui
    private ImageButton ibClose;
    private TextView tvTitle;
    private LinearLayout llYes;
    private LinearLayout llNo;

    /**
     * Kept from onCreate so the Yes button can forward the same intent and its extras.
     */
    private Intent intent;

    //data
    private String NetWorkStatus = "";
    /**
     * Stays "" unless a non-empty "click" extra was supplied.
     */
    private String sClick = "";

    //class
    private Activity activity;
    private Context context;
    private Application app;

    private Global mGlobal = Global.getInstance();
    private Ncg2SdkWrapper mNcgSdkWrapper;

    /******************************
     *
     * 1. LifeCycle
     *
     *******************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, since window features cannot be requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_wifi_check_popup);

        activity = this;
        context = getApplicationContext();
        app = (Application) getApplication();

        app.setFirebaseTracker(activity);

        ((Application) context).setCurrentActivity(this);

        mNcgSdkWrapper = Ncg2SdkWrapper.getInstance();

        // The agent may not be initialized when this popup is the first screen started, so it is
        // initialized here.
        if (!mNcgSdkWrapper.getNcgAgent().isInitialized()) {
            Application application = (Application) context;
            application.initializeNcgAgent(activity);
        }

        //데이터 셋팅
        intent = getIntent();

        if(intent.getStringExtra("click") != null && !"".equals(intent.getStringExtra("click"))){
            sClick = intent.getStringExtra("click");
        }

        //UI 초기화
        setLayout();
    }

    public void setLayout() {
        ibClose = (ImageButton) findViewById(R.id.ibClose);
        ibClose.setOnClickListener(buttonClickListener);

        tvTitle = (TextView) findViewById(R.id.tvTitle);

        llYes = (LinearLayout) findViewById(R.id.llYes);
        llYes.setOnClickListener(buttonClickListener);

        llNo = (LinearLayout) findViewById(R.id.llNo);
        llNo.setOnClickListener(buttonClickListener);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume clears the shared paused flag and resets the Global state.
        mGlobal.mIsActivityPaused = false;
        mGlobal.reset();

        if (!mNcgSdkWrapper.getNcgAgent().isInitialized()) {
            Application application = (Application) context;
            application.initializeNcgAgent(activity);
        }

        ((Application) context).setCurrentActivity(this);
    }

    /**
     * Passes the path currently held in Global to the app's player listener, so that path must be
     * set beforehand.
     */
    public void startPlayerActivityIfPossible() {
        Log.e("m-Log", "global path : " + mGlobal.mNcgFilePath);
        ((Application) context).mNcg2SdkListener.startPlayerActivity(mGlobal.mNcgFilePath);
    }

    /******************************
     *
     * 리스너 정의
     *
     *******************************/
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                //닫기버튼
                case R.id.ibClose:
                // Close and No share one branch: the popup finishes without animation.
                case R.id.llNo:
                    finish();
                    overridePendingTransition(0, 0);
                    break;
                case R.id.llYes:
                    Log.e("m-Log", "WifiCheckPopup DownloadActivity.class");
                    // setClass retargets the received intent, so every extra it carried reaches
                    // DownloadActivity.
                    intent.setClass(activity, DownloadActivity.class);
                    activity.startActivity(intent);
                    finish();
                    break;
            }
        }
    };
}
