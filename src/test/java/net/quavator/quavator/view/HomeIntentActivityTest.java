/*
 * Tests HomeIntentActivity, the web screen other screens open to write posts or view pages. The
 * tests cover which URL it loads for each caller type, how a camera or gallery photo is uploaded
 * and handed to the page, what result it returns on close, and when its bridge will start a
 * lecture. A WebView shadow records every loadUrl, so the tests can wait for the javascript: calls
 * that follow an upload. setUp drains the for-result starts MainActivity made and clears that
 * record. Later checks therefore see only what the test itself triggered.
 */
package net.quavator.quavator.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.quavator.quavator.AppHost;
import net.quavator.quavator.R;
import net.quavator.quavator.gallery.CustomGalleryActivity;
import net.quavator.quavator.playersample.ExoPlayerActivity;
import net.quavator.quavator.playersample.Global;
import net.quavator.quavator.webview.WebBridge;

/** view.HomeIntentActivity: the page each caller's type loads, writing a post with a photo, and its close. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeIntentActivityTest.RecordingWebView.class)
public class HomeIntentActivityTest {

    /**
     * Keeps every URL a WebView is given, in order (the page gets the upload reply as two javascript: calls),
     * and refuses calls from other threads as a device's WebView does.
     */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        /**
         * A copy-on-write list, so that waitForLoad can iterate it while new URLs are added; it is
         * static, so setUp clears it for each test.
         */
        static final List<String> loaded = new CopyOnWriteArrayList<>();

        @Implementation
        protected void loadUrl(String url) {
            // Any thread other than the main looper's throws, as on a device, so an upload reply
            // that calls loadUrl from a background thread fails the test.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new RuntimeException("A WebView method was called on thread '" + Thread.currentThread().getName()
                        + "'. All WebView methods must be called on the same thread.");
            }
            loaded.add(url);
            // Still delegates to the base shadow so that getLastLoadedUrl keeps working.
            super.loadUrl(url);
        }
    }

    /**
     * The MainActivity from setUp; the Q&A tab and the for-result queue are read from it.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppHost.freshStart();
        AppHost.storeLogin("student1", "pass1234");
        main = AppHost.startAppUntil(MainActivity.class);
        // Pulls for-result starts until none is left, so openFromQnaTab reads the Q&A start and
        // not one made during launch.
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
            // what the start itself opened
        }
        RecordingWebView.loaded.clear();
    }

    private String key() {
        // The member key stored at login; page URLs carry it as APP_UUID.
        return AppHost.app().pref.getValue("memberKey", "");
    }

    /** The Q&A tab's page asks for a write screen of the given type. */
    private HomeIntentActivity openFromQnaTab(String url, String type) throws Exception {
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(3).view.performClick();
        // Tab 3 is the Q&A page, found by the FragmentPagerAdapter tag "android:switcher:<pager
        // id>:3".
        int pager = main.findViewById(R.id.viewpager).getId();
        Fragment page = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":3");
        // The APP interface is cast to WebBridge, so IFNavCallActivity can be called directly
        // rather than by reflection.
        WebBridge bridge = (WebBridge) shadowOf((WebView) page.getView().findViewById(R.id.webview)).getJavascriptInterface("APP");
        bridge.IFNavCallActivity(url, type, "Q&A", "purple");
        AppHost.idle(200);
        // MainActivity starts HomeIntentActivity for a result, so the intent is taken from the
        // for-result queue.
        return (HomeIntentActivity) AppHost.launch(shadowOf(main).getNextStartedActivityForResult().intent);
    }

    private static String waitForLoad(String prefix) throws Exception {
        // Polls up to 100 times with 100 ms idles, about ten seconds in all, and returns the first
        // recorded URL with the prefix, or null on timeout.
        for (int i = 0; i < 100; i++) {
            for (String url : RecordingWebView.loaded) {
                if (url.startsWith(prefix)) {
                    return url;
                }
            }
            AppHost.idle(100);
        }
        return null;
    }

    /** What the page is told of the upload: IFSetFiles(imageID, fileID, time), then IFCreateArticle(). */
    private static String uploadedName() throws Exception {
        String setFiles = waitForLoad("javascript:IFSetFiles(");
        // Expects IFSetFiles('<name>', '<digits>', '<time>', ' '), with the stored file name in
        // group 1; a null setFiles after a timeout makes matcher() throw.
        Matcher m = Pattern.compile("javascript:IFSetFiles\\('([^']+)', '(\\d+)', '([^']+)', ' '\\)").matcher(setFiles);
        assertTrue(setFiles, m.matches());
        // IFCreateArticle must be recorded at or after IFSetFiles, so the post is created only
        // once the page knows the files.
        List<String> after = RecordingWebView.loaded.subList(RecordingWebView.loaded.indexOf(setFiles), RecordingWebView.loaded.size());
        assertTrue(after.contains("javascript:IFCreateArticle()"));
        // The stub server stores uploads under target/stub-server/uploads/popfile; a non-empty
        // file there shows the bytes arrived.
        File stored = new File("target/stub-server/uploads/popfile/" + m.group(1));
        assertTrue(stored.length() > 0);
        return m.group(1);
    }

    @Test
    public void aQuestionWithACameraPhotoIsUploadedAndHandedToThePage() throws Exception {
        HomeIntentActivity write = openFromQnaTab("/Qna/QnaWrite.aspx", "qna_write");

        // The camera button starts ACTION_IMAGE_CAPTURE for a result, with an EXTRA_OUTPUT URI
        // naming the target file.
        write.findViewById(R.id.camera_button).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(write).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the camera app writes the photo into the file shared with it
        File shot = new File(net.quavator.quavator.util.Application.getSdcardDirFile(), "DCIM/Temp/" + output.getLastPathSegment());
        // A 40 by 30 JPEG is enough for the upload; its name is the URI's last path segment under
        // DCIM/Temp in the app's storage directory.
        try (OutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result intent is empty, so the activity must find the photo through the output file
        // it chose.
        shadowOf(write).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        // The photo shows up as one thumbnail in the image layout.
        assertEquals(1, ((android.view.ViewGroup) write.findViewById(R.id.write_image_layout)).getChildCount());

        // Writing shows the success text and uploads the photo; the stored name must start with
        // "pop_".
        write.findViewById(R.id.ibWrite).performClick();
        AppHost.idle(300);
        assertTrue(AppHost.visibleTexts(write).contains("Q&A가 등록되었습니다."));
        assertTrue(uploadedName().startsWith("pop_"));
    }

    @Test
    public void aVideoAnswerTakesOneGalleryPhotoAndReturnsToTheBoardWhenUploaded() throws Exception {
        HomeIntentActivity write = openFromQnaTab("/Qna/MovieAnswer.aspx?QNA_ID=3", "qna_movie_answer");
        // A relative URL is joined to the site's /App/ base and gets APP_UUID appended after its
        // own query; ibVideo is visible for this type.
        assertEquals("https://www.school-app.example/App/Qna/MovieAnswer.aspx?QNA_ID=3&APP_UUID=" + key(),
                shadowOf((WebView) write.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, write.findViewById(R.id.ibVideo).getVisibility());

        write.findViewById(R.id.gallery_button).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(write).getNextStartedActivityForResult();
        assertEquals(CustomGalleryActivity.class.getName(), gallery.intent.getComponent().getClassName());
        assertEquals(0, gallery.intent.getIntExtra("count", -1));
        File photo = new File(write.getCacheDir(), "picked.jpg");
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        // The gallery's picked paths come back as the "all_path" string list extra.
        shadowOf(write).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().putExtra("all_path", picked));

        // With one photo already attached, this type refuses another: no camera start, only the
        // limit message.
        write.findViewById(R.id.camera_button).performClick();
        AppHost.idle(300);
        assertNull("a second photo is refused", shadowOf(write).getNextStartedActivityForResult());
        assertTrue(AppHost.visibleTexts(write).contains("사진은 최대 1장까지 올릴 수 있습니다."));

        write.findViewById(R.id.ibWrite).performClick();
        // The progress bar shows while the upload runs and is gone once the page has received
        // IFSetFiles.
        assertEquals(View.VISIBLE, write.findViewById(R.id.llProgressbar).getVisibility());
        uploadedName();
        AppHost.idle(300);
        assertEquals(View.GONE, write.findViewById(R.id.llProgressbar).getVisibility());

        // Back answers RESULT_OK with the caller's type, which the opener can use;
        // IntentActivityTest checks such an answer causes one reload.
        write.findViewById(R.id.ibBack).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(write).getResultCode());
        assertEquals("qna_movie_answer", shadowOf(write).getResultIntent().getStringExtra("type"));
    }

    @Test
    public void aQuestionFromThePlayerCarriesItsPlayTimeAndItsCloseAnswersAsAQuestion() throws Exception {
        // the intent the player's Q&A button builds (ExoPlayerActivity, R.id.llQnaWrite)
        Intent ask = new Intent(main, HomeIntentActivity.class)
                .putExtra("webview_url", "/study_qna_write.php?course_id=C100&lecture_id=L101")
                .putExtra("title", "Q&A 작성").putExtra("color", "purple")
                .putExtra("playtime", "00:12:34").putExtra("type", "attend_post_write");
        HomeIntentActivity write = (HomeIntentActivity) AppHost.launch(HomeIntentActivity.class, ask);
        // For attend_post_write, the relative URL goes under the api path and gets PLAY_TIME from
        // the playtime extra, SSO, the member key and type=H.
        assertEquals("https://www.school-app.example/service/app/api/study_qna_write.php?course_id=C100&lecture_id=L101"
                        + "&PLAY_TIME=00:12:34&SSO=true&APP_UUID=" + key() + "&type=H",
                shadowOf((WebView) write.findViewById(R.id.webview)).getLastLoadedUrl());
        // The write button is visible for this type.
        assertEquals(View.VISIBLE, write.findViewById(R.id.ibWrite).getVisibility());

        // Closing answers with type qna_write rather than the caller's attend_post_write.
        write.findViewById(R.id.ibBack).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(write).getResultCode());
        assertEquals("qna_write", shadowOf(write).getResultIntent().getStringExtra("type"));
    }

    /**
     * Launches the screen for one caller type and URL and returns what its WebView last loaded, or
     * null if it loaded nothing.
     */
    private String pageOf(String type, String url) {
        Intent intent = new Intent(main, HomeIntentActivity.class).putExtra("webview_url", url).putExtra("type", type);
        HomeIntentActivity screen = (HomeIntentActivity) AppHost.launch(HomeIntentActivity.class, intent);
        return shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void eachCallerTypeLoadsThePageItsCodeBuilds() throws Exception {
        // push and qrcode load an absolute web URL unchanged.
        assertEquals("http://www.school-app.example/App/Event/Push.aspx?id=1", pageOf("push", "http://www.school-app.example/App/Event/Push.aspx?id=1"));
        // A push URL in the app's own link scheme loads no page at all.
        assertNull(pageOf("push", "quavator://app?action=streaming"));
        assertEquals("http://www.school-app.example/App/Pc/Qr.aspx?k=9", pageOf("qrcode", "http://www.school-app.example/App/Pc/Qr.aspx?k=9"));
        // The separator depends on the URL: "?SSO" when there is no query, "&SSO" after "no=2".
        assertEquals("https://www.school-app.example/App/Event/Common/ImageView.aspx?SSO=true&APP_UUID=" + key(),
                pageOf("image", "/Event/Common/ImageView.aspx"));
        assertEquals("https://www.school-app.example/App/Event/Common/ImageView.aspx?no=2&SSO=true&APP_UUID=" + key(),
                pageOf("image", "/Event/Common/ImageView.aspx?no=2"));
        // search gets the base prefix but no SSO or member key.
        assertEquals("https://www.school-app.example/App/Course/PopSearchCourse_mobile.aspx",
                pageOf("search", "/Course/PopSearchCourse_mobile.aspx"));
    }

    @Test
    public void aPageStartsALectureOnlyOnARegisteredDevice() throws Exception {
        Intent intent = new Intent(main, HomeIntentActivity.class).putExtra("webview_url", "/MyClassRoom/Attend.aspx").putExtra("type", "attend");
        HomeIntentActivity screen = (HomeIntentActivity) AppHost.launch(HomeIntentActivity.class, intent);
        Object bridge = shadowOf((WebView) screen.findViewById(R.id.webview)).getJavascriptInterface("APP");
        // Looked up by exact signature, since only the four-string IFNavCallStreaming is wanted
        // here.
        java.lang.reflect.Method streaming = bridge.getClass().getDeclaredMethod("IFNavCallStreaming", String.class, String.class, String.class, String.class);
        streaming.setAccessible(true);

        // With device_regist set to N, the bridge shows the device-failure text and starts
        // nothing.
        AppHost.app().pref.put("device_regist", "N");
        streaming.invoke(bridge, "/course/h_math1/h_math1_02.mp4.ncg", "C100", "L102", "O55");
        AppHost.idle(200);
        assertTrue(AppHost.visibleTexts(screen).contains(screen.getString(R.string.message_fail_device)));
        assertNull(AppHost.nextStarted(1000));

        AppHost.app().pref.put("device_regist", "Y");
        // With Y the player starts, and Global's order id becomes "N7_" plus the order id, a bar
        // and the course id: N7_O55|C100.
        streaming.invoke(bridge, "/course/h_math1/h_math1_02.mp4.ncg", "C100", "L102", "O55");
        Intent player = AppHost.nextStarted(10000);
        assertEquals(ExoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("N7_O55|C100", Global.getInstance().mOrderID);
        // The player's web page is set to the member's Q&A list, filtered to this course and
        // lecture.
        assertEquals("https://www.school-app.example/App/MyClassRoom/MyQnA/MyQnAList.aspx?attendView=true&COURSE_ID=C100&LECTURE_ID=L102",
                net.quavator.quavator.model.Constants.Player_Webview_Url);
    }
}
