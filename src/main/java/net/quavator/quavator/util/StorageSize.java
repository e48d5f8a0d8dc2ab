package net.quavator.quavator.util;

import android.content.Context;

import java.io.File;

import net.quavator.quavator.playersample.DemoLibrary;

public class StorageSize {

    /**
     * 다운로드 위치 (DemoLibrary.getBasePath) 에 bytes 만큼 빈 공간이 있으면 true.
     */
    public static boolean AvailableStorageSizeFlag(Context context, int bytes) {
        File dir = new File(DemoLibrary.getBasePath(context));
        // 아직 만들어지지 않은 폴더는 있는 상위 폴더의 공간으로 본다.
        while (dir != null && !dir.exists()) {
            dir = dir.getParentFile();
        }
        if (dir == null) {
            return false;
        }
        return dir.getUsableSpace() >= bytes;
    }
}
