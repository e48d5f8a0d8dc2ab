/*
 * Binds the activity_image_detail layout: a ViewPager, a page-mark LinearLayout, a FrameLayout and
 * two sections that are wrapped in their own binding classes. bind finds each id in turn. For the
 * two sections it passes the found view to that class's bind and stores the result, so callers
 * reach their inner views through detailImageTop and detailImageBottom. Any missing id ends in a
 * NullPointerException naming it.
 */
package net.quavator.quavator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import net.quavator.quavator.R;

public final class ActivityImageDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a child binding rather than a View, built from the view found under the
   * detail_image_bottom id.
   */
  @NonNull
  public final DetailImageBottomBinding detailImageBottom;

  @NonNull
  public final LinearLayout detailImagePageMark;

  @NonNull
  public final DetailImageTopBinding detailImageTop;

  @NonNull
  public final FrameLayout detailImageTopLayout;

  @NonNull
  public final ViewPager detailImageViewPager;

  private ActivityImageDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull DetailImageBottomBinding detailImageBottom,
      @NonNull LinearLayout detailImagePageMark, @NonNull DetailImageTopBinding detailImageTop,
      @NonNull FrameLayout detailImageTopLayout, @NonNull ViewPager detailImageViewPager) {
    this.rootView = rootView;
    this.detailImageBottom = detailImageBottom;
    this.detailImagePageMark = detailImagePageMark;
    this.detailImageTop = detailImageTop;
    this.detailImageTopLayout = detailImageTopLayout;
    this.detailImageViewPager = detailImageViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only informs layout params here; attaching happens below when requested, and a null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_image_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.detail_image_bottom;
      // Found as a plain View and then handed to DetailImageBottomBinding.bind, so the stored
      // field is the child binding, not this view.
      View detailImageBottom = ViewBindings.findChildViewById(rootView, id);
      if (detailImageBottom == null) {
        break missingId;
      }
      // This child bind runs before the remaining ids are checked, so it runs even when a later
      // view such as the ViewPager turns out to be missing and this method throws.
      DetailImageBottomBinding binding_detailImageBottom = DetailImageBottomBinding.bind(detailImageBottom);

      id = R.id.detail_image_page_mark;
      LinearLayout detailImagePageMark = ViewBindings.findChildViewById(rootView, id);
      if (detailImagePageMark == null) {
        break missingId;
      }

      id = R.id.detail_image_top;
      View detailImageTop = ViewBindings.findChildViewById(rootView, id);
      if (detailImageTop == null) {
        break missingId;
      }
      DetailImageTopBinding binding_detailImageTop = DetailImageTopBinding.bind(detailImageTop);

      id = R.id.detail_image_top_layout;
      FrameLayout detailImageTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailImageTopLayout == null) {
        break missingId;
      }

      id = R.id.detail_image_view_pager;
      ViewPager detailImageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (detailImageViewPager == null) {
        break missingId;
      }

      return new ActivityImageDetailBinding((RelativeLayout) rootView, binding_detailImageBottom,
          detailImagePageMark, binding_detailImageTop, detailImageTopLayout, detailImageViewPager);
    }
    // Same failure path as for plain views: if detail_image_top is absent, id still holds that id
    // and its name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
