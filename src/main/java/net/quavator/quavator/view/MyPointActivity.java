/*
 * Shows a web page named by the caller's "webview_url" extra, adds SSO query parameters carrying
 * the stored member key, and shows the "title" extra in the toolbar. onCreate first runs setLayout
 * to configure the WebView and register the "APP" JavaScript bridge, then runs startWebView to
 * install the clients and load the page. Page scripts call AndroidBridge methods, which post to
 * the shared handler so they can open another screen, toggle the loading and progress overlays, or
 * finish this one. Each time the screen pauses, the WebView cookies are removed.
 */
package net.quavator.quavator.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import net.quavator.quavator.R;
import net.quavator.quavator.base.BaseActivity;
import net.quavator.quavator.databinding.ActivityMypointBinding;
import net.quavator.quavator.webview.CustomWebViewClient;

public class MyPointActivity extends BaseActivity{
    /**
     * Built while the activity is constructed on the main thread, so it posts to the main looper;
     * bridge calls arrive on a WebView background thread and must go through it before touching
     * views.
     */
    private final Handler handler = new Handler();
    private Intent intent;
    /**
     * Static and public, so one value is shared by every instance, and onCreate overwrites it
     * whenever a "webview_url" extra arrives; SITE_HOST is computed from the initial value once at
     * class load and is not changed by later assignments.
     */
    public static String url = "https://www.academy.example/App/MyClassRoom/MyPoint/MyPoint.aspx";
    private static final String SITE_HOST = Uri.parse(url).getHost();
    private ActivityMypointBinding binding;
    private String sTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMypointBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getSupportActionBar().hide();

        setLayout();
        intent = getIntent();
        // The title extra is optional; without it sTitle stays empty and the toolbar keeps its
        // layout text.
        if (intent.getStringExtra("title") != null) {
            sTitle = intent.getStringExtra("title");
            binding.toolbarTitle.setText(sTitle);
        }
        // Without a "webview_url" extra startWebView is never called and no page loads.
        if (intent.getStringExtra("webview_url") != null){
            url = intent.getStringExtra("webview_url");
            // Picks the separator for the extra parameters: "...aspx?id=3" becomes
            // "...aspx?id=3&SSO=true&APP_UUID=<memberKey>", while "...aspx" becomes
            // "...aspx?SSO=true&APP_UUID=<memberKey>".
            if (url.contains("?")) {
                startWebView(url + "&SSO=true&APP_UUID=" + app.pref.getValue("memberKey", ""));
            } else{
                startWebView(url + "?SSO=true&APP_UUID=" + app.pref.getValue("memberKey", ""));
            }
        }
    }

    /**
     * Only ibBack is registered with this listener, and it closes the screen.
     */
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ibBack: {
                    finish();
                }   break;
            }
        }
    };

    private void setLayout() {
        binding.ibBack.setOnClickListener(buttonClickListener);

        // Both overlays start hidden; the IFNav*Open and IFNav*Close bridge methods toggle them
        // later.
        binding.llProgressbar.setVisibility(View.GONE);
        binding.pbLoading.setVisibility(View.GONE);
        binding.viewGif.setImageResource(R.drawable.loading4);


        binding.webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        binding.webview.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach the AndroidBridge methods that are annotated with
        // @JavascriptInterface through the "APP" object; this works only because JavaScript is
        // enabled on the line above.
        binding.webview.addJavascriptInterface(new MyPointActivity.AndroidBridge(), "APP");
        // LOAD_NO_CACHE together with clearCache(true) makes every load fetch from the network
        // instead of serving stored copies.
        binding.webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        binding.webview.getSettings().setDomStorageEnabled(true);
        binding.webview.getSettings().setDatabaseEnabled(true);
        binding.webview.clearCache(true);

        // Pull-to-refresh reloads whatever page is currently shown, not the URL originally passed
        // in.
        binding.swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                binding.webview.reload();
            }
        });
        binding.llLoading.setVisibility(View.GONE);
    }

    public void startWebView(final String url) {

        Log.e("m-Log", "mypoint url : " + url);

        // Runs after the current message, so the immediate loadUrl at the end of this method goes
        // first; only a launch that carries a data Uri loads again here, using its "url" query
        // parameter when isSiteUrl accepts it and otherwise the url argument.
        binding.swipeContainer.post(() -> {
            Uri data = getIntent().getData();
            if (data != null) {
                String schemeData = data.getQueryParameter("url");
                if (schemeData != null && isSiteUrl(schemeData)) {
                    binding.webview.loadUrl(schemeData);
                } else {
                    binding.webview.loadUrl(url);
                }
            }
        });

        // Shows page alerts as a native dialog that cannot be dismissed by back or outside taps;
        // confirm() on OK resumes the waiting script, and returning true tells the WebView that
        // the alert has been handled.
        binding.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                new AlertDialog.Builder(activity).setTitle("알림").setMessage(message)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        })
                        .setCancelable(false).create().show();

                return true;
            }
        });

        binding.webview.setWebViewClient(new CustomWebViewClient(activity, binding.swipeContainer));
        binding.webview.loadUrl(url);
    }

    /**
     * Accepts only http or https links whose host matches SITE_HOST, ignoring case; for example
     * "javascript:..." fails on the scheme, and a link with no host fails the host comparison.
     */
    private boolean isSiteUrl(String target) {
        Uri uri = Uri.parse(target);
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && SITE_HOST != null && SITE_HOST.equalsIgnoreCase(uri.getHost());
    }

    /**
     * Each method ignores its thread of arrival and posts its work through the handler to the main
     * thread.
     */
    private class AndroidBridge {
        @JavascriptInterface
        public void IFNavCallActivity(final String url,final String type,final String title,final String color) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Log.e("m-Log", "mypoint ifnavCallActivity  : " + url + " -- " + type + " -- " + title + " -- " + color);
                    Intent intent = new Intent(activity, HomeIntentActivity.class);
                    intent.putExtra("webview_url",url);
                    intent.putExtra("type",type);
                    intent.putExtra("title",title);
                    intent.putExtra("color",color);
                    activity.startActivity(intent);
                }
            });
        }

        @JavascriptInterface
        public void IFCloseActivity(final String value) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Intent intent = getIntent();
                    intent.putExtra("type","qna_write");
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }

        @JavascriptInterface
        public void IFNavLoadingOpen(final String value) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    binding.llLoading.setVisibility(View.VISIBLE);
                    binding.webview.setVisibility(View.GONE);
                }
            });
        }

        @JavascriptInterface
        public void IFNavLoadingClose(final String value) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    binding.llLoading.setVisibility(View.GONE);
                    binding.webview.setVisibility(View.VISIBLE);
                }
            });
        }

        @JavascriptInterface
        public void IFNavProgressOpen(final String value) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    binding.llProgressbar.setVisibility(View.VISIBLE);
                    binding.pbLoading.setVisibility(View.VISIBLE);
                }
            });
        }

        @JavascriptInterface
        public void IFNavProgressClose(final String value) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    binding.llProgressbar.setVisibility(View.GONE);
                    binding.pbLoading.setVisibility(View.GONE);
                }
            });
        }

        @JavascriptInterface
        public void IFNavHardStudyCloseActivity(final String value) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    }

    @Override
    protected void onPause() {
        // The CookieSyncManager instance is created before cookies are removed so that sync() at
        // the end can flush the removal.
        CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(binding.webview.getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        cookieSyncMngr.sync();
        super.onPause();
    }
}
