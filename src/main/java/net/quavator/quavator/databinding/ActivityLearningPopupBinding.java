/*
 * Holds typed references to the eight views of the activity_learning_popup layout, so callers
 * reach them without their own findViewById calls. inflate builds the view tree and passes its
 * root to bind; bind can also be called on a tree that is already inflated. bind looks up every id
 * and throws before any field could be left null, so every public field can be used once an
 * instance exists.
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

/**
 * Binding for activity_learning_popup: the Yes/No popup of activity_wifi_check_popup plus a single
 * Confirm button and a second title line.
 */
public final class ActivityLearningPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final LinearLayout llConfirm;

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

  @NonNull
  public final TextView tvTitleNext;

  private ActivityLearningPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton ibClose, @NonNull LinearLayout llConfirm, @NonNull LinearLayout llNo,
      @NonNull LinearLayout llTop, @NonNull LinearLayout llYes, @NonNull TextView tvHeader,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleNext) {
    this.rootView = rootView;
    this.ibClose = ibClose;
    this.llConfirm = llConfirm;
    this.llNo = llNo;
    this.llTop = llTop;
    this.llYes = llYes;
    this.tvHeader = tvHeader;
    this.tvTitle = tvTitle;
    this.tvTitleNext = tvTitleNext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLearningPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLearningPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the parent's layout params are still applied, and the view
    // is added below only when asked. With attachToParent true, a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_learning_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLearningPopupBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so when the block is left by a break it names the
    // missing view. ibClose is checked first and tvTitleNext last, and only the first missing view
    // is reported.
    int id;
    missingId: {
      id = R.id.ibClose;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.llConfirm;
      LinearLayout llConfirm = ViewBindings.findChildViewById(rootView, id);
      if (llConfirm == null) {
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

      id = R.id.tvTitleNext;
      TextView tvTitleNext = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNext == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a RelativeLayout.
      return new ActivityLearningPopupBinding((RelativeLayout) rootView, ibClose, llConfirm, llNo,
          llTop, llYes, tvHeader, tvTitle, tvTitleNext);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
