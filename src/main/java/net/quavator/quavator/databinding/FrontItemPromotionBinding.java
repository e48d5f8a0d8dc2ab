/*
 * Binds one front_item_promotion row: a LinearLayout root holding an image, an inner LinearLayout
 * llAll and a number TextView. inflate builds the tree and bind resolves the three children in
 * order, constructing the binding only if all of them exist and otherwise throwing with the first
 * missing id's resource name.
 */
package net.quavator.quavator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.quavator.quavator.R;

public final class FrontItemPromotionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPromotionImage;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final TextView tvNumber;

  private FrontItemPromotionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPromotionImage, @NonNull LinearLayout llAll, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.ivPromotionImage = ivPromotionImage;
    this.llAll = llAll;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrontItemPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrontItemPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the row layout params that match the parent
    // while returning the row's own root for bind.
    View root = inflater.inflate(R.layout.front_item_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrontItemPromotionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.ivPromotionImage;
      // ViewBindings.findChildViewById searches only the root's descendants, so a match on the
      // root view itself would not count here.
      ImageView ivPromotionImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPromotionImage == null) {
        break missingId;
      }

      id = R.id.llAll;
      LinearLayout llAll = ViewBindings.findChildViewById(rootView, id);
      if (llAll == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // Casting rootView requires the layout to have a LinearLayout root; llAll was found among
      // the descendants, so it is a separate inner LinearLayout, not this root.
      return new FrontItemPromotionBinding((LinearLayout) rootView, ivPromotionImage, llAll,
          tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
