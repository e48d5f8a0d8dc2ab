/*
 * Drives the study-certification write screen through the running app. setUp clears state, writes
 * two JPEGs under DCIM/Camera on the app's sdcard, serves their paths from a provider registered
 * as "media", stores a log-in and starts the app until MainActivity is showing. Each test taps the
 * home tab's certify button through openWriteFromHome, launches the intent that tap starts,
 * attaches a photo from the app's gallery or from a camera result, and taps the write button.
 * Results are handed back with shadowOf(...).receiveResult, using the intent the screen started.
 * Checks read visible texts, toasts, whether the screen is finishing, the ImageFile table and
 * files under target/stub-server/uploads.
 */
package net.quavator.quavator.certify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.imageio.ImageIO;

import net.quavator.quavator.AppHost;
import net.quavator.quavator.R;
import net.quavator.quavator.db.AppDatabase;
import net.quavator.quavator.db.ImageFile;
import net.quavator.quavator.util.Application;
import net.quavator.quavator.view.MainActivity;
import net.quavator.quavator.view.MainIndexfragment;

/** Study certification (학습인증): a post for the chosen day with one photo, from the home tab. */
@RunWith(RobolectricTestRunner.class)
public class CertifyWriteActivityTest {

    /** The system's media store as the gallery sees it: one picture on the sdcard. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static so that setUp and the provider instance Robolectric creates read the same list. A
         * path at index i is returned with _ID i + 1. setUp clears it, so each test sees only the
         * files it wrote.
         */
        public static final java.util.List<String> paths = new java.util.ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Projection, selection, args and order are all ignored: each query returns DATA and
            // _ID for every path, in list order. With note.jpg added before study.jpg, the rows
            // are (…/note.jpg, 1) and (…/study.jpg, 2).
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID});
            for (int i = 0; i < paths.size(); i++) {
                cursor.addRow(new Object[]{paths.get(i), i + 1});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The same type is returned for any uri.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // insert, delete and update store nothing: insert returns null, and the other two
            // report 0 rows changed.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The activity reached in setUp. home() searches its fragments, and results from the write
     * screen are delivered back to it.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppHost.freshStart();
        MediaStoreProvider.paths.clear();
        // the gallery lists the newest picture first: study.jpg heads the grid
        for (String name : new String[]{"note.jpg", "study.jpg"}) {
            // The photos are written as real 64x48 JPEG content rather than empty files. mkdirs
            // creates DCIM/Camera if it is not there yet.
            File photo = new File(Application.getSdcardDirFile(), "DCIM/Camera/" + name);
            photo.getParentFile().mkdirs();
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
            MediaStoreProvider.paths.add(photo.getAbsolutePath());
        }
        // MediaStore uris use the authority "media", so the gallery's queries reach this provider.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        // The log-in is stored before the app starts, so startAppUntil can reach MainActivity
        // without the log-in screen.
        AppHost.storeLogin("student1", "pass1234");
        main = AppHost.startAppUntil(MainActivity.class);
    }

    @Test
    public void postWithGalleryPhotoIsUploadedAndListedForTheDay() throws Exception {
        // The intent is kept because its select_date extra keys the stored row, and the same
        // intent is later given to main as the request that returns.
        Intent writeIntent = openWriteFromHome();
        CertifyWriteActivity write = (CertifyWriteActivity) AppHost.launch(writeIntent);
        // One tap picks grid position 0, which is study.jpg given the ordering set up in setUp.
        pickFromGallery(write, 1);

        ((EditText) write.findViewById(R.id.edtContent)).setText("수학 1단원 복습");
        write.findViewById(R.id.ibWrite).performClick();
        // The 3-second wait gives the upload time to finish before the screen's state is checked.
        AppHost.idle(3000);

        assertTrue(write.isFinishing());
        // The row is found by the chosen day and the picked file's name. Its fileNameId must name
        // a file that was saved under uploads/userpic.
        ImageFile row = AppDatabase.getDatabase(write).imageFileDao()
                .loadByDateAndFileName(writeIntent.getStringExtra("select_date"), "study.jpg");
        assertEquals("수학 1단원 복습", row.getCertifyContent());
        assertTrue(new File("target/stub-server/uploads/userpic", row.getFileNameId()).isFile());

        // This plays the write screen returning RESULT_OK to main. After it, the home tab's list
        // must hold exactly the one new post.
        shadowOf(main).receiveResult(writeIntent, Activity.RESULT_OK, new Intent());
        ListView list = home().getView().findViewById(R.id.lvCertify);
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void aFailedUploadTakesTheProgressDownAndSaysSo() throws Exception {
        CertifyWriteActivity write = (CertifyWriteActivity) AppHost.launch(openWriteFromHome());
        pickFromGallery(write, 1);
        ((EditText) write.findViewById(R.id.edtContent)).setText("수학 1단원 복습");
        ((java.io.Closeable) System.getProperties().get("stub.server")).close();
        write.findViewById(R.id.ibWrite).performClick();

        // until polls for up to 10 seconds until the failure message is among the visible texts.
        assertTrue(AppHost.until(() -> AppHost.visibleTexts(write).contains("등록에 실패하였습니다.\n잠시후 다시 시도해주세요."), 10000));
        assertEquals(android.view.View.GONE, write.findViewById(R.id.llProgressbar).getVisibility());
        // On failure the screen stays open and the progress bar is hidden again.
        assertFalse(write.isFinishing());
    }

    @Test
    public void cameraPhotoIsUploadedAndTheCapturedFileRemoved() throws Exception {
        CertifyWriteActivity write = (CertifyWriteActivity) AppHost.launch(openWriteFromHome());
        // The camera button must start ACTION_IMAGE_CAPTURE carrying an EXTRA_OUTPUT uri. The test
        // then does the camera app's part by writing to that uri.
        write.findViewById(R.id.camera_button).performClick();
        Intent camera = AppHost.nextStarted(1000);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the camera app writes into the descriptor the provider opens (closed on the plain stream:
        // closing the ParcelFileDescriptor needs java.io opened to Robolectric)
        ParcelFileDescriptor fd = write.getContentResolver().openFileDescriptor(output, "w");
        try (OutputStream out = new FileOutputStream(fd.getFileDescriptor())) {
            ImageIO.write(new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB), "jpg", out);
        }
        // The result is sent with null data, so the app must read the picture from the output uri
        // and not from the result intent.
        shadowOf(write).receiveResult(camera, Activity.RESULT_OK, null);

        // No IMG_ file may be left in DCIM/Temp after the result. listFiles returns null when the
        // directory is missing, so the length check also needs the directory to exist.
        File[] captured = new File(Application.getSdcardDirFile(), "DCIM/Temp").listFiles((d, n) -> n.startsWith("IMG_"));
        assertEquals(0, captured.length);
        ((EditText) write.findViewById(R.id.edtContent)).setText("영어 단어 50개");
        write.findViewById(R.id.ibWrite).performClick();
        AppHost.idle(3000);

        assertTrue(write.isFinishing());
        // After the upload, the first stored row must carry a non-empty server file name.
        assertTrue(AppDatabase.getDatabase(write).imageFileDao().getAll().get(0).getFileNameId().length() > 0);
    }

    @Test
    public void emptyCommentOrNoPhotoIsRefusedWithTheAppsMessage() throws Exception {
        CertifyWriteActivity write = (CertifyWriteActivity) AppHost.launch(openWriteFromHome());
        // The first tap has neither text nor photo, yet it shows the comment message. This proves
        // the comment is checked before the photo.
        write.findViewById(R.id.ibWrite).performClick();
        assertTrue(AppHost.until(() -> AppHost.visibleTexts(write).contains("학습후기를 입력해주세요."), 5000));

        ((EditText) write.findViewById(R.id.edtContent)).setText("국어 문법");
        write.findViewById(R.id.ibWrite).performClick();
        assertTrue(AppHost.until(() -> AppHost.visibleTexts(write).contains("사진을 첨부해주세요."), 5000));
        assertFalse(write.isFinishing());
        // Neither refusal may store a row.
        assertTrue(AppDatabase.getDatabase(write).imageFileDao().getAll().isEmpty());
    }

    @Test
    public void onlyOnePhotoCanBeAttached() throws Exception {
        CertifyWriteActivity write = (CertifyWriteActivity) AppHost.launch(openWriteFromHome());
        // With two taps the second picture is refused, and the limit toast is the latest one
        // shown.
        pickFromGallery(write, 2);
        assertEquals("사진은 최대 1장까지 올릴 수 있습니다.", AppHost.latestToast());

        write.findViewById(R.id.gallery_button).performClick();
        // With a photo already attached, the gallery button starts nothing within 300 ms. It shows
        // the limit message on the screen instead.
        assertNull(AppHost.nextStarted(300));
        assertTrue(AppHost.visibleTexts(write).contains("사진은 최대 1장까지 올릴 수 있습니다."));
    }

    /**
     * Returns the first MainIndexfragment attached to main, or fails the test when the home tab is
     * not attached.
     */
    private MainIndexfragment home() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainIndexfragment) {
                return (MainIndexfragment) f;
            }
        }
        throw new AssertionError("no home tab");
    }

    /** Taps the home tab's certification button; returns the intent of the screen it opens. */
    private Intent openWriteFromHome() throws Exception {
        home().getView().findViewById(R.id.llLearningCertifyButton).performClick();
        // Waits up to 3 seconds for the started intent, then asserts that it targets
        // CertifyWriteActivity.
        Intent intent = AppHost.nextStarted(3000);
        assertEquals(CertifyWriteActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the app's gallery from the write screen, taps the first `taps` pictures and confirms. */
    private void pickFromGallery(CertifyWriteActivity write, int taps) throws Exception {
        write.findViewById(R.id.gallery_button).performClick();
        Intent galleryIntent = AppHost.nextStarted(1000);
        // The gallery is launched from the exact intent the write screen started. The half-second
        // wait lets it load its grid from the provider before children are read.
        Activity gallery = AppHost.launch(galleryIntent);
        AppHost.idle(500);
        GridView grid = gallery.findViewById(R.id.gridGallery);
        for (int i = 0; i < taps; i++) {
            // Each tap passes the child view at position i, with i as both position and id. taps
            // may not exceed the number of children the grid has created.
            grid.performItemClick(grid.getChildAt(i), i, i);
        }
        gallery.findViewById(R.id.btnGalleryOk).performClick();
        // The gallery's own result intent is forwarded to the write screen as the answer to
        // galleryIntent.
        shadowOf(write).receiveResult(galleryIntent, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
    }
}
