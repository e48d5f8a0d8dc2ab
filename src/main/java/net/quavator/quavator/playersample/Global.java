package net.quavator.quavator.playersample;

import android.app.ProgressDialog;

/**
 * 화면들 사이에서 재생 정보를 주고받는 전역 값 (싱글톤).
 * 재생/다운로드를 시작하는 화면이 사용자 번호, 주문 번호, 파일 경로를 넣는다.
 * 사용자/주문 번호는 라이선스 요청(Ncg2SdkWrapper.acquireLicense)에, 다운로드 재생 정보는
 * Ncg2SdkWrapperListenerImpl 이 재생 URL 을 받아 플레이어를 띄울 때 쓴다.
 */
public class Global {

    private static Global instance;

    public String mNcgFilePath = "";
    public String mUserID = "";
    // "N7_" + 회원번호(무료강좌는 빈 값) + "|" + 강좌코드
    public String mOrderID = "";

    // 다운로드하면서 재생할 때의 원격 주소와 전체 파일 크기 (0 이면 다운로드 재생 아님)
    public String mRemoteUrlForDnp = "";
    public long mNcgFileSizeForDnp = 0;
    public boolean mDownloadCompleted = false;

    public boolean mIsActivityPaused = false;
    public boolean mIsSwCodecForced = false;
    public ProgressDialog mProgressDlg;

    private Global() {
    }

    public static synchronized Global getInstance() {
        if (instance == null) {
            instance = new Global();
        }
        return instance;
    }

    /**
     * 재생할 콘텐츠 정보(경로, 다운로드 재생 상태)를 지운다.
     * 사용자/주문 번호, 설정 값(mIsSwCodecForced), 화면 상태(mIsActivityPaused)는 그대로 둔다.
     */
    public void reset() {
        mNcgFilePath = "";
        mRemoteUrlForDnp = "";
        mNcgFileSizeForDnp = 0;
        mDownloadCompleted = false;
    }
}
