/*
 * Shows a push message as a popup screen, even over the lock screen, filled from the Intent extras
 * sent by the FCM service. Title, message and image are each hidden unless their extra is
 * non-empty, and event_type can change the layout: REPLY closes itself after three seconds and
 * AD_IMAGE keeps only the image. The confirm button passes title, link_url and event_type on to
 * MainActivity; both buttons cancel notification id 1, the id the service posts with, and then
 * finish. A WebView is set up in onCreate, and startWebView loads a given URL into it.
 */
package net.quavator.quavator.push;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import net.quavator.quavator.R;
import net.quavator.quavator.base.BaseActivity;
import net.quavator.quavator.view.MainActivity;
import net.quavator.quavator.webview.CustomWebViewClient;

public class PushMessageActivity extends BaseActivity {
    private android.app.NotificationManager notificationManager;
    private Button confirmButton, closeButton;
    private ImageView pushImage;
    private TextView titleText, msgText;
    private WebView webview;

    private String url = "";
    /**
     * Copies of the extras kept for the confirm button; each stays "" when its extra is missing or
     * empty.
     */
    private String sTitle = "", sMsg = "", sImageUrl = "", sLinkUrl = "", sEventType = "";

    private int screenWidth, screenHeight, imageViewWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Wakes the screen and shows this activity above the keyguard, so the message is visible
        // on a locked device.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(R.layout.activity_push_message);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // 104dp converted to pixels; e.g. at density 3.0 it is 312px, so a 1080px-wide screen
        // gives imageViewWidth 768.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 104, getResources().getDisplayMetrics());

        imageViewWidth = screenWidth - margin;

        notificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        titleText = findViewById(R.id.push_title_textview);
        msgText = findViewById(R.id.push_message_textview);

        confirmButton = findViewById(R.id.push_confirm_button);
        closeButton = findViewById(R.id.push_cancel_button);

        pushImage = findViewById(R.id.push_imageview);

        // All three views start hidden and are shown below only when their extra has content.
        titleText.setVisibility(View.GONE);
        msgText.setVisibility(View.GONE);

        pushImage.setVisibility(View.GONE);

        Intent data = getIntent();

        // Only the title is trimmed, so a whitespace-only title stays hidden while a
        // whitespace-only message is still shown.
        if (isExist(data.getStringExtra("title")) && !data.getStringExtra("title").trim().equals("")) {
            titleText.setText(data.getStringExtra("title"));
            titleText.setVisibility(View.VISIBLE);

            sTitle = data.getStringExtra("title");
        }

        if (isExist(data.getStringExtra("message")) && !data.getStringExtra("message").equals("")) {
            msgText.setVisibility(View.VISIBLE);

            msgText.setText(sMsg = data.getStringExtra("message"));
        }

        // With an image present the message is capped at 8 lines to leave room for it.
        if (isExist(data.getStringExtra("image_url")) && !data.getStringExtra("image_url").equals("")) {
            pushImage.setVisibility(View.VISIBLE);

            Glide.with(this).load(data.getStringExtra("image_url")).into(pushImage);

            msgText.setMaxLines(8);

            sImageUrl = data.getStringExtra("image_url");
        }

        if (isExist(data.getStringExtra("link_url")) && !data.getStringExtra("link_url").equals("")) {
            url = data.getStringExtra("link_url");
            sLinkUrl = data.getStringExtra("link_url");
        }

        if (isExist(data.getStringExtra("event_type")) && !data.getStringExtra("event_type").equals("")) {
            sEventType = data.getStringExtra("event_type");

            // REPLY hides both buttons, so the timer is the only way this screen closes on its
            // own.
            if ("REPLY".equals(sEventType)) {
                confirmButton.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);

                // The no-argument Handler posts to this activity's main thread; after 3000 ms it
                // cancels notification 1 and finishes.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        notificationManager.cancel(1);
                        finish();
                    }
                }, 3000);
            } else if ("AD_IMAGE".equals(sEventType)) {
                // AD_IMAGE hides title and message even if they were set above, leaving only the
                // image and buttons.
                titleText.setVisibility(View.GONE);
                msgText.setVisibility(View.GONE);
            }
        }

        confirmButton.setOnClickListener(buttonClickListener);
        closeButton.setOnClickListener(buttonClickListener);

        // The WebView is only configured and its cache cleared here; nothing is loaded until
        // startWebView is called.
        webview = findViewById(R.id.webview);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setDatabaseEnabled(true);

        webview.clearCache(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void startWebView(String url){
        Log.e("m-Log", "push login thread : " + url);

        //크롬 웹뷰
        webview.setWebChromeClient(new WebChromeClient(){
            // Replaces the WebView's built-in alert with a non-cancelable native dialog;
            // result.confirm() in the OK handler resumes the page's JavaScript.
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result)    {
                if (!activity.isFinishing()) {
                    new AlertDialog.Builder(PushMessageActivity.this.activity).setTitle("알림").setMessage(message).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener(){
                        public void onClick(DialogInterface dialog, int which)   {
                            result.confirm();
                        }
                    }).setCancelable(false).create().show();
                }

                // Returning true tells the WebView the alert was handled here, so it does not show
                // its own.
                return true;
            }
        });

        webview.setWebViewClient(new CustomWebViewClient(activity));
        webview.loadUrl(url);
    }

    public void removeOnGlobalLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener listener) {
        // removeGlobalOnLayoutListener is the older name of the call; API 16 added
        // removeOnGlobalLayoutListener.
        if (Build.VERSION.SDK_INT < 16) {
            v.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        } else {
            v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    private boolean isExist(String data) {
        return !TextUtils.isEmpty(data);
    }

    /**
     * Both buttons share this listener and are told apart by view id.
     */
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.push_confirm_button:
                    notificationManager.cancel(1);

                    // Carries the same extras as the notification's PendingIntent, so confirming
                    // acts like tapping the notification.
                    final Intent intent = new Intent(PushMessageActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("push", "true");
                    intent.putExtra("title", sTitle);
                    intent.putExtra("link_url", sLinkUrl);
                    intent.putExtra("event_type", sEventType);
                    startActivity(intent);
                    finish();

                    break;

                case R.id.push_cancel_button:
                    notificationManager.cancel(1);
                    finish();
                    // Zero animations make the screen close with no exit transition.
                    overridePendingTransition(0, 0);
                    break;
            }
        }
    };
}
