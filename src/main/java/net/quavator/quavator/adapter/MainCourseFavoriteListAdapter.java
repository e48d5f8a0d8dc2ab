/*
 * Binds the user's favourite courses to list rows and gives each row a "more" button that opens a
 * popup. getView fills a recycled or new row through a ViewHolder with a rounded progress value, a
 * two-line course title and the llFreeMark badge. It also stamps the row's position into the
 * llMore tag. One shared click listener reads that tag back to find the course, then shows a
 * PopupDialog. Its YES choice passes the course's courseId to the fragment's bookInCart. Its
 * middle choice clears the favourite flag in the database and asks the fragment to refresh.
 */
package net.quavator.quavator.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import net.quavator.quavator.db.AppDatabase;
import net.quavator.quavator.db.Course;
import net.quavator.quavator.util.Application;
import net.quavator.quavator.util.PopupDialog;
import net.quavator.quavator.view.MainCoursefragment;

public class MainCourseFavoriteListAdapter extends BaseAdapter {
	Context context;
	Activity activity;
	int layout;
	private Application app;
	/**
	 * Receives the bookInCart and refreshFavoriteListView calls made from the popup's buttons.
	 */
	private CallBack mCallBack;
	private int mItemSelected = -1;
	private List<Course> courseList = null;
	/**
	 * Holds the last holder bound at each position; a recycled holder ends up stored under every
	 * position it has shown.
	 */
	private Map<Integer, ViewHolder> viewHolderMap = new HashMap<Integer, ViewHolder>();

	public MainCourseFavoriteListAdapter(MainCoursefragment fragmen, Activity activity, Context ctx, int layout) {
		this.context = ctx;
		this.activity = activity;
		this.layout = layout;
		app = (Application) activity.getApplication();
		// MainCoursefragment implements CallBack, so the fragment itself is the callback.
		mCallBack = fragmen;
	}

	/**
	 * Implemented by the hosting fragment. bookInCart gets the course's courseId;
	 * refreshFavoriteListView runs after a course's favourite flag is changed.
	 */
	public interface CallBack {
		void bookInCart(String courseId);
		void refreshFavoriteListView();
	}

 	public static class ViewHolder {
		public Course course;
		public LinearLayout llFreeMark;
		public TextView tvCourseProgress;
		public TextView tvCourseProgress2;
		public TextView tvCourseName1;
		public TextView tvCourseName2;
		public LinearLayout llMore;
	}

	public void setItemSelected(int position) {
		mItemSelected = position;
	}

	public void setData(List<Course> pCourseList) {
		courseList = pCourseList;
	}

	@Override
	public int getCount() {
		return courseList.size();
	}

	@Override
	public Object getItem(int position) {
		if (courseList == null || courseList.get(position) == null)
			return null;
		else
			return courseList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// The click listener is attached only when a row is inflated. This is enough because the
		// same listener serves every row and finds its course from the tag at click time.
		if (convertView == null) {
			LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = vi.inflate(layout, null);

			holder = new ViewHolder();

			holder.llFreeMark = (LinearLayout)convertView.findViewById(R.id.llFreeMark);
			holder.tvCourseProgress = (TextView) convertView.findViewById(R.id.tvCourseProgress);
			holder.tvCourseProgress2 = (TextView) convertView.findViewById(R.id.tvCourseProgress2);
			holder.tvCourseName1 = (TextView) convertView.findViewById(R.id.tvCourseName1);
			holder.tvCourseName2 = (TextView) convertView.findViewById(R.id.tvCourseName2);
			holder.llMore = (LinearLayout) convertView.findViewById(R.id.llMore);

			holder.llMore.setOnClickListener(buttonClickListener);

			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		holder.course = courseList.get(position);
		viewHolderMap.put(position, holder);

		if (courseList != null) {
			Course course = holder.course;

			// Null progress becomes an empty string and is shown as "0". Otherwise the value is
			// rounded first, so "0.4" yields "0" and the zero-progress colour, while "0.6" yields
			// "1" and the index_purple colour.
			String courseProgressRate = "";
			if(course.getProgressRate() != null) courseProgressRate = Math.round(Double.parseDouble(course.getProgressRate())) + "";
			else courseProgressRate = "";

			if(courseProgressRate == null || "".equals(courseProgressRate)) {
				holder.tvCourseProgress.setText("0");
				holder.tvCourseProgress.setTextColor(context.getResources().getColor(R.color.font_index_header));
				holder.tvCourseProgress2.setTextColor(context.getResources().getColor(R.color.font_index_header));
			} else {
				holder.tvCourseProgress.setText(courseProgressRate);
				if("0".equals(courseProgressRate)) {
					holder.tvCourseProgress.setTextColor(context.getResources().getColor(R.color.font_index_header));
					holder.tvCourseProgress2.setTextColor(context.getResources().getColor(R.color.font_index_header));
				} else {
					// Rounded values above 100 are shown as "100"; for example, "104.7" rounds to
					// 105 and is capped.
					if(100 < Math.round(Double.parseDouble(course.getProgressRate())))
						holder.tvCourseProgress.setText("100");

					holder.tvCourseProgress.setTextColor(context.getResources().getColor(R.color.index_purple));
					holder.tvCourseProgress2.setTextColor(context.getResources().getColor(R.color.index_purple));
				}
			}

			String courseName = course.getCourseName();

			boolean isCourseTitleSplit = false;
			if(course.getCourseName().contains("] ")) {
				isCourseTitleSplit = true;
				courseName = courseName.replaceFirst("] ", "]#");
			} else if(course.getCourseName().contains("]")) {
				isCourseTitleSplit = true;
				courseName = courseName.replaceFirst("]", "]#");
			}

			if(isCourseTitleSplit) {
				String[] courseNames = courseName.split("#", 2);
				if(2 > courseNames.length || "".equals(courseNames[1])) {
					holder.tvCourseName1.setVisibility(View.GONE);
					holder.tvCourseName2.setText(courseNames[0]);
				} else {
					holder.tvCourseName1.setVisibility(View.VISIBLE);
					holder.tvCourseName1.setText(courseNames[0]);
					holder.tvCourseName2.setText(courseNames[1]);
				}
			} else {
				holder.tvCourseName1.setVisibility(View.GONE);
				holder.tvCourseName2.setText(courseName);
			}

			String courseTypeCode = course.getCourseTypeCode();
			// Only type code "CT02" shows the llFreeMark badge. Every other code, including null,
			// hides it so recycled rows don't keep a stale badge.
			if("CT02".equals(courseTypeCode)) {
				holder.llFreeMark.setVisibility(View.VISIBLE);
			} else {
				holder.llFreeMark.setVisibility(View.GONE);
			}
		}

		// The tag is rewritten on every bind, so a recycled row always reports its current
		// position. For example, the row at position 3 carries "more_3".
		holder.llMore.setTag("more_"+position);

		return convertView;
	}

	/**
	 * Turns the clicked view's "more_N" tag back into N and takes courseList entry N. The course
	 * is then read again from the database by its cid when a popup choice is made, so the row's
	 * copy may be out of date.
	 */
	public View.OnClickListener buttonClickListener  = new View.OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent();
			String tag = (String) v.getTag();
			int position = Integer.parseInt(tag.replace("more_", ""));
			final Course course = courseList.get(position);

			switch(v.getId()) {
				case R.id.llMore:
					final PopupDialog dialog = new PopupDialog(activity, context, context.getResources().getString(R.string.alert_title), "course_favorite_list", course.getCid());
					dialog.show();
					dialog.setTouchEventListener(new PopupDialog.TouchEventListener() {
						@Override
						public void touchYES() {
							// Looks the course up again by cid at tap time and passes its courseId
							// to the fragment.
							Course course1 = AppDatabase.getDatabase(context).courseDao().getId(course.getCid());
							mCallBack.bookInCart(course1.courseId);
						}

						@Override
						public void touchMID() {
							Course course1 = AppDatabase.getDatabase(context).courseDao().getId(course.getCid());
							// The favourite flag is set to "0" and saved before the refresh
							// callback, so the rebuilt list no longer holds this course.
							course1.setFavorite("0");
							AppDatabase.getDatabase(context).courseDao().update(course1);
							mCallBack.refreshFavoriteListView();
						}

						@Override
						public void touchNO() {

						}

						@Override
						public void touchClose() {

						}
					});

					break;
			}
		}
	};
}
