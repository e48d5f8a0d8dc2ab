/*
 * Starts playback of NCG content: it turns a content path into a local web server URL and opens
 * the player activity with that URL. It also shows license failures as toasts. startPlayerActivity
 * copies the download-playback values from Global and the course id, then fetches the URL on a new
 * thread. It posts the result back through mHandler, and launchPlayer builds the intent on the
 * main thread. The current screen is held weakly; when it is gone or closing, the application
 * context starts the player in a new task.
 */
package net.quavator.quavator.playersample;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.inka.ncg2.Ncg2Exception;

import java.lang.ref.WeakReference;

import net.quavator.quavator.model.Constants;
import net.quavator.quavator.util.Application;
import net.quavator.quavator.util.ToastUtils;

/**
 * NCG 콘텐츠 재생 시작 담당.
 * 로컬 웹서버 재생 URL 을 얻어 그 URL 을 "path" 로 플레이어를 띄운다.
 * (플레이어는 "path" 를 그대로 ExoPlayer / MediaPlayer 에 넘기고, 라이선스는 플레이어가 그 URL 을
 * 요청할 때 로컬 웹서버가 확인한다. 거절되면 플레이어의 오류 처리로 간다.)
 * 라이선스 발급 요청(Ncg2SdkWrapper.acquireLicense)이 실패하면 onLicenseError 에서 토스트로 알린다.
 */
public class Ncg2SdkWrapperListenerImpl implements Ncg2SdkWrapper.Ncg2SdkWrapperListener {

    private static final String TAG = "Ncg2SdkWrapperListener";

    private final Context mContext;
    private final Class<? extends Activity> mPlayerClass;
    /**
     * Bound to the main looper, so toasts and activity starts run on the main thread even when
     * triggered from the background fetch thread or from whatever thread called acquireLicense.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Not final because setCurrentActivity replaces it as screens change; the weak reference lets
     * a closed activity be garbage collected.
     */
    private WeakReference<Activity> mCurrentActivity;

    public Ncg2SdkWrapperListenerImpl(Activity activity, Application app, Context context, Class<? extends Activity> playerClass) {
        mCurrentActivity = new WeakReference<>(activity);
        // When context is null, app is used instead; either way only the application context is
        // stored.
        mContext = (context != null ? context : app).getApplicationContext();
        mPlayerClass = playerClass;
    }

    public void setCurrentActivity(Activity activity) {
        mCurrentActivity = new WeakReference<>(activity);
    }

    private Activity getCurrentActivity() {
        Activity activity = mCurrentActivity.get();
        // A collected, finishing or destroyed activity counts as none, so launchPlayer falls back
        // to the application context instead of starting from a dying screen.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        return activity;
    }

    /**
     * path : .ncg 파일 경로 또는 스트리밍 URL.
     * 다운로드 재생 정보는 Global, 강좌는 Constants.Course_id 에서 읽는다.
     */
    public void startPlayerActivity(final String path) {
        Log.e("m-Log", "startPlayerActivity path : " + path);
        // A null or empty path ends here with a toast, and no thread is started.
        if (path == null || path.length() == 0) {
            ToastUtils.Toast(mContext, "재생할 강의 경로가 없습니다.");
            return;
        }

        Global global = Global.getInstance();
        // Copied into finals before the thread starts, so later changes to Global or
        // Constants.Course_id do not affect this request.
        final String remoteUrlForDnp = global.mRemoteUrlForDnp;
        final long ncgFileSizeForDnp = global.mNcgFileSizeForDnp;
        final String courseId = Constants.Course_id;

        // 재생 URL 요청은 로컬 웹서버를 띄우므로 백그라운드에서
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocking call kept off the main thread; Ncg2SdkWrapper.getPlaybackUrl returns ""
                // when it fails.
                final String playbackUrl = Ncg2SdkWrapper.getInstance().getPlaybackUrl(path, remoteUrlForDnp, ncgFileSizeForDnp);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (playbackUrl == null || playbackUrl.isEmpty()) {
                            ToastUtils.Toast(mContext, "강의 재생 주소를 받지 못했습니다.");
                            return;
                        }
                        launchPlayer(playbackUrl, courseId);
                    }
                });
            }
        }).start();
    }

    private void launchPlayer(String playbackUrl, String courseId) {
        Intent intent = new Intent();
        intent.putExtra("path", playbackUrl);
        // The course_id extra is added only when it is non-empty, so the player finds it absent
        // rather than "".
        if (courseId != null && courseId.length() > 0) {
            intent.putExtra("course_id", courseId);
        }

        Activity activity = getCurrentActivity();
        if (activity != null) {
            intent.setClass(activity, mPlayerClass);
            activity.startActivity(intent);
        } else {
            intent.setClass(mContext, mPlayerClass);
            // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK;
            // without it Android throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    @Override
    public void onLicenseError(final Activity activity, final String contentPath, final Ncg2Exception e) {
        Log.e("m-Log", "onLicenseError path : " + contentPath + " e : " + e.getMessage());
        // This can be called on the thread that ran acquireLicense, so the toast is posted to the
        // main thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Uses the requesting activity while it is still alive, otherwise the application
                // context.
                Context context = (activity != null && !activity.isFinishing()) ? activity : mContext;
                ToastUtils.Toast(context, "라이선스를 받지 못해 강의를 재생할 수 없습니다.");
            }
        });
    }
}
