package net.quavator.quavator.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import net.quavator.quavator.util.Application;

import org.apache.log4j.Logger;

/**
 * 공통 Activity. 하위 Activity 가 onCreate 본문에서 바로 쓰는 필드를 준비한다.
 * context 는 Application Context 이다 (MainActivity 에서 (Application) context 로 형변환).
 */
public class BaseActivity extends AppCompatActivity {

    protected Context context;
    protected Activity activity;
    protected Application app;
    protected Logger logger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate 에서 복원되는 Fragment 도 쓸 수 있도록 먼저 설정한다.
        context = getApplicationContext();
        activity = this;
        app = (Application) getApplication();
        logger = Logger.getLogger(getClass());

        super.onCreate(savedInstanceState);
    }
}
