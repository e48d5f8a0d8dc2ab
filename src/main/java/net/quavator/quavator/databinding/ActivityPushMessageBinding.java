/*
 * Wraps the push message layout, giving typed access to its title and message texts, image, web
 * view, and cancel and confirm buttons. Inflate builds the layout and passes its root to bind,
 * which finds all six views once and either returns a binding whose fields are all non-null or
 * throws naming the first missing ID.
 */
package net.quavator.quavator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.quavator.quavator.R;

public final class ActivityPushMessageBinding implements ViewBinding {
  /**
   * Exposed through getRoot, whose return type is narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button pushCancelButton;

  @NonNull
  public final Button pushConfirmButton;

  @NonNull
  public final ImageView pushImageview;

  @NonNull
  public final TextView pushMessageTextview;

  @NonNull
  public final TextView pushTitleTextview;

  @NonNull
  public final WebView webview;

  private ActivityPushMessageBinding(@NonNull LinearLayout rootView,
      @NonNull Button pushCancelButton, @NonNull Button pushConfirmButton,
      @NonNull ImageView pushImageview, @NonNull TextView pushMessageTextview,
      @NonNull TextView pushTitleTextview, @NonNull WebView webview) {
    this.rootView = rootView;
    this.pushCancelButton = pushCancelButton;
    this.pushConfirmButton = pushConfirmButton;
    this.pushImageview = pushImageview;
    this.pushMessageTextview = pushMessageTextview;
    this.pushTitleTextview = pushTitleTextview;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent drops the root's layout_ attributes, so the three-argument form
    // is needed when a container's LayoutParams matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so that this call returns the layout root itself, which
    // bind casts, rather than the parent.
    View root = inflater.inflate(R.layout.activity_push_message, parent, false);
    // Passing true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is assigned before each search, a break leaves id holding the first missing
    // view's ID. For example, if the web view is absent, the block exits with id equal to
    // R.id.webview after the other five were found.
    missingId: {
      id = R.id.push_cancel_button;
      Button pushCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (pushCancelButton == null) {
        break missingId;
      }

      id = R.id.push_confirm_button;
      Button pushConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (pushConfirmButton == null) {
        break missingId;
      }

      id = R.id.push_imageview;
      ImageView pushImageview = ViewBindings.findChildViewById(rootView, id);
      if (pushImageview == null) {
        break missingId;
      }

      id = R.id.push_message_textview;
      TextView pushMessageTextview = ViewBindings.findChildViewById(rootView, id);
      if (pushMessageTextview == null) {
        break missingId;
      }

      id = R.id.push_title_textview;
      TextView pushTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (pushTitleTextview == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new ActivityPushMessageBinding((LinearLayout) rootView, pushCancelButton,
          pushConfirmButton, pushImageview, pushMessageTextview, pushTitleTextview, webview);
    }
    // Converts the failing ID to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
