/*
 * Hosts a WebView with a JavaScript bridge and routes whatever the launching intent carries. A
 * deep-link URI with action "download" queues a lecture map and opens DownloadActivity. Action
 * "streaming" fills the Global singleton and static Constants, starts the player and closes. A
 * "callApp" extra starts a free-lecture stream the same way, and a "webview_url" extra loads that
 * page with SSO parameters. Both player paths share one rule: the resume point, flags and
 * mGlobal.mNcgFilePath must all be set before startPlayerActivityIfPossible reads them.
 */
package net.quavator.quavator.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import net.quavator.quavator.R;
import net.quavator.quavator.databinding.ActivityIntentBinding;
import net.quavator.quavator.db.AppDatabase;
import net.quavator.quavator.db.PLAYER;
import net.quavator.quavator.model.Constants;
import net.quavator.quavator.playersample.Global;
import net.quavator.quavator.playersample.Ncg2SdkWrapper;
import net.quavator.quavator.receiver.ObservableObject;
import net.quavator.quavator.util.Application;
import net.quavator.quavator.webview.CustomWebViewClient;

/**
 * Implements Observer so ObservableObject broadcasts can close it. It registers in onCreate and
 * deregisters in onDestroy.
 */
public class IntentActivity extends Activity implements Observer {
    private Activity activity;
    private ActivityIntentBinding binding;
    private Application app;
    private Context context;

    /**
     * Created while the activity is constructed on the main thread. Bridge methods are called by
     * WebView off the UI thread, so each one posts its work here.
     */
    private final Handler handler = new Handler();

    /**
     * Filled from deep-link query parameters or intent extras and left null when absent. Only
     * sTitle and callApp start as "".
     */
    private String sTitle = "", callApp = "", course_id, course_name , lecture_id, lecture_name, image_thumbnail,
            number, time, content , member_No , package_id, package_name, free, order_id, mobile_url;
    /**
     * Static, so one value is shared by every instance. When onCreate stores a webview_url here,
     * the next instance's setLayout loads that address instead of the default.
     */
    public static String url = "https://www.lecture-portal.example/App";
    private Intent intent;
    /**
     * Request code that onActivityResult matches to reload the page after the Q&A screen returns.
     */
    private final int QNA_WRITE = 55;

    private Ncg2SdkWrapper mNcgSdkWrapper;
    private String mNcgFileURL;
    private Global mGlobal = Global.getInstance();
    /**
     * Only the download branch appends to this list.
     */
    private ArrayList<Map> arrayList = new ArrayList<Map>(); // 강의 목록

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        binding = ActivityIntentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        activity = this;
        app = (Application) getApplication();
        context = getApplicationContext();
        app.setFirebaseTracker(activity);
        ((Application) context).setCurrentActivity(activity); // Application 변수 설정

        mNcgSdkWrapper = Ncg2SdkWrapper.getInstance();

        // Initializes the agent only when it is not yet initialized. onResume repeats the same
        // check.
        if (!mNcgSdkWrapper.getNcgAgent().isInitialized()) {
            ((Application) context).initializeNcgAgent(activity);
        }

        // Registers for broadcasts; update() closes the activity on "N".
        ObservableObject.getInstance().addObserver(this);

        // Configures the WebView and loads the default page first. A webview_url extra processed
        // below loads over it.
        setLayout();

        Uri data = getIntent().getData();
        if(data != null) {
            Log.e("m-Log", "intentactivity uridata : " + data.toString());

            String action = data.getQueryParameter("action");

            Log.e("m-Log" , "action : " + action);

            // A missing or unknown action falls through to the extras checks below.
            if("download".equals(action))
            {
                number = data.getQueryParameter("number");
                time = data.getQueryParameter("time");
                lecture_name = data.getQueryParameter("lecture_name");
                content = data.getQueryParameter("content");
                lecture_id = data.getQueryParameter("lecture_id");
                course_id = data.getQueryParameter("course_id");
                order_id = data.getQueryParameter("order_id");
                package_id = data.getQueryParameter("package_id");
                course_name = data.getQueryParameter("course_name");
                package_name = data.getQueryParameter("package_name");
                image_thumbnail = data.getQueryParameter("image_thumbnail");

                // Keys mirror the query parameter names, and a missing parameter is stored as a
                // null value.
                Map map = new HashMap();
                map.put("number", number);
                map.put("time", time);
                map.put("lecture_name", lecture_name);
                map.put("content", content);
                map.put("lecture_id", lecture_id);
                map.put("course_id", course_id);
                map.put("order_id", order_id);
                map.put("package_id", package_id);
                map.put("course_name", course_name);
                map.put("package_name", package_name);
                map.put("image_thumbnail", image_thumbnail);

                arrayList.add(map);

                // Appended to the static Constants.downloadList before DownloadActivity is
                // started.
                Constants.downloadList.add(map);
                Log.e("m-Log" , "Intent DownloadActivity.class");
                intent = new Intent();
                intent.setClass(activity, DownloadActivity.class);
                activity.startActivity(intent);

            }
            else if("streaming".equals(action))
            {
                mobile_url = data.getQueryParameter("mobile_url");
                course_id = data.getQueryParameter("course_id");
                lecture_id = data.getQueryParameter("lecture_id");
                order_id = data.getQueryParameter("order_id");
                // The query's user_id becomes member_No, the user id that
                // setSiteLearningPlayStreaming uses for free lectures or when no member number is
                // stored.
                member_No = data.getQueryParameter("user_id");
                free = data.getQueryParameter("free");

                Log.e("m-Log" , "streaming : " + mobile_url + " -- " + course_id + " -- " + lecture_id + " -- " + order_id + " -- " + member_No);

                // This call ends with finish(), but onCreate still runs its remaining steps,
                // because finish only schedules the close.
                setSiteLearningPlayStreaming(mobile_url, course_id, lecture_id, order_id);
            }
        }

        // Same intent whose data URI was read above; the extras are read from it now.
        intent = getIntent();
        if( intent.getStringExtra("title") != null ) {
            sTitle = intent.getStringExtra("title");
            binding.toolbarTitle.setText(sTitle);
        }

        // Starts the player and closes at once, with no transition animation.
        if( intent.getStringExtra("callApp") != null ) {
            callApp = intent.getStringExtra("callApp");
            String callUrl = intent.getStringExtra("url");
            mobile_url = intent.getStringExtra("mobile_url");
            course_id = intent.getStringExtra("course_id");

            Log.e("m-Log", "IntentActivity, callApp : " + callApp);
            setLearningPlayStreaming(callUrl, mobile_url, course_id);
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }

        if( intent.getStringExtra("webview_url") != null ) {
            url = intent.getStringExtra("webview_url");

            // Joins with "&" when the address already has a query, else with "?". For example,
            // "page?id=3" becomes "page?id=3&SSO=true&APP_UUID=" followed by the stored member
            // key.
            if ( url.contains("?") ) {
                startWebView( url + "&SSO=true&APP_UUID=" + app.pref.getValue("memberKey", ""));
            } else {
                startWebView( url + "?SSO=true&APP_UUID=" + app.pref.getValue("memberKey", ""));
            }
        }

    }

    @Override
    public void update(Observable observable, Object o) {
        // Only the exact string "N" closes the activity; any other broadcast value is ignored.
        if ("N".equals(o)){
            if( activity != null ) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }
    }

    public void setLayout() {

        binding.ibBack.setOnClickListener(buttonClickListener);
        binding.viewGif.setImageResource(R.drawable.loading4);

        binding.webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        binding.webview.getSettings().setJavaScriptEnabled(true);
        // The bridge appears to page scripts as the global object APP.
        binding.webview.addJavascriptInterface(new AndroidBridge(), "APP");
        // No cache mode plus clearCache(true) make every load fetch fresh content.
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

        // This initial load always appends "?". The loading overlay stays up and the WebView
        // hidden until IFNavLoadingClose on the bridge swaps them.
        startWebView(url + "?SSO=true&APP_UUID=" + app.pref.getValue("memberKey", ""));
        binding.webview.setVisibility(View.GONE);
        binding.llLoading.setVisibility(View.VISIBLE);

    }

    /**
     * Loads the address directly at the end and also queues a runnable on swipeContainer. That
     * runnable runs later and, only when a data URI exists, replaces the page: with its "url"
     * parameter if isSiteUrl accepts it, otherwise with this same address again. With no data URI,
     * the posted runnable does nothing.
     */
    public void startWebView(String url){
        Log.e("m-Log" , "intentactivity url : " + url);
        final String fin_url = url;

        binding.swipeContainer.post(new Runnable() {
            @Override
            public void run() {
                Uri data = getIntent().getData();
                if(data != null) {
                    data.getQuery();
                    String action = data.getQueryParameter("url");
                    if(action != null && isSiteUrl(action))
                    {
                        binding.webview.loadUrl(action);
                    }
                    else
                    {
                        binding.webview.loadUrl(fin_url);
                    }
                }
            }

        });

        // Replaces the page's alert() with a native dialog that cannot be dismissed by tapping
        // outside, so OK and result.confirm() are the only way back to the script. Returning true
        // tells WebView the alert is handled.
        binding.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, final String message,
                                     final JsResult result) {
                new AlertDialog.Builder(activity)
                        .setTitle("알림")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        })
                        .setCancelable(false)
                        .create()
                        .show();
                return true;
            }
        });
        // Receives swipeContainer so the client can act on the refresh spinner.
        binding.webview.setWebViewClient(new CustomWebViewClient(activity, binding.swipeContainer));
        binding.webview.loadUrl(url);
    }

    /**
     * True only for an http or https scheme, in any case, together with the site's host. A string
     * that parses without a scheme yields null, which fails both equality checks.
     */
    private boolean isSiteUrl(String target) {
        Uri uri = Uri.parse(target);
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && "www.lecture-portal.example".equalsIgnoreCase(uri.getHost());
    }

    // sdk 연동 시작
    @Override
    protected void onResume() {
        super.onResume();

        // Clears per-session player state in the Global singleton each time the activity comes to
        // the front.
        mGlobal.mIsActivityPaused = false;
        mGlobal.reset();

        // 액티비티가 재개시 한번 더 실행
        if (!mNcgSdkWrapper.getNcgAgent().isInitialized()) {
            ((Application) context).initializeNcgAgent(activity);
        }
        ((Application) context).setCurrentActivity(activity); // Application 변수 설정

    }

    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ibBack) {
                finish();
            }
        }
    };

    /**
     * Walks back through WebView history first and closes the activity only when there is none.
     */
    @Override
    public void onBackPressed() {
        if (binding.webview.canGoBack()) {
            binding.webview.goBack();
        } else {
            activity.finish();
        }
    }

    // 홈페이지에서 무료강의 재생시 호출
    public void setLearningPlayStreaming(String url, String mobile_url, String course_id)
    {
        mGlobal.mUserID = app.pref.getValue("memberNumber" , "");
        // The free path's order id has no order number, e.g. course 7 gives "N7_|7".
        mGlobal.mOrderID = "N7_|" + course_id;

        String albumURL = ""; // 재생할 강의 url
        // "mathbank" appends mobile_url directly to the media host and uses the caller's url as
        // is. Every other caller gets "/mobile" inserted and the url prefixed with the site's App
        // path.
        if ( "mathbank".equals( callApp ) ) {
            albumURL = "http://media-drm.example" + mobile_url;
            Constants.Player_Webview_Url = url;
        } else {
            albumURL = "http://media-drm.example/mobile" + mobile_url;
            Constants.Player_Webview_Url = "https://www.lecture-portal.example/App" + url;
        }

        // Looks up saved playback by course only, passing an empty lecture id.
        List<PLAYER> players = AppDatabase.getDatabase(context).playerDao().loadById("", course_id );

        // playtime이 없으면 그냥 처음부터 재생
            String playData = "";
            if( players != null && players.size() != 0 ) {
                playData = players.get(0).getPlaySection(); // 해당 album의 재생구간설정값
            }

            // 해당 강의의 마지막 재생구간에서 재생 시점 추출
            if( !"".equals(playData) ) {
                if( playData.contains(",") ) {
                    String playData_s[] = playData.split(",");

                    String last = playData_s[ playData_s.length-1 ];

                    if( last.contains(":") ) {
                        String last_time = last.split(":")[1];	// 최종 playtime
                        Constants.LAST_PLAY_SECTION = Integer.parseInt( last_time ) * 1000; // playtime현재 초 단위에서 밀리초 단위로 변경
                    } else {
                        Constants.LAST_PLAY_SECTION = 0;
                    }
                } else {
                    Constants.LAST_PLAY_SECTION = 0;
                }
            } else {
                Constants.LAST_PLAY_SECTION = 0;
            }


        // Unlike setSiteLearningPlayStreaming, this path sets isWebPlayerCall false and marks the
        // lecture as free.
        Constants.isDownload = false;
        Constants.isWebPlayerCall = false;
        Constants.isStreaming = true;
        Constants.isFreeLecture = true;

        // The one-argument URLDecoder.decode uses the platform default charset: percent escapes
        // are decoded and '+' becomes a space.
        mNcgFileURL = URLDecoder.decode(albumURL);

        // gobal 저장
        mGlobal.mNcgFilePath = mNcgFileURL;

        startPlayerActivityIfPossible();
    }

    /**
     * Hands the global file path to the Application's listener, which starts the player.
     */
    public void startPlayerActivityIfPossible() {
        ( (Application)context ).mNcg2SdkListener.startPlayerActivity( mGlobal.mNcgFilePath );
    }

    @Override
    public void onDestroy() {
        // Deregisters so the singleton stops calling update() on a destroyed activity.
        ObservableObject.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads after the Q&A screen returns, whatever the resultCode.
        if (requestCode == QNA_WRITE) {
            binding.webview.reload();
        }
    }

    /**
     * Methods exposed to page scripts as APP. Each one posts its body to the handler, so views and
     * activity calls run on the UI thread.
     */
    private class AndroidBridge {
        @JavascriptInterface
        public void IFNavCallActivity(final String url, final String type, final String title, final String color) {
            handler.post(new Runnable() {
                public void run() {

                    Intent intent = new Intent(activity, HomeIntentActivity.class);

                    // Both branches put the same extras on the intent. Only "qna_write" uses
                    // startActivityForResult, so the page reloads when that screen closes.
                    if( "qna_write".equals(type)) {
                        intent.putExtra( "webview_url", url );
                        intent.putExtra("title", title);
                        intent.putExtra("color", color);
                        intent.putExtra("type", type);

                        activity.startActivityForResult(intent, QNA_WRITE);
                    } else {
                        intent.putExtra( "webview_url", url );
                        intent.putExtra("title", title);
                        intent.putExtra("color", color);
                        intent.putExtra("type", type);

                        activity.startActivity(intent);
                    }
                }
            });
        }
        @JavascriptInterface
        public void IFNavOpenBrowserSSO(final String url) {
            handler.post(new Runnable() {
                public void run() {

                    // Wraps the target in the site's SSO entry address, with the target
                    // URI-encoded as the url parameter, and opens it through ACTION_VIEW in
                    // whatever app handles it.
                    String ssoURL = "https://www.lecture-portal.example/App?SSO=true&APP_UUID=" + app.pref.getValue("memberKey", "")+ "&url="+Uri.encode(url);

                    Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(ssoURL));
                    activity.startActivity(sendIntent);
                }
            });
        }
        @JavascriptInterface
        public void IFNavCallFreeActivity(final String url, final String mobile_url, final String course_id) {
            handler.post(new Runnable() {
                public void run() {

                    Log.e("m-Log" , "intent IFNavCallFreeActivity : " + url + " -- " + mobile_url + " -- " + course_id );
                    // Same path as the callApp extra, but this activity stays open afterward.
                    setLearningPlayStreaming(url, mobile_url, course_id);
                }
            });
        }
        @JavascriptInterface
        public void IFNavCallBrowserOpen(final String url) {
            handler.post(new Runnable() {
                public void run() {
                    // Builds the same SSO address as IFNavOpenBrowserSSO, but calls the outer
                    // activity's startActivity directly.
                    String ssoURL = "https://www.lecture-portal.example/App?SSO=true&APP_UUID=" + app.pref.getValue("memberKey", "")+ "&url="+Uri.encode(url);

                    Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(ssoURL));
                    startActivity(sendIntent);
                }
            });
        }
        @JavascriptInterface
        public void IFNavSaveuser(final String strID , final String strPW) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Stores the values in app.pref exactly as the page passes them.
                    app.pref.put("memberId", strID);
                    app.pref.put("memberPw", strPW);
                }
            });
        }
        @JavascriptInterface
        public void IFCloseActivity(final String arg) {
            handler.post(new Runnable() {
                @Override
                public void run() {

                    // Opens MainActivity before closing this activity.
                    Intent intent = new Intent(activity, MainActivity.class);
                    startActivity(intent);

                    finish();
                }
            });
        }
        @JavascriptInterface
        public void IFNavLoadingOpen(final String arg) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Shows the loading overlay in place of the WebView; IFNavLoadingClose
                    // reverses it.
                    binding.llLoading.setVisibility(View.VISIBLE);
                    binding.webview.setVisibility(View.GONE);
                }
            });
        }
        @JavascriptInterface
        public void IFNavLoadingClose(final String arg) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    binding.llLoading.setVisibility(View.GONE);
                    binding.webview.setVisibility(View.VISIBLE);
                }
            });
        }
        @JavascriptInterface
        public void getLogout() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Logout writes null, not "", under both keys.
                    app.pref.put("memberId", null);
                    app.pref.put("memberPw", null);
                }
            });
        }

    }

    /**
     * Streams a lecture opened from a deep link. It sets the user and order ids, records the ids
     * in Constants, restores the resume point, then starts the player and closes this activity.
     */
    public void setSiteLearningPlayStreaming(String mobile_url , String course_id, String lecture_id, String order_id)
    {
        Log.e("m-Log" , "streaming " + mobile_url + " -- " + course_id + " -- " + lecture_id + " -- " + order_id);
        String albumURL = "http://media-drm.example/mobile" + mobile_url;

        // A free lecture ("1") always uses the deep link's user id. Otherwise the stored member
        // number is used, with member_No as the fallback when that number is empty.
        if ( "1".equals(free) ) {
            mGlobal.mUserID = member_No;
        } else {
            if ( app.pref.getValue("memberNumber", "") != null && !"".equals( app.pref.getValue("memberNumber", "") ) ) {
                mGlobal.mUserID = app.pref.getValue("memberNumber", "");
            } else {
                mGlobal.mUserID = member_No;
            }
        }
        // For example, order 12 and course 7 give "N7_12|7".
        mGlobal.mOrderID = "N7_" + order_id + "|" + course_id;

        Constants.Lecture_id = lecture_id;
        Constants.Course_id = course_id;
        Constants.Attend_History_id = order_id;
        // Cleared so the player gets no page address to return to on this path.
        Constants.Player_Webview_Url = "";

        // Unlike the free path, looks up saved playback by both lecture and course.
        List<PLAYER> players = AppDatabase.getDatabase(context).playerDao().loadById( lecture_id, course_id );

        // playtime이 없으면 그냥 처음부터 재생
        String playData = "";
        if( players != null && players.size() != 0 ) {
            playData = players.get(0).getPlaySection(); // 해당 album의 재생구간설정값
        }

        // 해당 강의의 마지막 재생구간에서 재생 시점 추출
        if( !"".equals(playData) ) {
            if( playData.contains(",") ) {
                String playData_s[] = playData.split(",");

                String last = playData_s[ playData_s.length-1 ];

                if( last.contains(":") ) {
                    String last_time = last.split(":")[1];	// 최종 playtime
                    Constants.LAST_PLAY_SECTION = Integer.parseInt( last_time ) * 1000; // playtime현재 초 단위에서 밀리초 단위로 변경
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
        // Marks a web-player call; isFreeLecture is left as it was.
        Constants.isWebPlayerCall = true;
        Constants.isStreaming = true;

        mNcgFileURL = URLDecoder.decode(albumURL);

        // gobal 저장
        mGlobal.mNcgFilePath = mNcgFileURL;

        startPlayerActivityIfPossible();
        // Closes this activity after handing off to the player, so it does not stay underneath.
        finish();
    }
}
