/*
 * Builds a holder for the fragment_main_freecourse layout with five required children, among them
 * a SwipeRefreshLayout from androidx, a WebView and the project's PlayGifView. inflate creates the
 * tree and optionally attaches it, then passes the root to bind. bind resolves the children in
 * alphabetical id order and throws on the first one that is absent.
 */
package net.quavator.quavator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.quavator.quavator.R;
import net.quavator.quavator.util.PlayGifView;

public final class FragmentMainFreecourseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final PlayGifView viewGif;

  /**
   * DialogUpdateBinding also looks up the webview id, and each binding finds the WebView inside
   * its own root.
   */
  @NonNull
  public final WebView webview;

  /**
   * Only bind calls this, after all five lookups have returned non-null views.
   */
  private FragmentMainFreecourseBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llLoading, @NonNull ProgressBar pbLoading,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull PlayGifView viewGif,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.llLoading = llLoading;
    this.pbLoading = pbLoading;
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
  public static FragmentMainFreecourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainFreecourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the new root rather than the parent, and bind
    // needs that root.
    View root = inflater.inflate(R.layout.fragment_main_freecourse, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainFreecourseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.llLoading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      // The result is typed as SwipeRefreshLayout, so a view of a different class at this id makes
      // bind throw ClassCastException here.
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

      // The root is cast to RelativeLayout without a check, so a tree whose root is another type
      // throws ClassCastException here.
      return new FragmentMainFreecourseBinding((RelativeLayout) rootView, llLoading, pbLoading,
          swipeContainer, viewGif, webview);
    }
    // For example, a tree missing only webview passes the first four lookups and reports a name
    // ending in id/webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
