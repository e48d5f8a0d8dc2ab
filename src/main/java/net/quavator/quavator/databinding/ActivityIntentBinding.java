/*
 * Maps nine required views of the activity_intent layout onto typed fields: an app bar, a toolbar
 * and title, a back button, a loading LinearLayout, a SwipeRefreshLayout, a WebView, a PlayGifView
 * and a plain View. inflate builds the tree from the layout and passes it to bind. bind looks up
 * each id in turn, builds the binding when all nine exist and throws otherwise.
 */
package net.quavator.quavator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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

public final class ActivityIntentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout altop;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Typed only as View, so callers get no subclass methods without a cast.
   */
  @NonNull
  public final View vView;

  /**
   * The lookup below returns its result through a generic call, so the layout must declare a
   * PlayGifView under viewGif or the assignment fails with ClassCastException.
   */
  @NonNull
  public final PlayGifView viewGif;

  @NonNull
  public final WebView webview;

  private ActivityIntentBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout altop,
      @NonNull ImageButton ibBack, @NonNull LinearLayout llLoading,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull View vView, @NonNull PlayGifView viewGif,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.altop = altop;
    this.ibBack = ibBack;
    this.llLoading = llLoading;
    this.swipeContainer = swipeContainer;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.vView = vView;
    this.viewGif = viewGif;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, is used for layout params only; a true attachToParent then adds the root
    // through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_intent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so the error code after the block knows which view was not
    // found.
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

      // Checked like the rest even though it is a plain View; this only confirms that a view with
      // this id exists.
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

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout and followed by the nine found views in field order.
      return new ActivityIntentBinding((RelativeLayout) rootView, altop, ibBack, llLoading,
          swipeContainer, toolbar, toolbarTitle, vView, viewGif, webview);
    }
    // Resolves the id to its package-qualified name, for example the webview entry if that was the
    // missing view, and throws NullPointerException with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
