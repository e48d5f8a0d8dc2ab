/*
 * Binds the play speed control layout: a LinearLayout root with a down button, an up button, a
 * FrameLayout and a TextView. Both inflate overloads inflate the layout and pass the root to bind.
 * bind finds the four children by id and throws if any of them is absent.
 */
package net.quavator.quavator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.quavator.quavator.R;

public final class PlayerspeedctrlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPlaySpeedDown;

  @NonNull
  public final Button btnPlaySpeedUp;

  @NonNull
  public final FrameLayout emptyFrame;

  @NonNull
  public final TextView txPlaySpeed;

  /**
   * Reachable only through bind, so every field is non-null once the object is constructed.
   */
  private PlayerspeedctrlBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPlaySpeedDown, @NonNull Button btnPlaySpeedUp,
      @NonNull FrameLayout emptyFrame, @NonNull TextView txPlaySpeed) {
    this.rootView = rootView;
    this.btnPlaySpeedDown = btnPlaySpeedDown;
    this.btnPlaySpeedUp = btnPlaySpeedUp;
    this.emptyFrame = emptyFrame;
    this.txPlaySpeed = txPlaySpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerspeedctrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerspeedctrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView call below, so attachToParent true with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.playerspeedctrl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerspeedctrlBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in field order; when several ids are absent, the first of btn_play_speed_down,
    // btn_play_speed_up, emptyFrame and tx_play_speed that fails is the one reported.
    missingId: {
      id = R.id.btn_play_speed_down;
      Button btnPlaySpeedDown = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaySpeedDown == null) {
        break missingId;
      }

      id = R.id.btn_play_speed_up;
      Button btnPlaySpeedUp = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaySpeedUp == null) {
        break missingId;
      }

      id = R.id.emptyFrame;
      FrameLayout emptyFrame = ViewBindings.findChildViewById(rootView, id);
      if (emptyFrame == null) {
        break missingId;
      }

      id = R.id.tx_play_speed;
      TextView txPlaySpeed = ViewBindings.findChildViewById(rootView, id);
      if (txPlaySpeed == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all four lookups
      // have succeeded.
      return new PlayerspeedctrlBinding((LinearLayout) rootView, btnPlaySpeedDown, btnPlaySpeedUp,
          emptyFrame, txPlaySpeed);
    }
    // The message uses the full package:type/entry resource name, for example one ending in
    // ":id/tx_play_speed" when that TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
