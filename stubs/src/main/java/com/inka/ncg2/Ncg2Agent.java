// Stand-in for the NCG agent of the commercial INKA NCG2 DRM SDK, which no registry serves.
// Written from the app's calls (through playersample.Ncg2SdkWrapper.getNcgAgent(),
// DemoLibrary.getNcgAgent() and Ncg2SdkFactory.getNcgAgentInstance()): isInitialized(),
// isLicenseValid(String), setExceptionalEventListener(..), removeAllTemporaryLicense(),
// getLocalWebServer(); plus init(Context), release() and acquireLicenseByPath(..), which
// playersample.Ncg2SdkWrapper uses.
//
// The licence server is stood in by a refusal: every licence request fails with Ncg2Exception
// ("license server refused ..."). No key is made or stored, so isLicenseValid(..) is false for
// every content and the local web server answers every request for a playback URL with HTTP 403.
package com.inka.ncg2;

import android.content.Context;

public class Ncg2Agent {

    private boolean mInitialized = false;
    private Ncg2ExceptionalEventListener mExceptionalEventListener;
    private final Ncg2LocalWebServer mLocalWebServer = new Ncg2LocalWebServer(this);

    Ncg2Agent() {
    }

    public synchronized void init(Context context) throws Ncg2Exception {
        if (context == null) {
            throw report(new Ncg2Exception("init : context is null"));
        }
        mInitialized = true;
    }

    public synchronized boolean isInitialized() {
        return mInitialized;
    }

    public synchronized void release() {
        mInitialized = false;
    }

    public synchronized void setExceptionalEventListener(Ncg2ExceptionalEventListener listener) {
        mExceptionalEventListener = listener;
    }

    /**
     * 라이선스 서버 대역: 요청을 늘 거절한다.
     * isTemporary 는 스트리밍용 임시 라이선스(true)인지 다운로드 파일용 라이선스(false)인지 나타낸다.
     */
    public void acquireLicenseByPath(String contentPath, String userId, String orderId, boolean isTemporary) throws Ncg2Exception {
        if (!isInitialized()) {
            throw report(new Ncg2Exception("acquireLicense : agent is not initialized"));
        }
        if (contentPath == null || contentPath.length() == 0) {
            throw report(new Ncg2Exception("acquireLicense : content path is empty"));
        }
        throw report(new Ncg2Exception("license server refused the " + (isTemporary ? "temporary" : "permanent")
                + " license request (user : " + userId + ", order : " + orderId + ", content : " + contentPath + ")"));
    }

    /**
     * 받은 라이선스가 없으므로 (서버가 늘 거절한다) 어떤 콘텐츠도 유효한 라이선스를 갖지 않는다.
     */
    public boolean isLicenseValid(String contentPath) {
        return false;
    }

    /**
     * 저장된 임시 라이선스가 없으므로 지울 것도 없다.
     */
    public void removeAllTemporaryLicense() {
    }

    public Ncg2LocalWebServer getLocalWebServer() {
        return mLocalWebServer;
    }

    Ncg2Exception report(Ncg2Exception e) {
        Ncg2ExceptionalEventListener listener;
        synchronized (this) {
            listener = mExceptionalEventListener;
        }
        if (listener != null) {
            listener.onExceptionalEvent(e);
        }
        return e;
    }
}
