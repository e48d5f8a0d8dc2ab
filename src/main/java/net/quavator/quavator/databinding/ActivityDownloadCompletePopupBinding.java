/*
 * Provides typed access to six required views of the activity_download_complete_popup layout: a
 * close button, LinearLayouts named for yes, no and top, and header and title text. inflate
 * creates the tree and delegates to bind, which verifies each id in order before building the
 * binding. getRoot then returns the RelativeLayout root.
 */
package net.quavator.quavator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.quavator.quavator.R;

public final class ActivityDownloadCompletePopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final LinearLayout llNo;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout llYes;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvTitle;

  private ActivityDownloadCompletePopupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton ibClose, @NonNull LinearLayout llNo, @NonNull LinearLayout llTop,
      @NonNull LinearLayout llYes, @NonNull TextView tvHeader, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ibClose = ibClose;
    this.llNo = llNo;
    this.llTop = llTop;
    this.llYes = llYes;
    this.tvHeader = tvHeader;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadCompletePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadCompletePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, then calls addView only on request, which needs a
    // non-null parent in that case.
    View root = inflater.inflate(R.layout.activity_download_complete_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadCompletePopupBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup result breaks past the constructor with id naming the missing view, for
    // example R.id.llYes when ibClose, llNo and llTop were found but llYes was not.
    missingId: {
      id = R.id.ibClose;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.llNo;
      LinearLayout llNo = ViewBindings.findChildViewById(rootView, id);
      if (llNo == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.llYes;
      LinearLayout llYes = ViewBindings.findChildViewById(rootView, id);
      if (llYes == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; several share the LinearLayout or TextView type,
      // so swapping two would still compile but bind the wrong views.
      return new ActivityDownloadCompletePopupBinding((RelativeLayout) rootView, ibClose, llNo,
          llTop, llYes, tvHeader, tvTitle);
    }
    // Resolves the id to its name and throws NullPointerException rather than returning a partial
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
