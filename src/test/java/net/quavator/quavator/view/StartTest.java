/*
 * Starts the launcher SplashActivity after a fresh start with no stored log-in and waits up to
 * fifteen seconds for the next started activity. It expects LoginActivity, receiving the fetched
 * side menu as a parcelable list under "slideMenu" with a non-empty first title, and checks that
 * DetectUtil.isMobile is true on Robolectric's default device.
 */
package net.quavator.quavator.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import net.quavator.quavator.AppHost;
import net.quavator.quavator.slide.SlideMenu;
import net.quavator.quavator.util.DetectUtil;

/** The app's start: the launcher activity fetches the side menu and, with no stored log-in, opens the log-in screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        AppHost.freshStart();
    }

    @Test
    public void firstStartFetchesTheMenuAndOpensLogin() throws Exception {
        AppHost.launch(SplashActivity.class, new Intent());
        Intent next = AppHost.nextStarted(15000);

        // nextStarted gives null when nothing started within the wait, so the failure reads as a
        // message, not a NullPointerException.
        assertNotNull("the splash screen opened nothing", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<SlideMenu> menu = next.getParcelableArrayListExtra("slideMenu");
        assertFalse(menu.isEmpty());
        assertTrue(menu.get(0).getTitle().length() > 0);
        assertTrue("a phone gets the tablet look", DetectUtil.isMobile(AppHost.app()));
    }
}
