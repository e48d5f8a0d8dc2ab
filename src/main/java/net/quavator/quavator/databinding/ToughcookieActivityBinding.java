/*
 * Binds the tough cookie screen layout, which has a RelativeLayout root, to seventeen child views:
 * an AppBarLayout, a Toolbar, five TextViews, an EditText, six LinearLayouts, a ProgressBar, a
 * plain View and a PlayGifView. Either inflate overload inflates the layout and passes its root to
 * bind, and bind can also be called on a root inflated elsewhere. bind checks all seventeen ids in
 * a fixed order. It either builds the binding with every reference set or throws an exception
 * naming the first absent id.
 */
package net.quavator.quavator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import net.quavator.quavator.R;
import net.quavator.quavator.util.PlayGifView;

public final class ToughcookieActivityBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout altop;

  @NonNull
  public final EditText edtTime;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llProgressbar;

  @NonNull
  public final LinearLayout llTimeSetting;

  @NonNull
  public final LinearLayout llTimer;

  @NonNull
  public final LinearLayout llToughButton;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvToughButton;

  /**
   * Typed as plain View, so bind accepts a view of any class under the vView id.
   */
  @NonNull
  public final View vView;

  /**
   * If the view under the viewGif id is of another class, the assignment in bind throws
   * ClassCastException rather than the missing view error.
   */
  @NonNull
  public final PlayGifView viewGif;

  /**
   * Private, and called only by bind after all seventeen lookups succeed.
   */
  private ToughcookieActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout altop, @NonNull EditText edtTime, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llLoading, @NonNull LinearLayout llProgressbar,
      @NonNull LinearLayout llTimeSetting, @NonNull LinearLayout llTimer,
      @NonNull LinearLayout llToughButton, @NonNull ProgressBar pbLoading,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull TextView tvHour,
      @NonNull TextView tvMinute, @NonNull TextView tvSetting, @NonNull TextView tvToughButton,
      @NonNull View vView, @NonNull PlayGifView viewGif) {
    this.rootView = rootView;
    this.altop = altop;
    this.edtTime = edtTime;
    this.llBack = llBack;
    this.llLoading = llLoading;
    this.llProgressbar = llProgressbar;
    this.llTimeSetting = llTimeSetting;
    this.llTimer = llTimer;
    this.llToughButton = llToughButton;
    this.pbLoading = pbLoading;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvSetting = tvSetting;
    this.tvToughButton = tvToughButton;
    this.vView = vView;
    this.viewGif = viewGif;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToughcookieActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, which leaves the root without a container's
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToughcookieActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater, so the returned root
    // is always the layout's own view; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.toughcookie_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToughcookieActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The order decides which id is reported: if toolbar and viewGif are both absent, toolbar is
    // named because it is checked tenth and viewGif seventeenth.
    missingId: {
      // The first lookup, so an absent altop fails before any other id is tried.
      id = R.id.altop;
      AppBarLayout altop = ViewBindings.findChildViewById(rootView, id);
      if (altop == null) {
        break missingId;
      }

      id = R.id.edtTime;
      EditText edtTime = ViewBindings.findChildViewById(rootView, id);
      if (edtTime == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.llLoading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.llProgressbar;
      LinearLayout llProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (llProgressbar == null) {
        break missingId;
      }

      id = R.id.llTimeSetting;
      LinearLayout llTimeSetting = ViewBindings.findChildViewById(rootView, id);
      if (llTimeSetting == null) {
        break missingId;
      }

      id = R.id.llTimer;
      LinearLayout llTimer = ViewBindings.findChildViewById(rootView, id);
      if (llTimer == null) {
        break missingId;
      }

      id = R.id.llToughButton;
      LinearLayout llToughButton = ViewBindings.findChildViewById(rootView, id);
      if (llToughButton == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvHour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tvMinute;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tvSetting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tvToughButton;
      TextView tvToughButton = ViewBindings.findChildViewById(rootView, id);
      if (tvToughButton == null) {
        break missingId;
      }

      id = R.id.vView;
      View vView = ViewBindings.findChildViewById(rootView, id);
      if (vView == null) {
        break missingId;
      }

      id = R.id.viewGif;
      PlayGifView viewGif = ViewBindings.findChildViewById(rootView, id);
      if (viewGif == null) {
        break missingId;
      }

      // The RelativeLayout cast is the last check; it throws ClassCastException for any other root
      // type even after all seventeen children are found.
      return new ToughcookieActivityBinding((RelativeLayout) rootView, altop, edtTime, llBack,
          llLoading, llProgressbar, llTimeSetting, llTimer, llToughButton, pbLoading, toolbar,
          toolbarTitle, tvHour, tvMinute, tvSetting, tvToughButton, vView, viewGif);
    }
    // getResourceName gives the full package:type/entry form, so a missing edtTime produces a
    // message ending in ":id/edtTime".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
