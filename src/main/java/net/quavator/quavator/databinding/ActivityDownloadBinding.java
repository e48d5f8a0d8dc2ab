/*
 * Connects the activity_download layout to typed references for twelve required views, among them
 * a web view, an image view, a progress bar and several text views. inflate builds the view tree
 * and hands its root to bind. bind checks every id in turn and constructs the binding only when
 * all twelve are found; otherwise it throws, naming the first missing one. The root must be a
 * RelativeLayout for the final cast to succeed.
 */
package net.quavator.quavator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.quavator.quavator.R;

public final class ActivityDownloadBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot, which returns it already typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final ImageView downloadAdImageview;

  @NonNull
  public final WebView downloadAdWebview;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ProgressBar pbDownload;

  @NonNull
  public final RelativeLayout rlAd;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvIncomplete;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSizeIncomplete;

  @NonNull
  public final TextView tvSizecomplete;

  @NonNull
  public final TextView tvTitle;

  private ActivityDownloadBinding(@NonNull RelativeLayout rootView, @NonNull Button btnStart,
      @NonNull ImageView downloadAdImageview, @NonNull WebView downloadAdWebview,
      @NonNull ImageButton ibClose, @NonNull ProgressBar pbDownload, @NonNull RelativeLayout rlAd,
      @NonNull TextView tvComplete, @NonNull TextView tvIncomplete, @NonNull TextView tvName,
      @NonNull TextView tvSizeIncomplete, @NonNull TextView tvSizecomplete,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.downloadAdImageview = downloadAdImageview;
    this.downloadAdWebview = downloadAdWebview;
    this.ibClose = ibClose;
    this.pbDownload = pbDownload;
    this.rlAd = rlAd;
    this.tvComplete = tvComplete;
    this.tvIncomplete = tvIncomplete;
    this.tvName = tvName;
    this.tvSizeIncomplete = tvSizeIncomplete;
    this.tvSizecomplete = tvSizecomplete;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the returned root is detached and the caller
    // places it, for example with setContentView on getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment forced off and adds the view below instead, so the parent still
    // supplies layout params while this method controls attaching; a true flag with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup in this block follows the same pattern of setting id, finding the view and
    // breaking on null, so id holds the last id tried when the block is left.
    missingId: {
      id = R.id.btnStart;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.download_ad_imageview;
      ImageView downloadAdImageview = ViewBindings.findChildViewById(rootView, id);
      if (downloadAdImageview == null) {
        break missingId;
      }

      id = R.id.download_ad_webview;
      WebView downloadAdWebview = ViewBindings.findChildViewById(rootView, id);
      if (downloadAdWebview == null) {
        break missingId;
      }

      id = R.id.ibClose;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.pbDownload;
      ProgressBar pbDownload = ViewBindings.findChildViewById(rootView, id);
      if (pbDownload == null) {
        break missingId;
      }

      id = R.id.rlAd;
      RelativeLayout rlAd = ViewBindings.findChildViewById(rootView, id);
      if (rlAd == null) {
        break missingId;
      }

      id = R.id.tvComplete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tvIncomplete;
      TextView tvIncomplete = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomplete == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSizeIncomplete;
      TextView tvSizeIncomplete = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeIncomplete == null) {
        break missingId;
      }

      id = R.id.tvSizecomplete;
      TextView tvSizecomplete = ViewBindings.findChildViewById(rootView, id);
      if (tvSizecomplete == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast assumes the layout's root element
      // is a RelativeLayout.
      return new ActivityDownloadBinding((RelativeLayout) rootView, btnStart, downloadAdImageview,
          downloadAdWebview, ibClose, pbDownload, rlAd, tvComplete, tvIncomplete, tvName,
          tvSizeIncomplete, tvSizecomplete, tvTitle);
    }
    // getResourceName yields the package-qualified name, so if tvTitle alone were absent, the
    // eleven earlier lookups would pass and the message would end with that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
