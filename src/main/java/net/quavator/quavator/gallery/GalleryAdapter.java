package net.quavator.quavator.gallery;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

import net.quavator.quavator.databinding.GalleryItemBinding;
import net.quavator.quavator.util.ToastUtils;

/**
 * Grid of the sdcard images for CustomGalleryActivity. In multiple-pick mode a tap toggles the
 * selection mark of an image.
 */
public class GalleryAdapter extends BaseAdapter {

    /**
     * The screens that open the gallery (certify write, home web page) take at most one photo.
     */
    private static final int MAX_COUNT = 1;

    private Activity activity;
    private ArrayList<CustomGallery> data = new ArrayList<CustomGallery>();
    private boolean isActionMultiplePick;
    /**
     * Number of photos the caller already holds ("count" extra), so MAX_COUNT - count more can be
     * selected here.
     */
    private int count;
    private DisplayImageOptions options;

    public GalleryAdapter(Activity activity, int count) {
        this.activity = activity;
        this.count = count;

        // CertifyWriteActivity configures the loader before opening the gallery; other callers
        // may not.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(activity));
        }
        // Thumbnails are decoded down to the view size and kept only in memory.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .build();
    }

    public void setMultiplePick(boolean isMultiplePick) {
        this.isActionMultiplePick = isMultiplePick;
    }

    public void addAll(ArrayList<CustomGallery> files) {
        data.clear();
        data.addAll(files);
        notifyDataSetChanged();
    }

    public ArrayList<CustomGallery> getSelected() {
        ArrayList<CustomGallery> selected = new ArrayList<CustomGallery>();
        for (CustomGallery item : data) {
            if (item.isSeleted) {
                selected.add(item);
            }
        }
        return selected;
    }

    /**
     * Toggles the selection of the image at position and updates the mark on its grid cell v.
     * A new selection beyond the limit is refused with a toast.
     */
    public void changeSelection(View v, int position) {
        CustomGallery item = data.get(position);
        if (!item.isSeleted && getSelected().size() >= MAX_COUNT - count) {
            ToastUtils.Toast(activity, "사진은 최대 " + MAX_COUNT + "장까지 올릴 수 있습니다.");
            return;
        }
        item.isSeleted = !item.isSeleted;
        ((GalleryItemBinding) v.getTag()).imgQueueMultiSelected.setVisibility(item.isSeleted ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CustomGallery getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GalleryItemBinding holder;
        if (convertView == null) {
            holder = GalleryItemBinding.inflate(activity.getLayoutInflater(), parent, false);
            convertView = holder.getRoot();
            convertView.setTag(holder);
        } else {
            holder = (GalleryItemBinding) convertView.getTag();
        }

        CustomGallery item = data.get(position);
        ImageLoader.getInstance().displayImage("file://" + item.sdcardPath, holder.imgQueue, options);
        holder.imgQueueMultiSelected.setVisibility(isActionMultiplePick && item.isSeleted ? View.VISIBLE : View.GONE);

        return convertView;
    }
}
