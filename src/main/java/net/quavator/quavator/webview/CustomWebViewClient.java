/*
 * Decides for each navigation whether the WebView loads the URL itself or hands it to an
 * ACTION_VIEW intent, and stops the pull-to-refresh spinner when a page finishes.
 */
package net.quavator.quavator.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 페이지 이동은 WebView 안에서 처리한다. http(s) 가 아닌 주소 (quavator://, market:, tel: 등) 는
 * WebView 가 열 수 없으므로 시스템에 넘긴다. 페이지를 다 읽으면 당겨서 새로고침 표시를 끈다.
 */
public class CustomWebViewClient extends WebViewClient {

    private Activity activity;
    /**
     * Null when built with the one-argument constructor; onPageFinished then skips the spinner.
     */
    private SwipeRefreshLayout swipeRefreshLayout;

    public CustomWebViewClient(Activity activity) {
        this.activity = activity;
    }

    public CustomWebViewClient(Activity activity, SwipeRefreshLayout swipeRefreshLayout) {
        this.activity = activity;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return openOutside(request.getUrl());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return openOutside(Uri.parse(url));
    }

    private boolean openOutside(Uri uri) {
        String scheme = uri.getScheme();
        // A URL without a scheme stays in the WebView.
        if (scheme == null) {
            return false;
        }
        // Schemes the WebView can load itself return false, which lets the WebView continue
        // loading.
        switch (scheme.toLowerCase()) {
            case "http":
            case "https":
            case "javascript":
            case "about":
            case "data":
            case "blob":
            case "file":
                return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        // Returns true even when no app handles the link, so the WebView never tries to load such
        // a scheme itself.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
