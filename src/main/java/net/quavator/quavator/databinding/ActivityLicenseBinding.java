/*
 * Wraps the activity_license layout, whose only looked-up child is tvLicense, in a typed holder.
 * inflate builds the tree and hands it to bind, which either returns a holder with that view or
 * throws naming the missing id.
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

/**
 * Binding for activity_license, which shows the open-source licence text in a scrolling TextView.
 */
public final class ActivityLicenseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLicense;

  private ActivityLicenseBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLicense) {
    this.rootView = rootView;
    this.tvLicense = tvLicense;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and attaching is done separately, so a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLicenseBinding bind(@NonNull View rootView) {
    int id;
    // If tvLicense is absent, the break skips the constructor and the exception below names
    // R.id.tvLicense by its resource name.
    missingId: {
      id = R.id.tvLicense;
      TextView tvLicense = ViewBindings.findChildViewById(rootView, id);
      if (tvLicense == null) {
        break missingId;
      }

      // Throws ClassCastException when the given root is not a LinearLayout.
      return new ActivityLicenseBinding((LinearLayout) rootView, tvLicense);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
