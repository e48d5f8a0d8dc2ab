/*
 * Tests the course tab of main after auto-login as student1. setUp taps the second tab and keeps
 * the view of the MainCoursefragment it finds, and every helper searches that view. The tests
 * drive the search box, the grade and download filters, and each row's more popup. They also tap
 * courses: a paid course opens the player after registering the device, and the sampler first
 * shows a popup whose result is passed back to main.
 */
package net.quavator.quavator.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import net.quavator.quavator.AppHost;
import net.quavator.quavator.R;
import net.quavator.quavator.playersample.ExoPlayerActivity;

/** The "my courses" tab: the lists, the row's "more" popup, and playing a course (device check, sampler gate). */
@RunWith(RobolectricTestRunner.class)
public class MainCoursefragmentTest {

    private MainActivity main;
    private View tab;

    @Before
    public void setUp() throws Exception {
        AppHost.freshStart();
        AppHost.storeLogin("student1", "pass1234");
        main = AppHost.startAppUntil(MainActivity.class);
        // The TabLayout's first child is the strip of tab views; child 1 is the course tab.
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0);
        strip.getChildAt(1).performClick();
        AppHost.idle(300);
        // If no MainCoursefragment is present, tab stays null and every helper fails with a
        // NullPointerException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainCoursefragment) {
                tab = f.getView();
            }
        }
    }

    @Test
    public void listsSearchesFiltersByGradeAndDownloads() throws Exception {
        // Four courses in all. The search leaves three, the middle-school filter leaves one and
        // stores M as the grade type, and the high-school filter shows three.
        assertEquals("4", text(R.id.tvAllCount));
        ((EditText) tab.findViewById(R.id.edtSearch)).setText("수학");
        tab.findViewById(R.id.llSearch).performClick();
        assertEquals(3, list(R.id.lvAllCourse).getAdapter().getCount());

        tab.findViewById(R.id.llCourseSelectMiddle).performClick();
        assertEquals(1, list(R.id.lvAllCourse).getAdapter().getCount());
        assertEquals("M", AppHost.app().pref.getValue("courseGradeType", ""));
        tab.findViewById(R.id.llCourseSelectHigh).performClick();
        assertEquals("3", text(R.id.tvAllCount));

        // The download filter shows zero courses with nothing downloaded, and a second tap
        // switches it back to all four.
        tab.findViewById(R.id.llDownloadLecture).performClick();
        assertEquals("0", text(R.id.tvAllCount));
        tab.findViewById(R.id.llDownloadLecture).performClick();
        assertEquals("4", text(R.id.tvAllCount));
    }

    @Test
    public void morePopupAddsAndRemovesAFavouriteAndOrdersTheTextbook() throws Exception {
        ListView all = list(R.id.lvAllCourse);
        // The first row's middle button marks it as a favourite: the favourite count becomes 1 and
        // a newly built row shows the star.
        popupOf(all, 0).findViewById(R.id.llMidButton).performClick();
        assertEquals("1", text(R.id.tvFavoriteCount));
        assertEquals(View.VISIBLE, all.getAdapter().getView(0, null, all).findViewById(R.id.ivStar).getVisibility());

        // Yes orders the textbook; the toast is checked after 1500 ms because the order goes
        // through a request first.
        popupOf(all, 0).findViewById(R.id.llYes).performClick();
        AppHost.idle(1500);
        assertEquals("메뉴 > 마이페이지 > 장바구니에서 주문을 진행해 주세요.", AppHost.latestToast());

        // Removing it from the favourite list's own popup brings the count back to zero.
        popupOf(list(R.id.lvFavoriteCourse), 0).findViewById(R.id.llMidButton).performClick();
        assertEquals("0", text(R.id.tvFavoriteCount));
    }

    @Test
    public void playingACourseRegistersTheDeviceFirstAndOpensThePlayer() throws Exception {
        Intent player = tapCourse("고등 수학 I 개념완성");

        // The first play of a paid course must register the device before starting the player.
        assertEquals("Y", AppHost.app().pref.getValue("device_regist", ""));
        assertNotNull("the first play of a paid course was refused", player);
        assertEquals(ExoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertTrue(player.getStringExtra("path").matches("http://127\\.0\\.0\\.1:\\d+/\\w+/h_math1_01\\.mp4\\.ncg"));
        assertEquals("C_H_MATH1", player.getStringExtra("course_id"));
    }

    @Test
    public void aCourseWhoseLecturesCannotBeFetchedTakesItsLoadingDialogDown() throws Exception {
        ((java.io.Closeable) System.getProperties().get("stub.server")).close();
        assertNull(tapCourse("고등 수학 I 개념완성"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void samplerCancelDoesNotPlayAndAgreeDoes() throws Exception {
        // The sampler first starts PopupActivity of type first rather than the player.
        Intent popup = tapCourse("수포유 샘플러 수학");
        assertEquals(PopupActivity.class.getName(), popup.getComponent().getClassName());
        assertEquals("first", popup.getStringExtra("type"));
        assertNull("Cancel played the sampler", answer(popup, R.id.btnCancel));

        // Agreeing plays the sampler and raises sufoyou_count to 1.
        Intent player = answer(tapCourse("수포유 샘플러 수학"), R.id.btnAgree);
        assertEquals(ExoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("1", AppHost.app().pref.getValue("sufoyou_count", ""));
    }

    /** Presses a button of the sampler popup and hands its result to the main screen; returns what that starts. */
    private Intent answer(Intent popupIntent, int button) throws Exception {
        Activity popup = AppHost.launch(popupIntent);
        // Fails if the popup has no picture, before any button is pressed.
        assertNotNull("the sampler popup shows no picture", ((ImageView) popup.findViewById(R.id.ivFirst)).getDrawable());
        popup.findViewById(button).performClick();
        // Robolectric does not pass the popup's result back, so its code and data are delivered to
        // main by hand.
        shadowOf(main).receiveResult(popupIntent, shadowOf(popup).getResultCode(), shadowOf(popup).getResultIntent());
        return AppHost.nextStarted(5000);
    }

    private Intent tapCourse(String name) throws Exception {
        ListView all = list(R.id.lvAllCourse);
        for (int i = 0; i < all.getAdapter().getCount(); i++) {
            // Each row is built through the adapter to read its title; the position is passed as
            // both position and id, and the wait is up to 10000 ms.
            View row = all.getAdapter().getView(i, null, all);
            if (name.equals(((TextView) row.findViewById(R.id.tvCourseName2)).getText().toString())) {
                all.performItemClick(row, i, i);
                return AppHost.nextStarted(10000);
            }
        }
        throw new AssertionError("no course " + name);
    }

    private Dialog popupOf(ListView list, int position) {
        // Builds the row view, taps its more button, and requires the newest dialog to be showing.
        list.getAdapter().getView(position, null, list).findViewById(R.id.llMore).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private ListView list(int id) {
        return tab.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }
}
