package net.quavator.quavator.view;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import net.quavator.quavator.AppHost;
import net.quavator.quavator.R;
import net.quavator.quavator.http.HttpConnection;
import net.quavator.quavator.model.Constants;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** The home tab's coach box: the member's hardstudy.php data. */
@RunWith(RobolectricTestRunner.class)
public class MainIndexfragmentTest {

    @Before
    public void setUp() throws Exception {
        AppHost.freshStart();
        AppHost.storeLogin("student1", "pass1234");
    }

    @Test
    public void coachBoxShowsTheLectureLastStudied() throws Exception {
        AppHost.startAppUntil(MainActivity.class);
        // the progress report the player sends when it pauses a lecture
        Constants.Course_id = "C_H_MATH1";
        Constants.Lecture_id = "L_H_MATH1_02";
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
        assertTrue(AppHost.until(() -> reply.get() != null, 10000));

        MainActivity main = AppHost.startAppUntil(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.viewpager);
        View home = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":0").getView();
        assertTrue(AppHost.until(() -> home.findViewById(R.id.llCoach).isShown(), 10000));
        String learning = ((TextView) home.findViewById(R.id.tvCoachLearning)).getText().toString();
        assertTrue(learning, learning.startsWith("고등 수학 I 개념완성\n[수학 I] 2강 로그의 성질 (진도율 "));
        assertTrue(((TextView) home.findViewById(R.id.tvCoachCertify)).getText().toString().startsWith("1일 학습 · 포인트 "));

    }
}
