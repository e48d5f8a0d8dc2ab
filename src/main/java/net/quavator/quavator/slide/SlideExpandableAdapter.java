/*
 * Backs an expandable side menu. Each group is one SlideMenu with a title, and each child is a
 * comma-separated string whose first part is the label and second part a URL. Group rows are built
 * once per position and kept in viewArray as weak references, so later calls reuse the same view
 * until update() clears that cache. Child rows use convertView recycling with a ViewHolder.
 * Expanding a group collapses every other group of the bound ExpandableListView, so at most one
 * stays open.
 */
package net.quavator.quavator.slide;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import net.quavator.quavator.R;
import net.quavator.quavator.util.ToastUtils;

public class SlideExpandableAdapter extends BaseExpandableListAdapter {
	private final String TAG = SlideExpandableAdapter.class.getSimpleName();
	private LayoutInflater inflater = null;
	private ViewHolder viewHolder = null;
	private Context context;
	ArrayList<SlideMenu> slideMenuArrayList;
	/**
	 * Per-group cache of built group rows, keyed by group position; a row whose weak reference has
	 * been collected is rebuilt by getGroupView.
	 */
	private SparseArray<WeakReference<View>> viewArray;
	private Bitmap profile = null;

	private ExpandableListView expandableListView;

	public SlideExpandableAdapter(Context context, ExpandableListView expandableListView, ArrayList<SlideMenu> slideMenuArrayList) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.slideMenuArrayList = slideMenuArrayList;
		viewArray = new SparseArray<WeakReference<View>>(slideMenuArrayList.size());
		this.expandableListView = expandableListView;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return slideMenuArrayList.get(groupPosition).getChild().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Takes the text before the first comma; a string without a comma yields the whole string.
	 */
	public String getChildName(int groupPosition, int childPosition) {
		return slideMenuArrayList.get(groupPosition).getChild().get(childPosition).split(",")[0];
	}

	/**
	 * Takes the text between the first and second comma, so "a,b" yields "b"; a string with no
	 * comma throws ArrayIndexOutOfBoundsException here.
	 */
	public String getChildUrl(int groupPosition, int childPosition) {
		return slideMenuArrayList.get(groupPosition).getChild().get(childPosition).split(",")[1];
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return slideMenuArrayList.get(groupPosition).getChild().size();
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		// Inflates only when there is no recycled view; the looked-up subviews go into the tag so
		// a recycled row reuses the same holder.
		if (convertView == null) {
			viewHolder = new ViewHolder();

			convertView = inflater.inflate(R.layout.item_slide_child, null);
			viewHolder.llChild = (LinearLayout) convertView.findViewById(R.id.llChild);
			viewHolder.childName = (TextView) convertView.findViewById(R.id.tv_child);
			viewHolder.vLine = (View) convertView.findViewById(R.id.vLine);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final String name = getChildName(groupPosition, childPosition);
		// Every child string must contain a comma, since this call indexes the second part of the
		// split and would otherwise throw.
		getChildUrl(groupPosition, childPosition);

		// A child whose label is the literal text "null" is hidden; the else branch is needed
		// because a recycled row may have been hidden for an earlier child.
		if ("null".equals(name)) {
			viewHolder.llChild.setVisibility(View.GONE);
			viewHolder.childName.setVisibility(View.GONE);
		} else {
			viewHolder.llChild.setVisibility(View.VISIBLE);
			viewHolder.childName.setVisibility(View.VISIBLE);
		}

		viewHolder.childName.setText(getChildName(groupPosition, childPosition));
		return convertView;

	}

	@Override
	public int getGroupCount() {
		return slideMenuArrayList.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return slideMenuArrayList.get(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	public String getGroupName(int groupPosition) {
		return slideMenuArrayList.get(groupPosition).getTitle();
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		int layoutResource = R.layout.item_slide_group;

		// A cached row for this position is returned as is, whatever isExpanded is, so the row is
		// built only the first time, after update() or after collection.
		if (viewArray != null && viewArray.get(groupPosition) != null) {
			convertView = viewArray.get(groupPosition).get();
			if (convertView != null) {
				return convertView;
			}
		}
		try {
			convertView = inflater.inflate(layoutResource, parent, false);
			TextView groupName = (TextView) convertView.findViewById(R.id.tv_group);
			ImageView imgImage = (ImageView) convertView.findViewById(R.id.iv_image);
			final String name = getGroupName(groupPosition);
			groupName.setText(name);
			// The icon stays hidden unless the title matches word2, which also shows it; the other
			// matches set an image but leave it hidden. Titles must equal the resource text
			// exactly.
			imgImage.setVisibility(View.GONE);

			if (name.equals(context.getResources().getString(R.string.word1))) {
				imgImage.setImageResource(R.drawable.sm01);
			} else if (name.equals(context.getResources().getString(R.string.word2))) {
				imgImage.setImageResource(R.drawable.icon_menu_down);
				imgImage.setVisibility(View.VISIBLE);
			} else if (name.equals(context.getResources().getString(R.string.word3))) {
				imgImage.setImageResource(R.drawable.sm03);
			} else if (name.equals(context.getResources().getString(R.string.word4))) {
				imgImage.setImageResource(R.drawable.sm04);
			} else if (name.equals(context.getResources().getString(R.string.word5))) {
				imgImage.setImageResource(R.drawable.sm05);
			} else if (name.equals(context.getResources().getString(R.string.word6))) {
				imgImage.setImageResource(R.drawable.sm06);
			} else if (name.equals(context.getResources().getString(R.string.word7))) {
				imgImage.setImageResource(R.drawable.sm07);
			} else if (name.equals(context.getResources().getString(R.string.word8))) {
				imgImage.setImageResource(R.drawable.sm08);
			} else if (name.equals(context.getResources().getString(R.string.word9))) {
				imgImage.setImageResource(R.drawable.sm09);
			} else if (name.equals(context.getResources().getString(R.string.word10))) {
				imgImage.setImageResource(R.drawable.sm10);
			} else if (name.equals(context.getResources().getString(R.string.word_setting))) {
				imgImage.setImageResource(R.drawable.sm11);
			} else if (name.equals(context.getResources().getString(R.string.word11))) {
				imgImage.setImageResource(R.drawable.sm11);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.Toast(context, R.string.message_slide_fail);
		} finally {
			// Runs even after a failure, so whatever convertView holds then, possibly a view this
			// call did not fill in, is cached for this position.
			viewArray.put(groupPosition, new WeakReference<View>(convertView));
		}
		return convertView;
	}

	/**
	 * Call after changing the groups; without clearing the cache first, getGroupView would keep
	 * returning the old rows.
	 */
	public void update() {
		viewArray.clear();
		this.notifyDataSetChanged();
	}

	@Override
	public void onGroupExpanded(int groupPosition) {
		super.onGroupExpanded(groupPosition);
		final int groupCount = getGroupCount();

		// Collapsing every other position leaves only this group open; collapsing an already
		// collapsed group changes nothing.
		for (int i = 0; i < groupCount; i++) {
			if (i != groupPosition) {
				expandableListView.collapseGroup(i);
			}
		}
	}

	public static class ViewHolder {
		public TextView childName;
		public LinearLayout llChild;
		public View vLine;
	}

	public void setProfile(Bitmap bitmap) {
		profile = bitmap;
	}
}
