/*
 * Gives typed references to ten required views of the activity_index_popup layout: an app bar with
 * a toolbar and title, a back button, a ListView, two course-name text views and the layouts
 * around them. inflate produces the view tree and calls bind, which resolves each id in a fixed
 * order. bind returns the binding only if all ten are found; otherwise it throws with the missing
 * id's name. The constructor is private, so the only way to get an instance is through inflate or
 * bind.
 */
package net.quavator.quavator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import net.quavator.quavator.R;

public final class ActivityIndexPopupBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout to match the cast in bind; getRoot returns it with that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout altop;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final LinearLayout llCourseName;

  @NonNull
  public final LinearLayout llListTop;

  @NonNull
  public final ListView lvLectureIndex;

  @NonNull
  public final RelativeLayout rlList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvCourseName1;

  @NonNull
  public final TextView tvCourseName2;

  private ActivityIndexPopupBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout altop,
      @NonNull ImageButton ibBack, @NonNull LinearLayout llCourseName,
      @NonNull LinearLayout llListTop, @NonNull ListView lvLectureIndex,
      @NonNull RelativeLayout rlList, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull TextView tvCourseName1, @NonNull TextView tvCourseName2) {
    this.rootView = rootView;
    this.altop = altop;
    this.ibBack = ibBack;
    this.llCourseName = llCourseName;
    this.llListTop = llListTop;
    this.lvLectureIndex = lvLectureIndex;
    this.rlList = rlList;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvCourseName1 = tvCourseName1;
    this.tvCourseName2 = tvCourseName2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIndexPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndexPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false; attaching to parent happens only through addView
    // below, so passing true with a null parent fails there with NullPointerException.
    View root = inflater.inflate(R.layout.activity_index_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIndexPopupBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup a single exit: break jumps past the return to
    // the error code, while success returns from inside the block.
    missingId: {
      id = R.id.altop;
      AppBarLayout altop = ViewBindings.findChildViewById(rootView, id);
      if (altop == null) {
        break missingId;
      }

      id = R.id.ibBack;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.llCourseName;
      LinearLayout llCourseName = ViewBindings.findChildViewById(rootView, id);
      if (llCourseName == null) {
        break missingId;
      }

      id = R.id.llListTop;
      LinearLayout llListTop = ViewBindings.findChildViewById(rootView, id);
      if (llListTop == null) {
        break missingId;
      }

      id = R.id.lvLectureIndex;
      ListView lvLectureIndex = ViewBindings.findChildViewById(rootView, id);
      if (lvLectureIndex == null) {
        break missingId;
      }

      id = R.id.rlList;
      RelativeLayout rlList = ViewBindings.findChildViewById(rootView, id);
      if (rlList == null) {
        break missingId;
      }

      // toolbar and toolbar_title are checked independently, so a layout with a toolbar but no
      // toolbar_title still fails at the next step.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvCourseName1;
      TextView tvCourseName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName1 == null) {
        break missingId;
      }

      id = R.id.tvCourseName2;
      TextView tvCourseName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName2 == null) {
        break missingId;
      }

      return new ActivityIndexPopupBinding((RelativeLayout) rootView, altop, ibBack, llCourseName,
          llListTop, lvLectureIndex, rlList, toolbar, toolbarTitle, tvCourseName1, tvCourseName2);
    }
    // Example: if lvLectureIndex is missing, the four lookups before it succeed, id holds
    // R.id.lvLectureIndex, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
