/*
 * Shows a titleless exit confirmation dialog over the given activity: confirm dismisses it and
 * finishes that activity, while cancel only dismisses it.
 */
package net.quavator.quavator.ad;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import net.quavator.quavator.R;

import org.apache.log4j.Logger;

public class FinishDialog extends Dialog implements android.view.View.OnClickListener {
	Logger logger;
	private Activity activity;

	public FinishDialog(Activity a) {
		super(a);
		// Kept so that the confirm button can finish the activity, not only the dialog.
		activity = a;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.finish_ad_view);
        logger = Logger.getLogger(this.getClass());
		// 바깥화면을 터치해도 닫히지 않게 만들었다.
        setCanceledOnTouchOutside(false);
        // The back key still closes the dialog and leaves the activity open.
        setCancelable(true);

		Button finish_confirm_button = (Button) findViewById(R.id.finish_confirm_button);
		Button finish_cancel_button = (Button) findViewById(R.id.finish_cancel_button);

		finish_confirm_button.setOnClickListener(this);
		finish_cancel_button.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Both buttons share this listener and are told apart by view id.
		switch (v.getId()) {
			case R.id.finish_confirm_button:
				dismiss();
				activity.finish();
				break;
			case R.id.finish_cancel_button:
				dismiss();
				break;
		}
	}
}
