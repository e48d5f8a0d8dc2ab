/*
 * Binds an inflated fragment_main_qna layout: a RelativeLayout root plus five required children,
 * including a ProgressBar alongside the loading container, refresh container, PlayGifView and
 * WebView. inflate produces the view tree and hands it to bind, the single place that creates
 * instances, so holding a binding means every field points at a real view under getRoot(). A
 * missing child aborts binding with a NullPointerException that carries the resource name of the
 * first absent id.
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

public final class FragmentMainQnaBinding implements ViewBinding {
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

  @NonNull
  public final WebView webview;

  private FragmentMainQnaBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentMainQnaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainQnaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is requested, because inflating with true would
    // return parent rather than the layout's own root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_main_qna, parent, false);
    if (attachToParent) {
      // Callers that pass attachToParent true must also pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainQnaBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.llLoading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      // Order matters only for reporting: if pbLoading and webview were both absent, the exception
      // names pbLoading, since the first failed check leaves id at that value.
      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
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
      // Each findChildViewById result is cast to its local's type on assignment. A view with the
      // right id but a different widget class therefore fails with ClassCastException rather than
      // at the null check.
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new FragmentMainQnaBinding((RelativeLayout) rootView, llLoading, pbLoading,
          swipeContainer, viewGif, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
