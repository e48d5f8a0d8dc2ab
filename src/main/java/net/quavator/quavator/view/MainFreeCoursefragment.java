/*
 * Hosts the free-course list page in a WebView with JavaScript on and an inner bridge exposed to
 * page scripts as "APP". onCreateView caches the activity, application context and Application,
 * then setLayout configures the view, back-key and pull-to-refresh handling and loads the list
 * with the stored member key appended. Bridge methods post their work to handler, so intents and
 * view changes run on the thread that created the fragment. A lecture plays along
 * IFNavCallFreeActivity, then setLearningPlayStreaming, which fills Global and static Constants
 * fields, then startPlayerActivityIfPossible, which hands the stored path to the application's
 * player listener.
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

import java.net.URLDecoder;
import java.util.List;

import net.quavator.quavator.R;
import net.quavator.quavator.databinding.FragmentMainFreecourseBinding;
import net.quavator.quavator.db.AppDatabase;
import net.quavator.quavator.db.PLAYER;
import net.quavator.quavator.model.Constants;
import net.quavator.quavator.playersample.Global;
import net.quavator.quavator.playersample.Ncg2SdkWrapper;
import net.quavator.quavator.util.Application;
import net.quavator.quavator.webview.CustomWebViewClient;

public class MainFreeCoursefragment extends Fragment {

    /**
     * Set in onCreateView and read by every later method and bridge callback, so none of them may
     * run before the view exists.
     */
    private FragmentMainFreecourseBinding binding;
    /**
     * Already carries a query string, so setLayout appends more parameters with "&"; being public
     * and static, a change from elsewhere affects the next view creation.
     */
    public static String url = "https://www.lecture-site.example/App/FreeLecture/FreeCourseList.aspx?FREECOURSE_CATEGORY_CODE=BF01";

    /* 루틴 등 */
    private final Handler handler = new Handler();
    private Activity activity;
    private Context context;
    private Application app;

    /**
     * Request code 55, used by IFNavCallActivity for "qna_write" pages and matched in
     * onActivityResult to reload the list.
     */
    private final int QNA_WRITE = 55;

    /***************************************/
    /**************   MBP 연동   ************/
    /***************************************/
    private Ncg2SdkWrapper mNcgSdkWrapper;
    /**
     * Shared singleton; setLearningPlayStreaming writes user id, order id and file path into it
     * before the player starts.
     */
    private Global mGlobal = Global.getInstance();
    private String mNcgFileURL;
    /**
     * Only the value "mathbank" selects the first URL branch in setLearningPlayStreaming; any
     * other value, including this initial empty string, selects the mobile path.
     */
    private String callApp = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentMainFreecourseBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();

        app = ((Application) this.getActivity().getApplication());
        activity = getActivity();
        // Kept as the application context because startPlayerActivityIfPossible casts it back to
        // Application and AppDatabase is opened with it.
        context = getActivity().getApplicationContext();

        app.setFirebaseTracker(activity);

        setLayout(rootView);

        return rootView;
    }

    private void setLayout(View rootView) {

        binding.viewGif.setImageResource(R.drawable.loading4);

        binding.webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        binding.webview.getSettings().setJavaScriptEnabled(true);

        AndroidBridge androidBridge = new AndroidBridge();
        // Page scripts reach only the methods annotated with JavascriptInterface, under the name
        // "APP".
        binding.webview.addJavascriptInterface(androidBridge, "APP");

        binding.webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        binding.webview.getSettings().setDomStorageEnabled(true);
        binding.webview.getSettings().setDatabaseEnabled(true);
        binding.webview.clearCache(true);

        binding.webview.setOnKeyListener((v, keyCode, event)-> {
                // Every event other than key-down is consumed here, so back acts once per press
                // and its up event never reaches the activity.
                if(event.getAction()!= KeyEvent.ACTION_DOWN){
                    return true;
                }

                if(keyCode==KeyEvent.KEYCODE_BACK){

                    if(binding.webview.canGoBack()){
                        binding.webview.goBack();
                    } else {
                        getActivity().onBackPressed();
                    }

                    return true;
                }

                return false;
        });

        /***** webview reload ******/

        binding.swipeContainer.setOnRefreshListener(() -> {
            binding.webview.reload();
        });

        // With member key "k1" this loads the list URL plus "&SSO=true&APP_UUID=k1"; with no
        // stored key, APP_UUID is empty.
        startWebView(url + "&SSO=true&APP_UUID=" + app.pref.getValue("memberKey", ""));

        // The overlay is hidden right after the load starts; the page can show it again through
        // IFNavLoadingOpen.
        binding.llLoading.setVisibility(View.GONE);
    }


    public void startWebView(final String url) {

        binding.webview.clearView();

        binding.webview.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

                // The dialog is built only while the activity is alive, and true is returned
                // either way so WebView shows no alert of its own.
                if(getActivity() != null && !getActivity().isFinishing()) {
                    new AlertDialog.Builder(activity)
                            .setTitle("알림")
                            .setMessage(message)
                            .setPositiveButton(android.R.string.ok,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog, int which) {
                                            // The page script waits until the alert is answered;
                                            // the dialog cannot be cancelled, so OK is the only
                                            // way to release it.
                                            result.confirm();
                                        }
                                    }).setCancelable(false).create().show();
                }

                return true;
            }
        });

        binding.webview.setWebViewClient(new CustomWebViewClient(activity, binding.swipeContainer));
        binding.webview.loadUrl(url);
    }

    // 7edu - MBP 01 setLearningPlayStreaming
    public void setLearningPlayStreaming(String mbpcall, String mbpurl, String productkey) {

        mGlobal.mUserID = app.pref.getValue("memberNumber", "");

        // For product key "P100" the order id becomes "N7_|P100".
        mGlobal.mOrderID = "N7_|" + productkey;

        if("mathbank".equals(callApp)) {
            // Both branches prepend the media host to the relative mbpurl; this one stores mbpcall
            // as given, the other prefixes it with the site's App path.
            mbpurl = "http://drm.media-cdn.example" + mbpurl;
            Constants.Player_Webview_Url = mbpcall;
        } else {
            mbpurl = "http://drm.media-cdn.example/mobile" + mbpurl;
            Constants.Player_Webview_Url = "https://www.lecture-site.example/App" + mbpcall;
        }

        // Only the first row's play section is used; a null or empty list leaves it "".
        List<PLAYER> list = AppDatabase.getDatabase(context).playerDao().loadById("", productkey);
        String play_section = "";

        if(list != null && list.size() != 0) {
            play_section = list.get(0).getPlaySection();
        }

        // 마지막 재생 구간(초)을 밀리초로 환산
        if(!"".equals(play_section)) {
            // Only comma-separated sections are parsed; a single entry with no comma, an empty
            // section or a last entry without a colon all set the resume point to 0.
            if(play_section.contains(",")) {
                String[] split_section = play_section.split(",");
                String play_section_last = split_section[split_section.length -1];

                if(play_section_last.contains(":")) {
                    // For "0:10,1:25" the last entry is "1:25", the part after the colon gives 25
                    // seconds, stored as 25000 ms; non-numeric text there makes parseInt throw.
                    Constants.LAST_PLAY_SECTION = Integer.parseInt(play_section_last.split(":")[1]) * 1000;
                } else {
                    Constants.LAST_PLAY_SECTION = 0;
                }
            } else {
                Constants.LAST_PLAY_SECTION = 0;
            }
        } else {
            Constants.LAST_PLAY_SECTION = 0;
        }

        /**
         * 스트리밍과 다운로드를 동시에 선언하여 플래그를 건다.
         */
        Constants.isDownload = false;
        // These static flags are set before the player is started below, marking this launch as
        // streaming a free lecture rather than a download or web-player call.
        Constants.isWebPlayerCall = false;
        // 스트리밍_주소
        Constants.isStreaming = true;
        Constants.isFreeLecture = true;

        // Percent-escapes are decoded once, on the full prefixed address.
        mNcgFileURL = URLDecoder.decode(mbpurl);

        mGlobal.mNcgFilePath = mNcgFileURL;

        // 플레이어 호출.
        startPlayerActivityIfPossible();
    }

    /**
     * Relies on context being the Application instance stored in onCreateView, and on mNcgFilePath
     * set by setLearningPlayStreaming.
     */
    public void startPlayerActivityIfPossible() {
        ((Application)context).mNcg2SdkListener.startPlayerActivity(mGlobal.mNcgFilePath);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads whatever the result code or data.
        if(requestCode == QNA_WRITE) {
            binding.webview.reload();
        }
    }

    /**
     * WebView calls these methods off the main thread, so each one posts its work through handler
     * instead of touching views directly.
     */
    private class AndroidBridge {
        @JavascriptInterface
        public void IFNavCallActivity(final String url, final String type, final String title, final String color) {
            handler.post(() -> {
                Intent intent = new Intent(activity, HomeIntentActivity.class);
                intent.putExtra("webview_url", url);
                intent.putExtra("title", title);
                intent.putExtra("color", color);

                if ("qna_write".equals(type)) {
                    intent.putExtra("type", type);
                    // Only "qna_write" asks for a result; every other type starts without one.
                    activity.startActivityForResult(intent, QNA_WRITE);
                } else {
                    intent.putExtra("type", type);
                    activity.startActivity(intent);
                }
            });
        }

        @JavascriptInterface
        public void IFNavOpenBrowserSSO(final String url) {
            handler.post(() -> {
                // Uri.encode keeps the target as one url parameter, for example "a?b=1" becomes
                // "a%3Fb%3D1".
                String free_cate_url = "https://www.lecture-site.example/App?SSO=true&APP_UUID="
                        + app.pref.getValue("memberKey", "") + "&url=" + Uri.encode(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(free_cate_url));
                activity.startActivity(intent);
            });
        }

        /**
         * 파라미터 3개로 구성
         * @param mbpcall 플레이어 위치 조회용 URL
         * @param mbpurl MBP Webs Streaming URL
         * @param productkey 상품코드
         */
        @JavascriptInterface
        public void IFNavCallFreeActivity(final String mbpcall, final String mbpurl, final String productkey) {
            handler.post(() -> {
                Log.e("m-Log", "mainFree intent IFNavCallFreeActivity : " + mbpcall + " -- " + mbpurl + " -- " + productkey);
                setLearningPlayStreaming(mbpcall, mbpurl, productkey);
            });
        }

        @JavascriptInterface
        public void IFNavCallBrowserOpen(final String url) {
            handler.post(() -> {
                String free_cate_url = "https://www.lecture-site.example/App?SSO=true&APP_UUID="
                        + app.pref.getValue("memberKey", "") + "&url=" + Uri.encode(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(free_cate_url));
                // Same address as IFNavOpenBrowserSSO, but started through the fragment, which
                // must still be attached.
                startActivity(intent);
            });
        }

        @JavascriptInterface
        public void IFNavSaveuser(final String strID, final String strPW) {
            handler.post(() -> {
                app.pref.put("memberId", strID);
                app.pref.put("memberPw", strPW);
            });
        }


        @JavascriptInterface
        public void IFCloseActivity(final String arg) {
            handler.post(() -> {
                Intent intent = new Intent(activity, MainActivity.class);
                startActivity(intent);
                activity.finish();
            });
        }

        @JavascriptInterface
        public void IFNavLoadingOpen(final String arg) {
            handler.post(() -> {
                // Stays this way until IFNavLoadingClose reverses it.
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

        @JavascriptInterface
        public void getLogout() {
            handler.post(() -> {
                app.pref.put("memberId", null);
                app.pref.put("memberPw", null);
            });
        }
    }
}
