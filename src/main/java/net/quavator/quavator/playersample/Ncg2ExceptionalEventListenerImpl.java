/*
 * Singleton that receives exceptional events from the NCG SDK and writes each one to the error log
 * with its message and stack trace. Call setApiKey before initialize, because initialize reports
 * whether a non-empty key has been stored. initialize keeps the application context rather than
 * the one passed in, so the singleton does not hold a screen.
 */
package net.quavator.quavator.playersample;

import android.content.Context;
import android.util.Log;

import com.inka.ncg2.Ncg2Exception;
import com.inka.ncg2.Ncg2ExceptionalEventListener;

/**
 * NCG SDK 예외 이벤트 수신 (싱글톤). 받은 이벤트를 로그로 남긴다.
 */
public class Ncg2ExceptionalEventListenerImpl implements Ncg2ExceptionalEventListener {

    private static final String TAG = "Ncg2ExceptionalEvent";

    private static Ncg2ExceptionalEventListenerImpl instance;

    private String mApiKey = "";
    private Context mContext;

    private Ncg2ExceptionalEventListenerImpl() {
    }

    public static synchronized Ncg2ExceptionalEventListenerImpl getInstance() {
        if (instance == null) {
            instance = new Ncg2ExceptionalEventListenerImpl();
        }
        return instance;
    }

    public void setApiKey(String apiKey) {
        mApiKey = apiKey;
    }

    public void initialize(Context context) {
        mContext = context.getApplicationContext();
        // Only whether the key is non-null and non-empty is logged, never the key itself.
        Log.i(TAG, "initialize package : " + mContext.getPackageName() + " apiKey set : " + (mApiKey != null && mApiKey.length() > 0));
    }

    @Override
    public void onExceptionalEvent(Ncg2Exception e) {
        Log.e(TAG, "exceptional event : " + e.getMessage(), e);
    }
}
