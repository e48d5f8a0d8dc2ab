package net.quavator.quavator.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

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

/** My packages: the app bar names the member's current package; its button opens the list of the packages still running today. */
@RunWith(RobolectricTestRunner.class)
public class PackagePopupActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.freshStart();
    }

    @Test
    public void packageButtonShowsAndListsTheMembersCurrentPackage() throws Exception {
        // student1 holds a current and an expired package (stubs/server/data/members.json)
        AppHost.storeLogin("student1", "pass1234");
        AppHost.startAppUntil(MainActivity.class);
        // a package for a later term, which starts tomorrow, is not current yet
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(new Date(System.currentTimeMillis() + 86400000L));
        AppDatabase.getDatabase(AppHost.app()).packageDao().insertAll(new Package("P200", "다음 학기 패스", tomorrow, "2099-12-31"));
        // a later start updates the stored packages
        MainActivity main = AppHost.startAppUntil(MainActivity.class);
        assertEquals("국영수 프리패스", ((TextView) main.findViewById(R.id.tvPackageName)).getText().toString());

        main.findViewById(R.id.llPackageAppBar).performClick();
        Intent intent = AppHost.nextStarted(1000);
        assertEquals(PackagePopupActivity.class.getName(), intent.getComponent().getClassName());
        PackagePopupActivity popup = (PackagePopupActivity) AppHost.launch(intent);
        AppHost.idle(300);

        assertEquals(1, ((ListView) popup.findViewById(R.id.lvPackageList)).getAdapter().getCount());
        List<String> texts = AppHost.visibleTexts(popup);
        assertTrue(texts.contains("국영수 프리패스"));
        assertTrue(texts.contains("2026-03-01 ~ 2099-12-31"));
        assertFalse(texts.contains("지난 겨울 특강"));
        assertFalse(texts.contains("다음 학기 패스"));
    }
}
