/*
 * Shows a 24-hour time picker starting at 0:00 and writes the choice into the hosting screen. The
 * picked hours and minutes become a total number of minutes, shown zero-padded in tvHour, and the
 * timer and button views are marked selected with highlight colours. The views are looked up by id
 * on getActivity(), so the host must contain them.
 */
package net.quavator.quavator.toughcookie;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;

import net.quavator.quavator.R;

public class TimePickerFragment extends DialogFragment implements
		TimePickerDialog.OnTimeSetListener {
	private TimePickerDialog timePickerDialog;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Calendar c = Calendar.getInstance();
		c.get(Calendar.HOUR_OF_DAY);
		c.get(Calendar.MINUTE);
		// the picker always starts at 00:00
		int hour = 0;
		int minute = 0;

		timePickerDialog = new TimePickerDialog(getActivity(), this, hour, minute, true);
		timePickerDialog.setTitle(null);
		return timePickerDialog;
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		//시간 입력창에 표시
		TextView tvHour = (TextView) getActivity().findViewById(R.id.tvHour);
		TextView tvSetting = (TextView) getActivity().findViewById(R.id.tvSetting);//시간과 분을 나눌 기준점 표시 문구
		TextView tvMinute = (TextView) getActivity().findViewById(R.id.tvMinute);
		LinearLayout llTimer = (LinearLayout) getActivity().findViewById(R.id.llTimer);
		LinearLayout llToughButton = (LinearLayout) getActivity().findViewById(R.id.llToughButton);
		// total minutes, shown as three digits
		hourOfDay = hourOfDay * 60;
		hourOfDay += minute;
		// Example: 1:05 gives 65, shown "065"; 0:07 gives "007"; 0:00 gives "000", which the host
		// treats as no time set; 23:59 gives 1439, four digits, since only values under 100 are
		// padded.
		if(100 > hourOfDay){
			if(10 > hourOfDay){
				tvHour.setText("00"+hourOfDay);
			}else{
				tvHour.setText("0"+hourOfDay);
			}
		}else{
			tvHour.setText(hourOfDay+"");
		}
		tvHour.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.index_purple));
		tvSetting.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.division_color));
		tvMinute.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.index_purple));
		llTimer.setSelected(true);
		llToughButton.setSelected(true);

	}
}
