/*
 * Exposes methods that script in a WebView page can call. WebView runs @JavascriptInterface
 * methods on a background thread, so each one posts its work to the handler, which runs activity
 * starts, view changes and preference writes on the handler's thread. The bridge keeps the
 * activity, loading layout, WebView and Application given to its constructor. It writes into
 * shared state: app.pref, the Global singleton and Constants.
 */
package net.quavator.quavator.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;

import java.net.URLDecoder;

import net.quavator.quavator.model.Constants;
import net.quavator.quavator.playersample.Global;
import net.quavator.quavator.util.Application;
import net.quavator.quavator.view.HomeIntentActivity;
import net.quavator.quavator.view.MainActivity;

public class WebBridge {

    /**
     * Request code passed to startActivityForResult for the Q&A screens, so the calling activity's
     * onActivityResult can tell those results apart.
     */
    private final int QNA_WRITE = 55;
    private Activity activity;
    private Handler handler;
    private WebView webView;
    private LinearLayout llLoading;
    private Application app;
    private Global mGlobal;
    /**
     * Holds the last path decoded by IFNavMovieAnswerOpen, which is also copied into Global.
     */
    private String mNcgFileURL;

    public WebBridge(Application app, Activity activity, Handler handler, LinearLayout llLoading, WebView webView) {
        mGlobal = Global.getInstance();
        this.activity = activity;
        this.handler = handler;
        this.app = app;
        this.llLoading = llLoading;
        this.webView = webView;
    }



    @JavascriptInterface
    public void IFNavCallActivity(final String url, final String type, final String title, final String color){
        handler.post(() -> {
            Log.e("m-Log","call activity : " + url + "-----" + type);
            Intent intent = new Intent(activity, HomeIntentActivity.class);
            intent.putExtra("webview_url",url);
            intent.putExtra("title",title);
            intent.putExtra("color",color);
            // Only the two Q&A types wait for a result with code 55; any other type, including
            // null, starts HomeIntentActivity with no result expected.
            if ("qna_write".equals(type) || "qna_movie_answer".equals(type)) {
                intent.putExtra("type", type);
                activity.startActivityForResult(intent, QNA_WRITE);
            } else {
                intent.putExtra("type", type);
                activity.startActivity(intent);
            }
        });
    }

    @JavascriptInterface
    public void IFNavOpenBrowserSSO(final String url){
        handler.post(() -> {
            // Uri.encode escapes the member key and the target URL, so an '&' or '=' inside url
            // stays inside the url parameter; for example 'a?b=1&c=2' becomes 'a%3Fb%3D1%26c%3D2'.
            String new_url = "https://www.edu-site.example/" + "App?SSO=true" + "&APP_UUID=" + Uri.encode(app.pref.getValue("memberKey","")) + "&url=" + Uri.encode(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(new_url));
            activity.startActivity(intent);

        });
    }

    @JavascriptInterface
    public void IFNavLoadingOpen(final String arg){
        // The argument is ignored; the call only shows the loading layout.
        handler.post(() -> llLoading.setVisibility(View.VISIBLE));
    }

    @JavascriptInterface
    public void IFNavLoadingClose(final String arg){
        handler.post(() -> {
            llLoading.setVisibility(View.GONE);
            // Also shows the WebView, so a page that was hidden while loading becomes visible.
            webView.setVisibility(View.VISIBLE);
        });
    }

    @JavascriptInterface
    public void IFNavMovieAnswerOpen(final String absoultePath){
        handler.post(() -> {
            // Decodes percent escapes and turns '+' into a space; for example 'my%2Ffile+1'
            // becomes 'my/file 1'.
            mNcgFileURL = URLDecoder.decode(absoultePath );
            mGlobal.mNcgFilePath = mNcgFileURL;
            // These flags are set before startPlayerActivity, so they are already in place when
            // the player starts.
            Constants.isDownload = false;
            Constants.isFreeLecture = true;
            Constants.isStreaming = true;
            Constants.isQnaAnswer = true;
            ((Application) activity.getApplicationContext()).mNcg2SdkListener.startPlayerActivity(mNcgFileURL);
        });
    }


    @JavascriptInterface
    public void IFNavDeviceOsVersion(final String arg){
        handler.post(() -> {
            Log.e("m-Log","os version : " + Build.VERSION.SDK_INT + " -- " + Build.VERSION.RELEASE + " arg : " + arg);
            // Answers by calling the page's own IFNavDeviceOsVersion function with the release
            // string, passing the caller's arg back unchanged.
            webView.loadUrl("javascript:IFNavDeviceOsVersion('" + Build.VERSION.RELEASE + "','" + arg + "')");
        });
    }


    @JavascriptInterface
    public void IFNavSaveuser(final String strID, final String strPW) {
        handler.post(new Runnable() {
            @Override
            public void run() {
               // Writes under the same keys that getLogout sets to null.
               app.pref.put("memberId",strID);
                app.pref.put("memberPw",strPW);
            }
        });
    }

    @JavascriptInterface
    public void IFCloseActivity(final String arg){
        handler.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                // Finishing after starting MainActivity removes this screen from the back stack.
                activity.finish();
            }
        });
    }

    @JavascriptInterface
    public void getLogout(){
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Clears the keys written by IFNavSaveuser.
                app.pref.put("memberId",null);
                app.pref.put("memberPw",null);
            }
        });
    }


}
