/*
 * Feeds a ViewPager with promotion pages; each page loads its image with Picasso and opens its
 * link in an external viewer when tapped. instantiateItem inflates a page, tags its image with the
 * page's position and adds the page to the container. The shared click listener reads that tag
 * back to find the promotion. Each page object is the view itself, so isViewFromObject compares by
 * identity and destroyItem just removes the view.
 */
package net.quavator.quavator.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;

import java.util.List;

import net.quavator.quavator.R;
import net.quavator.quavator.model.PromotionData;
import net.quavator.quavator.util.Application;

public class HomePromotionViewpagerAdapter extends PagerAdapter {
	
	LayoutInflater inflater;
	private Activity activity;
	private Application app;
	private ImageView ivPromotionImage;
    private TextView tvNumber;
    private ViewPager pager;
	String url;
    private LinearLayout llAll;
    private List<PromotionData> promotionData = null;

	public HomePromotionViewpagerAdapter(Application app, Activity activity, LayoutInflater inflater, ViewPager pager, List<PromotionData> promotionData) {
		this.inflater=inflater;
		this.app = app;
		this.activity=activity;
		this.pager = pager;
		this.promotionData = promotionData;
	}

	private View.OnClickListener buttonClickListener = new View.OnClickListener() {
		   @Override
		   public void onClick(View v) {
			   int viewId=v.getId();
			   Intent intent = new Intent();
			   if (viewId == R.id.ivPromotionImage) {
		    		// The tag is "image_" plus the page index, set in instantiateItem, so
		    		// "image_2" yields position 2.
		    		String key = (String) v.getTag();
		    		key = key.replace("image_", "");
		    		int position = Integer.parseInt(key);
		    		// Builds a single sign-on address that carries the member key saved in
		    		// preferences (empty if absent) and the promotion's own URL, both URI-encoded
		    		// so their characters survive as query values.
		    		String url = "https://www.quavator.net/App?SSO=true&APP_UUID="+Uri.encode(app.pref.getValue("memberKey", ""))+"&url="+ Uri.encode(promotionData.get(position).getUrl());
		    		
		    		Intent intent2 = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
		    		activity.startActivity(intent2);
			   }
		   }
	};
	
	@Override
	public int getCount() {
		if (this.promotionData != null) {
			return this.promotionData.size();
		} else {
			// With no data the pager still shows three pages, which get no image and no click
			// listener.
			return 3;
		}
	}
	
	@Override
	public boolean isViewFromObject(View v, Object obj) {
		return v == obj;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = inflater.inflate(R.layout.front_item_promotion, null);
		
		// These fields are overwritten on each call, so they only refer to the most recently built
		// page.
		ivPromotionImage = (ImageView)view.findViewById(R.id.ivPromotionImage);
		if (promotionData != null) {
		    Picasso.get()
			.load(promotionData.get(position).getImage())
			.into(ivPromotionImage);

			ivPromotionImage.setTag("image_"+position);
		    ivPromotionImage.setOnClickListener(buttonClickListener);
		}
	    
	    tvNumber=(TextView)view.findViewById(R.id.tvNumber);
	    tvNumber.setText(""+position);
	    tvNumber.setVisibility(View.GONE);
	    
		container.addView(view);
		
		return view;
	}

	
	@Override
	public void destroyItem(ViewGroup container, int position,Object object) {
		container.removeView((View)object);
	}

}
