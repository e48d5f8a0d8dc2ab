package net.quavator.quavator.certify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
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

import javax.imageio.ImageIO;

import net.quavator.quavator.AppHost;
import net.quavator.quavator.R;
import net.quavator.quavator.db.AppDatabase;
import net.quavator.quavator.db.ImageFile;
import net.quavator.quavator.gallery.CustomGalleryActivity;
import net.quavator.quavator.util.Application;
import net.quavator.quavator.view.MainActivity;
import net.quavator.quavator.view.MainIndexfragment;

/** Study certification (학습인증): a post for the chosen day with one photo, from the home tab. */
@RunWith(RobolectricTestRunner.class)
public class CertifyWriteActivityTest {

    /** The system's media store as the gallery sees it: one picture on the sdcard. */
    public static class MediaStoreProvider extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID});
            cursor.addRow(new Object[]{path, 1});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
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

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppHost.freshStart();
        File photo = new File(Application.getSdcardDirFile(), "DCIM/Camera/study.jpg");
        photo.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        MediaStoreProvider.path = photo.getAbsolutePath();
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        AppHost.storeLogin("student1", "pass1234");
        main = AppHost.startAppUntil(MainActivity.class);
    }

    @Test
    public void postWithGalleryPhotoIsUploadedAndListedForTheDay() throws Exception {
        MainIndexfragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainIndexfragment) home = (MainIndexfragment) f;
        }
        home.getView().findViewById(R.id.llLearningCertifyButton).performClick();
        Intent writeIntent = AppHost.nextStarted(3000);
        CertifyWriteActivity write = (CertifyWriteActivity) AppHost.launch(writeIntent);
        String day = writeIntent.getStringExtra("select_date");

        write.findViewById(R.id.gallery_button).performClick();
        Intent galleryIntent = shadowOf(write).getNextStartedActivityForResult().intent;
        Activity gallery = AppHost.launch(galleryIntent);
        AppHost.idle(500);
        GridView grid = gallery.findViewById(R.id.gridGallery);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        gallery.findViewById(R.id.btnGalleryOk).performClick();
        shadowOf(write).receiveResult(galleryIntent, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());

        ((EditText) write.findViewById(R.id.edtContent)).setText("수학 1단원 복습");
        write.findViewById(R.id.ibWrite).performClick();
        AppHost.idle(3000);

        assertTrue(write.isFinishing());
        ImageFile row = AppDatabase.getInMemoryDatabase(write).imageFileDao().loadByDateAndFileName(day, "study.jpg");
        assertEquals("수학 1단원 복습", row.getCertifyContent());
        assertTrue(new File("target/stub-server/uploads/userpic", row.getFileNameId()).isFile());

        shadowOf(main).receiveResult(writeIntent, Activity.RESULT_OK, new Intent());
        ListView list = home.getView().findViewById(R.id.lvCertify);
        assertEquals(1, list.getAdapter().getCount());
    }
}
