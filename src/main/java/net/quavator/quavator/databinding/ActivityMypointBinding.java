/*
 * Gives typed access to the ten views of activity_mypoint: an app bar, a toolbar with back button
 * and title, a swipe-to-refresh container, a WebView, two LinearLayout loading areas, a
 * ProgressBar and a PlayGifView. inflate creates the tree and calls bind, and bind looks up every
 * id. As a result a constructed instance never has a null field, and a layout change that drops or
 * retypes one of these views makes bind fail instead of returning.
 */
package net.quavator.quavator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import net.quavator.quavator.R;
import net.quavator.quavator.util.PlayGifView;

/**
 * Binding for activity_mypoint: the web page screen of activity_intent_home without the camera,
 * gallery, video and write parts.
 */
public final class ActivityMypointBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout altop;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llProgressbar;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final PlayGifView viewGif;

  @NonNull
  public final WebView webview;

  /**
   * Every argument comes from bind after it was found; the constructor only stores them.
   */
  private ActivityMypointBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout altop,
      @NonNull ImageButton ibBack, @NonNull LinearLayout llLoading,
      @NonNull LinearLayout llProgressbar, @NonNull ProgressBar pbLoading,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull PlayGifView viewGif, @NonNull WebView webview) {
    this.rootView = rootView;
    this.altop = altop;
    this.ibBack = ibBack;
    this.llLoading = llLoading;
    this.llProgressbar = llProgressbar;
    this.pbLoading = pbLoading;
    this.swipeContainer = swipeContainer;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.viewGif = viewGif;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMypointBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached: no parent, and nothing is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMypointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. The explicit addView below keeps attaching
    // under the caller's control and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mypoint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMypointBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this fixed order and each failure breaks out with id still set, so the
    // exception names the first missing view, from altop through webview.
    missingId: {
      id = R.id.altop;
      AppBarLayout altop = ViewBindings.findChildViewById(rootView, id);
      if (altop == null) {
        break missingId;
      }

      id = R.id.ibBack;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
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

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // The field swipeContainer comes from the layout id swipe_container; the R.id constant keeps
      // the underscore form.
      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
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

      id = R.id.viewGif;
      // The found view is cast to the declared type at this assignment, so a viewGif entry that is
      // not a PlayGifView fails with ClassCastException here rather than becoming null.
      PlayGifView viewGif = ViewBindings.findChildViewById(rootView, id);
      if (viewGif == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; any other root type throws ClassCastException.
      return new ActivityMypointBinding((RelativeLayout) rootView, altop, ibBack, llLoading,
          llProgressbar, pbLoading, swipeContainer, toolbar, toolbarTitle, viewGif, webview);
    }
    // Only reached via break. The message carries the resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
