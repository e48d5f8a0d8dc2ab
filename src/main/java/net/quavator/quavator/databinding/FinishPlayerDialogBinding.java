/*
 * Binds the finish_player_dialog layout to a holder that exposes its root LinearLayout and two
 * buttons. inflate builds the view tree and, if asked, adds it to a parent before passing the root
 * to bind. bind resolves each button by id and throws as soon as one is absent.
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

public final class FinishPlayerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button finishCancelButton;

  @NonNull
  public final Button finishConfirmButton;

  private FinishPlayerDialogBinding(@NonNull LinearLayout rootView,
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
  public static FinishPlayerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinishPlayerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from its layout_
    // attributes, even though attaching is left to the next step.
    View root = inflater.inflate(R.layout.finish_player_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinishPlayerDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The cancel button is looked up first, then confirm, and id is reassigned before each
      // lookup, so a break leaves the id of the button that was not found.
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

      return new FinishPlayerDialogBinding((LinearLayout) rootView, finishCancelButton,
          finishConfirmButton);
    }
    // The failure is an unchecked NullPointerException, so callers get no compile-time prompt to
    // handle a layout that lacks a button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
