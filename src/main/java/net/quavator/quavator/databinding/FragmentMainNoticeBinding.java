/*
 * Wraps an inflated fragment_main_notice layout so callers reach its RelativeLayout root and four
 * required children through final fields instead of repeated lookups. Both inflate overloads end
 * in bind. bind looks the children up in a fixed order and builds an instance only when every one
 * is found; otherwise it throws a NullPointerException naming the first missing id. The
 * constructor is private, so every instance comes from bind and none of its fields is ever null.
 */
package net.quavator.quavator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.quavator.quavator.R;
import net.quavator.quavator.util.PlayGifView;

public final class FragmentMainNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final PlayGifView viewGif;

  @NonNull
  public final WebView webview;

  private FragmentMainNoticeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llLoading, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull PlayGifView viewGif, @NonNull WebView webview) {
    this.rootView = rootView;
    this.llLoading = llLoading;
    this.swipeContainer = swipeContainer;
    this.viewGif = viewGif;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Passing parent still lets LayoutInflater build layout params
    // that fit the parent's type, and the return value stays the inflated root rather than parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_main_notice, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; the one-argument overload
      // passes null with false and never gets here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainNoticeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.llLoading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.viewGif;
      PlayGifView viewGif = ViewBindings.findChildViewById(rootView, id);
      if (viewGif == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException, and only after all four lookups have succeeded.
      return new FragmentMainNoticeBinding((RelativeLayout) rootView, llLoading, swipeContainer,
          viewGif, webview);
    }
    // getResourceName returns the full resource name, so a missing webview gives a message ending
    // in "<package>:id/webview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
