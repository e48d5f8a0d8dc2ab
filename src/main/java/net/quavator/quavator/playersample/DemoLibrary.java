package net.quavator.quavator.playersample;

import android.content.Context;

import com.inka.ncg2.Ncg2Agent;
import com.inka.ncg2.Ncg2SdkFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import net.quavator.quavator.model.Constants;
import net.quavator.quavator.util.Application;

/**
 * 다운로드 경로, 로그 경로, 자막(smi) 조회 등 플레이어 공용 함수.
 */
public class DemoLibrary {

    public static final String TAG = "DemoLibrary";

    // 로컬 웹서버가 자막을 요청할 때 재생 URL 에 붙이는 파라미터
    private static final String FILE_TYPE_PARAM = "filetype";

    private static final DownloadNotifyHelper downloadNotifier = new DownloadNotifyHelper();

    /**
     * 다운로드 완료 이벤트를 받을 리스너 목록.
     */
    public static class DownloadNotifyHelper {

        public interface OnDownloadEvent {
            void onProgress(int percent);
            void onDownloadComplete();
        }

        private final List<OnDownloadEvent> listeners = new CopyOnWriteArrayList<>();

        public void registerDownloadCompleteEvent(OnDownloadEvent event) {
            if (event != null && !listeners.contains(event)) {
                listeners.add(event);
            }
        }

        public void unregisterDownloadCompleteEvent(OnDownloadEvent event) {
            listeners.remove(event);
        }
    }

    public static DownloadNotifyHelper getDownloadNotifier() {
        return downloadNotifier;
    }

    public static Ncg2Agent getNcgAgent() {
        return Ncg2SdkFactory.getNcgAgentInstance();
    }

    /**
     * 저장소 기준 경로. 설정에서 SD카드 저장을 켰고 SD카드가 있으면 SD카드의 앱 폴더,
     * 아니면 내장 외부저장소의 앱 폴더 (없으면 내부 files 폴더).
     */
    public static String getBasePath(Context context) {
        File dir = null;
        if (Constants.isSdCardSave) {
            File[] dirs = context.getExternalFilesDirs(null);
            // 두 번째 외부 저장소가 SD카드
            if (dirs != null && dirs.length > 1 && dirs[1] != null) {
                dir = dirs[1];
            }
        }
        if (dir == null) {
            dir = context.getExternalFilesDir(null);
        }
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 강의 파일 저장 경로 : getBasePath + "/QuavaTor/" + (URL 또는 파일명의 마지막 경로 조각).
     * 전체 URL, mobile_url, 파일명 중 무엇을 넘겨도 같은 경로가 된다.
     */
    public static String getDownloadPath(Context context, String fileOrUrl) {
        String folder = getBasePath(context) + "/QuavaTor/";
        new File(folder).mkdirs();
        return folder + getLastPathSegment(fileOrUrl);
    }

    /**
     * 로그 파일 경로 : getBasePath + "/log/" + fileName
     */
    public static String getLogPath(Context context, String fileName) {
        String folder = getBasePath(context) + "/log/";
        new File(folder).mkdirs();
        return folder + fileName;
    }

    public static boolean checkIfFileExists(String path) {
        return path != null && new File(path).isFile();
    }

    /**
     * 재생 URL 의 자막 : 다운로드 폴더에 같은 이름의 .smi 파일이 있으면 그 내용, 없으면 null.
     * 예) ".../lec01.mp4.ncg?filetype=smi" -> QuavaTor/lec01.smi
     */
    public static String getSmiContentForPlaybackUrl(String playbackUrl) {
        String name = getLastPathSegment(removeFileTypeParamFromUrl(playbackUrl));
        int dot = name.indexOf('.');
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        File smiFile = new File(getDownloadPath(Application.getAppContext(), name + ".smi"));
        if (!smiFile.isFile()) {
            return null;
        }

        InputStream input = null;
        try {
            input = new FileInputStream(smiFile);
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = input.read(buffer)) != -1) {
                output.write(buffer, 0, count);
            }
            return new String(output.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * URL 에서 filetype 파라미터를 뺀다. 예) "a.mp4.ncg?filetype=smi&x=1" -> "a.mp4.ncg?x=1"
     */
    public static String removeFileTypeParamFromUrl(String url) {
        if (url == null) {
            return null;
        }
        int query = url.indexOf('?');
        if (query < 0) {
            return url;
        }

        StringBuilder params = new StringBuilder();
        for (String param : url.substring(query + 1).split("&")) {
            if (param.length() == 0 || param.toLowerCase(Locale.US).startsWith(FILE_TYPE_PARAM + "=")
                    || param.equalsIgnoreCase(FILE_TYPE_PARAM)) {
                continue;
            }
            if (params.length() > 0) {
                params.append('&');
            }
            params.append(param);
        }

        String base = url.substring(0, query);
        return params.length() == 0 ? base : base + "?" + params;
    }

    // 쿼리를 뺀 마지막 경로 조각. 예) "http://host/mobile/a/lec01.mp4.ncg?x=1" -> "lec01.mp4.ncg"
    private static String getLastPathSegment(String fileOrUrl) {
        if (fileOrUrl == null) {
            return "";
        }
        String path = fileOrUrl;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
