/*
 * Binds a list of downloaded lectures to list rows, one row per Lecture in the list handed to
 * setData. getView inflates or reuses a row, keeps its views in a ViewHolder stored as the row's
 * tag, and then fills in the row number, a formatted lecture time, a title split into two lines, a
 * progress percentage with a colour, and the download completion time. setData must be called
 * before the list asks for its count. setItemSelected chooses the one row whose number badge is
 * hidden.
 */
package net.quavator.quavator.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.quavator.quavator.R;
import net.quavator.quavator.db.Lecture;
import net.quavator.quavator.util.Application;
import net.quavator.quavator.view.MainCoursefragment;

public class MainCourseDownLoadLectureListAdapter extends BaseAdapter {
	Context ctx;
	Activity activity;
	int layout;
	private Application app;
	/**
	 * Set from the fragment in the constructor. The shown code never calls it; it is kept for the
	 * fragment's refreshDownLoadListView.
	 */
	private CallBack mCallBack;
	/**
	 * Position whose llNumber badge getView hides; -1 matches no row, so every badge shows until
	 * setItemSelected is called.
	 */
	private int mItemSelected = -1;
	private List<Lecture> lectureList = null;
	/**
	 * Records the last holder bound at each position. A recycled holder is stored again under each
	 * new position it shows, so several keys can point to the same holder.
	 */
	private Map<Integer, ViewHolder> viewHolderMap = new HashMap<Integer, ViewHolder>();

	public MainCourseDownLoadLectureListAdapter(MainCoursefragment fragmen, Activity activity, Context ctx, int layout) {
		this.ctx = ctx;
		this.activity = activity;
		this.layout = layout;
		app = (Application) activity.getApplication();
		// MainCoursefragment implements CallBack, so the fragment itself is the callback.
		mCallBack = fragmen;
	}

	public interface CallBack {
		void refreshDownLoadListView();
	}

 	/**
 	 * Caches the row's child views so a recycled row skips findViewById. It also holds the Lecture
 	 * the row currently shows.
 	 */
 	public static class ViewHolder {
		public Lecture lecture;
		public LinearLayout llNumber;
		public TextView tvNumber;
		public TextView tvLectureName1;
		public TextView tvLectureName2;
		public TextView tvProgress;
		public TextView tvProgress2;

		public TextView tvLectureTime;
		public TextView tvDownloadDateTime;
	}

	public void setItemSelected(int position) {
		mItemSelected = position;
	}

	public void setData(List<Lecture> pLectureList) {
		lectureList = pLectureList;
	}

	@Override
	public int getCount() {
		return lectureList.size();
	}

	@Override
	public Object getItem(int position) {
		if (lectureList == null || lectureList.get(position) == null)
			return null;
		else
			return lectureList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// A null convertView means there is no row to recycle, so the layout is inflated and its
		// views are looked up once. Otherwise the holder comes back from the tag set when the row
		// was first made.
		if (convertView == null) {
			LayoutInflater vi = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = vi.inflate(layout, null);

			holder = new ViewHolder();

			holder.llNumber = (LinearLayout)convertView.findViewById(R.id.llNumber);
			holder.tvNumber  = (TextView) convertView.findViewById(R.id.tvNumber);
			holder.tvLectureTime = (TextView)convertView.findViewById(R.id.tvLectureTime);
			holder.tvLectureName1 = (TextView) convertView.findViewById(R.id.tvLectureName1);
			holder.tvLectureName2 = (TextView) convertView.findViewById(R.id.tvLectureName2);
			holder.tvProgress = (TextView)convertView.findViewById(R.id.tvProgress);
			holder.tvProgress2 = (TextView)convertView.findViewById(R.id.tvProgress2);
			holder.tvDownloadDateTime = (TextView)convertView.findViewById(R.id.tvDownloadDateTime);

			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		holder.lecture = lectureList.get(position);
		viewHolderMap.put(position, holder);

		if (lectureList != null) {
			Lecture lecture = holder.lecture;

			// Row numbers start at 1, so position 0 shows "1".
			holder.tvNumber.setText((position + 1) + "");

			if(lecture.getLectureTime() != null) {
				holder.tvLectureTime.setVisibility(View.VISIBLE);
				// Time values look like "minutes:seconds". Only minute counts above 60 are
				// rewritten as hours. For example, "75:30" gives hours 1 and minutes 15, shown
				// after the label as "1:15:30". "5:10" and "60:00" are shown unchanged.
				if(lecture.getLectureTime().contains(":")) {
					String[] lecturetime = lecture.getLectureTime().split(":");

					int minutes = Integer.parseInt(lecturetime[0]);
					if(60 < minutes) {
						int hours = minutes / 60;
						minutes = minutes % 60;
						String tmp = minutes +"";
						// Pads single-digit minutes so the hours form keeps two digits, e.g.
						// 125:07 becomes 2:05:07.
						if(10 > minutes) tmp = "0"+tmp;
						holder.tvLectureTime.setText("강의시간 "+hours+":"+tmp+":"+lecturetime[1]);
					} else {
						holder.tvLectureTime.setText("강의시간 "+lecture.getLectureTime());
					}
				} else {
					holder.tvLectureTime.setText("강의시간 "+lecture.getLectureTime());
				}
			} else {
				holder.tvLectureTime.setVisibility(View.GONE);
			}

			String lectureName = lecture.getLectureName();

			boolean isCourseTitleSplit = false;
			if(lecture.getLectureName().contains("] ")) {
				isCourseTitleSplit = true;
				lectureName = lectureName.replaceFirst("] ", "]#");
			} else if(lecture.getLectureName().contains("]")) {
				isCourseTitleSplit = true;
				lectureName = lectureName.replaceFirst("]", "]#");
			}

			if(isCourseTitleSplit) {
				String[] courseName = lectureName.split("#", 2);
				// A name ending in "]" leaves the second piece empty, so the first line is hidden.
				// Only the first "]" splits; a further "]" or a "#" stays in the second piece.
				if(2 > courseName.length || "".equals(courseName[1])) {
					holder.tvLectureName1.setVisibility(View.GONE);
					holder.tvLectureName2.setText(courseName[0]);
				} else {
					holder.tvLectureName1.setVisibility(View.VISIBLE);
					holder.tvLectureName1.setText(courseName[0]);
					holder.tvLectureName2.setText(courseName[1]);
				}
			} else {
				holder.tvLectureName1.setVisibility(View.GONE);
				holder.tvLectureName2.setText(lectureName);
			}

			// Progress is a decimal string, rounded for display and capped at 100. For example,
			// "45.6" shows "46" and "120.4" shows "100".
			if(lecture.getProgressRate() != null &&  "".equals(lecture.getProgressRate()) == false) {
				holder.tvProgress.setText(Math.round(Double.parseDouble(lecture.getProgressRate())) + "");
				if(100 < Math.round(Double.parseDouble(lecture.getProgressRate())))
					holder.tvProgress.setText("100");

				// The colour depends on the text before the decimal point, not on the rounded
				// value. So "0.7" shows "1" but keeps the zero-progress colour, while "1.2" turns
				// both progress views index_purple.
				if("0".equals(lecture.getProgressRate().split("\\.")[0])) {
					holder.tvProgress.setTextColor(ctx.getResources().getColor(R.color.font_index_header));
					holder.tvProgress2.setTextColor(ctx.getResources().getColor(R.color.font_index_header));
				} else {
					holder.tvProgress.setTextColor(ctx.getResources().getColor(R.color.index_purple));
					holder.tvProgress2.setTextColor(ctx.getResources().getColor(R.color.index_purple));
				}
			} else {
				holder.tvProgress.setText("0");
				holder.tvProgress.setTextColor(ctx.getResources().getColor(R.color.font_index_header));
				holder.tvProgress2.setTextColor(ctx.getResources().getColor(R.color.font_index_header));
			}

			holder.tvDownloadDateTime.setText(lecture.getDownloadCompleteDateTime());

			// Hiding the badge only for mItemSelected also resets it to visible on recycled rows
			// that showed the selected item before.
			if(mItemSelected == position)
				holder.llNumber.setVisibility(View.GONE);
			else
				holder.llNumber.setVisibility(View.VISIBLE);
		}

		return convertView;
	}
}
