package net.quavator.quavator.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 카메라 촬영 파일과 첨부용 임시 이미지 파일.
 * 임시 파일은 Application.getSdcardDirFile() + "/DCIM/Temp" 에 두며, HomeIntentActivity.onDestroy 가
 * 이 폴더의 파일만 지운다.
 */
public class FileUtil {

    public static final String AUTHORITY = "net.quavator.quavator.fileprovider";

    private Context context;

    public FileUtil(Context context) {
        this.context = context;
    }

    /**
     * 카메라가 사진을 쓸 파일. isTemp 가 true 면 임시 폴더 (DCIM/Temp), false 면 DCIM.
     */
    public File saveCameraFile(boolean isTemp) {
        File dir = isTemp ? getTempDir() : new File(Application.getSdcardDirFile(), "DCIM");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.KOREA).format(new Date());
        return new File(dir, "IMG_" + timeStamp + ".jpg");
    }

    /**
     * 다른 앱 (카메라, 메일) 에 넘길 content:// Uri.
     */
    public Uri getFileUri(Context context, File file) {
        return FileProvider.getUriForFile(context, AUTHORITY, file);
    }

    /**
     * bitmap 을 임시 폴더에 jpg 로 저장한다. delete 가 true 면 (카메라 촬영 원본) path 의 원본 파일을 지운다.
     * 갤러리에서 고른 사진은 false 로 넘어와 원본이 남는다.
     */
    public File saveTempFile(Bitmap bitmap, String path, boolean delete) {
        File dir = getTempDir();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "tmp_" + System.currentTimeMillis() + ".jpg");

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if (delete && path != null) {
            deleteContentResolver(new File(path));
        }
        return file;
    }

    /**
     * 파일과, 미디어 스캔으로 등록된 경우 그 MediaStore 항목을 지운다.
     */
    public void deleteContentResolver(File file) {
        try {
            context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media.DATA + "=?", new String[]{file.getAbsolutePath()});
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (file.exists()) {
            file.delete();
        }
    }

    private File getTempDir() {
        return new File(Application.getSdcardDirFile(), "DCIM/Temp");
    }
}
