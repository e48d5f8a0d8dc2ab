/*
 * Binds a list of lecture index entries to rows of a layout chosen by the caller, showing each
 * entry's index name and its getSims text. The caller hands over the list with setData, which must
 * happen before the list view asks for a count, because getCount reads the list size directly.
 * Rows are recycled through a ViewHolder kept in the row's tag. The selection and all-checked
 * setters only store flags.
 */
package net.quavator.quavator.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.quavator.quavator.R;
import net.quavator.quavator.db.LectureIndex;
import net.quavator.quavator.util.Application;

public class LectureIndexListAdapter extends BaseAdapter {
	
	Context ctx;
	Activity activity;
	private int mItemSelected = -1;
	private List<LectureIndex> lectureIndexList = null;
	
	private boolean isAllChecked = false;
	private boolean isAllCheckedClick = false;
	private Map<Integer, ViewHolder> viewHolderMap = new HashMap<Integer, ViewHolder>();
	
	
	private Application app;
    int layout;
	
	public LectureIndexListAdapter(Activity activity, Context ctx, int layout){
		this.ctx = ctx;
		this.activity=activity;	
		this.layout = layout;
		app = (Application) activity.getApplication();
		
	}
	//선택한 리스트 아이템 position
	public void setItemSelected(int position) {
		mItemSelected = position;
	}
	
	/**
	 * Also raises isAllCheckedClick, which stays set until setAllCheckFlag lowers it.
	 */
	public void setAllChecked(boolean isAllChecked) {
		this.isAllChecked = isAllChecked;
		isAllCheckedClick = true;
	}
	
	public void setAllCheckFlag() {
		isAllCheckedClick = false;
	}
	
	public void setData(List<LectureIndex> lectureIndexList) {
		this.lectureIndexList = lectureIndexList;
	}
	
	public int getCount() {
		return lectureIndexList.size();
	}
 
	public Object getItem(int position) {
		if(lectureIndexList != null) {
			if(lectureIndexList.get(position) != null) {
				return lectureIndexList.get(position);
			}
		}
		return null;
	}
 
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated only when the list view has none to recycle; its child views are
		// looked up once and cached in the holder.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(layout, null);
			holder = new ViewHolder();
			holder.tvIndexName = (TextView) convertView.findViewById(R.id.tvIndexName);
			holder.tvIndexTime = (TextView) convertView.findViewById(R.id.tvIndexTime);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
 
		// The holder is rebound on every call, because a recycled row may have shown another
		// position.
		holder.lectureIndex = lectureIndexList.get(position);
		viewHolderMap.put(position, holder);
		
		if(lectureIndexList != null) {
			
			LectureIndex lectureIndex = holder.lectureIndex;
			
			holder.tvIndexName.setText(lectureIndex.getIndexName());
			holder.tvIndexTime.setText(lectureIndex.getSims());
			
		}
		return convertView;
	}
 
	public long getItemId(int position) {
		// Row ids are just positions, so they change if the list is reordered.
		return position;
	}
	
	 public static class ViewHolder{
		 	public TextView tvIndexName;
		 	public TextView tvIndexTime;
			public LectureIndex lectureIndex;
		}
	
	

}
