package net.quavator.quavator.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 앱 환경설정 값 (모두 문자열) 저장소.
 */
public class ClassSharedPreference {

    private static final String PREF_NAME = "quavator";

    private SharedPreferences pref;

    public ClassSharedPreference(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getValue(String key, String def) {
        return pref.getString(key, def);
    }

    // value 가 null 이면 키가 지워지고, 이후 getValue 는 기본값을 돌려준다.
    public void put(String key, String value) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.apply();
    }
}
