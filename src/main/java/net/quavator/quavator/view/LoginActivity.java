package net.quavator.quavator.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import java.io.IOException;

import net.quavator.quavator.R;
import net.quavator.quavator.base.BaseActivity;
import net.quavator.quavator.http.HttpConnection;
import net.quavator.quavator.util.LogConfigTimer;
import net.quavator.quavator.util.SnackbarUtil;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Log-in screen, opened by SplashActivity when there are no working stored credentials and by
 * SettingActivity after log-out. The id and password are checked with the same login.php request
 * as the splash auto-login. On success they are stored and SplashActivity is started again, so its
 * auto-login runs the usual steps (DB upload, course sync, menu list, MainActivity).
 */
public class LoginActivity extends BaseActivity {

    private EditText edtId;
    private EditText edtPw;
    private Button btnLogin;

    HttpConnection httpConnection = HttpConnection.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        app.setFirebaseTracker(activity);

        edtId = (EditText) findViewById(R.id.edtId);
        edtPw = (EditText) findViewById(R.id.edtPw);
        btnLogin = (Button) findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(v -> login());
    }

    private void login() {
        final String id = edtId.getText().toString().trim();
        final String pw = edtPw.getText().toString();

        if (TextUtils.isEmpty(id)) {
            SnackbarUtil.showSnackbar(edtId, "아이디를 입력해주세요.");
            return;
        }
        if (TextUtils.isEmpty(pw)) {
            SnackbarUtil.showSnackbar(edtPw, "비밀번호를 입력해주세요.");
            return;
        }

        // One request at a time; the button comes back when the request fails.
        btnLogin.setEnabled(false);
        // With no stored grade the request uses "H", the default SplashActivity stores before its login.
        httpConnection.loginProc(id, pw, app.pref.getValue("memberGrade", "H"), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                activity.runOnUiThread(() -> {
                    btnLogin.setEnabled(true);
                    SnackbarUtil.showSnackbar(btnLogin, "서버 연결에 문제가 있습니다.\n잠시후 다시 시도해주세요.");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String res;
                try {
                    res = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                Log.e("m-Log", "Login response : " + res);

                activity.runOnUiThread(() -> {
                    // Same reply format as the splash auto-login: "Success:…" with the name,
                    // grade, number and key in fields 2, 3, 5 and 6.
                    String[] data = res.split(":");
                    if (data[0].equals("Success")) {
                        app.pref.put("memberId", id);
                        app.pref.put("memberPw", pw);
                        app.pref.put("memberName", data[2]);
                        app.pref.put("memberGrade", data[3]);
                        app.pref.put("memberNumber", data[5]);
                        app.pref.put("memberKey", data[6]);
                        // The log file is named with the member id: log from now on into this member's file.
                        LogConfigTimer.execute();

                        // SplashActivity now finds the stored id and password and continues as on
                        // an auto-login. It also loads the slide menu, so the "slideMenu" extra
                        // this screen may have received is not needed.
                        startActivity(new Intent(activity, SplashActivity.class));
                        finish();
                        overridePendingTransition(0, 0);
                    } else {
                        btnLogin.setEnabled(true);
                        SnackbarUtil.showSnackbar(btnLogin, "아이디 또는 비밀번호가 올바르지 않습니다.");
                    }
                });
            }
        });
    }
}
