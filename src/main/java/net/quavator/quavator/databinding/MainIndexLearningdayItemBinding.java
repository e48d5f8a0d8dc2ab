/*
 * Wraps the main_index_learningday_item layout, exposing its root LinearLayout and eight further
 * fields, one of which is the root itself. inflate builds the tree and passes the root to bind,
 * which also accepts a tree that already exists. bind checks the required children in order and
 * throws on the first missing one, so every field is non-null in any instance.
 */
package net.quavator.quavator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.quavator.quavator.R;

public final class MainIndexLearningdayItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCoach;

  /**
   * Refers to the same object as rootView; bind takes it from the root rather than looking it up.
   */
  @NonNull
  public final LinearLayout llChild;

  @NonNull
  public final LinearLayout llFreeMark;

  @NonNull
  public final TextView tvLectureName1;

  @NonNull
  public final TextView tvLectureName2;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvProgress2;

  private MainIndexLearningdayItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCoach, @NonNull LinearLayout llChild, @NonNull LinearLayout llFreeMark,
      @NonNull TextView tvLectureName1, @NonNull TextView tvLectureName2,
      @NonNull TextView tvNumber, @NonNull TextView tvProgress, @NonNull TextView tvProgress2) {
    this.rootView = rootView;
    this.ivCoach = ivCoach;
    this.llChild = llChild;
    this.llFreeMark = llFreeMark;
    this.tvLectureName1 = tvLectureName1;
    this.tvLectureName2 = tvLectureName2;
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
  public static MainIndexLearningdayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainIndexLearningdayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that root is the item layout itself; passing parent only lets the
    // inflater build matching LayoutParams, and addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.main_index_learningday_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainIndexLearningdayItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivCoach;
      ImageView ivCoach = ViewBindings.findChildViewById(rootView, id);
      if (ivCoach == null) {
        break missingId;
      }

      // Cast, not searched for, so id is not updated here; a root that is not a LinearLayout
      // throws ClassCastException at this point, before the remaining five lookups.
      LinearLayout llChild = (LinearLayout) rootView;

      id = R.id.llFreeMark;
      LinearLayout llFreeMark = ViewBindings.findChildViewById(rootView, id);
      if (llFreeMark == null) {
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

      // rootView and llChild receive the same view, so the two fields are always identical.
      return new MainIndexLearningdayItemBinding((LinearLayout) rootView, ivCoach, llChild,
          llFreeMark, tvLectureName1, tvLectureName2, tvNumber, tvProgress, tvProgress2);
    }
    // Example: if tvNumber is missing, id was last set to R.id.tvNumber and the message names it;
    // tvProgress and tvProgress2 are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
