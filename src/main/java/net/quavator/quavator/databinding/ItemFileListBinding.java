/*
 * Binds one item_file_list row, exposing its LinearLayout root, a delete ImageButton, a thumbnail
 * ImageView and four TextViews. inflate creates the row and bind resolves all six children in
 * declaration order. The first absent id stops binding with a NullPointerException naming it, so a
 * successful binding guarantees every field is usable without null checks.
 */
package net.quavator.quavator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.quavator.quavator.R;

public final class ItemFileListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibDelete;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPackage;

  @NonNull
  public final TextView tvTime;

  private ItemFileListBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibDelete,
      @NonNull ImageView ivThumbnail, @NonNull TextView tvName, @NonNull TextView tvNumber,
      @NonNull TextView tvPackage, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ibDelete = ibDelete;
    this.ivThumbnail = ivThumbnail;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvPackage = tvPackage;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params. If attachToParent is true, the next line adds
    // the row itself, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.ibDelete;
      // ibDelete is requested as an ImageButton: a view with this id but of another class fails
      // the implicit cast on assignment with ClassCastException, not the null check.
      ImageButton ibDelete = ViewBindings.findChildViewById(rootView, id);
      if (ibDelete == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      // The tvNumber id also appears in other layouts; the lookup stays inside this row's tree, so
      // it finds only this row's own view.
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvPackage;
      TextView tvPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvPackage == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reaching the constructor means all six lookups passed; the root cast also requires
      // item_file_list to have a LinearLayout root.
      return new ItemFileListBinding((LinearLayout) rootView, ibDelete, ivThumbnail, tvName,
          tvNumber, tvPackage, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
