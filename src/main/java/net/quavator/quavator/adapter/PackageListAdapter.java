/*
 * Shows each Package as one row with its name and its attendance period, reusing recycled rows
 * through ViewHolder. setData only stores the list reference and does not notify the list view.
 */
package net.quavator.quavator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.quavator.quavator.R;
import net.quavator.quavator.db.Package;

public class PackageListAdapter extends BaseAdapter {

    Context ctx = null;
    int layout;

    private List<Package> packageList;

    public PackageListAdapter(Context ctx, int layout) {
        this.ctx = ctx;
        this.layout = layout;
    }

    public void setData(List<Package> packageList){
        this.packageList = packageList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setData.
        return packageList == null ? 0 : packageList.size();
    }

    @Override
    public Object getItem(int i) {
        return packageList != null && packageList.get(i) != null ? packageList.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ViewHolder holder;

        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(layout, null);

            holder = new ViewHolder();

            holder.tvPackageName = (TextView)convertView.findViewById(R.id.tvPackageName);
            holder.tvDate = (TextView)convertView.findViewById(R.id.tvDate);

            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();

        }

        Package pack = packageList.get(i);
        // A null entry skips binding, so the row keeps the texts it last showed.
        if(pack != null){
            holder.tvPackageName.setText(pack.getName());
            // Joins the two dates unformatted around " ~ "; a null date prints as "null" through
            // string concatenation.
            holder.tvDate.setText(pack.getAttendStartDate() +" ~ "+pack.getAttendEndDate());
        }

        return convertView;
    }

    static class ViewHolder {

        public TextView tvPackageName;
        public TextView tvDate;

    }
}
