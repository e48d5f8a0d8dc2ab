/*
 * Adds a text button on top of the ZXing capture screen. Tapping it or pressing back closes the
 * scanner with no transition animation.
 */
package net.quavator.quavator.qrcode;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.journeyapps.barcodescanner.CaptureActivity;

public class ZxingACtivity extends CaptureActivity {

    @SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle _bundle) {
        super.onCreate(_bundle);


        // These match-parent params are the ones passed to addContentView below, so the button is
        // added over the scanner layout that super.onCreate already set.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

        Button button = new Button(this);
        button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Alpha 00 makes the background fully transparent, so only the white text shows over the
        // camera preview.
        button.setBackgroundColor(Color.parseColor("#00FFFFFF"));
        button.setPadding(0,10,10,0);
        button.setGravity(Gravity.RIGHT);
        button.setTextColor(Color.parseColor("#FFFFFF"));
        button.setTextSize(15);
        button.setText("닫기");

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // Passing zero for both animation resources suppresses the exit transition, the
                // same way onBackPressed does.
                overridePendingTransition(0, 0);
            }
        });

        addContentView(button, params);
    }

    @Override
    public void onBackPressed() {
        finish();
        //전환 애니메이션 없이 종료
        overridePendingTransition(0,0);
    }

}
