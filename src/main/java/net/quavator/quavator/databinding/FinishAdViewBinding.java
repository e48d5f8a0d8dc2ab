/*
 * Wraps the finish_ad_view layout and keeps its cancel and confirm buttons as public final fields
 * that are fixed at construction. Instances come only from bind, which is reached directly or
 * through either inflate overload once the layout is built.
 */
package net.quavator.quavator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.quavator.quavator.R;

public final class FinishAdViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button finishCancelButton;

  @NonNull
  public final Button finishConfirmButton;

  private FinishAdViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button finishCancelButton, @NonNull Button finishConfirmButton) {
    this.rootView = rootView;
    this.finishCancelButton = finishCancelButton;
    this.finishConfirmButton = finishConfirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinishAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinishAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.finish_ad_view, parent, false);
    // The inflater was told not to attach, so it returned the new root, and attaching here keeps
    // that root for bind. A true flag with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinishAdViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // FinishPlayerDialogBinding looks up the same two ids, so this bind accepts a root inflated
      // from either layout, provided it is a LinearLayout holding both buttons.
      id = R.id.finish_cancel_button;
      Button finishCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (finishCancelButton == null) {
        break missingId;
      }

      id = R.id.finish_confirm_button;
      Button finishConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (finishConfirmButton == null) {
        break missingId;
      }

      return new FinishAdViewBinding((LinearLayout) rootView, finishCancelButton,
          finishConfirmButton);
    }
    // getResourceName gives the full package:type/entry name. For example, a tree missing only the
    // confirm button yields a message ending in id/finish_confirm_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
