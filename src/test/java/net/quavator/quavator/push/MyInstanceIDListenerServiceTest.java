/*
 * Checks how the app handles the push token at start-up. One test runs without a token: Firebase
 * is initialised, no token exists, the token-refresh service leaves regId empty, and no
 * registration.aspx request goes out. The other test stores a token as regId and waits until the
 * server's event log shows it registered with the member and device. Both logs under target are
 * read as plain lines. Only lines appended after the test begins, or lines naming this test's own
 * token, are examined, so entries from earlier tests do not interfere.
 */
package net.quavator.quavator.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import net.quavator.quavator.AppHost;
import net.quavator.quavator.view.MainActivity;

/** The push token: Firebase is set up at run time, the token is stored as regId and registered with the member. */
@RunWith(RobolectricTestRunner.class)
public class MyInstanceIDListenerServiceTest {

    /**
     * Request lines as the server logs them; a missing file reads as an empty list.
     */
    private static final File REQUESTS = new File("target/stub-server/requests.log");
    private static final File EVENTS = new File("target/stub-server/events.jsonl");

    @Before
    public void setUp() throws Exception {
        AppHost.freshStart();
        AppHost.storeLogin("student1", "pass1234");
    }

    private static List<String> lines(File file) throws Exception {
        return file.exists() ? Files.readAllLines(file.toPath(), StandardCharsets.UTF_8) : List.of();
    }

    @Test
    public void withoutATokenNothingIsRegistered() throws Exception {
        // The request count before start-up, so only requests sent during this test are checked
        // below.
        int before = lines(REQUESTS).size();
        AppHost.startAppUntil(MainActivity.class);
        AppHost.idle(1000);

        assertFalse(FirebaseApp.getApps(AppHost.app()).isEmpty());
        // Start-up must not have logged a registration failure under m-Log.
        assertFalse(ShadowLog.getLogsForTag("m-Log").stream().anyMatch(l -> l.msg.contains("RegistGCM Exception")));
        // no Google Play services here: Firebase hands out no token, so regId stays empty
        assertNull(FirebaseInstanceId.getInstance().getToken());
        // Runs the token-refresh service as the token event would; with no token it must neither
        // store nor send anything.
        Robolectric.buildService(MyInstanceIDListenerService.class,
                new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1);
        assertEquals("", AppHost.app().pref.getValue("regId", ""));
        // subList from the earlier count keeps just this test's requests.
        List<String> sent = lines(REQUESTS).subList(before, lines(REQUESTS).size());
        assertFalse(sent.stream().anyMatch(l -> l.contains("/registration.aspx")));
    }

    @Test
    public void aStoredTokenIsRegisteredForTheMemberAndDevice() throws Exception {
        // the id every device has (ANDROID_ID, which Robolectric leaves unset); memberUuid is made from it
        Settings.Secure.putString(AppHost.app().getContentResolver(), Settings.Secure.ANDROID_ID, "5f0e3a9c2b7d4e11");
        // a token as MyInstanceIDListenerService stores it once Firebase hands one out
        String token = "token-" + System.nanoTime();
        // The nanoTime suffix makes the token unique to this run, so the event search below cannot
        // match an earlier test's entry.
        AppHost.app().pref.put("regId", token);

        AppHost.startAppUntil(MainActivity.class);
        // memberUuid is read right after start-up and must equal the device_id the server
        // received.
        String uuid = AppHost.app().pref.getValue("memberUuid", "");
        String stored = null;
        // Polls up to 50 times with 100 ms of idle each, about five seconds, and stops at the
        // first event carrying this token.
        for (int i = 0; i < 50 && stored == null; i++) {
            AppHost.idle(100);
            stored = lines(EVENTS).stream().filter(l -> l.contains("\"registration_id\":\"" + token + "\"")).findFirst()
                    .orElse(null);
        }

        assertTrue("registration.aspx stored the token", stored != null);
        assertFalse(uuid.isEmpty());
        // The event must carry this device's uuid, member 100001 and the android os type; the
        // event line itself is the failure message.
        assertTrue(stored, stored.contains("\"device_id\":\"" + uuid + "\"") && stored.contains("\"member\":\"100001\"")
                && stored.contains("\"os_type\":\"android\""));
    }
}
