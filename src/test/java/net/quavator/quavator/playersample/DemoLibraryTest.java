/*
 * Checks how DemoLibrary maps different lecture references to one local download path, and how a
 * licence refusal reaches the user when a download-complete broadcast arrives. App state is reset
 * before each test.
 */
package net.quavator.quavator.playersample;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.app.DownloadManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.quavator.quavator.AppHost;
import net.quavator.quavator.receiver.DownloadCompleteReceiver;
import net.quavator.quavator.util.Application;

/** Where lecture files go, and the DRM layer's refusal as a caller of acquireLicense meets it. */
@RunWith(RobolectricTestRunner.class)
public class DemoLibraryTest {

    @Before
    public void setUp() throws Exception {
        AppHost.freshStart();
    }

    @Test
    public void aUrlAMobileUrlAndAFileNameGiveTheSameDownloadPath() {
        Context context = AppHost.app();
        // The three inputs are a full URL with a /mobile segment and a query string, a server
        // path, and a bare file name. Each must map to the base path plus "/QuavaTor/" plus
        // h_math1_01.mp4.ncg.
        String path = DemoLibrary.getBasePath(context) + "/QuavaTor/h_math1_01.mp4.ncg";
        assertEquals(path, DemoLibrary.getDownloadPath(context, "http://media-cdn.example/mobile/course/h_math1/h_math1_01.mp4.ncg?x=1"));
        assertEquals(path, DemoLibrary.getDownloadPath(context, "/course/h_math1/h_math1_01.mp4.ncg"));
        assertEquals(path, DemoLibrary.getDownloadPath(context, "h_math1_01.mp4.ncg"));
    }

    @Test
    public void aRefusedLicenceIsCaughtAndTheUserIsTold() throws Exception {
        // sContent is static and names the lecture the receiver acts on. It is reset to "" after
        // the run, so later tests in the same process do not inherit it.
        Application.sContent = "http://media-cdn.example/mobile/course/h_math1/h_math1_01.mp4.ncg";
        new DownloadCompleteReceiver().onReceive(AppHost.app(), new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        AppHost.idle(300);
        Application.sContent = "";
        assertEquals("라이선스를 받지 못해 강의를 재생할 수 없습니다.", AppHost.latestToast());
    }
}
