/*
 * Popup whose "type" extra chooses between two panels, "first" or the sample-over panel for
 * anything else, and whose buttons each return a result and close it. Cancel returns "false".
 * Agree and Confirm go through sendSufoyou, which sets "true" and then starts an asynchronous
 * request through the shared HttpConnection with the member key and type. The result reuses the
 * launching intent, so "type" and "call" return to the caller.
 */
package net.quavator.quavator.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import java.io.IOException;

import net.quavator.quavator.R;
import net.quavator.quavator.base.BaseActivity;
import net.quavator.quavator.databinding.PopupActivityBinding;
import net.quavator.quavator.http.HttpConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class PopupActivity extends BaseActivity {
    private PopupActivityBinding binding;
    private String type = "";
    /**
     * Echoed back in every result; it stays empty when the extra is missing or empty.
     */
    private String call = "";
    HttpConnection httpConnection = HttpConnection.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PopupActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        // May be null when the extra is absent; setLayout then shows the sample-over panel,
        // because "first".equals(null) is false.
        type = intent.getStringExtra("type");
        if (intent.getStringExtra("call") != null && !"".equals(intent.getStringExtra("call"))) {
            call = intent.getStringExtra("call");
        }
        setLayout();
    }

    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Reusing the launching intent returns whatever extras the caller sent along with the
            // answer.
            Intent intent = getIntent();
            intent.putExtra("type", type);
            switch (v.getId()) {
                case R.id.btnCancel: {
                    intent.putExtra("result", "false");
                    intent.putExtra("call", call);
                    setResult(Activity.RESULT_OK, intent);
                    break;
                }
                case R.id.btnAgree:
                case R.id.btnConfirm: {
                    // sendSufoyou calls setResult synchronously, before finish below, which is
                    // required for the result to reach the caller.
                    sendSufoyou(intent);
                    break;
                }
            }
            // Runs for every click on the three registered buttons, so each button closes the
            // popup.
            finish();
            overridePendingTransition(0, 0);
        }
    };

    private void setLayout() {
        binding.btnAgree.setOnClickListener(buttonClickListener);
        binding.btnCancel.setOnClickListener(buttonClickListener);
        binding.btnConfirm.setOnClickListener(buttonClickListener);

        if("first".equals(type)){
            binding.llFirst.setVisibility(View.VISIBLE);
            binding.llSampleOver.setVisibility(View.GONE);
            binding.ivSampleOver.setVisibility(View.GONE);
            binding.ivFirst.setVisibility(View.VISIBLE);
        } else {
            binding.llFirst.setVisibility(View.GONE);
            binding.llSampleOver.setVisibility(View.VISIBLE);
            binding.ivSampleOver.setVisibility(View.VISIBLE);
            binding.ivFirst.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The result is fixed before the request is enqueued, so the caller's answer does not depend
     * on the request's outcome.
     */
    private void sendSufoyou(Intent returnIntent) {

        returnIntent.putExtra("result", "true");
        returnIntent.putExtra("call", call);
        setResult(Activity.RESULT_OK, returnIntent);

        // app comes from BaseActivity; the member key is read from its preferences under
        // "memberKey".
        httpConnection.sendSufoyou(app.pref.getValue("memberKey", ""), type, new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {

            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // Closing the response releases its connection without reading the body.
                response.close();
            }
        });
    }
}
