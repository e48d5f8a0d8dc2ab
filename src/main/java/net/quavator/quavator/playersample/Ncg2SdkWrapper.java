package net.quavator.quavator.playersample;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.inka.ncg2.Ncg2Agent;
import com.inka.ncg2.Ncg2Exception;
import com.inka.ncg2.Ncg2SdkFactory;

/**
 * NCG2 SDK 사용을 한 곳에 모은 싱글톤.
 * 초기화, 라이선스 발급, 로컬 웹서버 재생 URL 요청을 맡는다.
 */
public class Ncg2SdkWrapper {

    private static final String TAG = "Ncg2SdkWrapper";

    /**
     * 라이선스를 받지 못했을 때 알림을 받는다 (Ncg2SdkWrapperListenerImpl).
     */
    public interface Ncg2SdkWrapperListener {
        void onLicenseError(Activity activity, String contentPath, Ncg2Exception e);
    }

    private static Ncg2SdkWrapper instance;

    private Ncg2SdkWrapperListener mListener;

    private Ncg2SdkWrapper() {
    }

    public static synchronized Ncg2SdkWrapper getInstance() {
        if (instance == null) {
            instance = new Ncg2SdkWrapper();
        }
        return instance;
    }

    public Ncg2Agent getNcgAgent() {
        return Ncg2SdkFactory.getNcgAgentInstance();
    }

    public synchronized void init(Context context, Ncg2SdkWrapperListener listener) {
        mListener = listener;
        if (!getNcgAgent().isInitialized()) {
            try {
                getNcgAgent().init(context);
            } catch (Ncg2Exception e) {
                Log.e(TAG, "init failed : " + e.getMessage());
            }
        }
    }

    public synchronized void release() {
        getNcgAgent().release();
        mListener = null;
    }

    /**
     * 라이선스 발급 요청. 실패하면 리스너에 알리고 Ncg2Exception 을 그대로 던진다.
     * @param activity 요청한 화면 (없으면 null)
     * @param isDownloadedContent 다운로드한 파일이면 true (보관용 라이선스), 스트리밍이면 false (임시 라이선스)
     */
    public void acquireLicense(Activity activity, String ncgFilePath, String userId, String orderId, boolean isDownloadedContent) throws Ncg2Exception {
        try {
            getNcgAgent().acquireLicenseByPath(ncgFilePath, userId, orderId, !isDownloadedContent);
        } catch (Ncg2Exception e) {
            Log.e(TAG, "acquireLicense failed : " + e.getMessage());
            Ncg2SdkWrapperListener listener;
            synchronized (this) {
                listener = mListener;
            }
            if (listener != null) {
                listener.onLicenseError(activity, ncgFilePath, e);
            }
            throw e;
        }
    }

    /**
     * 로컬 웹서버의 재생 URL. 받지 못하면 "" 를 돌려준다 (호출하는 쪽은 isEmpty() 로 확인).
     * 네트워크를 쓸 수 있으므로 백그라운드 스레드에서 호출한다.
     */
    public String getPlaybackUrl(String contentPath, String remoteUrlForDnp, long ncgFileSizeForDnp) {
        try {
            return getNcgAgent().getLocalWebServer().getPlaybackUrl(contentPath, remoteUrlForDnp, ncgFileSizeForDnp);
        } catch (Ncg2Exception e) {
            Log.e(TAG, "getPlaybackUrl failed : " + e.getMessage());
            return "";
        }
    }
}
