package net.quavator.quavator.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.quavator.quavator.AppHost;
import net.quavator.quavator.R;
import net.quavator.quavator.db.AppDatabase;
import net.quavator.quavator.db.Package;

/** My packages: the app bar's package button opens the list of the packages still running today. */
@RunWith(RobolectricTestRunner.class)
public class PackagePopupActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.freshStart();
    }

    @Test
    public void packageButtonListsTheCurrentPackages() throws Exception {
        // packages stored on the device by an earlier start
        AppDatabase.getInMemoryDatabase(AppHost.app()).packageDao().insertAll(
                new Package("P100", "국영수 프리패스", day(-30), day(335)),
                new Package("P200", "수학 완성 패키지", day(-10), day(20)),
                new Package("P050", "지난 겨울 특강", day(-120), day(-1)));
        AppHost.storeLogin("student1", "pass1234");
        MainActivity main = AppHost.startAppUntil(MainActivity.class);

        main.findViewById(R.id.llPackageAppBar).performClick();
        Intent intent = AppHost.nextStarted(1000);
        assertEquals(PackagePopupActivity.class.getName(), intent.getComponent().getClassName());
        PackagePopupActivity popup = (PackagePopupActivity) AppHost.launch(intent);
        AppHost.idle(300);

        assertEquals(2, ((ListView) popup.findViewById(R.id.lvPackageList)).getAdapter().getCount());
        List<String> texts = AppHost.visibleTexts(popup);
        assertTrue(texts.contains("국영수 프리패스"));
        assertTrue(texts.contains(day(-10) + " ~ " + day(20)));
        assertFalse(texts.contains("지난 겨울 특강"));
    }

    private static String day(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }
}
