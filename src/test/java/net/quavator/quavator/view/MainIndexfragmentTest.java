/*
 * Robolectric tests of the home tab, the ViewPager page at position 0: its coach box, its progress
 * figure and the calendar's selected day. setUp only resets the app and stores a log-in, so each
 * test starts MainActivity itself. The coach test starts it twice, with a progress report sent
 * between the two starts, so that the second home tab reads the reported lecture. The home helper
 * finds the page's view through the pager's fragment tag.
 */
package net.quavator.quavator.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import net.quavator.quavator.AppHost;
import net.quavator.quavator.R;
import net.quavator.quavator.http.HttpConnection;
import net.quavator.quavator.model.Constants;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** The home tab: the coach box (the member's hardstudy.php data), the progress and the calendar's selected day. */
@RunWith(RobolectricTestRunner.class)
public class MainIndexfragmentTest {

    @Before
    public void setUp() throws Exception {
        AppHost.freshStart();
        AppHost.storeLogin("student1", "pass1234");
    }

    @Test
    public void coachBoxShowsTheLectureLastStudied() throws Exception {
        // The first start logs in before the report is sent; the coach box is read from a second
        // start made after the reply.
        AppHost.startAppUntil(MainActivity.class);
        // the progress report the player sends when it pauses a lecture
        Constants.Course_id = "C_H_MATH1";
        Constants.Lecture_id = "L_H_MATH1_02";
        // OkHttp runs callbacks on its own threads, so the body, or "fail", is handed back through
        // an AtomicReference.
        AtomicReference<String> reply = new AtomicReference<>();
        HttpConnection.getInstance().sendPlayTime(AppHost.app(), "600000", "1865000", "0:600", "N", "H",
                "2026-03-01", "2099-12-31", "10", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        reply.set("fail");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        reply.set(response.body().string());
                    }
                });
        // Waits up to 10 seconds for either outcome; a failure also ends the wait, and the coach
        // assertions below then catch it.
        assertTrue(AppHost.until(() -> reply.get() != null, 10000));

        View home = home(AppHost.startAppUntil(MainActivity.class));
        // The coach box fills after its own request returns, so this polls instead of checking
        // once.
        assertTrue(AppHost.until(() -> home.findViewById(R.id.llCoach).isShown(), 10000));
        String learning = ((TextView) home.findViewById(R.id.tvCoachLearning)).getText().toString();
        // Passing the text as the failure message shows what was displayed; startsWith leaves the
        // progress figure after the title open.
        assertTrue(learning, learning.startsWith("고등 수학 I 개념완성\n[수학 I] 2강 로그의 성질 (진도율 "));
        assertTrue(((TextView) home.findViewById(R.id.tvCoachCertify)).getText().toString().startsWith("1일 학습 · 포인트 "));

    }

    @Test
    public void progressIsTheMeanOfTheMembersCourses() throws Exception {
        View home = home(AppHost.startAppUntil(MainActivity.class));
        // C_H_MATH1 at 9.8% (its first lecture studied on the web site), the member's three other courses at 0
        assertEquals("2", ((TextView) home.findViewById(R.id.tvProgress)).getText().toString());
    }

    @Test
    public void theNetworkComingBackKeepsTodaySelected() throws Exception {
        MainActivity main = AppHost.startAppUntil(MainActivity.class);
        ConnectivityManager cm = AppHost.app().getSystemService(ConnectivityManager.class);
        // cm.getActiveNetworkInfo() is read once, when the array is built, so the connection is
        // first dropped (null) and then the original network is restored.
        for (NetworkInfo network : new NetworkInfo[]{null, cm.getActiveNetworkInfo()}) {
            shadowOf(cm).setActiveNetworkInfo(network);
            // The broadcast delivers each change to the app's connectivity receiver, since setting
            // the network alone sends nothing.
            AppHost.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            AppHost.idle(1000);
        }
        // the home tab's view is made again; its calendar highlights the selected day
        GridView calendar = home(main).findViewById(R.id.gvCalendar);
        List<String> selected = new ArrayList<>();
        for (int i = 0; i < calendar.getCount(); i++) {
            // Each cell is built through the adapter, so cells not currently laid out are checked
            // too.
            View cell = calendar.getAdapter().getView(i, null, calendar);
            // Only the highlight colour marks the selected day; a cell whose background is not a
            // ColorDrawable makes the cast throw.
            if (((ColorDrawable) cell.findViewById(R.id.llAll).getBackground()).getColor() == Color.parseColor("#EDE7F6")) {
                selected.add(((TextView) cell.findViewById(R.id.tvDate)).getText().toString());
            }
        }
        // Exactly one highlighted cell is allowed, and its text must be today's day of the month.
        assertEquals(Collections.singletonList("" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH)), selected);
    }

    /**
     * Returns the view of the fragment at pager position 0; a missing fragment throws instead of
     * returning null.
     */
    private static View home(MainActivity main) {
        int pager = main.findViewById(R.id.viewpager).getId();
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":0").getView();
    }
}
