/*
 * Robolectric tests of the notices tab, the ViewPager page at position 4. setUp resets the app,
 * logs in, selects the fifth tab and keeps its WebView. Unlike the other tab tests, it does not
 * drain the start-for-result queue, because these checks read started intents through
 * AppHost.nextStarted. The page helper calls the page's bridge methods by reflection. The single
 * test covers the loaded URL, the tab-bar toggle, opening a notice screen and opening the browser
 * through SSO.
 */
package net.quavator.quavator.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import net.quavator.quavator.AppHost;
import net.quavator.quavator.R;

/** Tab 4, notices and push events: its page and its bridge. */
@RunWith(RobolectricTestRunner.class)
public class MainNoticefragmentTest {

    private MainActivity main;
    private WebView web;

    @Before
    public void setUp() throws Exception {
        AppHost.freshStart();
        AppHost.storeLogin("student1", "pass1234");
        main = AppHost.startAppUntil(MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.tabs);
        tabs.getTabAt(4).view.performClick();
        int pager = main.findViewById(R.id.viewpager).getId();
        // Looked up by the FragmentPagerAdapter tag for position 4.
        Fragment page = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":4");
        web = page.getView().findViewById(R.id.webview);
    }

    /**
     * Methods are matched by name and argument count only; with no match nothing is called, and
     * then idles so posted work can finish.
     */
    private void page(String method, String... args) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("APP");
        for (Method m : bridge.getClass().getDeclaredMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                m.invoke(bridge, (Object[]) args);
            }
        }
        AppHost.idle(200);
    }

    @Test
    public void theNoticePageRaisesTheTabBarAndOpensANotice() throws Exception {
        String key = AppHost.app().pref.getValue("memberKey", "");
        assertEquals("https://www.lecture-site.example/App/Push/PushEventList.aspx?SSO=true&APP_UUID=" + key,
                shadowOf(web).getLastLoadedUrl());

        // The flag arrives as the string "true" or "false" and toggles a bar that belongs to
        // MainActivity, not to the fragment.
        page("IFNavTabUp", "true");
        assertEquals(View.VISIBLE, main.findViewById(R.id.llTabUp).getVisibility());
        page("IFNavTabUp", "false");
        assertEquals(View.GONE, main.findViewById(R.id.llTabUp).getVisibility());

        // Given a full URL, the notice screen loads it with "&app=1" added instead of wrapping it
        // in an SSO URL.
        page("IFNavCallActivity", "http://www.school-app.example/App/Push/PushEventView.aspx?EVENT_ID=7", "notice", "알림", "white");
        Intent open = AppHost.nextStarted(1000);
        HomeIntentActivity notice = (HomeIntentActivity) AppHost.launch(open);
        assertEquals("http://www.school-app.example/App/Push/PushEventView.aspx?EVENT_ID=7&app=1",
                shadowOf((WebView) notice.findViewById(R.id.webview)).getLastLoadedUrl());

        // The target is percent-encoded into the url parameter of an SSO entry URL that carries
        // the key; for example, ':' becomes %3A and '/' becomes %2F. That URL is then opened with
        // ACTION_VIEW.
        page("IFNavOpenBrowserSSO", "http://www.lecture-site.example/Event/List.aspx");
        Intent browser = AppHost.nextStarted(1000);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.lecture-site.example/App?SSO=true&APP_UUID=" + key + "&url=http%3A%2F%2Fwww.lecture-site.example%2FEvent%2FList.aspx",
                browser.getDataString());
    }
}
