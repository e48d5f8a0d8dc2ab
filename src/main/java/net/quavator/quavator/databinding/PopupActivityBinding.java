/*
 * Binds the popup layout, a LinearLayout root with three buttons, two ImageViews, two
 * LinearLayouts and two TextViews, to public final fields. Instances come only from bind, reached
 * directly or through either inflate overload. bind looks up all nine children before it builds
 * the binding. A caller can then show, hide or fill these views without further lookups; if any
 * child is missing, bind throws instead of returning a partial binding.
 */
package net.quavator.quavator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.quavator.quavator.R;

public final class PopupActivityBinding implements ViewBinding {
  /**
   * getRoot returns this with the narrower LinearLayout type, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView ivFirst;

  @NonNull
  public final ImageView ivSampleOver;

  @NonNull
  public final LinearLayout llFirst;

  @NonNull
  public final LinearLayout llSampleOver;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so no binding can exist with an unchecked or null view.
   */
  private PopupActivityBinding(@NonNull LinearLayout rootView, @NonNull Button btnAgree,
      @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull ImageView ivFirst,
      @NonNull ImageView ivSampleOver, @NonNull LinearLayout llFirst,
      @NonNull LinearLayout llSampleOver, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.ivFirst = ivFirst;
    this.ivSampleOver = ivSampleOver;
    this.llFirst = llFirst;
    this.llSampleOver = llSampleOver;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating detached, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters to the inflater. Attaching is done separately so
    // that bind always receives the layout's own root, and a null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.popup_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The order of these checks decides which id the error names: with both btnCancel and tvTitle
    // absent, btnCancel is reported because it is checked second and tvTitle last.
    missingId: {
      id = R.id.btnAgree;
      Button btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ivFirst;
      ImageView ivFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivFirst == null) {
        break missingId;
      }

      id = R.id.ivSampleOver;
      ImageView ivSampleOver = ViewBindings.findChildViewById(rootView, id);
      if (ivSampleOver == null) {
        break missingId;
      }

      id = R.id.llFirst;
      LinearLayout llFirst = ViewBindings.findChildViewById(rootView, id);
      if (llFirst == null) {
        break missingId;
      }

      id = R.id.llSampleOver;
      LinearLayout llSampleOver = ViewBindings.findChildViewById(rootView, id);
      if (llSampleOver == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the root is some other view type.
      return new PopupActivityBinding((LinearLayout) rootView, btnAgree, btnCancel, btnConfirm,
          ivFirst, ivSampleOver, llFirst, llSampleOver, tvContent, tvTitle);
    }
    // getResourceName turns the int id into its package:type/entry name so that the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
