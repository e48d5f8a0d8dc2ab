/*
 * Binds the lecture_index_list_item layout, whose root is a LinearLayout, to typed fields: the
 * root itself and two TextViews found under it. inflate builds the tree and passes it to bind.
 * bind checks tvIndexName, then tvIndexTime, and constructs the binding only if both exist.
 * Otherwise it throws with the first missing id's resource name.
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

public final class LectureIndexListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llChild;

  @NonNull
  public final TextView tvIndexName;

  @NonNull
  public final TextView tvIndexTime;

  private LectureIndexListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llChild, @NonNull TextView tvIndexName, @NonNull TextView tvIndexTime) {
    this.rootView = rootView;
    this.llChild = llChild;
    this.tvIndexName = tvIndexName;
    this.tvIndexTime = tvIndexTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LectureIndexListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LectureIndexListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lecture_index_list_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LectureIndexListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // llChild is the root itself, cast rather than looked up, so llChild and getRoot return the
      // same object. A root that is not a LinearLayout throws ClassCastException here, before any
      // id is checked.
      LinearLayout llChild = (LinearLayout) rootView;

      id = R.id.tvIndexName;
      TextView tvIndexName = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexName == null) {
        break missingId;
      }

      id = R.id.tvIndexTime;
      TextView tvIndexTime = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexTime == null) {
        break missingId;
      }

      return new LectureIndexListItemBinding((LinearLayout) rootView, llChild, tvIndexName,
          tvIndexTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
