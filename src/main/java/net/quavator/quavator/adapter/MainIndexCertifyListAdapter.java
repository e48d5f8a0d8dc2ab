/*
 * Shows a list of image files saved under the device's DCIM folder, each with its certify text, as
 * rows with a thumbnail. The constructor starts the shared ImageLoader and sets up 150dp decoding
 * options. setData supplies the ImageFile list, and getView loads each row's image from disk at
 * once on the calling thread before setting the text. getDrawable picks the drawable lookup that
 * suits the running API level.
 */
package net.quavator.quavator.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.quavator.quavator.R;
import net.quavator.quavator.db.ImageFile;
import net.quavator.quavator.util.Application;
import net.quavator.quavator.view.MainIndexfragment;

public class MainIndexCertifyListAdapter extends BaseAdapter {
	Context ctx;
	Activity activity;
	int layout;
	private Application app;
	private CallBack mCallBack;
	private List<ImageFile> imageFileList = null;
	/**
	 * A square of 150dp in pixels, used as the decode target size. For example, with a display
	 * density of 2.0 this is 300 x 300.
	 */
	private ImageSize targetSize;
	private int width;
	private int height;
	DisplayImageOptions options;
	private int mItemSelected = -1;

	private Map<Integer, ViewHolder> viewHolderMap = new HashMap<Integer, ViewHolder>();

	public MainIndexCertifyListAdapter(MainIndexfragment fragment, Activity activity, Context ctx, int layout) {
		this.ctx = ctx;
		this.activity = activity;
		this.layout = layout;
		app = (Application) activity.getApplication();
		// The fragment passed in acts as the callback; the shown code never calls refreshListView.
		mCallBack = fragment;

		// Create global configuration and initialize ImageLoader with this configuration
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(ctx).build();
		// ImageLoader is a process-wide singleton, and this default configuration is given to it
		// from this constructor.
		ImageLoader.getInstance().init(config);

		targetSize = new ImageSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, ctx.getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, ctx.getResources().getDisplayMetrics()));

		DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();
		width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, displayMetrics);
		height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, displayMetrics);

		// Images are decoded with power-of-two subsampling toward targetSize and RGB_565 pixels,
		// which use 2 bytes per pixel. Memory and disk caching lets a scrolled-back row reuse the
		// decoded image. The Handler is bound to the Looper of the thread that builds the adapter.
		options = new DisplayImageOptions.Builder()
				.resetViewBeforeLoading(false)
				.displayer(new RoundedBitmapDisplayer(400))
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(150))
				.handler(new Handler())
				.build();
	}

	/**
	 * Implemented by the hosting fragment, which is passed in as the callback.
	 */
	public interface CallBack {
		void refreshListView();
	}

 	/**
 	 * Holds a row's views and the ImageFile it shows, so recycled rows skip findViewById.
 	 */
 	public static class ViewHolder {
		public ImageFile imageFile;
		public ImageView ivImage;
		public TextView tvContent;
		public TextView tvTime;
	}

	public void setItemSelected(int position) {
		mItemSelected = position;
	}

	public void setData(List<ImageFile> pMainCertifyList) {
		imageFileList = pMainCertifyList;
	}

	@Override
	public int getCount() {
		return imageFileList.size();
	}

	@Override
	public Object getItem(int position) {
		if (imageFileList == null || imageFileList.get(position) == null)
			return null;
		else
			return imageFileList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			LayoutInflater vi = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = vi.inflate(layout, null);

			holder = new ViewHolder();

			holder.ivImage = (ImageView)convertView.findViewById(R.id.ivImage);

			holder.tvContent = (TextView)convertView.findViewById(R.id.tvContent);
			holder.tvTime = (TextView)convertView.findViewById(R.id.tvTime);

			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		holder.imageFile = imageFileList.get(position);
		viewHolderMap.put(position, holder);

		if (imageFileList != null) {
			ImageFile imageFile = holder.imageFile;

			String strURL = "file://"+ Application.getSdcardDirFile()+"/DCIM/"+ctx.getApplicationContext().getResources().getString(R.string.app_name)+"/"+imageFile.getFileName();
			// loadImageSync blocks until the image is decoded, so each bind on the UI thread waits
			// for the decode or the cache hit.
			Bitmap bitmap = ImageLoader.getInstance().loadImageSync(strURL, targetSize, options);
			holder.ivImage.setImageBitmap(bitmap);

			holder.tvContent.setText(imageFile.getCertifyContent());
			// tvTime is hidden on every bind, so no row shows a time.
			holder.tvTime.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * API 21 and higher use Context.getDrawable. Older versions fall back to
	 * Resources.getDrawable, since Context.getDrawable does not exist there.
	 */
	public Drawable getDrawable(Context context, int id) {
		final int version = Build.VERSION.SDK_INT;
		if(version >= 21) {
			return context.getDrawable(id);
		} else {
			return context.getResources().getDrawable(id);
		}
	}
}
