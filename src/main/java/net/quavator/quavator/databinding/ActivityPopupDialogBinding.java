/*
 * Wraps the popup dialog layout so callers get typed references to its close button, its header,
 * title and subtitle texts, and its yes, no, middle and download rows, instead of looking each
 * view up by ID. Either inflate overload creates the layout and hands its root to bind. Bind
 * resolves all thirteen child views once and stores them in final fields, and it can also be
 * called directly on a view inflated elsewhere. A binding is returned only when every field is
 * non-null, because any missing ID ends in an exception instead.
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

public final class ActivityPopupDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayout llMidButton;

  @NonNull
  public final LinearLayout llNo;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout llYes;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvMidButton;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYes;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found in the layout.
   */
  private ActivityPopupDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton ibClose, @NonNull LinearLayout llDownload,
      @NonNull LinearLayout llMidButton, @NonNull LinearLayout llNo, @NonNull LinearLayout llTitle,
      @NonNull LinearLayout llTop, @NonNull LinearLayout llYes, @NonNull TextView tvHeader,
      @NonNull TextView tvMidButton, @NonNull TextView tvNo, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle, @NonNull TextView tvYes) {
    this.rootView = rootView;
    this.ibClose = ibClose;
    this.llDownload = llDownload;
    this.llMidButton = llMidButton;
    this.llNo = llNo;
    this.llTitle = llTitle;
    this.llTop = llTop;
    this.llYes = llYes;
    this.tvHeader = tvHeader;
    this.tvMidButton = tvMidButton;
    this.tvNo = tvNo;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPopupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root's layout_ attributes, so use the
    // three-argument form when the view will be placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPopupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become matching LayoutParams.
    // Attaching stays false because LayoutInflater would otherwise return the parent rather than
    // the layout root that bind needs to cast.
    View root = inflater.inflate(R.layout.activity_popup_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPopupDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // naming the first view, in field order, that was not found. For example, if llNo is absent,
    // ibClose through llMidButton succeed and the block exits with id equal to R.id.llNo.
    missingId: {
      id = R.id.ibClose;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.llDownload;
      LinearLayout llDownload = ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.llMidButton;
      LinearLayout llMidButton = ViewBindings.findChildViewById(rootView, id);
      if (llMidButton == null) {
        break missingId;
      }

      id = R.id.llNo;
      LinearLayout llNo = ViewBindings.findChildViewById(rootView, id);
      if (llNo == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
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

      id = R.id.tvMidButton;
      TextView tvMidButton = ViewBindings.findChildViewById(rootView, id);
      if (tvMidButton == null) {
        break missingId;
      }

      id = R.id.tvNo;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvYes;
      TextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast assumes the layout's root is a
      // RelativeLayout and throws ClassCastException otherwise.
      return new ActivityPopupDialogBinding((RelativeLayout) rootView, ibClose, llDownload,
          llMidButton, llNo, llTitle, llTop, llYes, tvHeader, tvMidButton, tvNo, tvSubTitle,
          tvTitle, tvYes);
    }
    // Turns the numeric ID into its resource name so the exception message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
