/*
 * Wraps the nav_header_main layout, exposing its root LinearLayout and seven descendants (a
 * Button, a CircularImageView, two LinearLayouts and three TextViews) as final fields. inflate
 * builds the tree and passes it to bind, which looks up each view in order. It constructs the
 * object only when all seven are present and otherwise throws a NullPointerException naming the
 * first missing id.
 */
package net.quavator.quavator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.quavator.quavator.R;
import net.quavator.quavator.util.CircularImageView;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogout;

  /**
   * CircularImageView is a project class; the lookup succeeds only if the view with this id is an
   * instance of it.
   */
  @NonNull
  public final CircularImageView civProfile;

  @NonNull
  public final LinearLayout llSlideClose;

  @NonNull
  public final LinearLayout llSlideSetting;

  @NonNull
  public final TextView tvConnectDateTime;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvName;

  private NavHeaderMainBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogout,
      @NonNull CircularImageView civProfile, @NonNull LinearLayout llSlideClose,
      @NonNull LinearLayout llSlideSetting, @NonNull TextView tvConnectDateTime,
      @NonNull TextView tvGrade, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.civProfile = civProfile;
    this.llSlideClose = llSlideClose;
    this.llSlideSetting = llSlideSetting;
    this.tvConnectDateTime = tvConnectDateTime;
    this.tvGrade = tvGrade;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes cannot become LayoutParams and are dropped;
   * prefer the three-argument form when the tree will go into a known container.
   */
  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the header's own root for bind; attaching
    // happens by hand below and requires a non-null parent.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and the first null ends the block; with civProfile missing, only
   * btnLogout has been checked and the remaining five lookups are skipped.
   */
  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnLogout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.civProfile;
      CircularImageView civProfile = ViewBindings.findChildViewById(rootView, id);
      if (civProfile == null) {
        break missingId;
      }

      id = R.id.llSlideClose;
      LinearLayout llSlideClose = ViewBindings.findChildViewById(rootView, id);
      if (llSlideClose == null) {
        break missingId;
      }

      id = R.id.llSlideSetting;
      LinearLayout llSlideSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSlideSetting == null) {
        break missingId;
      }

      id = R.id.tvConnectDateTime;
      TextView tvConnectDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectDateTime == null) {
        break missingId;
      }

      id = R.id.tvGrade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the cast requires the root passed
      // in to be a LinearLayout.
      return new NavHeaderMainBinding((LinearLayout) rootView, btnLogout, civProfile, llSlideClose,
          llSlideSetting, tvConnectDateTime, tvGrade, tvName);
    }
    // id holds the failing lookup's id, for example R.id.tvGrade when only that view is absent,
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
