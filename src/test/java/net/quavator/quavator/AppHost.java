package net.quavator.quavator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of running the app under Robolectric, and no more: the replacement server, the permissions a
 * user grants, launching an activity, idling the main thread while the app's background calls run, following
 * the activities the app itself starts, and printing or drawing what a screen shows.
 */
public final class AppHost {

    private AppHost() {
    }

    /** (Re)starts the replacement backend (stubs/server) with its shipped data and no stored state, on the ports the app's URLs use. */
    public static void startServer() throws Exception {
        // One backend per JVM, whichever of Robolectric's class loaders started it.
        java.io.Closeable running = (java.io.Closeable) System.getProperties().get("stub.server");
        if (running != null) {
            running.close();
        }
        File work = new File("target/stub-server");
        deleteTree(work);
        System.getProperties().put("stub.server", net.quavator.stubserver.StubServer.start(work, 80, 443,
                new File("target/stub-server.p12"), "changeit".toCharArray()));
    }

    /**
     * What a fresh start of the app's process gives: the app's own singletons (which outlive one test inside
     * Robolectric's class loader) are cleared, the backend runs and the user has granted the permissions.
     */
    public static void freshStart() throws Exception {
        clearStatic(net.quavator.quavator.db.AppDatabase.class, "INSTANCE");
        clearStatic(net.quavator.quavator.playersample.Global.class, "instance");
        clearStatic(net.quavator.quavator.playersample.Ncg2SdkWrapper.class, "instance");
        net.quavator.quavator.receiver.ObservableObject.getInstance().deleteObservers();
        net.quavator.quavator.model.Constants.dateCompareValue = "N";
        net.quavator.quavator.model.Constants.isStreaming = false;
        net.quavator.quavator.model.Constants.isDownload = false;
        net.quavator.quavator.model.Constants.isFreeLecture = false;
        net.quavator.quavator.model.Constants.isQnaAnswer = false;
        net.quavator.quavator.model.Constants.downloadList.clear();
        // FileProvider keeps the first process's data folders in a static cache.
        java.lang.reflect.Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((java.util.Map<?, ?>) paths.get(null)).clear();
        // Android creates the manifest's providers when the process starts; Robolectric leaves this one out.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "net.quavator.quavator.com.squareup.picasso");
        // A new process has no kept-alive connections (they would lead to the backend run of an earlier test).
        appHttpClient().connectionPool().evictAll();
        startServer();
        grantManifestPermissions();
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    public static net.quavator.quavator.util.Application app() {
        return (net.quavator.quavator.util.Application) RuntimeEnvironment.getApplication();
    }

    /** Stores a log-in as a member who logged in on an earlier start. */
    public static void storeLogin(String id, String password) {
        app().pref.put("memberId", id);
        app().pref.put("memberPw", password);
    }

    /** Launches the launcher activity and follows the activities the app starts until one of the given type. */
    public static <T extends Activity> T startAppUntil(Class<T> type) throws Exception {
        Activity activity = launch(net.quavator.quavator.view.SplashActivity.class, new Intent());
        for (int i = 0; i < 6 && !type.isInstance(activity); i++) {
            Intent next = nextStarted(15000);
            if (next == null) {
                throw new AssertionError("the app started no screen after " + activity.getClass().getSimpleName()
                        + "; it shows " + visibleTexts(activity));
            }
            activity = launch(next);
        }
        return type.cast(activity);
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }

    /** Grants every permission the manifest asks for, as a user answering the system's prompts would. */
    public static void grantManifestPermissions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null) {
            shadowOf(app).grantPermissions(info.requestedPermissions);
        }
    }

    /** Lets posted and delayed main-thread work run, while the app's background threads get real time. */
    public static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main thread until the condition holds (true) or the time is up (false). */
    public static boolean until(java.util.function.BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            idle(100);
        }
        return true;
    }

    /** Waits until the app starts another activity, or the time is up; returns its intent or null. */
    public static Intent nextStarted(long millis) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + millis;
        while (true) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                // The app may start a screen while its last requests are still out (Splash's linked courses):
                // a person looks at the new screen a moment later, once they have come back.
                until(AppHost::noRequestsOut, 10000);
                idle(100);
                return next;
            }
            if (System.currentTimeMillis() > end) {
                return null;
            }
            idle(100);
        }
    }

    private static boolean noRequestsOut() {
        okhttp3.Dispatcher calls = appHttpClient().dispatcher();
        return calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0;
    }

    private static okhttp3.OkHttpClient appHttpClient() {
        try {
            java.lang.reflect.Field field = net.quavator.quavator.http.HttpConnection.class.getDeclaredField("client");
            field.setAccessible(true);
            return (okhttp3.OkHttpClient) field.get(net.quavator.quavator.http.HttpConnection.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().visible().get();
    }

    /** Launches an intent the app started, if it names one of the app's activities. */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        if (intent.getComponent() == null) {
            return null;
        }
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        if (!Activity.class.isAssignableFrom(type)) {
            return null;
        }
        return launch((Class<? extends Activity>) type, intent);
    }

    /** The texts a person sees on the activity's window: shown TextViews (buttons and fields too). */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if ((text == null || text.length() == 0) && view instanceof EditText) {
                text = ((EditText) view).getHint();
            }
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    public static String latestToast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    /** Draws the activity's window into a PNG (needs Robolectric's NATIVE graphics mode). */
    public static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
