/*
 * Drives the log-in flows end to end under Robolectric: typing credentials on the login screen,
 * auto-login from stored credentials at a fresh start, and the player-row upload and course sync
 * that run during start-up, including their error paths. Each test begins with AppHost.freshStart.
 * Tests that need to watch or break requests replace the OkHttpClient held in the HttpConnection
 * singleton's private client field with a copy that adds an interceptor. tearDown writes the saved
 * client back. Screen hand-offs are followed by taking each started intent from
 * AppHost.nextStarted and launching it.
 */
package net.quavator.quavator.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.quavator.quavator.AppHost;
import net.quavator.quavator.R;
import net.quavator.quavator.db.AppDatabase;
import net.quavator.quavator.db.Course;
import net.quavator.quavator.db.PLAYER;
import net.quavator.quavator.http.HttpConnection;
import net.quavator.quavator.playersample.DemoLibrary;
import net.quavator.quavator.slide.SlideMenu;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;

/** Log-in, auto-login, the DB upload and the course sync that follow it, through the replacement backend. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The singleton's client as it was before the test, kept so tearDown can put this same
     * instance back.
     */
    private OkHttpClient client;

    @Before
    public void setUp() throws Exception {
        AppHost.freshStart();
        // Read through reflection because the field is private; it is taken after freshStart, so
        // it is the client that start-up left in place.
        client = (OkHttpClient) clientField().get(HttpConnection.getInstance());
    }

    @After
    public void tearDown() throws Exception {
        // Without this, an interceptor installed by a test, such as the one that throws on the
        // course request, would stay in the shared singleton for later tests.
        clientField().set(HttpConnection.getInstance(), client);
    }

    @Test
    public void logInOnTheLoginScreenGoesOnToTheMainScreen() throws Exception {
        // student2 is logged in through the form, not stored credentials, so this checks that a
        // typed log-in saves the member id and number to preferences.
        MainActivity main = logInAsStudent2();
        assertEquals("student2", AppHost.app().pref.getValue("memberId", ""));
        assertEquals("100002", AppHost.app().pref.getValue("memberNumber", ""));
        // The side menu travels to main as a parcelable list extra on the intent that started it;
        // null here means main was opened without the fetched menu.
        assertNotNull(main.getIntent().getParcelableArrayListExtra("slideMenu"));
        // student2 is a middle-school member: the drawer says so
        AppHost.idle(300);
        assertEquals("중등", ((TextView) main.findViewById(R.id.tvGrade)).getText().toString());
    }

    @Test
    public void theLogMailAfterALogInAttachesTheFileBeingWritten() throws Exception {
        MainActivity main = logInAsStudent2();
        main.findViewById(R.id.ibSlideMenu).performClick();
        main.findViewById(R.id.llSlideSetting).performClick();
        // Opens the drawer, taps the settings entry, launches the screen that tap started (waiting
        // up to 5000 ms) and presses its e-mail button.
        AppHost.launch(AppHost.nextStarted(5000)).findViewById(R.id.llEmailSend).performClick();

        // The mail intent attaches the log as EXTRA_STREAM; the file name ends in the member id,
        // so a log named for another or an empty member fails here.
        Uri log = AppHost.nextStarted(1000).getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(log.getPath(), log.getPath().endsWith(".student2.log"));
        // The URI's last segment is the file name; it is resolved against DemoLibrary's log
        // directory to prove the attached file is really on disk.
        assertTrue("the attached log file exists", new File(DemoLibrary.getLogPath(AppHost.app(), log.getLastPathSegment())).exists());
    }

    @Test
    public void loginScreenTellsAnEmptyFieldAndARefusal() throws Exception {
        LoginActivity login = AppHost.startAppUntil(LoginActivity.class);
        // Tapping with both fields empty must bring up the empty-id message within 2000 ms.
        login.findViewById(R.id.btnLogin).performClick();
        assertTrue(AppHost.until(() -> AppHost.visibleTexts(login).contains("아이디를 입력해주세요."), 2000));

        ((EditText) login.findViewById(R.id.edtId)).setText("student1");
        ((EditText) login.findViewById(R.id.edtPw)).setText("wrong");
        login.findViewById(R.id.btnLogin).performClick();
        // A wrong password is refused; the message is awaited for up to 10000 ms because it
        // depends on a server round trip, and memberId must still be empty afterwards.
        assertTrue(AppHost.until(() -> AppHost.visibleTexts(login).contains("아이디 또는 비밀번호가 올바르지 않습니다."), 10000));
        assertEquals("", AppHost.app().pref.getValue("memberId", ""));
    }

    @Test
    public void autoLoginSyncsTheMembersCoursesAndOpensMainWithTheMenu() throws Exception {
        // A concurrent set, because the interceptor runs on OkHttp's worker threads while the test
        // thread reads the set afterwards.
        Set<String> keySchemes = ConcurrentHashMap.newKeySet();
        // Builds a copy of the client whose interceptor records the URL scheme of every form
        // request with an app_uuid field (name matched case-insensitively), then sends the request
        // on unchanged.
        clientField().set(HttpConnection.getInstance(), client.newBuilder().addInterceptor(chain -> {
            if (chain.request().body() instanceof FormBody) {
                FormBody form = (FormBody) chain.request().body();
                for (int i = 0; i < form.size(); i++) {
                    if ("app_uuid".equalsIgnoreCase(form.name(i))) {
                        keySchemes.add(chain.request().url().scheme());
                    }
                }
            }
            return chain.proceed(chain.request());
        }).build());
        // Stored credentials make start-up log in by itself and go on to main, with no form
        // involved.
        AppHost.storeLogin("student1", "pass1234");
        MainActivity main = AppHost.startAppUntil(MainActivity.class);
        // Gives the background requests time to finish; if no app_uuid request was sent at all,
        // the set stays empty and the equality check fails as well.
        AppHost.idle(1000);
        // the member key goes out over TLS only
        assertEquals(Collections.singleton("https"), keySchemes);

        ArrayList<SlideMenu> menu = main.getIntent().getParcelableArrayListExtra("slideMenu");
        assertFalse(menu.isEmpty());
        Map<String, String> grades = new HashMap<>();
        // Maps each course id to its grade type from the Room table that the sync filled; a
        // repeated course id keeps the last row read.
        for (Course course : AppDatabase.getDatabase(main).courseDao().getAll()) {
            grades.put(course.getCourseId(), course.getCourseGradeType());
        }
        assertEquals("H", grades.get("C_H_MATH1"));
        // hasRelPackage is "true" for this member: the linked course is stored under the other grade.
        assertEquals("true", AppHost.app().pref.getValue("memberhasRelPackage", ""));
        assertEquals("M", grades.get("C_M_MATH2"));
    }

    @Test
    public void refusedStoredLoginOpensTheLoginScreen() throws Exception {
        // Start-up must stop on the login screen; the test has no assert of its own and relies on
        // startAppUntil reaching LoginActivity.
        AppHost.storeLogin("student1", "changed-password");
        AppHost.startAppUntil(LoginActivity.class);
    }

    @Test
    public void dbUploadMarksThePlayerRowsTheServerTookAsSent() throws Exception {
        AppDatabase db = AppDatabase.getDatabase(AppHost.app());
        // A row inserted before start, so the auto-login upload has something to send; afterwards
        // there must still be exactly one row, now flagged Y.
        db.playerDao().insertAll(new PLAYER("60000", "600000", "100001", "100001", "L_H_MATH1_01", "C_H_MATH1",
                "0:60", "", "N", "N"));
        AppHost.storeLogin("student1", "pass1234");
        AppHost.startAppUntil(MainActivity.class);
        AppHost.idle(1500);

        List<PLAYER> rows = AppDatabase.getDatabase(AppHost.app()).playerDao().getAll();
        assertEquals(1, rows.size());
        assertEquals("Y", rows.get(0).getHttpFlag());
    }

    @Test
    public void failedCourseSyncClosesTheDialogAndTellsTheUser() throws Exception {
        // Every request whose path ends in myclassroom.php throws IOException, which simulates a
        // dropped connection on the course sync; other requests go through.
        clientField().set(HttpConnection.getInstance(), client.newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().endsWith("myclassroom.php")) {
                throw new IOException("connection reset");
            }
            return chain.proceed(chain.request());
        }).build());
        AppHost.storeLogin("student1", "pass1234");
        // The error text is looked for on the splash screen itself, and is awaited for up to 10000
        // ms.
        SplashActivity splash = AppHost.launch(SplashActivity.class, new Intent());
        assertTrue(AppHost.until(() -> AppHost.visibleTexts(splash).contains("서버 연결에 문제가 있습니다.\n잠시후 다시 시도해주세요."), 10000));
        // The newest dialog, the loading one, must have been dismissed rather than left open over
        // the message.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private MainActivity logInAsStudent2() throws Exception {
        LoginActivity login = AppHost.startAppUntil(LoginActivity.class);
        ((EditText) login.findViewById(R.id.edtId)).setText("student2");
        ((EditText) login.findViewById(R.id.edtPw)).setText("pass5678");
        login.findViewById(R.id.btnLogin).performClick();
        return followUntilMain();
    }

    /**
     * Launches up to four started screens, waiting up to 15000 ms for each, and returns the first
     * MainActivity. A null intent fails at once, and four screens without main end in
     * AssertionError.
     */
    private MainActivity followUntilMain() throws Exception {
        for (int i = 0; i < 4; i++) {
            Intent next = AppHost.nextStarted(15000);
            assertNotNull(next);
            android.app.Activity activity = AppHost.launch(next);
            if (activity instanceof MainActivity) {
                return (MainActivity) activity;
            }
        }
        throw new AssertionError("MainActivity was not started");
    }

    private static Field clientField() throws Exception {
        // If the field were renamed, every test here would fail in setUp with
        // NoSuchFieldException; setAccessible is needed for both get and set.
        Field field = HttpConnection.class.getDeclaredField("client");
        field.setAccessible(true);
        return field;
    }
}
