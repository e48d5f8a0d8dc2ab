package net.quavator.quavator.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import net.quavator.quavator.databinding.ActivityDownloadCompletePopupBinding;
import net.quavator.quavator.util.Application;

/**
 * Popup shown by DownloadActivity when its download queue is empty: tells the user that the
 * lectures are downloaded. Every button closes it.
 */
public class DownCompletePopupActivity extends Activity {
    private ActivityDownloadCompletePopupBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = ActivityDownloadCompletePopupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ((Application) getApplication()).setFirebaseTracker(this);

        setLayout();
    }

    private void setLayout() {
        binding.tvHeader.setText("다운로드 완료");
        binding.tvTitle.setText("강의 다운로드가 완료되었습니다.");
        // Nothing to decline here, so only one button is shown.
        binding.llNo.setVisibility(View.GONE);

        binding.ibClose.setOnClickListener(buttonClickListener);
        binding.llYes.setOnClickListener(buttonClickListener);
    }

    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
            overridePendingTransition(0, 0);
        }
    };
}
