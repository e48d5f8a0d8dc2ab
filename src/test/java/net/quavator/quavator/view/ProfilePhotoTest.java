/*
 * Drives the drawer-header profile photo through a faked gallery, camera and crop app under
 * Robolectric. setUp writes a 120x90 JPEG under the sdcard camera folder, makes it the single
 * entry of the test media provider's path list, then logs in and reaches the main screen. Each
 * test taps the photo, picks a dialog item and answers each intent the app starts with
 * receiveResult, always in the order pick or capture first, then crop. The pref "memberProfile" is
 * then expected to hold the saved picture's path, and the header ImageView shows either a circular
 * drawable or the default thumbnail.
 */
package net.quavator.quavator.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.imageio.ImageIO;

import net.quavator.quavator.AppHost;
import net.quavator.quavator.certify.CertifyWriteActivityTest;
import net.quavator.quavator.R;
import net.quavator.quavator.util.Application;

/** Profile photo in the drawer header: from the gallery or the camera, cropped, shown round; or deleted. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePhotoTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppHost.freshStart();
        File picture = new File(Application.getSdcardDirFile(), "DCIM/Camera/me.jpg");
        picture.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        // The path list is static, so it is cleared before the add; otherwise entries from an
        // earlier test would remain in it.
        CertifyWriteActivityTest.MediaStoreProvider.paths.clear();
        CertifyWriteActivityTest.MediaStoreProvider.paths.add(picture.getAbsolutePath());
        Robolectric.buildContentProvider(CertifyWriteActivityTest.MediaStoreProvider.class).create("media");
        AppHost.storeLogin("student1", "pass1234");
        main = AppHost.startAppUntil(MainActivity.class);
    }

    @Test
    public void galleryPhotoIsCroppedStoredAndShownRound() throws Exception {
        chooseInProfileDialog(0);
        Intent pick = AppHost.nextStarted(1000);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The gallery's answer is delivered as the result of the pick intent itself, so the app
        // handles it as though a real gallery had returned. crop() then answers the crop request
        // that follows.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));

        Uri cropped = crop();
        String stored = AppHost.app().pref.getValue("memberProfile", "");
        // A length above zero shows that the stored path points to a written file, not just to a
        // name.
        assertTrue(new File(stored).length() > 0);
        // The stored name has to end with the crop output's last segment, which ties the saved
        // file to the URI that crop() wrote through.
        assertTrue(stored.endsWith(cropped.getLastPathSegment()));
        ImageView civProfile = main.findViewById(R.id.civProfile);
        // The cast doubles as a check: any other drawable type fails here with a
        // ClassCastException before isCircular is reached.
        assertTrue(((RoundedBitmapDrawable) civProfile.getDrawable()).isCircular());
    }

    @Test
    public void cameraPhotoIsCroppedAndCanBeDeleted() throws Exception {
        // Before any change, the header drawable comes from the profile_thumbnail resource; the
        // delete step later expects this same resource back.
        assertEquals(R.drawable.profile_thumbnail, shadowOf(((ImageView) main.findViewById(R.id.civProfile)).getDrawable()).getCreatedFromResId());
        chooseInProfileDialog(1);
        Intent camera = AppHost.nextStarted(1000);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Acting as the camera, the test writes a 200x200 picture straight to the EXTRA_OUTPUT URI
        // the app supplied. The result then carries null data, because the picture is already at
        // that URI.
        writeImage(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 200, 200);
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        crop();
        String stored = AppHost.app().pref.getValue("memberProfile", "");
        assertTrue(new File(stored).isFile());

        chooseInProfileDialog(2);
        // The default "x" separates a key that was cleared to "" from a key that is missing, which
        // would return "x".
        assertEquals("", AppHost.app().pref.getValue("memberProfile", "x"));
        ImageView civProfile = main.findViewById(R.id.civProfile);
        assertEquals(R.drawable.profile_thumbnail, shadowOf(civProfile.getDrawable()).getCreatedFromResId());
    }

    /** Taps the header photo and the dialog's item at position (갤러리, 카메라, 삭제). */
    private void chooseInProfileDialog(int position) throws Exception {
        main.findViewById(R.id.civProfile).performClick();
        // The dialog opened by the click is taken as the latest one shown, so it must be the
        // profile dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(position);
        // The short idle comes before the caller reads the next started intent.
        AppHost.idle(300);
    }

    /** Acts as the crop app: writes the cropped picture to the output the app asked for. */
    private Uri crop() throws Exception {
        Intent crop = AppHost.nextStarted(1000);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop request's "output" extra names the URI where the result must go, and writeImage
        // writes 100x100 there.
        Uri output = crop.getParcelableExtra("output");
        writeImage(output, 100, 100);
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The longer idle comes before the caller reads the stored pref and the header drawable.
        AppHost.idle(2000);
        return output;
    }

    /** Writes a picture through the provider's descriptor, as another app does. */
    private void writeImage(Uri uri, int width, int height) throws Exception {
        // closed on the plain stream: closing the ParcelFileDescriptor needs java.io opened to Robolectric
        ParcelFileDescriptor fd = main.getContentResolver().openFileDescriptor(uri, "w");
        try (OutputStream out = new FileOutputStream(fd.getFileDescriptor())) {
            ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", out);
        }
    }
}
