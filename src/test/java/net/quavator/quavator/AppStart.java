package net.quavator.quavator;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import net.quavator.quavator.view.SplashActivity;

/**
 * README's start command: `mvn -q test -Dtest=AppStart` (not part of the test suite).
 * Starts the replacement server, creates the app from its manifest, grants its permissions, launches the
 * launcher activity and follows each activity the app starts, printing every screen's class and visible texts
 * and saving a picture of it under target/screens/. -Dstart.memberId/-Dstart.memberPw store a log-in first,
 * as a user who logged in earlier would have.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        AppHost.freshStart();
        String id = System.getProperty("start.memberId");
        if (id != null) {
            net.quavator.quavator.util.Application app =
                    (net.quavator.quavator.util.Application) org.robolectric.RuntimeEnvironment.getApplication();
            app.pref.put("memberId", id);
            app.pref.put("memberPw", System.getProperty("start.memberPw", ""));
        }
        Activity activity = AppHost.launch(SplashActivity.class, new Intent());
        for (int screen = 1; activity != null && screen <= 8; screen++) {
            AppHost.idle(1500);
            System.out.println("== screen " + screen + ": " + activity.getClass().getName());
            System.out.println("   texts: " + AppHost.visibleTexts(activity));
            if (AppHost.latestToast() != null) {
                System.out.println("   toast: " + AppHost.latestToast());
            }
            File png = new File("target/screens/" + screen + "-" + activity.getClass().getSimpleName() + ".png");
            AppHost.screenshot(activity, png);
            System.out.println("   picture: " + png);
            Intent next = AppHost.nextStarted(10000);
            if (next == null) {
                System.out.println("   (the app starts no other screen" + (activity.isFinishing() ? "; this one closed" : "") + ")");
                break;
            }
            System.out.println("   starts: " + next);
            activity = AppHost.launch(next);
        }
    }
}
