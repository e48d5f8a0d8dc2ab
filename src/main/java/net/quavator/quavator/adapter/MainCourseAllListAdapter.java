/*
 * Binds courses to rows that show a two-line name, a rounded progress percentage, favourite and
 * free markers, and an llMore button. setData supplies the list and must run before getCount is
 * asked. Tapping llMore opens a PopupDialog for that course. Its yes action asks the hosting
 * fragment, through the CallBack interface, to book the course. Its middle action saves the course
 * as a favourite and asks the fragment to refresh the list. The fragment passed to the constructor
 * is stored as the CallBack, so MainCoursefragment must implement it.
 */
package net.quavator.quavator.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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
import net.quavator.quavator.util.ToastUtils;
import net.quavator.quavator.view.MainCoursefragment;

public class MainCourseAllListAdapter extends BaseAdapter {
	
	Context context;
	Activity activity;
	private int mItemSelected = -1;
	private List<Course> courseList = null;
	
	private Map<Integer, ViewHolder> viewHolderMap = new HashMap<Integer, ViewHolder>();
	private Application app;
	private CallBack mCallBack;			// 콜백 객체 선언
	    int layout;
	    
	public MainCourseAllListAdapter(MainCoursefragment mainCoursefragment, Activity activity, Context context, int layout){
		this.context = context;
		this.activity=activity;	
		this.layout = layout;
		app = (Application) activity.getApplication();
		
		mCallBack = mainCoursefragment;
	}
	//선택한 리스트 아이템 position
	public void setItemSelected(int position) {
		mItemSelected = position;
	}
	
	public void setData(List<Course> courseList) {
		this.courseList = courseList;
	}
	
	public int getCount() {
		return courseList.size();
	}
 
	public Object getItem(int position) {
		if(courseList != null) {
			if(courseList.get(position) != null) {
				return courseList.get(position);
			}
		}
		return null;
	}
 
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(layout, null);
			holder = new ViewHolder();
			holder.ivStar = (ImageView) convertView.findViewById(R.id.ivStar);
			holder.llFreeMark = (LinearLayout) convertView.findViewById(R.id.llFreeMark);
			holder.tvCourseProgress = (TextView) convertView.findViewById(R.id.tvCourseProgress);
			holder.tvCourseProgress2 = (TextView) convertView.findViewById(R.id.tvCourseProgress2);
			holder.tvCourseName1 = (TextView) convertView.findViewById(R.id.tvCourseName1);
			holder.tvCourseName2 = (TextView) convertView.findViewById(R.id.tvCourseName2);
			holder.llMore = (LinearLayout) convertView.findViewById(R.id.llMore);
			// Set once per inflated row. The listener finds the row's course from the tag written
			// at the end of getView, so a recycled row still maps to the position it currently
			// shows.
			holder.llMore.setOnClickListener(buttonClickListener);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
 
		holder.course = courseList.get(position);
		viewHolderMap.put(position, holder);
		
		if(courseList != null) {
			
			Course course = holder.course;
			
			String courseProgress = "";
			// Rounds the stored rate string to a whole number, so "87.6" becomes "88" and "0.4"
			// becomes "0". The string must parse as a number or Double.parseDouble throws
			// NumberFormatException; a null rate leaves the text empty.
			if (course.getProgressRate() != null) {
				courseProgress = ""+Math.round(Double.parseDouble(course.getProgressRate()));
			} 
			// An empty result, which comes from a null rate, is shown as 0 in the header colour,
			// the same as a rate that rounds to 0.
			if (courseProgress == null || "".equals(courseProgress)) {
				holder.tvCourseProgress.setText("0");
	        	holder.tvCourseProgress.setTextColor(context.getResources().getColor(R.color.font_index_header));
	        	holder.tvCourseProgress2.setTextColor(context.getResources().getColor(R.color.font_index_header));
			} else {
				holder.tvCourseProgress.setText(courseProgress);
				
		        if ("0".equals(courseProgress)) {
		        	holder.tvCourseProgress.setTextColor(context.getResources().getColor(R.color.font_index_header));
		        	holder.tvCourseProgress2.setTextColor(context.getResources().getColor(R.color.font_index_header));
		        } else {
		        	long num = 100;
		        	
		        	// Values above 100 are capped on screen: "100.6" rounds to 101, which is more
		        	// than 100, so "100" replaces the "101" set above. The colour is still the
		        	// purple used for any nonzero progress.
		        	if (num < Math.round(Double.parseDouble(course.getProgressRate()))) {
		        		holder.tvCourseProgress.setText("100");
		        	}
		        	holder.tvCourseProgress.setTextColor(context.getResources().getColor(R.color.index_purple));
		        	holder.tvCourseProgress2.setTextColor(context.getResources().getColor(R.color.index_purple));
		        }
			}
			
			String courseNameTmp = course.getCourseName();
			boolean isChange = false;
			// Splits a name after its bracketed prefix: "[A] B" becomes "[A]#B", giving "[A]" on
			// the first line and "B" on the second. Only the first bracket splits.
			if (course.getCourseName().contains("] ")) {
				courseNameTmp = courseNameTmp.replaceFirst("] ", "]#");
				isChange = true;
			} else if (course.getCourseName().contains("]")) {
				courseNameTmp = courseNameTmp.replaceFirst("]", "]#");
				isChange = true;
			}
			 
			if (isChange) {
				// The limit of 2 keeps any later "#" inside the second part, so only the inserted
				// marker splits the name.
				String [] courseNameArr = courseNameTmp.split("#", 2);
				// A name ending in "]", such as "[A]", leaves the second part empty, so it
				// shows on the second line only.
				if (2 > courseNameArr.length || "".equals(courseNameArr[1])) {
					holder.tvCourseName1.setVisibility(View.GONE);
					holder.tvCourseName2.setText(courseNameArr[0]);
				} else {
					holder.tvCourseName1.setVisibility(View.VISIBLE);
					holder.tvCourseName1.setText(courseNameArr[0]);
					holder.tvCourseName2.setText(courseNameArr[1]);
				}
			} else {
				holder.tvCourseName1.setVisibility(View.GONE);
				holder.tvCourseName2.setText(courseNameTmp);
			}
			// The favourite flag is the string "1"; any other value, null included, hides the
			// star.
			if("1".equals(course.getFavorite())) {
			    holder.ivStar.setVisibility(View.VISIBLE);
			} else {
			    holder.ivStar.setVisibility(View.GONE);
			}
			
			
			// Compared with equals on the literal, so a null code simply hides the marker.
			if ("CT02".equals(course.getCourseTypeCode())) {
				holder.llFreeMark.setVisibility(View.VISIBLE);
			} else {
				holder.llFreeMark.setVisibility(View.GONE);
			}
			
			// Courses with sale status CS02 get their second name line in the header colour
			// instead of font_text_3.
			if ("CS02".equals(course.getSaleStatusCode())) {
				holder.tvCourseName2.setTextColor(context.getResources().getColor(R.color.font_index_header));
			} else {
				holder.tvCourseName2.setTextColor(context.getResources().getColor(R.color.font_text_3));
			}
			
		}
		// Written on every bind, outside the null check, so llMore always carries the position it
		// is now showing.
		holder.llMore.setTag("more_"+position);

		return convertView;
	}
	 
	public long getItemId(int position) {
		return position;
	}
	
	 public View.OnClickListener buttonClickListener = new View.OnClickListener() {
		   @Override
		   public void onClick(View v) {
			   
			   int viewId=v.getId();
			   Intent intent = new Intent();
			   
			   // Reverses the "more_" tag, so "more_5" yields position 5 in the current list.
			   String key = (String) v.getTag();
			   key = key.replace("more_", "");
			   int position = Integer.parseInt(key);
			   final Course course = courseList.get(position);
			   
			   if (viewId == R.id.llMore) {
				   // The popup is told that it comes from this list and which course it is for, by
				   // cid.
				   final PopupDialog dialog = new PopupDialog(activity, context, context.getResources().getString(R.string.alert_title), "course_all_list", course.getCid());
				   dialog.show();
				   dialog.setTouchEventListener(new PopupDialog.TouchEventListener() {
			            public void touchYES() {
			            	// Each action reloads the course by cid from the database,
			            	// so it sees the stored favourite state rather than the row's
			            	// snapshot.
			            	Course course2=AppDatabase.getDatabase(context).courseDao().getId(course.getCid());
			            	mCallBack.bookInCart(course2.courseId);
			            }

			            public void touchMID() {
			            	Course course2=AppDatabase.getDatabase(context).courseDao().getId(course.getCid());
			            	// A course already marked as a favourite only gets a toast. Otherwise
			            	// the change is written back to the database before the fragment is
			            	// told to refresh.
			            	if ("1".equals(course2.getFavorite())) {
			            		ToastUtils.Toast(context, "이미 즐겨찾기 되어있는 강좌입니다.");
			            	} else {
			            		course2.setFavorite("1");
			            		AppDatabase.getDatabase(context).courseDao().update(course2);
			            		mCallBack.refreshAllListView();
			            	}
			            }
			            
			            // The no and close actions do nothing here.
			            public void touchNO() {
			            }

			            public void touchClose() {
			            	
			            }
			         });
			   }
		   }
	};
	/**
	 * Implemented by the hosting fragment. refreshAllListView is called after a favourite change,
	 * and bookInCart takes the courseId field of the reloaded course.
	 */
	public interface CallBack{
		public void refreshAllListView();
		public void bookInCart(String courseId);
	}
	
	
	 public static class ViewHolder{
		 	public ImageView ivStar;
		 	public TextView tvCourseName1;
		 	public TextView tvCourseName2;
		 	public TextView tvCourseProgress;
		 	public TextView tvCourseProgress2;
		 	public LinearLayout llFreeMark;
		 	public LinearLayout llMore;
			public Course course;
		}
	
	

}
