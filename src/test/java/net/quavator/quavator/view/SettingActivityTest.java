/*
 * Opens the settings screen from the main screen's side menu and checks it against stored
 * preferences and started intents. setUp logs in, reaches MainActivity and opens the side menu;
 * openSettings then clicks the menu's settings button and launches the intent that click started.
 * The tests cover four areas. Each switch's click is stored as a "true"/"false" string and read
 * back when the screen opens again. The SD-card switch is refused when only one storage directory
 * exists. The policy, inquiry and licence entries start their intents, and the log mail attaches
 * today's log through the app's FileProvider.
 */
package net.quavator.quavator.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.ExpandableListView;
import android.widget.Switch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.quavator.quavator.AppHost;
import net.quavator.quavator.R;
import net.quavator.quavator.model.Constants;
import net.quavator.quavator.playersample.Global;
import net.quavator.quavator.slide.SlideMenu;

/** Settings, opened from the side menu of the main screen: switches, version, policy, mail, licences and the log mail. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppHost.freshStart();
        AppHost.storeLogin("student1", "pass1234");
        main = AppHost.startAppUntil(MainActivity.class);
        // The side menu has to be open before llSlideSetting or its expandable list can be
        // clicked.
        main.findViewById(R.id.ibSlideMenu).performClick();
    }

    /** The settings button at the top of the side menu. */
    private SettingActivity openSettings() throws Exception {
        main.findViewById(R.id.llSlideSetting).performClick();
        return (SettingActivity) AppHost.launch(AppHost.nextStarted(5000));
    }

    private static boolean checked(SettingActivity setting, int id) {
        return ((Switch) setting.findViewById(id)).isChecked();
    }

    @Test
    public void eachSwitchIsStoredAndReadBack() throws Exception {
        SettingActivity setting = openSettings();
        // The screen shows the version string and the logged-in member's name.
        assertTrue(AppHost.visibleTexts(setting).contains("1.10.7"));
        assertTrue(AppHost.visibleTexts(setting).contains("김하늘"));
        // push, tutorial and cheer messages start on; media player and software codec off
        assertTrue(checked(setting, R.id.swPushReceive) && checked(setting, R.id.swTutorialView)
                && checked(setting, R.id.swCheerMessage));
        assertFalse(checked(setting, R.id.swMediaPlayer) || checked(setting, R.id.swSWCodec));

        // Each switch gets exactly one click, flipping it from its starting state, so the values
        // expected below are the opposites of the starting states.
        for (int id : new int[]{R.id.swPushReceive, R.id.swMediaPlayer, R.id.swSWCodec, R.id.swTutorialView,
                R.id.swCheerMessage}) {
            setting.findViewById(id).performClick();
        }

        // Preferences are stored as strings; the "" default makes a key that was never written
        // fail against either "true" or "false".
        assertEquals("false", AppHost.app().pref.getValue("isPushReceive", ""));
        assertEquals("true", AppHost.app().pref.getValue("isMediaPlayer", ""));
        assertEquals("true", AppHost.app().pref.getValue("isSwCodecEnable", ""));
        // The codec switch also sets the flag in Global straight away, not only the stored
        // preference.
        assertTrue(Global.getInstance().mIsSwCodecForced);
        assertEquals("false", AppHost.app().pref.getValue("isTutorialEnable", ""));
        assertEquals("false", AppHost.app().pref.getValue("isCheermessageEnable", ""));

        // The flag is reset so that only the reopened screen's start can set it to true again.
        Global.getInstance().mIsSwCodecForced = false;
        SettingActivity again = openSettings();
        assertFalse(checked(again, R.id.swPushReceive) || checked(again, R.id.swTutorialView)
                || checked(again, R.id.swCheerMessage));
        assertTrue(checked(again, R.id.swMediaPlayer) && checked(again, R.id.swSWCodec));
        assertTrue("the stored codec choice is copied into Global on screen start",
                Global.getInstance().mIsSwCodecForced);
    }

    @Test
    public void sdCardSaveNeedsASecondStorage() throws Exception {
        SettingActivity setting = openSettings();
        // Robolectric gives a single external files directory here, which means no second storage;
        // this is the condition the test needs.
        assertEquals(1, setting.getExternalFilesDirs(null).length);

        setting.findViewById(R.id.swSdcard).performClick();
        AppHost.idle(300);

        // The refused switch goes back to off, "false" is stored, the static Constants flag is
        // cleared, and a message is shown.
        assertFalse(checked(setting, R.id.swSdcard));
        assertEquals("false", AppHost.app().pref.getValue("isCardSave", ""));
        assertFalse(Constants.isSdCardSave);
        assertTrue(AppHost.visibleTexts(setting).contains("SD카드가 없거나 sd카드에 저장이 불가능한 상태입니다."));
    }

    @Test
    public void policyMailAndLicencesOpenFromTheMenuItem() throws Exception {
        // the side menu's "설정" entry (activity://setting), the last group of the menu
        ExpandableListView menu = main.findViewById(R.id.slide_expandable_listview);
        // The settings entry is expected to be the last group; its title is checked before it is
        // clicked.
        int last = menu.getExpandableListAdapter().getGroupCount() - 1;
        assertEquals("설정", ((SlideMenu) menu.getExpandableListAdapter().getGroup(last)).getTitle());
        // The group's view is built from the list's adapter and clicked with both position and id
        // set to the last group index.
        menu.performItemClick(menu.getAdapter().getView(last, null, menu), last, last);
        SettingActivity setting = (SettingActivity) AppHost.launch(AppHost.nextStarted(5000));

        setting.findViewById(R.id.llPolicy).performClick();
        Intent policy = AppHost.nextStarted(1000);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        // The policy entry starts a VIEW intent carrying a fixed web page URL.
        assertEquals("http://www.edu-site.example/Member/PersonalInformationPolicy.aspx", policy.getDataString());

        setting.findViewById(R.id.setting_inquiry_textview).performClick();
        Intent chooser = AppHost.nextStarted(1000);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The inquiry mail is wrapped in a chooser, so the mailto intent is read from the
        // chooser's EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:help@academy-app.example", mail.getDataString());

        setting.findViewById(R.id.setting_license_textview).performClick();
        LicenseActivity licence = (LicenseActivity) AppHost.launch(AppHost.nextStarted(1000));
        // All visible texts are joined into one string, so a licence name is found whichever view
        // holds it.
        String text = String.join("\n", AppHost.visibleTexts(licence));
        assertTrue(text.contains("ExoPlayer") && text.contains("OkHttp") && text.contains("Apache License 2.0"));
    }

    @Test
    public void sendsTodaysLogFileByMail() throws Exception {
        SettingActivity setting = openSettings();
        setting.findViewById(R.id.llEmailSend).performClick();

        Intent send = AppHost.nextStarted(1000);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("log.recipient@mail.example", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        Uri log = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(log);
        assertEquals("content", log.getScheme());
        assertEquals("net.quavator.quavator.fileprovider", log.getAuthority());
        // The expected name is today's date, Build.MODEL and the member id, as in
        // "yyyy-MM-dd.MODEL.student1.log"; the date is taken at assertion time.
        String name = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(new Date()) + "." + Build.MODEL
                + ".student1.log";
        // The actual path is the failure message, so a mismatch shows what was attached.
        assertTrue(log.getPath(), log.getPath().endsWith("/log/" + name));
    }
}
