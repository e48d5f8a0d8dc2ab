/*
 * Holds typed references to the views of the activity_intent_home layout, so callers can reach
 * each widget without repeated id lookups. Callers either inflate the layout through one of the
 * two inflate methods, which both end in bind, or pass an already inflated tree straight to bind.
 * bind looks up every required child id in a fixed order. Only when all eighteen are found does it
 * build the instance through the private constructor. The object holds nothing beyond those final
 * references, which stay fixed for its lifetime.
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
 * Instances come only from bind, so every public field is non-null once a binding exists; the root
 * is kept private and exposed through getRoot to meet the ViewBinding contract.
 */
public final class ActivityIntentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout altop;

  @NonNull
  public final ImageButton cameraButton;

  @NonNull
  public final ImageButton galleryButton;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageButton ibVideo;

  @NonNull
  public final ImageButton ibWrite;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llProgressbar;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout rlImage;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final View vView;

  @NonNull
  public final PlayGifView viewGif;

  @NonNull
  public final WebView webview;

  @NonNull
  public final LinearLayout writeButtonLayout;

  @NonNull
  public final LinearLayout writeImageLayout;

  /**
   * Private so that no instance can be built from unchecked references; the arguments are stored
   * as given, relying on bind to have already rejected any null.
   */
  private ActivityIntentHomeBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout altop,
      @NonNull ImageButton cameraButton, @NonNull ImageButton galleryButton,
      @NonNull ImageButton ibBack, @NonNull ImageButton ibVideo, @NonNull ImageButton ibWrite,
      @NonNull LinearLayout llLoading, @NonNull LinearLayout llProgressbar,
      @NonNull ProgressBar pbLoading, @NonNull RelativeLayout rlImage,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull View vView, @NonNull PlayGifView viewGif,
      @NonNull WebView webview, @NonNull LinearLayout writeButtonLayout,
      @NonNull LinearLayout writeImageLayout) {
    this.rootView = rootView;
    this.altop = altop;
    this.cameraButton = cameraButton;
    this.galleryButton = galleryButton;
    this.ibBack = ibBack;
    this.ibVideo = ibVideo;
    this.ibWrite = ibWrite;
    this.llLoading = llLoading;
    this.llProgressbar = llProgressbar;
    this.pbLoading = pbLoading;
    this.rlImage = rlImage;
    this.swipeContainer = swipeContainer;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.vView = vView;
    this.viewGif = viewGif;
    this.webview = webview;
    this.writeButtonLayout = writeButtonLayout;
    this.writeImageLayout = writeImageLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was passed to bind, typed as RelativeLayout, so callers can
    // attach or display the whole tree.
    return rootView;
  }

  @NonNull
  public static ActivityIntentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Form for a layout with no container: no parent layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so root is this layout's own top view rather
    // than the parent; parent is still passed so the inflater can build layout params that suit
    // it. When attachToParent is true, parent must not be null, because addView is then called on
    // it.
    View root = inflater.inflate(R.layout.activity_intent_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing id throws with the view already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityIntentHomeBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block stands in for nested ifs: each missing view breaks out to the error path.
    // Each id is assigned before its lookup, so id then names the first view, in this order, that
    // was not found. For example, if both toolbar and webview were absent, the message would name
    // toolbar, since it is checked first.
    missingId: {
      id = R.id.altop;
      AppBarLayout altop = ViewBindings.findChildViewById(rootView, id);
      if (altop == null) {
        break missingId;
      }

      id = R.id.camera_button;
      ImageButton cameraButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = R.id.gallery_button;
      ImageButton galleryButton = ViewBindings.findChildViewById(rootView, id);
      if (galleryButton == null) {
        break missingId;
      }

      id = R.id.ibBack;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ibVideo;
      ImageButton ibVideo = ViewBindings.findChildViewById(rootView, id);
      if (ibVideo == null) {
        break missingId;
      }

      id = R.id.ibWrite;
      ImageButton ibWrite = ViewBindings.findChildViewById(rootView, id);
      if (ibWrite == null) {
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

      id = R.id.rlImage;
      RelativeLayout rlImage = ViewBindings.findChildViewById(rootView, id);
      if (rlImage == null) {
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

      id = R.id.write_button_layout;
      LinearLayout writeButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (writeButtonLayout == null) {
        break missingId;
      }

      id = R.id.write_image_layout;
      LinearLayout writeImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (writeImageLayout == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast assumes the given root is a
      // RelativeLayout; any other view type fails here with ClassCastException.
      return new ActivityIntentHomeBinding((RelativeLayout) rootView, altop, cameraButton,
          galleryButton, ibBack, ibVideo, ibWrite, llLoading, llProgressbar, pbLoading, rlImage,
          swipeContainer, toolbar, toolbarTitle, vView, viewGif, webview, writeButtonLayout,
          writeImageLayout);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, so the
    // message is readable rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind either yields a complete binding or fails at
    // once.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
