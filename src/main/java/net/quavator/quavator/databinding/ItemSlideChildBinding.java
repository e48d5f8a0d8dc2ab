/*
 * Binds an item_slide_child layout whose LinearLayout root is itself exposed as llChild, along
 * with the TextView tvChild and a plain View vLine. bind needs only two lookups because the root
 * is taken directly. It throws naming whichever of tv_child or vLine is absent first.
 */
package net.quavator.quavator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.quavator.quavator.R;

public final class ItemSlideChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llChild;

  @NonNull
  public final TextView tvChild;

  @NonNull
  public final View vLine;

  private ItemSlideChildBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llChild,
      @NonNull TextView tvChild, @NonNull View vLine) {
    this.rootView = rootView;
    this.llChild = llChild;
    this.tvChild = tvChild;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSlideChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSlideChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_slide_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSlideChildBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The root is cast, not searched for, so llChild can never trigger the missing-id path, and
      // llChild and getRoot() refer to the same object. A root of another type throws
      // ClassCastException before any lookup.
      LinearLayout llChild = (LinearLayout) rootView;

      // Resource ids with underscores map to camel-case names: tv_child becomes the field tvChild.
      id = R.id.tv_child;
      TextView tvChild = ViewBindings.findChildViewById(rootView, id);
      if (tvChild == null) {
        break missingId;
      }

      id = R.id.vLine;
      // vLine is typed as View, so any widget class carrying this id passes; only its absence
      // fails.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new ItemSlideChildBinding((LinearLayout) rootView, llChild, tvChild, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
