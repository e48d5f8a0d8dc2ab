/*
 * Robolectric tests of MyPointActivity opened from the side menu. The menu helper finds a group by
 * its title, clicks its row the way a tap does and launches the intent that click starts. The page
 * helper calls methods on a screen's "APP" bridge by reflection. One test follows the points
 * screen through its URL, progress and loading toggles, opening the gift screen and its close with
 * a result. The other opens the notice board and the ranking and closes each a different way.
 */
package net.quavator.quavator.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import net.quavator.quavator.AppHost;
import net.quavator.quavator.R;
import net.quavator.quavator.slide.SlideMenu;

/** view.MyPointActivity from the side menu: points, ranking, the notice board; its bridge and its close. */
@RunWith(RobolectricTestRunner.class)
public class MyPointActivityTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppHost.freshStart();
        AppHost.storeLogin("student1", "pass1234");
        main = AppHost.startAppUntil(MainActivity.class);
    }

    /** Taps the side menu's group with this title and opens the screen it starts. */
    private MyPointActivity menu(String title) throws Exception {
        // The side menu is an ExpandableListView whose groups are SlideMenu entries.
        ExpandableListView list = main.findViewById(R.id.slide_expandable_listview);
        // Every group is scanned; a title shared by several groups clicks each of them.
        for (int group = 0; group < list.getExpandableListAdapter().getGroupCount(); group++) {
            if (title.equals(((SlideMenu) list.getExpandableListAdapter().getGroup(group)).getTitle())) {
                // Groups are mapped to flat rows because expanded groups insert child rows. For
                // example, with group 0 expanded to three children, group 1 sits at flat row 4.
                int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
                // The row view, position and id are passed the way a real tap passes them, so the
                // list's own click handling runs.
                list.performItemClick(list.getAdapter().getView(flat, null, list), flat, list.getItemIdAtPosition(flat));
            }
        }
        // The cast throws if the menu item started a different activity.
        return (MyPointActivity) AppHost.launch(AppHost.nextStarted(1000));
    }

    /**
     * Takes the screen because bridges of several activities are driven. Methods are matched by
     * name and argument count, and then the helper idles.
     */
    private static void page(Activity screen, String method, String... args) throws Exception {
        Object bridge = shadowOf((WebView) screen.findViewById(R.id.webview)).getJavascriptInterface("APP");
        for (Method m : bridge.getClass().getDeclaredMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                m.invoke(bridge, (Object[]) args);
            }
        }
        AppHost.idle(200);
    }

    @Test
    public void myPointsShowTheirPageWhoseBridgeOpensScreensAndCloses() throws Exception {
        String key = AppHost.app().pref.getValue("memberKey", "");
        MyPointActivity points = menu("나의포인트");
        WebView web = points.findViewById(R.id.webview);
        assertEquals("https://www.academy-app.example/App/MyClassRoom/MyPoint/MyPoint.aspx?SSO=true&APP_UUID=" + key,
                shadowOf(web).getLastLoadedUrl());
        assertTrue(AppHost.visibleTexts(points).contains("나의포인트"));

        // The progress bar and the loading state are separate: the first toggles llProgressbar and
        // the second shows or hides the WebView.
        page(points, "IFNavProgressOpen", "");
        assertEquals(View.VISIBLE, points.findViewById(R.id.llProgressbar).getVisibility());
        page(points, "IFNavProgressClose", "");
        assertEquals(View.GONE, points.findViewById(R.id.llProgressbar).getVisibility());
        page(points, "IFNavLoadingOpen", "");
        assertEquals(View.GONE, web.getVisibility());
        page(points, "IFNavLoadingClose", "");
        assertEquals(View.VISIBLE, web.getVisibility());

        // Arguments are the relative page path, type, title and colour; the path reaches the
        // screen unchanged as webview_url.
        page(points, "IFNavCallActivity", "/Event/Point/PointGift.aspx", "gift", "포인트 선물", "purple");
        Intent gift = AppHost.nextStarted(1000);
        assertEquals(HomeIntentActivity.class.getName(), gift.getComponent().getClassName());
        assertEquals("/Event/Point/PointGift.aspx", gift.getStringExtra("webview_url"));
        assertEquals("gift", gift.getStringExtra("type"));

        // Closing through the bridge finishes with RESULT_OK and the type qna_write, the same
        // result the Q&A write screen returns.
        page(points, "IFCloseActivity", "");
        assertTrue(points.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(points).getResultCode());
        assertEquals("qna_write", shadowOf(points).getResultIntent().getStringExtra("type"));
    }

    @Test
    public void theNoticeBoardAndTheRankingOpenTheirPagesAndItsBackCloses() throws Exception {
        String key = AppHost.app().pref.getValue("memberKey", "");
        MyPointActivity notices = menu("공지사항");
        // The notice board's URL has app=1 before the SSO parameters.
        assertEquals("https://www.academy-app.example/Mobile/Community/InqueryNoticeList.aspx?app=1&SSO=true&APP_UUID=" + key,
                shadowOf((WebView) notices.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(AppHost.visibleTexts(notices).contains("공지사항"));
        // The back button finishes the screen; no result is checked for it.
        notices.findViewById(R.id.ibBack).performClick();
        assertTrue(notices.isFinishing());

        MyPointActivity rank = menu("랭킹");
        assertEquals("https://www.academy-app.example/App/MyClassRoom/Rank/Rank.aspx?SSO=true&APP_UUID=" + key,
                shadowOf((WebView) rank.findViewById(R.id.webview)).getLastLoadedUrl());
        // The ranking screen is closed through IFNavHardStudyCloseActivity instead of the back
        // button.
        page(rank, "IFNavHardStudyCloseActivity", "");
        assertTrue(rank.isFinishing());
    }
}
