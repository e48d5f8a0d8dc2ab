/*
 * Hosts a web page in a WebView for one of several screen types picked by the launching intent's
 * extras, and lets that page drive native features through a JavaScript bridge registered as APP.
 * onCreate reads the extras, then setLayout decides the toolbar look, which write and attachment
 * controls are visible, and which URL to build, and startWebView loads it. A camera picture, a
 * picture from the gallery screen, or a picked video becomes a thumbnail in writeImageLayout and
 * an entry in imageFileArray. The write button uploads the first entry and then calls page
 * functions to attach it and create the article. Bridge calls are posted to the main thread, where
 * they can save login values, queue downloads, or fill the shared Global and Constants player
 * state before a file path goes to the application's player listener.
 */
package net.quavator.quavator.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Queue;

import net.quavator.quavator.R;
import net.quavator.quavator.databinding.ActivityIntentHomeBinding;
import net.quavator.quavator.db.AppDatabase;
import net.quavator.quavator.db.PLAYER;
import net.quavator.quavator.gallery.CustomGalleryActivity;
import net.quavator.quavator.http.HttpConnection;
import net.quavator.quavator.model.Constants;
import net.quavator.quavator.model.ImageFileInfo;
import net.quavator.quavator.playersample.Global;
import net.quavator.quavator.playersample.Ncg2SdkWrapper;
import net.quavator.quavator.receiver.ObservableObject;
import net.quavator.quavator.util.Application;
import net.quavator.quavator.util.FileUtil;
import net.quavator.quavator.util.NetworkUtil;
import net.quavator.quavator.util.SnackbarUtil;
import net.quavator.quavator.webview.CustomWebViewClient;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Registers as an Observer of ObservableObject in onCreate and deregisters in onDestroy, so
 * update() gets network-state notices only while this instance is alive.
 */
public class HomeIntentActivity extends Activity implements Observer {

    private ActivityIntentHomeBinding binding;

    private Context context;
    private Activity activity;
    // 웹뷰에서 불러올 기본 URL
    public static String url = "https://www.school-app.example/App";
    /**
     * Created while the activity is constructed on the main thread, so runnables that bridge calls
     * post to it run on the UI thread, where views may be touched.
     */
    private final Handler handler = new Handler();

    private String sType = "";
    private String sTitle = "";
    private String sColor = "";
    private String sPlayTime = "";

    /**
     * Attachments waiting for upload. The picker listener refuses a new picture once this holds
     * one entry, and FileUpload sends only index 0.
     */
    private ArrayList<ImageFileInfo> imageFileArray = new ArrayList<ImageFileInfo>();
    Uri imageUri;
    private File file;
    /**
     * Request codes for startActivityForResult, matched in onActivityResult.
     */
    private final int REQ_CODE_GALLERY_PICTURE = 1;
    private final int REQ_CODE_CAMERA_PICTURE = 2;
    private final int REQ_CODE_CROP_FROM_CAMERA = 3;
    private final int REQ_CODE_VIDEO = 4;
    /**
     * Tag for the next thumbnail and attachment. It goes up by one per thumbnail and down by one
     * when a thumbnail is deleted.
     */
    private int imageCount = 0;
    private FileUtil fileUtil;
    private ImageSize targetSize;
    /**
     * Path of the file the camera app is told to write to. It is set before the capture starts and
     * read back in onActivityResult.
     */
    private static String cameraPath = "";
    private Global mGlobal = Global.getInstance();
    /**
     * Thumbnail size in pixels, set from 72dp in onCreate; for example, at a density factor of 2
     * it is 144.
     */
    private int width; // 목표 width
    private int height;

    // NCG2 SDK library
    private Ncg2SdkWrapper mNcgSdkWrapper;

    /**
     * Decoded stream address last handed to the player, mirrored into mGlobal.mNcgFilePath.
     */
    private String mNcgFileURL;

    private Application app;
    private Intent intent;
    /**
     * Read once in onCreate and checked by IFNavFileDownload; update() does not change it.
     */
    private String NetWorkStatus = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityIntentHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        context = this.getApplicationContext();
        activity = this;

        // FirebaseTracker
        app = (Application) getApplication();
        // The application receives this activity for its tracker, and on the next line as the
        // current activity; onResume repeats the current-activity step.
        app.setFirebaseTracker(activity);

        ((Application)context).setCurrentActivity(activity);

        // Initialize NcgAgent
        mNcgSdkWrapper = Ncg2SdkWrapper.getInstance();
        // The agent comes from a shared wrapper instance, so it is initialized only when no
        // earlier screen has done so.
        if (!mNcgSdkWrapper.getNcgAgent().isInitialized()) {
            ((Application)context).initializeNcgAgent(activity);
        }

        // Sets up the global ImageLoader with default settings built from this context.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).build();
        ImageLoader.getInstance().init(config);

        fileUtil = new FileUtil(activity);

        // The 300dp target size uses locals that shadow the width and height fields; the fields
        // get the 72dp thumbnail size below.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());
        targetSize = new ImageSize(width, height);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // 각 기기의 시스템별 width를 DP에 맞게 크기 측정
        this.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72, metrics);
        this.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72, metrics);

        //네트워크 통신 및 WIFI상태 체크 Observer 등록
        ObservableObject.getInstance().addObserver(this);

        // 네트워크 통신 얻는 함수
        NetWorkStatus = NetworkUtil.getConnectivityStatusString(getApplicationContext());

        // Each extra is copied only when present. A missing extra leaves the field's default: an
        // empty string for the four screen fields, and the previous static value for url.
        intent = getIntent();
        if (intent.getStringExtra("webview_url") != null) {
            url = intent.getStringExtra("webview_url");
            Log.e("m-Log", "homeintent url : " + url);
        }

        if (intent.getStringExtra("type") != null) {
            sType = intent.getStringExtra("type");
        }

        if (intent.getStringExtra("title") != null) {
            sTitle = intent.getStringExtra("title");
        }

        if (intent.getStringExtra("color") != null) {
            sColor = intent.getStringExtra("color");
        }

        if (intent.getStringExtra("playtime") != null) {
            sPlayTime = intent.getStringExtra("playtime");
        }

        // setLayout must run after the extras are read, because each branch in it depends on
        // sType, sTitle, sColor or url.
        setLayout();
    }

    // 네트워크 통신 시 Call Back
    @Override
    public void update(Observable o, Object NetworkState) {
        // Only the value N closes the screen; any other state is ignored.
        // overridePendingTransition(0,0) right after finish turns off the closing animation.
        if ("N".equals(NetworkState)) {
            if (activity != null) {
                activity.finish();
                overridePendingTransition(0,0);
            }
        }
    }

    /**
     * Sets the toolbar from sTitle and sColor, shows or hides controls per sType, configures the
     * WebView, and picks the first URL. A type it does not recognize falls into the last else
     * branches, which hide the write controls and treat url as a path under the app base.
     */
    @SuppressLint("AddJavascriptInterface")
    public void setLayout() {
        if(!TextUtils.isEmpty(sTitle)) {
            binding.toolbarTitle.setText(sTitle);
        }

        if(!TextUtils.isEmpty(sColor)) {
            // Only purple and white are recognized. Purple also sets the title text to white, and
            // any other value leaves the toolbar as inflated.
            if("purple".equals(sColor)) {
                binding.toolbar.setBackgroundColor(getResources().getColor(R.color.colorPurple));
                binding.toolbarTitle.setTextColor(getResources().getColor(R.color.colorWhite));
            }
            else if("white".equals(sColor)) {
                binding.toolbar.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            }
        }

        binding.ibBack.setOnClickListener(buttonClickListener);
        binding.ibWrite.setOnClickListener(buttonClickListener);

        binding.galleryButton.setOnClickListener(linstener);
        binding.cameraButton.setOnClickListener(linstener);

        binding.ibVideo.setOnClickListener(buttonClickListener);
        // The video button starts hidden; only the qna_movie_answer branch below shows it again.
        binding.ibVideo.setVisibility(View.GONE);

        // qna_write, attend_post_write and qna_movie_answer show the attachment strip, the button
        // row and the write button. epligoue_post_write shows only the write button. push, PUSH_AD
        // and any other type hide all three, and PUSH_AD also hides rlImage.
        if ("qna_write".equals(sType)) {
            binding.writeImageLayout.setVisibility(View.VISIBLE);
            binding.writeButtonLayout.setVisibility(View.VISIBLE);
            binding.ibWrite.setVisibility(View.VISIBLE);
        }
        // 출석
        else if ("attend_post_write".equals(sType)) {
            binding.writeImageLayout.setVisibility(View.VISIBLE);
            binding.writeButtonLayout.setVisibility(View.VISIBLE);
            binding.ibWrite.setVisibility(View.VISIBLE);
        }
        // 종강파티 후기작성
        else if ("epligoue_post_write".equals(sType)) {
            binding.writeImageLayout.setVisibility(View.GONE);
            binding.writeButtonLayout.setVisibility(View.GONE);
            binding.ibWrite.setVisibility(View.VISIBLE);
        }
        else if ("push".equals(sType)) {
            binding.writeImageLayout.setVisibility(View.GONE);
            binding.writeButtonLayout.setVisibility(View.GONE);
            binding.ibWrite.setVisibility(View.GONE);
        }else if ("PUSH_AD".equals(sType)) {
            binding.rlImage.setVisibility(View.GONE);
            binding.writeImageLayout.setVisibility(View.GONE);
            binding.writeButtonLayout.setVisibility(View.GONE);
            binding.ibWrite.setVisibility(View.GONE);
        }else if ("qna_movie_answer".equals(sType)) {
            binding.writeImageLayout.setVisibility(View.VISIBLE);
            binding.writeButtonLayout.setVisibility(View.VISIBLE);
            binding.ibWrite.setVisibility(View.VISIBLE);
            binding.ibVideo.setVisibility(View.VISIBLE);
        } else {
            binding.writeImageLayout.setVisibility(View.GONE);
            binding.writeButtonLayout.setVisibility(View.GONE);
            binding.ibWrite.setVisibility(View.GONE);
        }

        //attach gif image for splash view
        binding.viewGif.setImageResource(R.drawable.loading4);

        //WebSettings 설정
        binding.webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // JavaScript must be on for the APP bridge and for the javascript: URLs that startWebView
        // is later given to run page functions.
        binding.webview.getSettings().setJavaScriptEnabled(true);

        //javascript 설정
        binding.webview.addJavascriptInterface(new AndroidBridge(), "APP");

        // With no-cache mode and the cache cleared, each load goes to the network. DOM storage and
        // the database stay enabled for the page's scripts.
        binding.webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        binding.webview.getSettings().setDomStorageEnabled(true);
        binding.webview.getSettings().setDatabaseEnabled(true);
        binding.webview.clearCache(true);

        // Pull-to-refresh reloads whatever page is current rather than rebuilding the start URL.
        binding.swipeContainer.setOnRefreshListener(() -> {
            binding.webview.reload();
        });

        if ("push".equals(sType)) {
            if(!url.startsWith("quavator://"))
                startWebView(url);
        } else if ("attend_post_write".equals(sType) && !TextUtils.isEmpty(sPlayTime)) {
            // Appends url to the API host and path. The added parameters start with &, so url is
            // expected to carry its own query already. For example, url /x?id=1 with play time 30
            // becomes host/api/x?id=1&PLAY_TIME=30&SSO=true&APP_UUID=memberKey&type=memberGrade.
            String host = "https://www.school-app.example/service/app";
            String path = "/api";
            startWebView(host + path + url + "&PLAY_TIME=" + sPlayTime + "&SSO=true&APP_UUID=" +  app.pref.getValue("memberKey", "") + "&type=" + app.pref.getValue("memberGrade", ""));
        } else if (sType.equals("notice")) {//공지사항
            // For notice, url is a full address that already has a query string, and &app=1 is
            // added to it.
            String noticeUrl = url + "&app=1";
            startWebView(noticeUrl);
        } else if (sType.equals("qrcode")) {// PC QR코드인식 view
            startWebView(url);
        }else if ("qna_movie_answer".equals(sType)) {
            startWebView("https://www.school-app.example/App" + url + "&APP_UUID=" +  app.pref.getValue("memberKey", ""));
        } else {
            // url is a path under the app base. Addresses containing ImageView.aspx get SSO
            // parameters added directly, joined with & or ? depending on whether the built address
            // already has a query. The video-search and create-form pages load unchanged. Every
            // other page is wrapped in the SSO entry address, with the target passed unencoded in
            // the url parameter. For example, url /Board/List.aspx?no=3 becomes the base followed
            // by ?SSO=true&APP_UUID=memberKey&url= and the full board address.
            String callUrl = "https://www.school-app.example/App" + url;
            String strImageView = "ImageView.aspx";
            String strVideoController = "PopSearchCourse_mobile.aspx";
            String strCreateForm = "CreateFormAttendPostArticle.aspx";

            if (callUrl.contains(strImageView)) {
                String newUrl;
                if (callUrl.contains("?")) {
                    newUrl = "https://www.school-app.example/App" + url + "&SSO=true&APP_UUID=" + app.pref.getValue("memberKey", "");
                } else {
                    newUrl = "https://www.school-app.example/App" + url + "?SSO=true&APP_UUID=" + app.pref.getValue("memberKey", "");
                }

                startWebView(newUrl);
            } else if (callUrl.contains(strVideoController)) {
                startWebView(callUrl);
            } else if (callUrl.contains(strCreateForm)) {
                startWebView(callUrl);
            } else {
                String newUrl = "https://www.school-app.example/App?SSO=true&APP_UUID=" + app.pref.getValue("memberKey", "") + "&url=" + callUrl;
                startWebView(newUrl);
            }
        }

        // The loading overlays are hidden once loading has been started; the page can show them
        // again through IFNavLoadingOpen or IFNavProgressOpen.
        binding.llLoading.setVisibility(View.GONE);
        binding.llProgressbar.setVisibility(View.GONE);
        binding.pbLoading.setVisibility(View.GONE);

    }

    /**
     * Also used to run page functions, by passing javascript: URLs. Each call replaces the chrome
     * client and the web view client and loads url at the end. The runnable posted to
     * swipeContainer runs after this method returns. So when the launching intent carries a data
     * Uri, it starts a second load: the Uri's url query parameter if that points to the app host
     * over http or https, otherwise url again.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void startWebView(final String url) {
        Log.e("m-Log", "homeintent startwebview url : " + url);

        // Clears the current content before the new load is issued.
        binding.webview.clearView();

        binding.swipeContainer.post(() -> {
            Intent intent = getIntent();
            Uri uri = intent.getData();
            if (uri != null) {
                uri.getQuery();
                String customUri = uri.getQueryParameter("url");

                if(customUri != null && isAppHostUrl(customUri))
                    binding.webview.loadUrl(customUri);
                else
                    binding.webview.loadUrl(url);
            }
        });

        // Page alert() calls become a native dialog with a fixed title. Returning true tells the
        // WebView the alert is handled, and result.confirm() on OK lets the page script continue.
        // The dialog cannot be cancelled, so the script waits until OK is pressed.
        binding.webview.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                new AlertDialog.Builder(activity)
                        .setTitle("알림")
                        .setMessage(message).setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        })
                        .setCancelable(false)
                        .create().show();
                return true;
            }
        });

        //웹뷰에서 페이지 이동이 있을때 브라우저 자체에서 처리하도록 설정
        binding.webview.setWebViewClient(new CustomWebViewClient(activity,binding.swipeContainer));
        binding.webview.loadUrl(url);
    }

    /**
     * Accepts only http or https addresses whose host equals the app host, ignoring case. A
     * javascript: URL, another scheme, or a subdomain of the host gives false. A string with no
     * scheme makes getScheme return null, which equalsIgnoreCase also rejects.
     */
    private boolean isAppHostUrl(String target) {
        Uri parsed = Uri.parse(target);
        String scheme = parsed.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && "www.school-app.example".equalsIgnoreCase(parsed.getHost());
    }

    /**
     * Clears the paused flag and resets the shared Global state each time the screen comes back,
     * then repeats the agent check and the current-activity registration done in onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mGlobal.mIsActivityPaused = false;
        mGlobal.reset();
        if (!mNcgSdkWrapper.getNcgAgent().isInitialized()) {
            ((Application)context).initializeNcgAgent(activity);
        }
        ((Application)context).setCurrentActivity(activity);
    }


    // 첨부 파일 업로드
    private void FileUpload() {
        // Only qna_movie_answer shows the progress overlay, blocks the write button and toggles
        // the soft keyboard here. Other types depend on the page calling IFNavProgressOpen.
        if ("qna_movie_answer".equals(sType)) {
            binding.llProgressbar.setVisibility(View.VISIBLE);
            binding.pbLoading.setVisibility(View.VISIBLE);
            binding.ibWrite.setClickable(false);

            //soft키보드 토글
            InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY,0);
        }

        // Only the first attachment is sent, and nothing happens when the list is empty.
        if (imageFileArray.size() > 0) {
            HttpConnection.getInstance().fileUpload(imageFileArray.get(0).getImageFile(),
                    new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // Failure is reported on an OkHttp thread, so the overlay and the
                            // button are restored on the UI thread. The page is not told about the
                            // failure.
                            runOnUiThread(() -> {
                                binding.llProgressbar.setVisibility(View.GONE);
                                binding.pbLoading.setVisibility(View.GONE);
                                binding.ibWrite.setClickable(true);
                            });

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // A body containing TRUE is split on commas, with the image id, file
                            // id and time at indexes 1 to 3. For example, TRUE,11,22,33 runs
                            // IFSetFiles('11', '22', '33', ' ') and then IFCreateArticle(). Any
                            // other body only restores the controls.
                            final String result = response.body().string();
                            Log.e("m-Log", "fileupload res : " + result);
                            if (result.contains("TRUE")) {
                                String[] results = result.split(",");
                                String imageID = results[1];
                                String fileID = results[2];
                                String time = results[3];
                                // 응답은 OkHttp 스레드에서 오므로 WebView 와 화면은 UI 스레드에서 다룬다
                                runOnUiThread(() -> {
                                    // The two page calls are issued in this order so the file ids
                                    // reach the page before the article is created.
                                    startWebView("javascript:IFSetFiles('" + imageID + "', '" + fileID + "', '" + time + "', ' ')");
                                    startWebView("javascript:IFCreateArticle()");
                                });
                            }
                            // Runs after any response that gets this far, success or not, so the
                            // overlay goes away and the write button is enabled again.
                            runOnUiThread(() -> {
                                binding.llProgressbar.setVisibility(View.GONE);
                                binding.pbLoading.setVisibility(View.GONE);
                                binding.ibWrite.setClickable(true);
                            });
                        }
                    });
        }
    }

    /**
     * Handles the back, write and video buttons that setLayout wires up.
     */
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ibBack:
                    // Back returns RESULT_OK with the launching intent and a type extra for the
                    // caller, and attend_post_write reports itself as qna_write. Other types just
                    // finish, which leaves the caller the default cancelled result.
                    if ("qna_write".equals(sType) || "qna_movie_answer".equals(sType)) {
                        Intent intent = getIntent();
                        intent.putExtra("type", sType);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if ("attend_post_write".equals(sType)) {
                        Intent intent = getIntent();
                        intent.putExtra("type", "qna_write");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        finish();
                    }
                    break;
                case R.id.ibWrite:
                    // With an attachment, IFCreateArticle is called from FileUpload after the
                    // server answers TRUE. Without one, it is called at once.
                    if(imageFileArray != null && imageFileArray.size() > 0) {
                        FileUpload();
                    }
                    else {
                        startWebView("javascript:IFCreateArticle()");
                    }

                    // The confirmation appears right after the request starts, before an upload
                    // finishes or the page reports any outcome.
                    if ("qna_write".equals(sType))
                        SnackbarUtil.showSnackbar(findViewById(R.id.webview), "Q&A가 등록되었습니다.");

                    break;
                case R.id.ibVideo:
                    // Opens a chooser for any video content; the result returns with
                    // REQ_CODE_VIDEO.
                    Intent intent = new Intent();
                    intent.setType("video/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent, "Complete action using"), REQ_CODE_VIDEO);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shared by the camera and gallery buttons.
     */
    private View.OnClickListener linstener = new View.OnClickListener() {
        public void onClick(View v) {
            //사진은 1장으로 한정

            if (1 <= imageFileArray.size()) {
                // Any existing attachment blocks a new picture, including a video added from the
                // video button.
                SnackbarUtil.showSnackbar(findViewById(R.id.webview), "사진은 최대 1장까지 올릴 수 있습니다.");
                return;
            }

            switch (v.getId()) {

                case R.id.camera_button:
                    // The camera app gets an output Uri for a new file from fileUtil, so the full
                    // picture is written there. onActivityResult then reads it through cameraPath
                    // instead of from the returned Intent.
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");

                    file = fileUtil.saveCameraFile(true);
                    imageUri = fileUtil.getFileUri(context, file);
                    cameraPath = file.getAbsolutePath();

                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    intent.putExtra("return-data", true);
                    startActivityForResult(intent, REQ_CODE_CAMERA_PICTURE);
                    break;
                case R.id.gallery_button:
                    Intent intent2 = new Intent(getApplicationContext(), CustomGalleryActivity.class);
                    // The gallery screen receives the current attachment count, which is always 0
                    // here because of the check above.
                    intent2.putExtra("count", imageFileArray.size());
                    startActivityForResult(intent2, REQ_CODE_GALLERY_PICTURE);
                    break;
            }
        }
    };

    /**
     * Goes back in WebView history when possible, except on the image viewer page, where the
     * screen closes instead. With no history, the screen closes too.
     */
    @Override
    public void onBackPressed() {
        if (binding.webview.canGoBack()) {
            String newUrl = binding.webview.getUrl();
            if (newUrl.contains("https://www.school-app.example/App/Event/Common/ImageView.aspx")) {
                activity.finish();
            } else {
                binding.webview.goBack();
            }
        } else {
            activity.finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results return before any branch runs and before the super call.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQ_CODE_CAMERA_PICTURE:
                // Makes the thumbnail from the file the camera wrote to, flagged as a camera file
                // for fileUtil.saveTempFile.
                View imageTemp = setImageTemp(cameraPath, "", true);
                binding.writeImageLayout.addView(imageTemp);
                break;

            case REQ_CODE_GALLERY_PICTURE:
                // The gallery screen returns the chosen paths in all_path, and each one gets a
                // thumbnail and an attachment entry.
                ArrayList<String> imagePaths = data.getStringArrayListExtra("all_path");
                for (String path : imagePaths) {
                    View imageTemp1 = setImageTemp(path, "", false);
                    binding.writeImageLayout.addView(imageTemp1);
                }
                break;

            case REQ_CODE_VIDEO:
                // The chosen video is resolved to a file path through the media store DATA column;
                // when that fails, nothing is added.
                Uri videoUri = data.getData();

                String videoPath = getPath(videoUri);
                if (videoPath == null) break;
                BitmapFactory.decodeFile(videoPath);

                Log.e("m-Log", "video file path : " + videoPath);
                File vf = new File(videoPath);
                if ( vf.exists() ) { Log.e("m-Log", "Video file Exist"); } else { Log.e("m-Log", "Video file Not Exist"); }
                // The video file itself is stored as the attachment, because setImageTemp records
                // no entry for the video type and only supplies the preview.
                ImageFileInfo iginfo = new ImageFileInfo();
                iginfo.setImageFile(vf);
                iginfo.setTag(String.valueOf(imageCount));
                iginfo.setImagePath(videoPath);
                iginfo.setImageId("");
                imageFileArray.add(iginfo);

                View videoTemp = setImageTemp(videoPath, "video", false);
                binding.writeImageLayout.addView(videoTemp);
                break;

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Queries the content Uri for the DATA column and returns the value in the first row. It
     * returns null when no cursor comes back, the column is missing, or there are no rows.
     */
    public String getPath(Uri uri) {
        String[] projection = { MediaStore.Images.Media.DATA };

        Cursor cursor = managedQuery(uri, projection, null, null, null);
        if (cursor == null) return null;
        int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        if (column_index < 0 || !cursor.moveToFirst()) return null;

        return cursor.getString(column_index);
    }

    /**
     * Builds a thumbnail view for path and, for pictures, records an attachment. imageId "video"
     * selects a frame thumbnail from the video file; any other value decodes the file as an image.
     */
    private View setImageTemp(String path, String imageId, boolean fromCamera) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 2 decodes at half the width and height, a quarter of the pixels; for
        // example, a 4000x3000 photo loads as 2000x1500.
        options.inSampleSize = 2;
        Bitmap temp = "video".equals(imageId)
                ? ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND)
                : BitmapFactory.decodeFile(path, options);
        // fileUtil writes the decoded bitmap to a temporary file. If decoding failed, no file is
        // made, no attachment is recorded, and Glide is given null.
        File tempFile = temp != null ? fileUtil.saveTempFile(temp, path, fromCamera) : null;
        if (tempFile != null && !"video".equals(imageId)) {
            ImageFileInfo iginfo = new ImageFileInfo();
            iginfo.setImageFile(tempFile);
            iginfo.setTag(String.valueOf(imageCount));
            iginfo.setImagePath(path);
            iginfo.setImageId(imageId);
            imageFileArray.add(iginfo);
        }
        // The bitmap is recycled once it is saved; the view shows the saved file through Glide,
        // not this bitmap.
        if (temp != null) temp.recycle();

        final ImageView imageView = new ImageView(activity);
        // Each thumbnail uses the 72dp size from onCreate, with an 8 pixel right margin between
        // thumbnails.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        layoutParams.setMargins(0, 0, 8, 0);
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType (ImageView.ScaleType.FIT_XY);
        // The tag is the count before the increment; for example, the first thumbnail gets tag 0
        // and leaves imageCount at 1.
        imageView.setTag(imageCount);
        imageCount++;
        Glide.with(context)
                .load(tempFile)
                .into(imageView);

        // Tapping a thumbnail asks for confirmation. On OK, the view is removed, the first entry
        // of imageFileArray is dropped, and imageCount goes down by one.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getTag().toString();
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage("이미지를 삭제하시겠습니까?");
                builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        imageView.setVisibility(View.GONE);
                        binding.writeImageLayout.removeView(imageView);

                        imageFileArray.remove(0);
                        imageCount--;
                    }
                });
                builder.setNegativeButton("취소", null);
                builder.show();
            }
        });

        return imageView;
    }

    @Override
    public void finish() {
        super.finish();
    }

    //WebView từ Javascript
    private class AndroidBridge {

        /**
         * Page scripts call these methods on a WebView background thread, not the UI thread, so
         * each one posts its work to handler. IFNavSaveuser stores the given ID and password in
         * app.pref.
         */
        @JavascriptInterface
        public void IFNavSaveuser(final String strID, final String strPW) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    app.pref.put("memberId", strID);
                    app.pref.put("memberPw", strPW);
                }
            });
        }

        // 무료 강의 스트리밍 시작
        @JavascriptInterface
        public void IFNavCallFreeActivity(final String mobile_url, final String course_id) {
            // Free lectures skip the device_regist check that the paid streaming calls make.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Log.e("m-Log", "homeintent IFNavCallFreeActivity : " + mobile_url + " -- " + course_id);
                    setLearningPlayStreamingQRCode(mobile_url, course_id);
                }
            });
        }

        //스트리밍 호출
        @JavascriptInterface
        public void IFNavCallStreaming(final String mobile_url, final String course_id, final String lecture_id, final String order_id, final String POINT1_COUNT, final String POINT1_LOG_COUNT, final String POINT2_COUNT, final String POINT2_LOG_COUNT) {
            // Behaves like the four-argument form; the four point counts are only logged.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Log.e("m-Log", "스트리밍 IFNavCallStreaming : " + mobile_url + " -- " + course_id + " -- " + lecture_id + " -- " + order_id + " -- " + POINT1_COUNT + " -- " + POINT1_LOG_COUNT + " -- " + POINT2_COUNT + " -- " + POINT2_LOG_COUNT);
                    // Streaming starts only when device_regist is Y; otherwise a failure message
                    // is shown over the WebView.
                    String regist = app.pref.getValue("device_regist", "");
                    if ("Y".equals(regist)) {
                        setLearningPlayStreaming(mobile_url, course_id, lecture_id, order_id);
                    } else {
                        SnackbarUtil.showSnackbar(findViewById(R.id.webview), R.string.message_fail_device);
                    }
                }
            });
        }

        //스트리밍 호출
        @JavascriptInterface
        public void IFNavCallStreaming(final String mobile_url, final String course_id, final String lecture_id, final String order_id) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Log.e("m-Log", "스트리밍 ifnavcallstreaming : " + app.pref.getValue("device_regist", ""));
                    String regist = app.pref.getValue("device_regist", "");
                    if ("Y".equals(regist)) {
                        setLearningPlayStreaming(mobile_url, course_id, lecture_id, order_id);
                    } else {
                        SnackbarUtil.showSnackbar(findViewById(R.id.webview), R.string.message_fail_device);
                    }
                }
            });
        }

        // 웹에서 작성 화면 닫기 요청 시
        @JavascriptInterface
        public void IFCloseActivity(final String arg) {
            // Closing from the page always reports qna_write to the caller, whatever the screen
            // type.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Intent intent = getIntent();
                    intent.putExtra("type", "qna_write");
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }

        @JavascriptInterface
        public void getLogout() {
            // Clears the saved ID and password by storing null under both keys.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    app.pref.put("memberId", null);
                    app.pref.put("memberPw", null);
                }
            });
        }

        @JavascriptInterface
        public void IFNavAddFile(final String number, final String time, final String lecture_name, final String content, final String lecture_id, final String course_id, final String order_id, final String package_id, final String course_name, final String package_name, final String image_thumbnail) {
            // For registered devices, each call adds one lecture's download details as a map to
            // both the local arrayList and the shared Constants.downloadList.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    String regist = app.pref.getValue("device_regist", "");
                    if ("Y".equals(regist)) {
                        Map<String, String> map = new HashMap<>();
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
                        Constants.downloadList.add(map);
                    } else {
                        SnackbarUtil.showSnackbar(findViewById(R.id.webview), R.string.message_fail_device);
                    }
                }
            });
        }

        @JavascriptInterface
        public void IFNavFileDownload(final String arg) {
            // The launching intent is reused and retargeted, so its extras travel to the next
            // screen. Only when NetWorkStatus is W does it open DownloadActivity and close this
            // screen. Any other status opens WifiCheckPopupActivity and keeps this screen open.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    String regist = app.pref.getValue("device_regist", "");
                    if ("Y".equals(regist)) {
                        //다운로드 창 띄우기
                        if ("W".equals(NetWorkStatus)) {
                            Log.e("m-Log", "HomeIntent DownloadActivity.class");

                            //다운로드 화면을 띄우고 현재 Activity 종료
                            intent.setClass(activity, DownloadActivity.class);
                            activity.startActivity(intent);
                            finish();
                        } else {
                            intent.setClass(activity, WifiCheckPopupActivity.class);
                            activity.startActivity(intent);
                        }
                    } else {
                        SnackbarUtil.showSnackbar(findViewById(R.id.webview), R.string.message_fail_device);
                    }
                }
            });
        }

        @JavascriptInterface
        public void IFNavFileStreaming(final String arg) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Sets the same flags as setLearningPlayStreaming, then plays one fixed file
                    // whatever arg is.
                    Constants.isDownload = false;
                    Constants.isWebPlayerCall = false;
                    Constants.isStreaming = true;

                    mNcgFileURL = URLDecoder.decode("http://drm-cdn.example/mobile/course/Reading_Answer/Reading_AnswerOT.mp4.ncg");
                    mGlobal.mNcgFilePath = mNcgFileURL;
                    startPlayerActivityIfPossible();
                }
            });
        }

        @JavascriptInterface
        public void IFNavLoadingOpen(final String arg){
            handler.post(() -> {
                // Replaces the web content and rlImage with the loading layout; IFNavLoadingClose
                // reverses all three.
                binding.llLoading.setVisibility(View.VISIBLE);
                binding.rlImage.setVisibility(View.GONE);
                binding.webview.setVisibility(View.GONE);
            });
        }

        @JavascriptInterface
        public void IFNavLoadingClose(final String arg){
            handler.post(() -> {
                binding.llLoading.setVisibility(View.GONE);
                binding.webview.setVisibility(View.VISIBLE);
                binding.rlImage.setVisibility(View.VISIBLE);
            });
        }

        @JavascriptInterface
        public void IFNavProgressOpen(final String arg) {
            handler.post(() -> {
                // Mirrors the qna_movie_answer branch of FileUpload: it shows progress, blocks the
                // write button and toggles the keyboard. IFNavProgressClose undoes the first two.
                binding.llProgressbar.setVisibility(View.VISIBLE);
                binding.pbLoading.setVisibility(View.VISIBLE);
                binding.ibWrite.setClickable(false);


                //soft키보드 토글
                InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY,0);
            });
        }

        @JavascriptInterface
        public void IFNavProgressClose(final String arg){
            handler.post(() -> {
                binding.llProgressbar.setVisibility(View.GONE);
                binding.pbLoading.setVisibility(View.GONE);
                // Closing also shows the attachment strip and rlImage, even on types whose
                // setLayout branch hid them.
                binding.writeImageLayout.setVisibility(View.VISIBLE);
                binding.rlImage.setVisibility(View.VISIBLE);
                binding.ibWrite.setClickable(true);
            });
        }

        @JavascriptInterface
        public void IFNavHardStudyCloseActivity(final String arg){
            handler.post(() -> {
                finish();
            });
        }
        @JavascriptInterface
        public void IFNavOpenBrowserSSO(final String url){
            handler.post(() -> {
                // The target is encoded so its own ? and & stay inside the url parameter; for
                // example, a?b=1 becomes a%3Fb%3D1. The address opens in whatever app handles
                // ACTION_VIEW, outside this WebView.
                String newUrl = "https://www.school-app.example/App?SSO=true&APP_UUID=" + app.pref.getValue("memberKey","") + "&url=" + Uri.encode(url);
                Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(newUrl));
                activity.startActivity(intent1);
            });
        }
    }

    private Queue<Map> downloadList = new LinkedList<>();
    /**
     * Download maps added by IFNavAddFile.
     */
    private ArrayList<Map> arrayList = new ArrayList<>();


    /**
     * Fills the shared player state for a paid lecture and starts playback. The stream address is
     * the CDN base plus mobile_url, and the order id joins the order and course ids; for example,
     * order 12 and course 34 give N7_12|34.
     */
    public void setLearningPlayStreaming(String mobile_url, String course_id, String lecture_id, String order_id) {
        Log.e("m-Log", "streaming " + mobile_url + " -- " + course_id + " -- " + lecture_id + " -- " + order_id);

        String streamUrl = "http://drm-cdn.example/mobile" + mobile_url;

        mGlobal.mUserID = app.pref.getValue("memberNumber", "");
        mGlobal.mOrderID = "N7_" + order_id + "|" + course_id;
        Constants.Lecture_id = lecture_id;
        Constants.Course_id = course_id;
        Constants.Attend_History_id = order_id;
        // The player's web view URL points at the Q&A list filtered to this course and lecture.
        Constants.Player_Webview_Url = "https://www.school-app.example/App/MyClassRoom/MyQnA/MyQnAList.aspx?attendView=true" +
                "&COURSE_ID=" + Constants.Course_id +
                "&LECTURE_ID=" + Constants.Lecture_id;

        String lastSection = "";
        // The saved play record for this lecture and course, if one exists, supplies the resume
        // position.
        List<PLAYER> ps = AppDatabase.getDatabase(context).playerDao().loadById(lecture_id, course_id);

        if( ps != null && ps.size() != 0 ) {
            lastSection = ps.get(0).getPlaySection();
        }

        // Only the last comma-separated entry is used, and only its part after the first colon.
        // For example, 0:10,1:25 gives 25 and a LAST_PLAY_SECTION of 25000. A record with no
        // comma, or a last entry with no colon, resumes from 0.
        if(!"".equals(lastSection)){
            if(lastSection.contains(",")){
                String[] arr = lastSection.split(",");
                String recentLas = arr[arr.length-1];
                if(recentLas.contains(":")) {
                    String time = recentLas.split(":")[1];
                    Constants.LAST_PLAY_SECTION = Integer.parseInt(time) * 1000;
                }
                else {
                    Constants.LAST_PLAY_SECTION = 0;
                }
            } else {
                Constants.LAST_PLAY_SECTION = 0;
            }
        }
        else{
            Constants.LAST_PLAY_SECTION = 0;
        }

        // Differs from the free-lecture variant only in isWebPlayerCall, which is false here.
        Constants.isDownload = false;
        Constants.isWebPlayerCall = false;
        Constants.isStreaming = true;

        // URLDecoder.decode turns percent escapes in mobile_url back into characters and also
        // turns any + into a space.
        mNcgFileURL = URLDecoder.decode(streamUrl);
        mGlobal.mNcgFilePath = mNcgFileURL;
        startPlayerActivityIfPossible();
    }
    
    // 무료 강의 스트리밍 시작
    public void setLearningPlayStreamingQRCode(String mobile_url, String course_id) {
        // Free-lecture variant with no lecture or order id, so the order id is N7_| plus the
        // course (for example N7_|34), and the play record is looked up with an empty lecture id.
        String streamUrl = "http://drm-cdn.example/mobile" + mobile_url;

        mGlobal.mUserID = app.pref.getValue("memberNumber", "");
        mGlobal.mOrderID = "N7_|" + course_id;
        // The player's web view URL reuses the static url under the app base.
        Constants.Player_Webview_Url = "https://www.school-app.example/App" + url;

        String lastSection = "";
        List<PLAYER> ps = AppDatabase.getDatabase(context).playerDao().loadById("", course_id);
        if( ps != null && ps.size() != 0 ) {
            lastSection = ps.get(0).getPlaySection();
        }
        if(!"".equals(lastSection)){
            if(lastSection.contains(",")){
                String[] arr = lastSection.split(",");
                String recentLas = arr[arr.length-1];
                if(recentLas.contains(":")) {
                    String time = recentLas.split(":")[1];
                    Constants.LAST_PLAY_SECTION = Integer.parseInt(time) * 1000;
                }
                else {
                    Constants.LAST_PLAY_SECTION = 0;
                }
            } else {
                Constants.LAST_PLAY_SECTION = 0;
            }
        }
        else{
            Constants.LAST_PLAY_SECTION = 0;
        }

        Constants.isDownload = false;
        Constants.isWebPlayerCall = true;
        Constants.isStreaming = true;

        mNcgFileURL = URLDecoder.decode(streamUrl);
        mGlobal.mNcgFilePath = mNcgFileURL;
        startPlayerActivityIfPossible();
    }

    @Override
    public void onDestroy() {
        // All cleanup sits in one try block, so any exception is printed and the observer removal
        // and super.onDestroy below still run.
        try {
            if (binding.writeImageLayout != null) {
                // 첨부 썸네일 bitmap 해제
                for (int i = 0; i < binding.writeImageLayout.getChildCount(); i++) {
                    // Recycles the bitmap behind each thumbnail before the views are detached.
                    ImageView img = (ImageView) binding.writeImageLayout.getChildAt(i);
                    Bitmap bitmap = ((BitmapDrawable) img.getDrawable()).getBitmap();
                    bitmap.recycle();
                }

                binding.writeImageLayout.removeAllViews();
            }

            // Only attachment files under the storage directory's DCIM/Temp folder are deleted,
            // through fileUtil; files elsewhere stay in place.
            if (imageFileArray.size() != 0) {
                for (ImageFileInfo temp : imageFileArray) {
                    File f = temp.getImageFile();

                    if (f != null && f.exists()) {
                        String path = f.getAbsolutePath();
                        String resultPath = Application.getSdcardDirFile() + "/DCIM/Temp";

                        if (path.contains(resultPath)) {
                            fileUtil.deleteContentResolver(f);
                        }
                    }
                }

                imageFileArray.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Removing the observer keeps later network notices from reaching this destroyed instance.
        ObservableObject.getInstance().deleteObserver(this);
        super.onDestroy();
    }


    /**
     * Hands the path already stored in mGlobal to the application's player listener, so callers
     * must set mGlobal.mNcgFilePath and the Constants flags first.
     */
    public void startPlayerActivityIfPossible() {
        // NCG 파일 경로로 플레이어 실행
        Application application = (Application) context;
        application.mNcg2SdkListener.startPlayerActivity(mGlobal.mNcgFilePath);
    }
}
