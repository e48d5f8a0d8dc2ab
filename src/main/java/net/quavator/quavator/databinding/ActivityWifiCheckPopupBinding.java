/*
 * Binds the activity_wifi_check_popup layout to six typed views: an ImageButton, three
 * LinearLayouts and two TextViews. inflate builds the tree without attaching it, optionally adds
 * it to parent, and hands it to bind. bind checks the ids in field order and throws
 * NullPointerException naming the first one not found. A returned binding therefore never holds a
 * null view, and getRoot gives back the RelativeLayout root unchanged.
 */
package net.quavator.quavator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.quavator.quavator.R;

public final class ActivityWifiCheckPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final LinearLayout llNo;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout llYes;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvTitle;

  private ActivityWifiCheckPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton ibClose, @NonNull LinearLayout llNo, @NonNull LinearLayout llTop,
      @NonNull LinearLayout llYes, @NonNull TextView tvHeader, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ibClose = ibClose;
    this.llNo = llNo;
    this.llTop = llTop;
    this.llYes = llYes;
    this.tvHeader = tvHeader;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiCheckPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). The popup root then gets no LayoutParams from
    // a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiCheckPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams here. When attachToParent is true it must be non-null,
    // because addView is called on it next.
    View root = inflater.inflate(R.layout.activity_wifi_check_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiCheckPopupBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Order matters for the report. If llNo and tvTitle were both absent, the exception would
      // name llNo because it is tried first.
      id = R.id.ibClose;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.llNo;
      // Each lookup's result is cast to the declared type, so llNo, llTop and llYes must be
      // LinearLayouts, not merely exist.
      LinearLayout llNo = ViewBindings.findChildViewById(rootView, id);
      if (llNo == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.llYes;
      LinearLayout llYes = ViewBindings.findChildViewById(rootView, id);
      if (llYes == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast only now, after all six lookups, so a root that is not a RelativeLayout
      // yields ClassCastException.
      return new ActivityWifiCheckPopupBinding((RelativeLayout) rootView, ibClose, llNo, llTop,
          llYes, tvHeader, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
