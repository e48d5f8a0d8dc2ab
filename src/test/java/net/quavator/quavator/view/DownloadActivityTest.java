/*
 * Drives the lecture download flow end to end under Robolectric. Each test starts from a fresh,
 * logged-in app at MainActivity and opens a page through a tab's WebView bridge or a deep link. It
 * queues lectures by calling the page's "APP" JavaScript interface by reflection. It then follows
 * each started activity with AppHost.nextStarted and AppHost.launch. The device must be registered
 * first, which the tests do by playing a course; without that the download request shows a failure
 * message and starts nothing. assertDownloaded checks each result both in the Room database and on
 * disk.
 */
package net.quavator.quavator.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.lang.reflect.Method;

import net.quavator.quavator.AppHost;
import net.quavator.quavator.R;
import net.quavator.quavator.db.AppDatabase;
import net.quavator.quavator.db.Lecture;
import net.quavator.quavator.model.Constants;
import net.quavator.quavator.playersample.DemoLibrary;

/** Downloads a web page or a link asks for: the queue, the Wi-Fi question, DownloadActivity and its "done" popup. */
@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {

    /**
     * The MainActivity reached in setUp; tab() uses its view pager, and its context is used for
     * the database and the download paths.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Resets the app state before storing the credentials, so the start sequence logs in and
        // runs until MainActivity is up.
        AppHost.freshStart();
        AppHost.storeLogin("student1", "pass1234");
        main = AppHost.startAppUntil(MainActivity.class);
    }

    @Test
    public void pageQueuesLecturesThenDownloadsThemAfterTheWifiQuestion() throws Exception {
        // Registration has to come first: without it, IFNavFileDownload only shows the
        // device-failure text, as the third test shows.
        registerDeviceByPlaying();
        Activity page = openPageFromFreeTab();
        // Two lectures from different courses are queued before the download call, so both must
        // end up downloaded.
        addFile(page, "L_M_MATH2_01", "C_M_MATH2", "[중등 수학 2] 1강 유리수와 순환소수", "/course/m_math2/m_math2_01.mp4.ncg");
        addFile(page, "L_H_FREE_01", "C_H_FREE", "[무료특강] 영어 독해 오리엔테이션", "/course/Reading_Answer/Reading_AnswerOT.mp4.ncg");
        // The empty argument picks the one-parameter IFNavFileDownload, since bridge() matches
        // methods by argument count.
        bridge(page, "IFNavFileDownload", "");

        // With no Wi-Fi network set up, the app asks the Wi-Fi question before it downloads; the
        // third test sets Wi-Fi and gets no question.
        Activity wifi = AppHost.launch(AppHost.nextStarted(2000));
        assertEquals(WifiCheckPopupActivity.class, wifi.getClass());
        // Answering Yes is what lets DownloadActivity start.
        wifi.findViewById(R.id.llYes).performClick();
        Activity download = AppHost.launch(AppHost.nextStarted(2000));
        assertEquals(DownloadActivity.class, download.getClass());
        // Waits longer than the other steps because the completion popup starts only after both
        // files are transferred.
        Activity done = AppHost.launch(AppHost.nextStarted(8000));

        assertEquals(DownCompletePopupActivity.class, done.getClass());
        assertTrue(AppHost.visibleTexts(done).contains("강의 다운로드가 완료되었습니다."));
        // 139 and 145 are the expected byte sizes of the two served files; each is checked in the
        // DB row and against the file on disk.
        assertDownloaded("L_M_MATH2_01", "C_M_MATH2", 139);
        assertDownloaded("L_H_FREE_01", "C_H_FREE", 145);
        done.findViewById(R.id.llYes).performClick();
        assertTrue(done.isFinishing());
    }

    @Test
    public void linkDownloadsItsLecture() throws Exception {
        // The link carries the same fields, in the same order, as addFile passes to IFNavAddFile;
        // the lecture name is URI-encoded because it holds spaces and brackets.
        Uri link = Uri.parse("quavator://lecture?action=download&number=1&time=22:10&lecture_name="
                + Uri.encode("[중등 수학 2] 1강 유리수와 순환소수") + "&content=/course/m_math2/m_math2_01.mp4.ncg"
                + "&lecture_id=L_M_MATH2_01&course_id=C_M_MATH2&order_id=100001&package_id=&course_name=&package_name=&image_thumbnail=");
        Intent view = new Intent(Intent.ACTION_VIEW, link);
        // The system opens the activity whose manifest filter takes the link.
        view.setComponent(main.getPackageManager().resolveActivity(view, 0).activityInfo.getComponentName());
        // The activity that takes the link starts DownloadActivity directly, with no Wi-Fi
        // question in between.
        AppHost.launch(view);
        Activity download = AppHost.launch(AppHost.nextStarted(2000));
        assertEquals(DownloadActivity.class, download.getClass());

        // Only the component of the completion popup is checked; the popup itself is not launched.
        assertEquals(DownCompletePopupActivity.class.getName(), AppHost.nextStarted(8000).getComponent().getClassName());
        assertDownloaded("L_M_MATH2_01", "C_M_MATH2", 139);
    }

    @Test
    public void pageDownloadNeedsARegisteredDeviceAndAsksNothingOnWifi() throws Exception {
        Activity page = openPageFromFreeTab();
        addFile(page, "L_M_MATH2_01", "C_M_MATH2", "[중등 수학 2] 1강 유리수와 순환소수", "/course/m_math2/m_math2_01.mp4.ncg");
        bridge(page, "IFNavFileDownload", "");
        // On an unregistered device the page shows the device-failure text, nothing is queued, and
        // no activity starts within half a second.
        assertTrue(AppHost.visibleTexts(page).contains(page.getString(R.string.message_fail_device)));
        // The shared static download queue stays empty, so the refusal comes before anything is
        // queued.
        assertTrue(Constants.downloadList.isEmpty());
        assertNull(AppHost.nextStarted(500));

        registerDeviceByPlaying();
        // Reports an active, connected Wi-Fi network so that the download starts without the Wi-Fi
        // question.
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // A new page and a new queue entry are set up for the second attempt.
        page = openPageFromFreeTab();
        addFile(page, "L_M_MATH2_01", "C_M_MATH2", "[중등 수학 2] 1강 유리수와 순환소수", "/course/m_math2/m_math2_01.mp4.ncg");
        bridge(page, "IFNavFileDownload", "");
        assertEquals(DownloadActivity.class.getName(), AppHost.nextStarted(2000).getComponent().getClassName());
        // The page finishes itself once DownloadActivity has been started.
        assertTrue(page.isFinishing());
    }

    private void assertDownloaded(String lectureId, String courseId, int size) {
        // Takes the first row for this lecture and course pair; get(0) throws if no row matches.
        Lecture lecture = AppDatabase.getDatabase(main).lectureDao().loadByLectureCourseList(lectureId, courseId).get(0);
        assertEquals("Y", lecture.getIsDownload());
        // The file size is stored as a string, hence the concatenation.
        assertEquals("" + size, lecture.getFilesize());
        // The file is located from the lecture's mobile URL through DemoLibrary.getDownloadPath
        // and must have exactly the expected length.
        assertEquals(size, new File(DemoLibrary.getDownloadPath(main, lecture.getMobileUrl())).length());
    }

    /** A play from the course tab asks the backend to register this device (loginDeviceApp.asp). */
    private void registerDeviceByPlaying() throws Exception {
        // Tab 1 holds the course list; clicking its first row starts playback, which registers the
        // device.
        ListView courses = tab(1).getView().findViewById(R.id.lvAllCourse);
        // performItemClick needs an item view, so a fresh view for position 0 is built from the
        // adapter.
        courses.performItemClick(courses.getAdapter().getView(0, null, courses), 0, 0);
        // Waits up to five seconds for the player to start; by then the device_regist preference
        // must read Y.
        AppHost.nextStarted(5000);
        assertEquals("Y", AppHost.app().pref.getValue("device_regist", ""));
    }

    /** The free-course tab's page opens an app page (HomeIntentActivity) through its bridge. */
    private Activity openPageFromFreeTab() throws Exception {
        WebView web = tab(2).getView().findViewById(R.id.webview);
        // Asks the page to open the lecture download page, passing a title and a color; the
        // four-argument IFNavCallActivity is picked by argument count.
        bridge(web, "IFNavCallActivity", "/App/MyClassRoom/LectureDownload.aspx", "", "강의 다운로드", "purple");
        return AppHost.launch(AppHost.nextStarted(2000));
    }

    private Fragment tab(int position) throws Exception {
        ViewPager pager = main.findViewById(R.id.viewpager);
        ((LinearLayout) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(position).performClick();
        // Gives the pager time to attach the selected fragment before it is looked up.
        AppHost.idle(500);
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>"; the lookup
        // returns null if that page was never created.
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
    }

    private static void addFile(Activity page, String lectureId, String courseId, String name, String content) throws Exception {
        // The arguments are number, time, name, content path, lecture id, course id and order id,
        // followed by four empty fields: eleven in all, matching the deep link's query fields.
        bridge(page, "IFNavAddFile", "1", "10:00", name, content, lectureId, courseId, "100001", "", "", "", "");
    }

    private static void bridge(Activity activity, String name, String... args) throws Exception {
        bridge((WebView) activity.findViewById(R.id.webview), name, args);
    }

    /** Calls the page's bridge "APP" as the page's JavaScript would. */
    private static void bridge(WebView webView, String name, String... args) throws Exception {
        // Robolectric's ShadowWebView keeps the objects passed to addJavascriptInterface; "APP" is
        // the name the page's script calls.
        Object app = shadowOf(webView).getJavascriptInterface("APP");
        for (Method m : app.getClass().getDeclaredMethods()) {
            // Matching is by name and argument count only, so every overload with that count is
            // invoked; all arguments are strings.
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                // setAccessible lets the call reach bridge classes or methods that are not public.
                m.setAccessible(true);
                m.invoke(app, (Object[]) args);
            }
        }
        // Waits 300 ms through AppHost.idle so work the bridge posted has run before the caller
        // checks anything.
        AppHost.idle(300);
    }
}
