/*
 * Hosts the app's main screen: a five-page tab pager, a slide-out drawer menu, toolbar widgets and
 * an embedded WebView, restyled and partly locked whenever the network state changes. On creation
 * it records the login day in the local database and routes any push-notification extras. When
 * online, it also loads the drawer menu from the server or an intent extra, and asks the server
 * for a registered device id and an offline-day limit that decide whether stored lectures and
 * downloaded files are wiped. As an Observer of ObservableObject, each network change re-applies
 * the online or offline look, and going online rebuilds the layout and refetches the menu. Profile
 * photos move from gallery or camera through a crop step to Glide across onActivityResult, sharing
 * mFileTemp and mImageCaptureUri between those calls.
 */
package net.quavator.quavator.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.zxing.integration.android.IntentIntegrator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.StringTokenizer;

import net.quavator.quavator.R;
import net.quavator.quavator.ad.FinishDialog;
import net.quavator.quavator.adapter.MainViewPagerAdapter;
import net.quavator.quavator.base.BaseActivity;
import net.quavator.quavator.databinding.ActivityMainBinding;
import net.quavator.quavator.db.AppDatabase;
import net.quavator.quavator.db.Lecture;
import net.quavator.quavator.db.Login;
import net.quavator.quavator.db.LoginLog;
import net.quavator.quavator.http.HttpConnection;
import net.quavator.quavator.model.Constants;
import net.quavator.quavator.playersample.DemoLibrary;
import net.quavator.quavator.playersample.DeviceIdChecker;
import net.quavator.quavator.playersample.Global;
import net.quavator.quavator.playersample.Ncg2SdkWrapper;
import net.quavator.quavator.receiver.ObservableObject;
import net.quavator.quavator.slide.SlideExpandableAdapter;
import net.quavator.quavator.slide.SlideMenu;
import net.quavator.quavator.toughcookie.ToughCookieActivity;
import net.quavator.quavator.util.Application;
import net.quavator.quavator.util.DetectUtil;
import net.quavator.quavator.util.FileUtil;
import net.quavator.quavator.util.NetworkUtil;
import net.quavator.quavator.util.TelephoneManager;
import net.quavator.quavator.webview.CustomWebViewClient;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with ObservableObject in onCreate and removed in onDestroy, so update only arrives
 * between those two calls.
 */
public class MainActivity extends BaseActivity implements Observer {

    private static final String TAG = "MainActivity";
    /**
     * Inflated once in onCreate; every view access in this class goes through it, so no method
     * here may run before onCreate has assigned it.
     */
    private ActivityMainBinding binding;

    /**
     * Rebuilt by initDrawer each time a menu list is installed, whether it came from the intent
     * extra or from getSlideMenu.
     */
    private SlideExpandableAdapter expandableAdapter;
    /**
     * Drawer menu model; null until loaded, and set back to null when the network returns. The
     * group and child click listeners check for null before indexing into it.
     */
    ArrayList<SlideMenu> slideMenuArrayList;

    /**
     * Created in onCreate only on the online path; onBackPressed creates it lazily when it is
     * still null.
     */
    private FinishDialog finishDialog;

    /**
     * Receives the "SMSContent" extra on every onNewIntent call, becoming null when that extra is
     * absent.
     */
    private String strSMS = "";
    /**
     * File behind the current camera or crop target. A dialog choice deletes and clears it,
     * createSaveCropFile replaces it, and the crop result is read back from its path.
     */
    private File mFileTemp;
    /**
     * Image URI handed to the camera and crop intents; for a gallery pick it first holds the
     * picked content URI, then the copy's URI.
     */
    private Uri mImageCaptureUri;

    /**
     * Profile dialog choices when no photo is stored; positions 0 and 1 match cases 0 and 1 of
     * dialogClickListener.
     */
    private String [] items = {"갤러리", "카메라"};
    /**
     * Adds a delete choice at position 2, offered only when memberProfile holds a path.
     */
    private String [] items2 = {"갤러리", "카메라", "삭제"};

    /**
     * Request codes for onActivityResult. Together with 55, 90, 99 and 13 below they must stay
     * distinct, since a single switch dispatches on all of them.
     */
    private final int PICK_FROM_CAMERA = 0;
    private final int PICK_FROM_ALBUM = 1;
    private final int CROP_FROM_CAMERA = 2;

    /**
     * Shared singleton; its mNcgFilePath is the path that startPlayerActivityIfPossible hands to
     * the player.
     */
    private Global mGlobal = Global.getInstance();
    /**
     * Built while the activity is constructed on the main thread, so AndroidBridge calls, which
     * WebView delivers on its own thread, post their work here to run on the main thread.
     */
    private final Handler handler = new Handler();

    /**
     * Results for these three codes are not handled here but forwarded to every attached fragment
     * in onActivityResult.
     */
    private final int QNA_WRITE = 55;
    private final int CERTIFY_WRITE = 90;
    private final int SUFOYOU = 99;
    /**
     * An OK result for this code ends this activity and opens LoginActivity in a fresh task.
     */
    private final int LOGOUT_CLICK = 13;

    /**
     * Static and fetched only on the online path of onCreate, where it is also used to start the
     * agent if needed.
     */
    private static Ncg2SdkWrapper mNcgSdkWrapper;

    /**
     * Push extras default to empty strings so the TextUtils.isEmpty checks work. They are
     * overwritten only when the matching extra is present, so values from an earlier intent
     * persist.
     */
    private String sPush = "";
    private String sLinkUrl = "";
    private String sPushTitle = "";
    private String sEventType = "";

    /**
     * Static view reference, re-assigned and hidden on every setLayout call.
     */
    public static LinearLayout llTabUp;

    /**
     * Server reply split on commas: index 0 is the registered device id and index 1 the day count.
     * It stays null until the device-check callback runs, and is never set offline.
     */
    String[] sDeviceIdCheckResult;

    /**
     * "Y" once the offline day limit has been reached; copied to Constants.dateCompareValue by
     * deleteMovieFileOfflineDayCheck. deviceCompareValue is "Y" when the local device id matches
     * the server's.
     */
    String dateCompareValue = "N";
    String deviceCompareValue = "N";
    /**
     * Set by setLearningPlayStreaming to the decoded stream address before it is copied into
     * mGlobal.
     */
    public String mNcgFileURL;

    HttpConnection httpConnection = HttpConnection.getInstance();

    /**
     * Order matters: the observer is registered and setLayout builds the pager before the push
     * routing and before setPagerTabOfflineAndOnline, which resets the pager to tab 0. The login
     * bookkeeping then runs against the database, and the offline-file check runs last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ObservableObject.getInstance().addObserver(this);
        setLayout();

        // Only the exact stored text "true" enables card saving; a missing, empty or any other
        // value disables it.
        if ("".equals(app.pref.getValue("isCardSave", "")) ||
            !"true".equals(app.pref.getValue("isCardSave", ""))) {
            Constants.isSdCardSave = false;
        } else {
            Constants.isSdCardSave = true;
        }

        // Version check, agent start-up, push routing and drawer loading all need the network, so
        // none of them happen when the activity starts offline.
        if (NetworkUtil.isAbleConnection(context)) {
            updateVersionCheck();

            mNcgSdkWrapper = Ncg2SdkWrapper.getInstance();
            // Starts the agent only once; later launches find it already initialized and skip the
            // call.
            if (!mNcgSdkWrapper.getNcgAgent().isInitialized()) {
                ((Application) context).initializeNcgAgent(activity);
            }
            finishDialog = new FinishDialog(this);
            Intent intent = getIntent();

            // Each extra is copied only when present, so a missing extra leaves the field at its
            // earlier value.
            if (intent.getStringExtra("push") != null) {
                sPush = intent.getStringExtra("push");
            }

            if (intent.getStringExtra("event_type") != null) {
                sEventType = intent.getStringExtra("event_type");
            }

            if (intent.getStringExtra("title") != null) {
                sPushTitle = intent.getStringExtra("title");
            }

            if (intent.getStringExtra("link_url") != null) {
                sLinkUrl = intent.getStringExtra("link_url");
            }

            // A push is routed only when both the push flag and a link are present. REPLY opens
            // the Q&A screen; AD_IMAGE with an in-app scheme moves to the notice tab; any other
            // AD_IMAGE or other event type opens the link as a push page.
            if (!TextUtils.isEmpty(sPush) && !TextUtils.isEmpty(sLinkUrl)) {
                if (!TextUtils.isEmpty(sEventType) && "REPLY".equals(sEventType)) {
                    Intent active = new Intent(activity, IntentActivity.class);
                    active.putExtra("webview_url", sLinkUrl);
                    active.putExtra("title", "나의Q&A");
                    activity.startActivity(active);
                } else if (!TextUtils.isEmpty(sEventType) && "AD_IMAGE".equals(sEventType)) {
                    if (sLinkUrl.startsWith("quavator://")) {
                        // 아래 setPagerTabOfflineAndOnline 이 0 번 탭으로 되돌리므로, 화면이 붙은 뒤에 알림 탭으로 옮긴다
                        binding.appBar.content.viewpager.post(() -> binding.appBar.content.viewpager.setCurrentItem(4));

                        // Looks up page 4 under the "android:switcher:<pager id>:4" tag. If no
                        // fragment is registered there yet, or it has no view, the event list is
                        // not loaded here and only the delayed tab switch happens.
                        MainNoticefragment noticefragment = (MainNoticefragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + binding.appBar.content.viewpager.getId() + ":4");
                        if (noticefragment != null) {
                            if (noticefragment.getView() != null) {
                                noticefragment.startWebView("https://www.academy-app.example/App/Push/PushEventList.aspx?SSO=true&APP_UUID=" + app.pref.getValue("memberKey", ""));
                            }
                        }
                    } else {
                        // Link opened in HomeIntentActivity with the push title and a purple
                        // theme, the same extras as the final fallback branch.
                        Intent active = new Intent(activity, HomeIntentActivity.class);
                        active.putExtra("webview_url", sLinkUrl);
                        active.putExtra("type", "push");
                        active.putExtra("title", sPushTitle);
                        active.putExtra("color", "purple");
                        activity.startActivity(active);
                    }
                } else {
                    Intent active = new Intent(activity, HomeIntentActivity.class);
                    active.putExtra("webview_url", sLinkUrl);
                    active.putExtra("type", "push");
                    active.putExtra("title", sPushTitle);
                    active.putExtra("color", "purple");
                    activity.startActivity(active);
                }
            }

            // A launcher may hand over a ready menu list; only when it is absent is the menu
            // fetched, and that fetch builds the drawer when its reply arrives.
            slideMenuArrayList = intent.getParcelableArrayListExtra("slideMenu");
            if (slideMenuArrayList == null) {
                getSlideMenu();
            } else {
                initDrawer();
            }
        }

        // Applied whatever the network state, so the offline look and locked tabs are set even
        // when the online-only block above was skipped.
        setPagerTabOfflineAndOnline(NetworkUtil.isAbleConnection(context));

        // The "yyyy-MM-dd HH:mm:ss" format means splitting on the space yields the day part at
        // index 0, which is what the comparisons below use.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA);
        String today = format.format(new Date());

        // Inserts a Login row only the first time the app opens on a given day. For example, a
        // stored "D 09:00:00" and a current "D 18:30:00" share the day part D, so nothing is
        // inserted; on day D+1 the parts differ, so the date is rewritten and a row added.
        if (app.pref.getValue("LoginDate", "") != null) {
            if ("".equals(app.pref.getValue("LoginDate", ""))) {
                app.pref.put("LoginDate", today);
                setLoginDB();
            } else {
                String[] a = today.split(" ");
                String[] b = app.pref.getValue("LoginDate", "").split(" ");
                if (!a[0].equals(b[0])) {
                    app.pref.put("LoginDate", today);
                    setLoginDB();
                }
            }
        } else {
            app.pref.put("LoginDate", today);
            setLoginDB();
        }

        // The row whose date contains today's day string, matched by the "%day%" pattern, is then
        // updated with the current network flag and time, so each day's row records its latest
        // launch.
        String[] ss = today.split(" ");
        Login login = AppDatabase.getDatabase(context).loginDao().getloginDay("%"+ss[0]+"%");
        if (login != null) {
            login.setHttpFlag(NetworkUtil.httpFlag(context));
            login.setCreateDate(today);
            AppDatabase.getDatabase(context).loginDao().update(login);
            app.pref.put("LoginDate", today);
        }

        // Unlike Login, a LoginLog row is appended on every creation; the header text and the
        // offline-file check read the newest one.
        LoginLog loginLog = new LoginLog(today, NetworkUtil.httpFlag(context));
        AppDatabase.getDatabase(context).loginLogDao().insertAll(loginLog);

        // Online, the server reply supplies both the device id and the day limit, asynchronously.
        // Offline there is no server reply, so the limit is a fixed 30 days and the device counts
        // as matching.
        if (NetworkUtil.isAbleConnection(context)) {
            getDeviceCheckIdAndDate();
        } else {
            deleteMovieFileOfflineDayCheck("30");
        }
    }

    /**
     * Expects a "menus" array whose entries hold a title, a url and a "child" array of title/url
     * pairs. A failed request is ignored, and a JSON error is only printed, so in both cases the
     * current menu stays as it is.
     */
    public void getSlideMenu() {
        httpConnection.requestMenuList(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {}

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread; only the finished list is handed to the
                // UI thread.
                String str = response.body().string();

                try {
                    JSONObject jsonObject = new JSONObject(str);
                    // getString returns the JSON text of the value, so re-parsing it works whether
                    // the server sends the field as an array or as a string holding an array.
                    JSONArray menus = new JSONArray(jsonObject.getString("menus"));
                    final ArrayList<SlideMenu> newMenuList = new ArrayList<>();

                    for(int z=0; z < menus.length(); z++) {
                        JSONObject listObject = new JSONObject(menus.get(z).toString());
                        JSONArray child = new JSONArray(listObject.getString("child"));

                        List<String> childItem = new ArrayList<>();

                        for(int m=0; m < child.length(); m++) {
                            JSONObject getChild = new JSONObject(child.get(m).toString());

                            // A JSON null comes back from getString as the text "null", so
                            // children missing a title or url are skipped rather than shown.
                            if (!"null".equals(getChild.getString("title")) &&
                                    !"null".equals(getChild.getString("url"))) {
                                // Stored as one "title,url" string; onChildClickListener splits it
                                // back at the comma, taking index 0 as the title and index 1 as
                                // the url.
                                childItem.add(getChild.getString("title") + "," + getChild.getString("url"));
                            }
                        }

                        SlideMenu slideMenu = new SlideMenu(listObject.getString("title"), listObject.getString("url"), childItem);
                        newMenuList.add(slideMenu);
                    }
                    // The list is swapped in and the adapter rebuilt together on the UI thread, so
                    // the drawer never sees a half-built list.
                    runOnUiThread(() -> {
                        slideMenuArrayList = newMenuList;
                        initDrawer();
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The argument is compared with "N" for offline; any other value is handled as online. Both
     * paths end by re-applying the styling for the actual current connectivity.
     */
    @Override
    public void update(Observable observable, Object NetworkState) {

        if ("N".equals(NetworkState)) {
            if (binding.drawerLayout != null) {
                binding.drawerLayout.closeDrawer(GravityCompat.START);
            }
        } else {
            // Clearing the list first makes drawer taps return early until getSlideMenu's reply
            // arrives and initDrawer runs again.
            slideMenuArrayList = null;
            setLayout();
            getSlideMenu();
        }

        setPagerTabOfflineAndOnline(NetworkUtil.isAbleConnection(context));
    }

    /**
     * Runs from onCreate and again on every return to the network, re-creating the drawer toggle,
     * click listeners, pager adapter and WebView settings each time.
     */
    public void setLayout() {
        setSupportActionBar(binding.appBar.toolbar);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this,
                binding.drawerLayout,
                binding.appBar.toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        binding.drawerLayout.setDrawerListener(toggle);
        toggle.syncState();
        // The toggle's own indicator is switched off; the drawer is opened through ibSlideMenu
        // instead, and offline that button is made unclickable.
        toggle.setDrawerIndicatorEnabled(false);

        binding.appBar.ibSlideMenu.setOnClickListener(v -> {
            binding.drawerLayout.openDrawer(Gravity.LEFT);
        });

        binding.appBar.llPackageAppBar.setOnClickListener(buttonClickListener);
        binding.appBar.content.llTutoPackage.setOnClickListener(buttonClickListener);

        llTabUp = findViewById(R.id.llTabUp);
        llTabUp.setVisibility(View.GONE);
        setPackageTitle();

        // The scan button is wired to start a ZXing scan but kept hidden.
        binding.appBar.ibQRCode.setVisibility(View.GONE);
        binding.appBar.ibQRCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                IntentIntegrator integrator = new IntentIntegrator(activity);
                integrator.initiateScan();

            }
        });

        binding.appBar.tvTough.setOnClickListener(buttonClickListener);
        binding.appBar.tvTough.setVisibility(View.GONE);

        // Both an empty value and the literal text "null" mean no profile photo has been stored.
        if (!app.pref.getValue("memberProfile", "").equals("null") && !app.pref.getValue("memberProfile", "").equals("")) {
            Glide.with(getApplicationContext())
                    .asBitmap()
                    .load(app.pref.getValue("memberProfile", ""))
                    .centerCrop()
                    .into(new BitmapImageViewTarget(binding.header.civProfile) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            try {
                                // Wraps the loaded bitmap in a circular drawable; any failure is
                                // logged and the view keeps its previous image.
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                binding.header.civProfile.setImageDrawable(circularBitmapDrawable);
                            } catch (Exception e) {
                                logger.error(e);
                            }
                        }
                    });
        }

        binding.header.llSlideClose.setOnClickListener(buttonClickListener);
        binding.header.llSlideSetting.setOnClickListener(buttonClickListener);
        binding.header.civProfile.setOnClickListener(buttonClickListener);
        setSlideText();
        binding.header.btnLogout.setOnClickListener(buttonClickListener);

        //노출되는 page 설정 , default 는 0 index
        try {
            // A new adapter on every call; the fragment manager may still hold fragments under the
            // old tags, which the tag lookups in onCreate and onNewIntent rely on.
            MainViewPagerAdapter mainViewPagerAdapter = new MainViewPagerAdapter(getSupportFragmentManager());
            binding.appBar.content.viewpager.setAdapter(mainViewPagerAdapter);
            // A limit of 4 keeps up to four pages on each side of the current one alive, which
            // covers all five pages once each has been created.
            binding.appBar.content.viewpager.setOffscreenPageLimit(4);
            binding.appBar.content.tabs.setupWithViewPager(binding.appBar.content.viewpager);

            // setupWithViewPager rebuilds the tabs from the adapter and drops custom views, so the
            // icons are applied after it; setupTabLayout also calls it itself before setting them.
            setupTabLayout(binding.appBar.content.tabs, NetworkUtil.isAbleConnection(context));

            binding.appBar.content.viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.appBar.content.tabs));

            ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {}

                @Override
                public void onPageSelected(int position) {}

                @Override
                public void onPageScrollStateChanged(int i) {}
            };
            binding.appBar.content.viewpager.addOnPageChangeListener(onPageChangeListener);
            onPageChangeListener.onPageSelected(0);
        } catch (Exception e) {
            logger.error(e);
            e.printStackTrace();
        }

        // Applies the online or offline look to the freshly built pager; this moves to tab 0 and
        // runs setupTabLayout once more.
        setPagerTabOfflineAndOnline(NetworkUtil.isAbleConnection(context));
        //AppBar content 웹뷰 설정
        binding.appBar.content.webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        binding.appBar.content.webview.getSettings().setJavaScriptEnabled(true);
        // Page JavaScript reaches AndroidBridge's annotated methods through the global name "APP".
        binding.appBar.content.webview.addJavascriptInterface(new AndroidBridge(), "APP");
        binding.appBar.content.webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        binding.appBar.content.webview.getSettings().setDomStorageEnabled(true);
        binding.appBar.content.webview.getSettings().setDatabaseEnabled(true);
        // With the cache mode set to no-cache and the cache cleared here, each page is fetched
        // fresh every time this layout is built.
        binding.appBar.content.webview.clearCache(true);
    }

    /**
     * WebView calls these methods on its own thread, not the main one; each posts its work to
     * handler so preference writes and activity calls happen on the main thread.
     */
    private class AndroidBridge {
        /**
         * Stores the id and password the page supplies under memberId and memberPw.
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

        @JavascriptInterface
        public void IFNavOpenBrowserSSO(final String url) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The page's address is encoded and passed as the url parameter of the
                    // single-sign-on entry link, together with the stored memberKey, then opened
                    // in an external browser.
                    String link = "https://www.academy-app.example/App?SSO=true&APP_UUID=" + app.pref.getValue("memberKey", "") + "&url=" + Uri.encode(url);
                    Intent browse = new Intent( Intent.ACTION_VIEW , Uri.parse( link ) );
                    activity.startActivity( browse );
                }
            });
        }

        /**
         * The argument is ignored; a new MainActivity is started and this one finished, so the
         * whole screen is rebuilt.
         */
        @JavascriptInterface
        public void IFCloseActivity(final String arg) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(activity, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        }

        @JavascriptInterface
        public void getLogout() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Overwrites the stored id and password with null.
                    app.pref.put("memberId", null);
                    app.pref.put("memberPw", null);
                }
            });
        }
    }

    /**
     * Expects at least five tabs, because tabs 0 to 4 are fetched and given custom views. Home and
     * lecture icons change with the network state; the other three do not.
     */
    public void setupTabLayout(TabLayout tabLayout, boolean isOnline) {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setupWithViewPager(binding.appBar.content.viewpager);

        if (isOnline) {
            tabLayout.setSelectedTabIndicatorColor(context.getResources().getColor(R.color.index_purple));
        } else {
            tabLayout.setSelectedTabIndicatorColor(context.getResources().getColor(R.color.black));
        }

        // Padding in dp is converted to pixels with the screen density: on a mobile device with
        // density 2.0, 5 becomes 10 px, otherwise 10 becomes 20 px. The bottom gets 5 raw pixels
        // more.
        int paddingNumber = 10;

        if (DetectUtil.isMobile(context)) {
            paddingNumber = 5;
        } else {
            paddingNumber = 10;
        }

        final float scale = context.getResources().getDisplayMetrics().density;
        int padding = (int) (paddingNumber * scale);

        //home, lecture
        ImageView itemOne = (ImageView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        ImageView itemTwo = (ImageView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);

        // Online picks the icon set by device type; offline uses the same "off" icons on every
        // device type.
        if (isOnline) {
            if (DetectUtil.isMobile(context)) {
                itemOne.setImageDrawable(getResources().getDrawable(R.drawable.tab_icon_home));
                itemTwo.setImageDrawable(getResources().getDrawable(R.drawable.tab_icon_lecture));
            } else {
                itemOne.setImageDrawable(getResources().getDrawable(R.drawable.tab_icon_homex2));
                itemTwo.setImageDrawable(getResources().getDrawable(R.drawable.tab_icon_lecturex2));
            }
        } else {
            if (DetectUtil.isMobile(context)) {
                itemOne.setImageDrawable(getResources().getDrawable(R.drawable.tab_icon_home_offx2));
                itemTwo.setImageDrawable(getResources().getDrawable(R.drawable.tab_icon_lecture_offx2));
            } else {
                itemOne.setImageDrawable(getResources().getDrawable(R.drawable.tab_icon_home_offx2));
                itemTwo.setImageDrawable(getResources().getDrawable(R.drawable.tab_icon_lecture_offx2));
            }
        }
        itemOne.setPadding(padding, padding, padding, padding + 5);
        tabLayout.getTabAt(0).setCustomView(itemOne);

        itemTwo.setPadding(padding, padding, padding, padding + 5);
        tabLayout.getTabAt(1).setCustomView(itemTwo);

        //download, qna, notice
        ImageView itemThree = (ImageView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        ImageView itemFour = (ImageView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        ImageView itemFive = (ImageView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);

        // Download, Q&A and notice icons depend only on device type, since the offline lock is
        // applied through clickability in setPagerTabOfflineAndOnline.
        if (DetectUtil.isMobile(context)) {
            itemThree.setImageDrawable(getResources().getDrawable(R.drawable.tab_icon_download));
            itemFour.setImageDrawable(getResources().getDrawable(R.drawable.tab_icon_qna));
            itemFive.setImageDrawable(getResources().getDrawable(R.drawable.tab_icon_notice));
        } else {
            itemThree.setImageDrawable(getResources().getDrawable(R.drawable.tab_icon_downloadx2));
            itemFour.setImageDrawable(getResources().getDrawable(R.drawable.tab_icon_qnax2));
            itemFive.setImageDrawable(getResources().getDrawable(R.drawable.tab_icon_noticex2));
        }
        itemThree.setPadding(padding, padding, padding, padding + 5);
        tabLayout.getTabAt(2).setCustomView(itemThree);

        itemFour.setPadding(padding, padding, padding, padding + 5);
        tabLayout.getTabAt(3).setCustomView(itemFour);

        itemFive.setPadding(padding, padding, padding, padding + 5);
        tabLayout.getTabAt(4).setCustomView(itemFive);

        // Marks the home icon selected, matching the pager position 0 that
        // setPagerTabOfflineAndOnline sets before calling here.
        itemOne.setSelected(true);
    }

    /**
     * Delivered when the running activity is reused for a new intent. It updates the push fields
     * the same way onCreate does, but acts only when the push flag is "true".
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getStringExtra("push") != null) {
            sPush = intent.getStringExtra("push");
        }

        if (intent.getStringExtra("event_type") != null) {
            sEventType = intent.getStringExtra("event_type");
        }

        if (intent.getStringExtra("title") != null) {
            sPushTitle = intent.getStringExtra("title");
        }

        if (intent.getStringExtra("link_url") != null) {
            sLinkUrl = intent.getStringExtra("link_url");
        }

        // Since the fields keep earlier values when an extra is absent, sPush can still be "true"
        // from an earlier push.
        if ("true".equals(sPush)) {
            if (binding.appBar.content.viewpager != null) {
                binding.appBar.content.viewpager.setCurrentItem(4);

                // If the notice page already exists and has a view it is reloaded; otherwise the
                // adapter and tabs are rebuilt so the pager creates it.
                MainNoticefragment noticefragment = (MainNoticefragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + binding.appBar.content.viewpager.getId() + ":4");
                if (noticefragment != null) {
                    if (noticefragment.getView() != null) {
                        noticefragment.webviewReload();
                    }
                } else {
                    MainViewPagerAdapter mainViewPagerAdapter = new MainViewPagerAdapter(getSupportFragmentManager());
                    binding.appBar.content.viewpager.setAdapter(mainViewPagerAdapter);
                    binding.appBar.content.viewpager.setOffscreenPageLimit(4);
                    binding.appBar.content.tabs.setupWithViewPager(binding.appBar.content.viewpager);
                    setupTabLayout(binding.appBar.content.tabs, true);
                    MainNoticefragment noticeFragmentAgain = (MainNoticefragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + binding.appBar.content.viewpager.getId() + ":4");
                }
            }
        }

        // Read without a null check, so the field becomes null when the intent carries no such
        // extra.
        strSMS = intent.getStringExtra("SMSContent");

    }

    public void setLearningPlayStreaming() {
        // The decoded address is stored both here and in mGlobal, which is where
        // startPlayerActivityIfPossible reads it.
        this.mNcgFileURL = URLDecoder.decode("http://cdn.pallycon.com/movie/Monkaa_loc.mp4.ncg");
        mGlobal.mNcgFilePath = mNcgFileURL;
        startPlayerActivityIfPossible();
    }

    /**
     * Precondition: mGlobal.mNcgFilePath must already be set, as setLearningPlayStreaming does
     * just before calling this.
     */
    public void startPlayerActivityIfPossible() {
        ((Application) context).mNcg2SdkListener.startPlayerActivity(mGlobal.mNcgFilePath);
    }

    /**
     * Expects slideMenuArrayList to be set; both callers assign it immediately before, on the UI
     * thread.
     */
    private void initDrawer(){

        expandableAdapter = new SlideExpandableAdapter(getApplication(), binding.slideExpandableListview, slideMenuArrayList);

        // set adapter to expandable list
        binding.slideExpandableListview.setAdapter(expandableAdapter);

        binding.slideExpandableListview.setOnGroupClickListener(onGroupClickListener);
        binding.slideExpandableListview.setOnChildClickListener(onChildClickListener);
        binding.slideExpandableListview.setSmoothScrollbarEnabled(true);
    }

    /**
     * One listener shared by the header and app bar views, dispatching on the view id; ids without
     * a case do nothing.
     */
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            Intent intent = new Intent();

            switch (v.getId()) {
                case R.id.llSlideClose:
                    if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                        binding.drawerLayout.closeDrawer(GravityCompat.START);
                    }

                    break;

                case R.id.llSlideSetting:
                    intent = new Intent(activity, SettingActivity.class);
                    startActivity(intent);
                    break;

                case R.id.civProfile:
                    // The delete choice is offered only when a profile photo is stored, matching
                    // the test used in setLayout.
                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity , R.style.Theme_MaterialComponents_Light_Dialog_Alert));
                    builder.setTitle("프로필 설정");

                    if (!app.pref.getValue("memberProfile", "").equals("null") && !app.pref.getValue("memberProfile", "").equals("")) {
                        builder.setItems(items2, dialogClickListener);
                    } else {
                        builder.setItems(items, dialogClickListener);
                    }

                    Dialog dialog = builder.create();
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();

                    // getIdentifier returns 0 when the platform has no such id, in which case the
                    // restyling is skipped.
                    int dividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
                    if(dividerId != 0){
                        View divider = dialog.findViewById(dividerId);
                        // Material 대화상자 (API 21+) 에는 titleDivider 뷰가 없다
                        if (divider != null) divider.setBackgroundColor(getResources().getColor(R.color.color_signup));
                    }

                    // The title size comes from a dimension resource already in pixels, hence the
                    // COMPLEX_UNIT_PX unit.
                    int textViewId = dialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
                    if (textViewId != 0) {
                        TextView tv = (TextView) dialog.findViewById(textViewId);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.def_size_2));
                        tv.setTextColor(getResources().getColor(R.color.color_signup));
                    }
                    break;

                case R.id.llPackageAppBar:
                    Intent mainIntent = new Intent(activity, PackagePopupActivity.class);
                    startActivity(mainIntent);
                    break;

                case R.id.llTutoPackage:
                    binding.appBar.content.llTutoPackage.setVisibility(View.GONE);
                    break;

                // Logout is confirmed in a popup started for a result; an OK result reaches the
                // LOGOUT_CLICK case of onActivityResult.
                case R.id.btnLogout:
                    Intent logout = new Intent(activity, LearningPopupActivity.class);
                    logout.putExtra("click", "Logout");
                    activity.startActivityForResult(logout, LOGOUT_CLICK);
                    break;
                case R.id.tvTough:
                    // The timer screen opens only while its countdown runs, and receives the
                    // remaining time as the "time" extra; otherwise the tap does nothing.
                    if (ToughCookieActivity.getCowndownTimerisRunning()) {
                        intent.setClass(activity, ToughCookieActivity.class);

                        String time = ToughCookieActivity.getMinSecond();
                        intent.putExtra("time", time);

                        activity.startActivity(intent);
                    }
                    break;
            }
        }
    };

    /**
     * Removes any temp file left by an earlier attempt and clears both fields before acting, so
     * each choice starts from nothing.
     */
    private DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int id) {

            if(mFileTemp != null && mFileTemp.exists()) {
                mFileTemp.delete();
            }

            mImageCaptureUri = null;
            mFileTemp = null;

            switch (id ) {
                case 0:

                    // Gallery pick; the chosen image's URI comes back through onActivityResult as
                    // PICK_FROM_ALBUM.
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType(MediaStore.Images.Media.CONTENT_TYPE);
                    startActivityForResult(intent, PICK_FROM_ALBUM);
                    break;

                case 1:

                    Log.i(TAG, "doTakePhotoAction()");
                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera writes straight to the new temp file behind this URI, so no copy
                    // step is needed for PICK_FROM_CAMERA.
                    mImageCaptureUri = createSaveCropFile();

                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
                    startActivityForResult(intent, PICK_FROM_CAMERA);

                    break;

                case 2:
                    // Clears the stored path and restores the default thumbnail; no image file is
                    // deleted here.
                    app.pref.put("memberProfile", "");
                    binding.header.civProfile.setImageResource(R.drawable.profile_thumbnail);
                    break;
            }
        }
    };

    /**
     * Only groups without children act; groups with children fall through and return false so the
     * list expands them as usual.
     */
    ExpandableListView.OnGroupClickListener onGroupClickListener = new ExpandableListView.OnGroupClickListener() {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            Intent intent = new Intent();

            if (slideMenuArrayList == null) {
                return false;
            }

            List<String> menuList = slideMenuArrayList.get(groupPosition).getChild();
            if (menuList.size() == 0) {
                String title = slideMenuArrayList.get(groupPosition).getTitle();
                String url = slideMenuArrayList.get(groupPosition).getUrl();

                if (url.startsWith("http://")) {
                    if ("Q&A".equals(title)) {
                        binding.appBar.content.viewpager.setCurrentItem(3);
                    } else if ("알림".equals(title)) {
                        binding.appBar.content.viewpager.setCurrentItem(4);
                    }  else if ("HOME".equals(title)) {
                        binding.appBar.content.viewpager.setCurrentItem(0);
                    } else if ("무료강좌".equals(title)) {
                        binding.appBar.content.viewpager.setCurrentItem(2);
                    } else if ("수학커리큘럼".equals(title)) {
                        String link = "https://www.academy-app.example/App?SSO=true&APP_UUID="+app.pref.getValue("memberKey", "")+"&url=https://www.academy-app.example/Mobile/ClassRoom/Curriculum_new.aspx";
                        Intent browse = new Intent( Intent.ACTION_VIEW , Uri.parse( link ) );
                        activity.startActivity( browse );

                    } else {
                        intent.setClass(activity, IntentActivity.class);
                        intent.putExtra("webview_url", url);
                        intent.putExtra("title", title);
                        activity.startActivity(intent);
                    }
                } else {
                    if ("activity://setting".equals(url)) {
                        intent = new Intent(activity, SettingActivity.class);
                        startActivity(intent);
                    } else if ("activity://point".equals(url)) {
                        intent.setClass(activity, MyPointActivity.class);
                        intent.putExtra("webview_url", "https://www.academy-app.example/App/MyClassRoom/MyPoint/MyPoint.aspx");
                        intent.putExtra("title", title);
                        activity.startActivity(intent);
                    } else if ("activity://notice".equals(url)) {
                        intent.setClass(activity, MyPointActivity.class);
                        intent.putExtra("webview_url", "https://www.academy-app.example/Mobile/Community/InqueryNoticeList.aspx?app=1");
                        intent.putExtra("title", "공지사항");
                        activity.startActivity(intent);
                    } else if ("activity://rank".equals(url)) {
                        intent.setClass(activity, MyPointActivity.class);
                        intent.putExtra("webview_url", "https://www.academy-app.example/App/MyClassRoom/Rank/Rank.aspx");
                        intent.putExtra("title", "랭킹");
                        activity.startActivity(intent);
                    } else if ("activity://toughcookie".equals(url)) {
                        intent.setClass(activity, ToughCookieActivity.class);
                        activity.startActivity(intent);
                    }
                }

                // close the drawer
                binding.drawerLayout.closeDrawer(GravityCompat.START);
            }

            // Returning false leaves the list's own group handling in place.
            return false;
        }


    };

    ExpandableListView.OnChildClickListener onChildClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            if (slideMenuArrayList == null) {
                return false;
            }
            List<String> menuList = slideMenuArrayList.get(groupPosition).getChild();

            // Splits the "title,url" string built in getSlideMenu; index 0 is the title and index
            // 1 the url.
            String[] arr = menuList.get(childPosition).split(",");

            String title = arr[0];
            String url = arr[1];

            // The child's url is appended to the single-sign-on link as it stands; the subject
            // titles below open this link in the browser.
            String link = "https://www.academy-app.example/App?SSO=true&APP_UUID="+app.pref.getValue("memberKey", "")+"&url="+url;

            // The lecture title switches to tab 1 instead of opening anything.
            if ("강의듣기".equals(title)) {
                binding.appBar.content.viewpager.setCurrentItem(1);
            } else if ("국영수프리패스".equals(title)) {
                Intent browse = new Intent( Intent.ACTION_VIEW , Uri.parse( link ) );
                startActivity( browse );
            } else if ("수학".equals(title)) {
                Intent browse = new Intent( Intent.ACTION_VIEW , Uri.parse( link ) );
                startActivity( browse );
            } else if ("국어".equals(title)) {
                Intent browse = new Intent( Intent.ACTION_VIEW , Uri.parse( link ) );
                startActivity( browse );
            } else if ("영어".equals(title)) {
                Intent browse = new Intent( Intent.ACTION_VIEW , Uri.parse( link ) );
                startActivity( browse );
            } else if ("나의포인트".equals(title)) {
                Intent intent = new Intent();
                intent.setClass(activity, MyPointActivity.class);
                intent.putExtra("webview_url", "https://www.academy-app.example/App/MyClassRoom/MyPoint/MyPoint.aspx");
                intent.putExtra("title", "나의포인트");
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, IntentActivity.class);
                intent.putExtra("webview_url", url);
                intent.putExtra("title", title);
                activity.startActivity(intent);
            }

            // close the drawer
            if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                binding.drawerLayout.closeDrawer(GravityCompat.START);
            }

            // Returning false leaves the default child handling in place after the drawer closes.
            return false;
        }
    };


    /**
     * An open drawer is closed first; only otherwise is the exit dialog shown.
     */
    @Override
    public void onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // Needed because onCreate only creates the dialog on the online path.
            if (finishDialog == null) {
                finishDialog = new FinishDialog(this);
            }

            finishDialog.show();
        }
    }

    /**
     * Switches the toolbar between the countdown label and the package bar, then makes sure a push
     * token and device UUID exist and registers them with the server on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // A non-empty time from ToughCookieActivity means a countdown is active; its label
        // replaces the package bar.
        if (!"".equals(ToughCookieActivity.getHMS())) {
            if (binding.appBar.llPackageAppBar != null) {
                binding.appBar.llPackageAppBar.setVisibility(View.GONE);
            }

            if (binding.appBar.tvTough != null) {
                String hmstime = ToughCookieActivity.getHMS();
                binding.appBar.tvTough.setText("독종 "+hmstime+"분");
                binding.appBar.tvTough.setVisibility(View.VISIBLE);
            }

        } else {
            if (binding.appBar.llPackageAppBar != null) {
                binding.appBar.llPackageAppBar.setVisibility(View.VISIBLE);
            }

            if (binding.appBar.tvTough != null) {
                binding.appBar.tvTough.setVisibility(View.GONE);

                // With no active time, any leftover countdown is cancelled and its onFinish run
                // directly, since cancel alone does not call onFinish.
                if(Constants.countDownTimer != null) {
                    Constants.countDownTimer.cancel();
                    Constants.countDownTimer.onFinish();
                }
            }
        }

        try {
            Log.e("m-Log", "push RegId : " + app.pref.getValue("regId", ""));
            // The device UUID is generated once and stored; a null result leaves memberUuid empty,
            // which blocks the registration below.
            if ("".equals(app.pref.getValue("memberUuid", ""))) {
                String sUuid = TelephoneManager.getDeviceUUID(context);
                if (sUuid != null)
                    app.pref.put("memberUuid", sUuid);
            }

            if ("".equals(app.pref.getValue("regId", ""))) {
                FirebaseApp.initializeApp(context);
                Log.e("m-Log", "Push Token이 기기에 없다. Refresh? " + FirebaseInstanceId.getInstance().getToken());
                // getToken can return null before a token exists, so the value is stored only when
                // non-empty and the next resume tries again.
                if (!TextUtils.isEmpty(FirebaseInstanceId.getInstance().getToken())) {
                    app.pref.put("regId", FirebaseInstanceId.getInstance().getToken());
                }
            }

            // Registration is sent only when both the token and the UUID are present; the reply or
            // error is only logged.
            if ( !("".equals(app.pref.getValue("regId", ""))) &&
                 !("".equals(app.pref.getValue("memberUuid", ""))) ) {

                httpConnection.setPushRegistDevice(app, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e("m-Log", "setPushRegistDevice fail e : " + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Log.e("m-Log", "setPushRegistDevice res : " + response.body().string());
                    }
                });
            }
        } catch (Exception e) {
            logger.error(e);
            e.printStackTrace();
            Log.e("m-Log", "MainActivity onResume RegistGCM Exception : " + e.getMessage());
        }

        // Refreshes grade, name and last access time, which may have changed in screens opened
        // from here.
        setSlideText();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the activity is torn down so later network updates no longer reach
        // it.
        ObservableObject.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    private Uri createSaveCropFile(){
        Uri uri;
        // A timestamp in the name gives each capture or copy its own file.
        String url = "tmp_" + System.currentTimeMillis() + ".jpg";
        // content:// Uri 의 path 는 파일 경로가 아니므로 파일은 mFileTemp 로 가진다
        mFileTemp = new File(Application.getSdcardDirFile(), url);
        // Side effect: mFileTemp now points at the new file, and the crop result is read back from
        // it.
        uri = new FileUtil(context).getFileUri(context, mFileTemp);
        return uri;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Any non-OK result is dropped before the switch and before the super call, so fragments
        // receive nothing for it.
        if (resultCode != RESULT_OK) {
            return;
        }


        switch (requestCode) {
            case PICK_FROM_CAMERA:
            case PICK_FROM_ALBUM:
                // A gallery pick is resolved to a file path, copied into a new temp file, and
                // mImageCaptureUri replaced with the copy's URI, so both sources reach the crop
                // step as an app file.
                if (requestCode == PICK_FROM_ALBUM) {
                    // copy the picked gallery image into an app file before cropping
                    mImageCaptureUri = data.getData();
                    File tmpFile = getImageFile(mImageCaptureUri);
                    if (tmpFile == null) {
                        break;
                    }

                    mImageCaptureUri = createSaveCropFile();
                    File saveFile = mFileTemp;
                    copyFile(tmpFile, saveFile);
                }
                // The crop output goes to the same URI it reads from, so the cropped image
                // overwrites the temp file in place.
                Intent intent = new Intent("com.android.camera.action.CROP");
                intent.setDataAndType(mImageCaptureUri, "image/*");
                intent.putExtra("output", mImageCaptureUri);

                startActivityForResult(intent, CROP_FROM_CAMERA);
                break;
            case CROP_FROM_CAMERA: {
                // Reads the cropped image from mFileTemp, which the crop step overwrote.
                final String full_path = mFileTemp.getPath();

                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(full_path)
                        .into(new BitmapImageViewTarget(binding.header.civProfile) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                try {
                                    RoundedBitmapDrawable circularBitmapDrawable =
                                            RoundedBitmapDrawableFactory.create(getResources(), resource);
                                    circularBitmapDrawable.setCircular(true);
                                    binding.header.civProfile.setImageDrawable(circularBitmapDrawable);

                                    // The path is saved only after the bitmap has been shown, so a
                                    // failed load leaves the stored profile unchanged.
                                    app.pref.put("memberProfile", full_path);
                                } catch (Exception e) {
                                    logger.error(e);
                                }
                            }
                        });

                break;
            }
            case QNA_WRITE:
            case CERTIFY_WRITE:
            case SUFOYOU: {
                // Every attached fragment receives the result, so each fragment must check the
                // request code itself.
                List<Fragment> fragments = getSupportFragmentManager().getFragments();

                for (Fragment fragment : fragments) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }

                break;
            }
            // Finishes this screen and reuses the returned intent, with its extras, to open
            // LoginActivity in a new task that replaces the old one.
            case LOGOUT_CLICK:
                finish();
                data.setClass(activity, LoginActivity.class);
                data.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(data);
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns the file path of the first row for the URI, or null when there is no cursor, no row
     * or no path. With a null URI it queries all external images, newest first, and so returns the
     * latest image.
     */
    private File getImageFile(Uri uri) {

        String[] projection = {MediaStore.Images.Media.DATA};
        if (uri == null) {
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }

        Cursor mCursor = getContentResolver().query(uri, projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + " desc");
        if(mCursor == null || mCursor.getCount() < 1) {
            if (mCursor != null) {
                mCursor.close();
            }
            return null; // no cursor or no record
        }

        int column_index = mCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        // Only the first row is read; the result is ordered by modification date, newest first.
        mCursor.moveToFirst();

        String path = mCursor.getString(column_index);

        if (mCursor != null ) {
            mCursor.close();
            mCursor = null;
        }

        return path == null ? null : new File(path); // path = file path of latest image
    }


    /**
     * Returns true only when the source opened and the whole copy succeeded; the input stream is
     * closed in every case.
     */
    public static boolean copyFile(File source, File destination) {
        boolean result = false;
        InputStream in = null;
        try {
            in = new FileInputStream(source);
            try {
                result = copyToFile(in, destination);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            result = false;
        }
        return result;
    }

    /**
     * Copies in 4096-byte chunks until read returns -1 and closes the output in all cases; any
     * IOException, on open, read, write or close, yields false.
     */
    private static boolean copyToFile(InputStream inputStream,
                                      File destination) {
        try {
            OutputStream out = new FileOutputStream(destination);
            try {
                try {
                    byte[] buffer = new byte[4096];
                    int bytesRead;
                    while ((bytesRead = inputStream.read(buffer)) >= 0) {
                        out.write(buffer, 0, bytesRead);
                    }
                } finally {
                    out.close();
                }
            } catch (IOException e) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    public void MoveNext(View v, int p) {
        // Moves by p pages from the current one; ViewPager clamps the target, so from page 4 with
        // p = 1 it stays on page 4.
        binding.appBar.content.viewpager.setCurrentItem(binding.appBar.content.viewpager.getCurrentItem() + p);
    }

    public void MoveNextPage(int p) {
        binding.appBar.content.viewpager.setCurrentItem(binding.appBar.content.viewpager.getCurrentItem() + p);
    }

    /**
     * The view argument is unused; this always steps back one page, staying on page 0 when already
     * there.
     */
    public void MovePrevious(View v) {
        binding.appBar.content.viewpager.setCurrentItem(binding.appBar.content.viewpager.getCurrentItem() - 1);
    }

    /**
     * Page alerts are shown as a native dialog that can't be cancelled; returning true tells the
     * WebView the alert is handled, and the page resumes when OK confirms the result.
     */
    public void startWebView(final String url) {
        binding.appBar.content.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder b = new AlertDialog.Builder(MainActivity.this)
                        .setTitle("알림")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        })
                        .setCancelable(false);

                b.create().show();
                return true;
            }
        });

        // CustomWebViewClient is installed before the load so it sees the first navigation.
        binding.appBar.content.webview.setWebViewClient(new CustomWebViewClient(activity));
        binding.appBar.content.webview.loadUrl(url);
    }

    public void setLoginDB() {
        String networkchk = NetworkUtil.httpFlag(context);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA);
        String createDate = format.format(new Date());

        // Stores the current time with the network flag; onCreate calls this only on the first
        // launch of a day.
        Login login = new Login(createDate, networkchk);
        AppDatabase.getDatabase(context).loginDao().insertAll(login);
    }

    /**
     * Online: white bars, every tab clickable, drawer button on. Offline: offline colour, offline
     * badge, only the first two tabs clickable, the drawer button off, and the pager frozen. Both
     * end by resetting to tab 0 and rebuilding the tab icons.
     */
    private void setPagerTabOfflineAndOnline(boolean onOrOffline) {
        if (binding.appBar.content.viewpager != null) {
            //online
            if (onOrOffline) {
                if (binding.appBar.toolbar != null) {
                    binding.appBar.toolbar.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                }

                if (binding.appBar.ivOffline != null) {
                    binding.appBar.ivOffline.setVisibility(View.GONE);
                }

                if (binding.appBar.content.tabs != null) {
                    binding.appBar.content.tabs.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                }

                // Always returns to tab 0, which is why the push handling in onCreate posts its
                // move to tab 4 instead of setting it directly.
                binding.appBar.content.viewpager.setCurrentItem(0);
                // The first child of the TabLayout is taken as its tab strip, with one child per
                // tab; the offline branch indexes tabs 0 to 4 in it directly.
                LinearLayout tabStrip = ((LinearLayout)binding.appBar.content.tabs.getChildAt(0));
                tabStrip.setEnabled(true);

                for(int i = 0; i < tabStrip.getChildCount(); i++) {
                    tabStrip.getChildAt(i).setClickable(true);
                }

                binding.appBar.ibSlideMenu.setClickable(true);
                if (DetectUtil.isMobile(context)) {
                    binding.appBar.ibSlideMenu.setImageResource(R.drawable.icon_top_logo);
                } else {
                    binding.appBar.ibSlideMenu.setImageResource(R.drawable.icon_top_logox2);
                }
                // Paired with the freeze call in the offline branch.
                binding.appBar.content.viewpager.melt();
                binding.appBar.tvPackageName.setTextColor(getResources().getColor(R.color.index_purple));
                if (DetectUtil.isMobile(context)) {
                    binding.appBar.ivPackage.setImageResource(R.drawable.icon_top_pack);
                } else {
                    binding.appBar.ivPackage.setImageResource(R.drawable.icon_top_packx2);
                }
            //offline
            } else {


                if (binding.appBar.toolbar != null) {
                    binding.appBar.toolbar.setBackgroundColor(getResources().getColor(R.color.colorOffLine));
                }

                if (binding.appBar.ivOffline != null) {
                    binding.appBar.ivOffline.setVisibility(View.VISIBLE);
                }

                if (binding.appBar.content.tabs != null) {
                    binding.appBar.content.tabs.setBackgroundColor(getResources().getColor(R.color.colorOffLine));
                    binding.appBar.content.tabs.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                }

                binding.appBar.content.viewpager.setCurrentItem(0);
                LinearLayout tabStrip2 = ((LinearLayout)binding.appBar.content.tabs.getChildAt(0));
                tabStrip2.setEnabled(false);

                // Home and lecture stay reachable offline; download, Q&A and notice do not.
                tabStrip2.getChildAt(0).setClickable(true);
                tabStrip2.getChildAt(1).setClickable(true);
                tabStrip2.getChildAt(2).setClickable(false);
                tabStrip2.getChildAt(3).setClickable(false);
                tabStrip2.getChildAt(4).setClickable(false);

                binding.appBar.ibSlideMenu.setClickable(false);
                if (DetectUtil.isMobile(context)) {
                    binding.appBar.ibSlideMenu.setImageResource(R.drawable.icon_top_logo_offline);
                } else {
                    binding.appBar.ibSlideMenu.setImageResource(R.drawable.icon_top_logo_offlinex2);
                }
                binding.appBar.content.viewpager.freeze();

                if (binding.appBar.llPackageAppBar != null) {
                    //offline일때는 나의 패키지가 있을경우만 점선 흰색으로 변경한다
                    if (binding.appBar.llPackageAppBar.getVisibility() == View.VISIBLE) {
                        binding.appBar.tvPackageName.setTextColor(getResources().getColor(R.color.colorWhite));

                        if (DetectUtil.isMobile(context)) {
                            binding.appBar.ivPackage.setImageResource(R.drawable.icon_top_pack2);
                        } else {
                            binding.appBar.ivPackage.setImageResource(R.drawable.icon_top_pack2x2);
                        }
                    }
                }
            }

            // setupWithViewPager rebuilds the tabs, so setupTabLayout runs right after to restore
            // the custom icons for this network state.
            if (binding.appBar.content.tabs != null) {
                if (binding.appBar.content.viewpager != null) {
                    binding.appBar.content.tabs.setupWithViewPager(binding.appBar.content.viewpager);
                    setupTabLayout(binding.appBar.content.tabs, onOrOffline);
                }
            }
        }
    }

    public void setPackageTitle() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA);
        String today = format.format(new Date());

        // Takes the current packages for today's "yyyy-MM-dd" date and shows the first one's name;
        // with none, the package bar and tutorial are hidden.
        List<net.quavator.quavator.db.Package> currentPackage = AppDatabase.getDatabase(context).packageDao().getCurrentPackageAll(today);
        if (currentPackage != null && currentPackage.size() > 0) {
            binding.appBar.tvPackageName.setText(currentPackage.get(0).getName());
            binding.appBar.llPackageAppBar.setVisibility(View.VISIBLE);

            // The tutorial overlay shows unless the preference is exactly "false", so a missing
            // value shows it; tapping llTutoPackage hides it.
            if (!"false".equals(app.pref.getValue("isTutorialEnable", ""))) {
                binding.appBar.content.llTutoPackage.setVisibility(View.VISIBLE);
            } else {
                binding.appBar.content.llTutoPackage.setVisibility(View.GONE);
            }
        } else {
            binding.appBar.llPackageAppBar.setVisibility(View.GONE);
            binding.appBar.content.llTutoPackage.setVisibility(View.GONE);
        }
    }

    /**
     * Posts to the UI thread, so callers on any thread can use it. Grade "H" or "M" sets the
     * label; any other value hides it. The newest login log time fills the access field.
     */
    private void setSlideText() {
        activity.runOnUiThread(() -> {
            if ("H".equals(app.pref.getValue("memberGrade", ""))) {
                binding.header.tvGrade.setText("고등");
            } else if ("M".equals(app.pref.getValue("memberGrade", ""))) {
                binding.header.tvGrade.setText("중등");
            } else {
                binding.header.tvGrade.setVisibility(View.GONE);
            }

            binding.header.tvName.setText(app.pref.getValue("memberName", ""));
            LoginLog loginLog = AppDatabase.getDatabase(context).loginLogDao().lastLoginLog();
            if (loginLog != null) {
                binding.header.tvConnectDateTime.setText(loginLog.getCreateDate());
            }
        });
    }

    /**
     * cnt is a number of days. Reached from the device-check callback with the server's count when
     * online, and from onCreate with "30" when offline. Without any login log, the date flag is
     * forced to "N".
     */
    void deleteMovieFileOfflineDayCheck(String cnt) {
        LoginLog loginLog = AppDatabase.getDatabase(context).loginLogDao().lastLoginLog();
        if (loginLog != null) {
            String lastLogin = loginLog.getCreateDate();

            // The stored time has the "yyyy-MM-dd HH:mm:ss" shape, so index 0 is the day and index
            // 1 the time.
            String[] ss = lastLogin.split(" ");
            Log.e("m-Log", "getDeviceCheckIdAndDate lastLogin[0] : " + ss[0] + " lastLogin[1]" + ss[1]);

            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA);
                String today = format.format(new Date());

                Date lastdate = format.parse(ss[0]);

                Calendar cal = Calendar.getInstance();
                cal.setTime(lastdate);
                // A non-numeric cnt throws here and is caught below, leaving both flags and
                // Constants.dateCompareValue unchanged.
                cal.add(Calendar.DATE, Integer.parseInt(cnt));

                // Formatting and re-parsing drops the time of day, so the comparison is by day.
                // With a last login on day D and cnt "30", the limit is D+30; today D+29 gives a
                // negative result and "N", D+31 a positive one and "Y".
                Date next = format.parse(format.format(cal.getTime()));
                Date today2 = format.parse(today);

                int dCompare = today2.compareTo(next);
                if (dCompare > 0) {
                    dateCompareValue = "Y";
                } else if (dCompare < 0) {
                    dateCompareValue = "N";
                } else {
                    // the limit day itself also counts as passed
                    dateCompareValue = "Y";
                }

                Constants.dateCompareValue = dateCompareValue;

                // Index 0 is the device id from the server reply; a null array (offline) or an
                // empty id skips the comparison.
                if (sDeviceIdCheckResult != null && !"".equals(sDeviceIdCheckResult[0])) {
                    if (DeviceIdChecker.getDeviceID(context).equals(sDeviceIdCheckResult[0])) {
                        deviceCompareValue = "Y";
                    } else {
                        deviceCompareValue = "N";
                    }
                } else {
                    // no device id from the server: treat the device as matching
                    deviceCompareValue = "Y";
                }

                // Deletion depends only on the device comparison; the date flag is only published
                // through Constants.
                if ("N".equals(deviceCompareValue)) {
                    // device changed: remove stored lectures and downloaded files
                    List<Lecture> lectures = AppDatabase.getDatabase(context).lectureDao().getAll();
                    if (lectures != null && lectures.size() > 0) {
                        for (int i=0; i<lectures.size(); i++) {
                            AppDatabase.getDatabase(context).lectureDao().delete(lectures.get(i));
                        }
                    }

                    // Every entry directly under the app's folder beneath the base path is
                    // deleted, after all lecture rows are removed.
                    String basePath = DemoLibrary.getBasePath(context) + "/QuavaTor/";

                    String[] children = new File(basePath).list();
                    if (children != null) {
                        for (int i = 0; i < children.length; i++) {
                            // Get filename of file or directory
                            String filename = children[i];
                            File mFile = new File(basePath + filename);
                            if (mFile.exists()) {
                                mFile.delete();
                            }
                        }
                    }
                }

                Log.e("m-Log", "device local id : " + DeviceIdChecker.getDeviceID(context) + " 서버 아이디 : " + sDeviceIdCheckResult[0] + " 디바이스 아이디 비교값 : " + deviceCompareValue);
            } catch (Exception e) {
                Log.e("m-Log", "Date Exception : " + e.getMessage());
            }
        } else {
            // No login log yet means no limit has been reached.
            Constants.dateCompareValue = "N";
        }
    }

    /**
     * Sends the stored memberNumber and expects a reply of the form "<device id>,<days>". On
     * failure nothing is recomputed, and the flags keep their field defaults.
     */
    private void getDeviceCheckIdAndDate() {

        httpConnection.deviceCheckIdAndDate(app.pref.getValue("memberNumber", ""), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {}

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();

                Log.e("m-Log", "DEVICE_ID_CHECK result : " + res);


                // Stored in the field before the length check, so deleteMovieFileOfflineDayCheck
                // reads the device id from it; a reply with fewer than two parts stops here.
                sDeviceIdCheckResult = res.split(",");
                if (sDeviceIdCheckResult.length < 2) {
                    return;
                }
                deleteMovieFileOfflineDayCheck(sDeviceIdCheckResult[1]);
            }
        });
    }

    // 앱 버전체크
    // 플레이스토어 버전과 디바이스 버전을 비교해서 더 높을시 PopUp 띄우기
    private void updateVersionCheck() {
        httpConnection.appUpdateServerCheck(context, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("m-Log", "appUpdateServerCheck post fail" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String versionName = response.body().string();

                // Each dot-separated part fills one slot of a three-slot array, and missing parts
                // stay 0. For example, a store version "2.1" becomes [2, 1, 0] and a device
                // version "2.0.5" becomes [2, 0, 5].
                int index = 0;
                int[] marketVersions = new int[3];
                StringTokenizer versionString = new StringTokenizer(versionName, ".");
                while(versionString.hasMoreElements()) {
                    String version = versionString.nextToken();
                    if (version.length() > 0) {
                        marketVersions[index] = Integer.valueOf(version);
                    }
                    index++;
                }

                String versionName2 = "";
                try {
                    versionName2 = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                // Without an installed version name there is nothing to compare, so no dialog is
                // shown.
                if(versionName2.length() < 1)
                    return;

                index = 0;
                int[] deviceVersions = new int[3];
                StringTokenizer versionString2 = new StringTokenizer(versionName2, ".");
                while(versionString2.hasMoreElements()) {
                    String version2 = versionString2.nextToken();
                    if (version2.length() > 0) {
                        deviceVersions[index] = Integer.valueOf(version2);
                    }
                    index++;
                }

                // Compares slot by slot and stops at the first difference. [2, 1, 0] against [2,
                // 0, 5] differs at slot 1 with 1 > 0, so an update is needed; equal versions leave
                // it false.
                boolean needsUpdate = false;

                for(int i = 0; i < 3; i++) {
                    if(marketVersions[i] > deviceVersions[i]) {
                        needsUpdate = true;
                        break;
                    } else if(marketVersions[i] < deviceVersions[i]) {
                        needsUpdate = false;
                        break;
                    }
                }

                Log.e("m-Log", "app version check : " + needsUpdate + " device : " + versionName2 + " market : " + versionName);

                if (needsUpdate) {
                    // The callback is off the main thread, so the dialog is built on the UI
                    // thread.
                    activity.runOnUiThread(() -> createAppUpdateDialog(context, activity, versionName));
                }
            }
        });
    }

    /**
     * Static so it needs no instance; it inflates a message and a WebView showing the update
     * notes, then builds a cancelable dialog around them.
     */
    public static void createAppUpdateDialog(final Context context, Activity activity, String newVer) {
        LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = factory.inflate(R.layout.dialog_update, null);

        TextView dialogMessageText = (TextView)view.findViewById(R.id.dialog_message_text);

        WebView webview = (WebView)view.findViewById(R.id.webview);

        dialogMessageText.setText("새로운 버전 " + newVer + " 이 있습니다.\n업데이트 받으시겠습니까?");

        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setDatabaseEnabled(true);
        webview.clearCache(true);
        webview.loadUrl("http://www.academy-app.example/app/event/hardstudy/UpdateContent.aspx");

        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The "아니오" label sits on the positive button with no listener, so it just dismisses; "예"
        // on the negative button opens the store listing.
        builder.setPositiveButton("아니오", null);
        builder.setNegativeButton("예", (dialog, which) -> {
            final String appPackageName = context.getPackageName();
            // The listing is built from this app's package name; the NEW_TASK flag lets the call
            // work from a context that is not an activity.
            Intent intent = new Intent(Intent.ACTION_VIEW , Uri.parse("market://details?id=" + appPackageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });
        builder.setCancelable(true);
        builder.setView(view);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        // Dialog buttons exist only after show, so their colours are set after it, and each is
        // null-checked.
        final Button negativeButton = alertDialog.getButton(Dialog.BUTTON_NEGATIVE);
        if (negativeButton != null) {
            negativeButton.setTextColor(Color.parseColor("#000000"));
        }

        final Button positiveButton = alertDialog.getButton(Dialog.BUTTON_POSITIVE);
        if (positiveButton != null) {
            positiveButton.setTextColor(Color.parseColor("#000000"));
        }
    }
}
