/*
 * Reaches the main screen, selects the tab at index 4 and finds that page's fragment, its WebView
 * and its SwipeRefreshLayout. The client is taken from the WebView's shadow and its callbacks are
 * called directly. A finished page must end refreshing, a web link stays in the WebView, and a
 * tel: link is handed to an ACTION_VIEW intent.
 */
package net.quavator.quavator.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.quavator.quavator.AppHost;
import net.quavator.quavator.R;
import net.quavator.quavator.view.MainActivity;

/** The web tabs' WebViewClient: a finished page stops the pull-to-refresh spinner; links the WebView can't open leave it. */
@RunWith(RobolectricTestRunner.class)
public class CustomWebViewClientTest {

    @Before
    public void setUp() throws Exception {
        AppHost.freshStart();
    }

    @Test
    public void aFinishedPageStopsTheSpinnerAndOnlyWebLinksStayInTheWebView() throws Exception {
        AppHost.storeLogin("student1", "pass1234");
        MainActivity main = AppHost.startAppUntil(MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(4).view.performClick();
        int pager = main.findViewById(R.id.viewpager).getId();
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
        // position 4 finds the page of the tab clicked above.
        Fragment page = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":4");
        WebView web = page.getView().findViewById(R.id.webview);
        SwipeRefreshLayout swipe = page.getView().findViewById(R.id.swipeContainer);

        WebViewClient client = shadowOf(web).getWebViewClient();
        // Refreshing is switched on first, so that onPageFinished turning it off can be observed.
        swipe.setRefreshing(true);
        client.onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertFalse(swipe.isRefreshing());

        // false leaves the URL to the WebView; the null from nextStarted confirms no activity was
        // started for it.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://www.lecture-site.example/App/Push/PushEventView.aspx?id=2"));
        assertNull(AppHost.nextStarted(300));
        // true means the client took the link itself, starting a VIEW intent with the same tel:
        // URI as its data.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:0212345678"));
        Intent dial = AppHost.nextStarted(300);
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:0212345678", dial.getDataString());
    }
}
