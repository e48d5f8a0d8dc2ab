/*
 * Shows the one-to-one inquiry page in a WebView, exposing the shared WebBridge as "APP" instead
 * of an inner bridge. The bridge is handed the app, activity, handler, overlay and WebView.
 * setLayout loads the page with the member grade and key as parameters and leaves it hidden behind
 * the overlay, and onActivityResult shows the overlay and reloads after a QNA_WRITE request
 * returns.
 */
package net.quavator.quavator.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import net.quavator.quavator.R;
import net.quavator.quavator.databinding.FragmentMainQnaBinding;
import net.quavator.quavator.util.Application;
import net.quavator.quavator.webview.CustomWebViewClient;
import net.quavator.quavator.webview.WebBridge;

/*1:1문의 */
public class MainQnAfragment extends Fragment {

    private FragmentMainQnaBinding binding;
    /**
     * Has no query string, so setLayout starts parameters with "?".
     */
    public static String url = "https://www.lecture-site.example/service/app/LectureApp/api/qna.php";

    /* 루틴 등 */
    private final Handler handler = new Handler();
    private Activity activity;
    private Context context;
    private Application app;

    /**
     * Request code 55, compared in onActivityResult to decide on a reload.
     */
    private final int QNA_WRITE = 55;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentMainQnaBinding.inflate(inflater, container, false);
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

        // WebBridge gets the handler created with this fragment, so its posted work runs on that
        // thread.
        WebBridge webBridge = new WebBridge(app, activity, handler, binding.llLoading, binding.webview);
        binding.webview.addJavascriptInterface(webBridge, "APP");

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

                // The fallback below casts the host to MainActivity, so another host throws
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

        // Grade "S" and key "k1" give "...qna.php?type=S&APP_UUID=k1", with no SSO flag; missing
        // preferences leave the values empty.
        startWebView(url + "?type=" + app.pref.getValue("memberGrade", "") + "&APP_UUID=" + app.pref.getValue("memberKey", ""));

        // Nothing in this class makes the WebView visible again after this.
        binding.webview.setVisibility(View.GONE);
        binding.llLoading.setVisibility(View.VISIBLE);
    }

    public void startWebView(final String url) {

        binding.webview.clearView();

        binding.webview.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

                new AlertDialog.Builder(activity)
                        .setTitle("알림")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                (dialog, which) -> result.confirm()).setCancelable(false).create().show();

                return true;
            }
        });

        binding.webview.setWebViewClient(new CustomWebViewClient(activity, binding.swipeContainer));
        binding.webview.loadUrl(url);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.e("m-Log", "qna res : " + requestCode + " res : " + resultCode + "  in : " + data);

        if(requestCode == QNA_WRITE) {
            // The overlay is shown before reloading whatever the result code, and the WebView's
            // visibility is left as it was.
            binding.llLoading.setVisibility(View.VISIBLE);
            binding.webview.reload();
        }
    }
}
