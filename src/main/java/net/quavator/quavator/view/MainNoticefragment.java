/*
 * Shows the push and event notice page in a WebView with a small inner "APP" bridge. onCreateView
 * caches the context objects and setLayout configures the view, back key and refresh, then starts
 * the load. The page starts hidden behind the loading overlay, and within this class only
 * IFNavLoadingClose makes it visible again. Bridge calls post their work to handler, and several
 * paths cast the host to MainActivity, so the fragment must be placed in that activity.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import net.quavator.quavator.R;
import net.quavator.quavator.databinding.FragmentMainNoticeBinding;
import net.quavator.quavator.util.Application;
import net.quavator.quavator.webview.CustomWebViewClient;

public class MainNoticefragment extends Fragment {

    private FragmentMainNoticeBinding binding;
    /**
     * Has no query string, so setLayout starts parameters with "?"; key "k1" gives
     * "...PushEventList.aspx?SSO=true&APP_UUID=k1".
     */
    public static String url = "https://www.lecture-site.example/App/Push/PushEventList.aspx";

    /* 루틴 등 */
    private final Handler handler = new Handler();
    private Activity activity;
    private Context context;
    private Application app;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentMainNoticeBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();

        app = ((Application) this.getActivity().getApplication());
        activity = getActivity();
        context = getActivity().getApplicationContext();

        app.setFirebaseTracker(activity);

        setLayout(rootView);

        return rootView;
    }

    private void setLayout(View rootView) {

        binding.viewGif.setImageResource(R.drawable.loading4);

        binding.webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        binding.webview.getSettings().setJavaScriptEnabled(true);
        AndroidBridge mInterfaceObject = new AndroidBridge();
        binding.webview.addJavascriptInterface(mInterfaceObject, "APP");

        binding.webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        binding.webview.getSettings().setDomStorageEnabled(true);
        binding.webview.getSettings().setDatabaseEnabled(true);
        binding.webview.clearCache(true);

        binding.webview.setOnKeyListener((v, keyCode, event)-> {
            // Consuming non-down events makes back act once per press.
            if(event.getAction()!= KeyEvent.ACTION_DOWN){
                return true;
            }

            if(keyCode==KeyEvent.KEYCODE_BACK){

                // The cast below assumes MainActivity hosts this fragment; any other host throws
                // ClassCastException.
                if(binding.webview.canGoBack()){
                    binding.webview.goBack();
                } else {
                    ((MainActivity) getActivity()).onBackPressed();
                }

                return true;
            }

            return false;

        });

        /***** webview reload ******/

        binding.swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                binding.webview.reload();

            }
        });

        startWebView(url + "?SSO=true&APP_UUID=" + app.pref.getValue("memberKey", ""));

        // The page stays hidden behind the overlay after the load starts, until the bridge's close
        // call.
        binding.webview.setVisibility(View.GONE);
        binding.llLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Reloads the current page for a caller outside this class.
     */
    public void webviewReload() {
        binding.webview.reload();
    }

    public void startWebView(final String url) {

        binding.webview.clearView();

        binding.webview.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

                // Unlike the free-course version, this dialog is built without checking that the
                // activity is still alive.
                new AlertDialog.Builder(activity)
                        .setTitle("알림")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog, int which) {
                                        // Releases the waiting page script once OK is pressed.
                                        result.confirm();
                                    }
                                }).setCancelable(false).create().show();

                return true;
            }
        });

        binding.webview.setWebViewClient(new CustomWebViewClient(activity, binding.swipeContainer));
        binding.webview.loadUrl(url);
    }

    private class AndroidBridge {
        @JavascriptInterface
        public void IFNavCallActivity(final String url, final String type, final String title, final String color) {
            handler.post(() -> {

                Log.e("m-Log", "notice call activity : " + url + "-----" + type + " -- " + title + " --"+ color);

                Intent intent = new Intent(activity, HomeIntentActivity.class);
                intent.putExtra("webview_url", url);
                intent.putExtra("type", type);
                intent.putExtra("title", title);
                intent.putExtra("color", color);

                // Every type starts without a result, so "qna_write" pages get no reload callback
                // from this fragment.
                activity.startActivity(intent);
            });
        }

        @JavascriptInterface
        public void IFNavTabUp(final String arg) {
            handler.post(() -> {
                // Only the exact string "true" shows the tab-up bar; any other value, null
                // included, hides it.
                if("true".equals(arg)) {
                    ((MainActivity) getActivity()).llTabUp.setVisibility(View.VISIBLE);
                } else {
                    ((MainActivity) getActivity()).llTabUp.setVisibility(View.GONE);
                }
            });
        }

        @JavascriptInterface
        public void IFNavOpenBrowserSSO(final String url) {
            handler.post(() -> {
                String free_cate_url = "https://www.lecture-site.example/App?SSO=true&APP_UUID="
                        + app.pref.getValue("memberKey", "") + "&url=" + Uri.encode(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(free_cate_url));
                activity.startActivity(intent);
            });
        }

        @JavascriptInterface
        public void IFNavLoadingOpen(final String arg) {
            handler.post(() -> {
                binding.llLoading.setVisibility(View.VISIBLE);
                binding.webview.setVisibility(View.GONE);
            });
        }

        @JavascriptInterface
        public void IFNavLoadingClose(final String arg) {
            handler.post(() -> {
                binding.llLoading.setVisibility(View.GONE);
                binding.webview.setVisibility(View.VISIBLE);
            });
        }
    }
}
