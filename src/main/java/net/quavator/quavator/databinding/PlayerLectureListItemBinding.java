/*
 * Binds the lecture list item layout to fields for a checkbox, five LinearLayouts and six
 * TextViews; its LinearLayout root also serves as the llChild container. inflate builds the view
 * tree from the layout resource and delegates to bind, and bind can also be called directly on a
 * row that is already inflated. All lookups happen once in bind, and the fields then stay fixed
 * for the life of the binding. A missing child stops binding with an exception that names its id.
 */
package net.quavator.quavator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.quavator.quavator.R;

public final class PlayerLectureListItemBinding implements ViewBinding {
  /**
   * Same object as llChild, since bind assigns both from rootView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbCheck;

  /**
   * Not looked up by id: it is the root view itself, so changes made through llChild and through
   * getRoot affect the same layout.
   */
  @NonNull
  public final LinearLayout llChild;

  @NonNull
  public final LinearLayout llCurrent;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayout llNumber;

  @NonNull
  public final TextView tvLectureName1;

  @NonNull
  public final TextView tvLectureName2;

  @NonNull
  public final TextView tvLectureTime;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvProgress2;

  /**
   * Only bind calls this, passing views it has already checked for null.
   */
  private PlayerLectureListItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbCheck,
      @NonNull LinearLayout llChild, @NonNull LinearLayout llCurrent,
      @NonNull LinearLayout llDelete, @NonNull LinearLayout llDownload,
      @NonNull LinearLayout llNumber, @NonNull TextView tvLectureName1,
      @NonNull TextView tvLectureName2, @NonNull TextView tvLectureTime, @NonNull TextView tvNumber,
      @NonNull TextView tvProgress, @NonNull TextView tvProgress2) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.llChild = llChild;
    this.llCurrent = llCurrent;
    this.llDelete = llDelete;
    this.llDownload = llDownload;
    this.llNumber = llNumber;
    this.tvLectureName1 = tvLectureName1;
    this.tvLectureName2 = tvLectureName2;
    this.tvLectureTime = tvLectureTime;
    this.tvNumber = tvNumber;
    this.tvProgress = tvProgress;
    this.tvProgress2 = tvProgress2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerLectureListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerLectureListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added by hand below instead,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.player_lecture_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerLectureListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Checking stops at the first absent id in this order, so only that one is reported even if
    // later views are also missing.
    missingId: {
      id = R.id.cbCheck;
      CheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      // The cast runs after the cbCheck lookup and before the rest, so a root that is not a
      // LinearLayout throws ClassCastException here rather than the missing view error.
      LinearLayout llChild = (LinearLayout) rootView;

      id = R.id.llCurrent;
      LinearLayout llCurrent = ViewBindings.findChildViewById(rootView, id);
      if (llCurrent == null) {
        break missingId;
      }

      id = R.id.llDelete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.llDownload;
      LinearLayout llDownload = ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.llNumber;
      LinearLayout llNumber = ViewBindings.findChildViewById(rootView, id);
      if (llNumber == null) {
        break missingId;
      }

      id = R.id.tvLectureName1;
      TextView tvLectureName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLectureName1 == null) {
        break missingId;
      }

      id = R.id.tvLectureName2;
      TextView tvLectureName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLectureName2 == null) {
        break missingId;
      }

      id = R.id.tvLectureTime;
      TextView tvLectureTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLectureTime == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvProgress2;
      TextView tvProgress2 = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress2 == null) {
        break missingId;
      }

      // This second cast of rootView cannot fail, because the same cast already succeeded when
      // llChild was set.
      return new PlayerLectureListItemBinding((LinearLayout) rootView, cbCheck, llChild, llCurrent,
          llDelete, llDownload, llNumber, tvLectureName1, tvLectureName2, tvLectureTime, tvNumber,
          tvProgress, tvProgress2);
    }
    // For example, a row without tvProgress2 fails after ten successful lookups, and the message
    // carries its full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
