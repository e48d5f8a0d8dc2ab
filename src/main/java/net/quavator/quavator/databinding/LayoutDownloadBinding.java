/*
 * Binds the layout_download view: a LinearLayout root with three dialog TextViews, a Button
 * btnPlay, name and percent TextViews and a ProgressBar downloadProgess. inflate creates the tree
 * and bind resolves all seven children in declaration order; bind is the only path to the private
 * constructor. If any child is absent, binding stops at the first gap with a NullPointerException
 * carrying that id's resource name, so a returned binding never has a null field.
 */
package net.quavator.quavator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.quavator.quavator.R;

public final class LayoutDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names follow the ids with underscores removed and the next letter upper-cased.
   * TextView_DialogDownedSize becomes TextViewDialogDownedSize, keeping its leading capital.
   */
  @NonNull
  public final TextView TextViewDialogDownedSize;

  @NonNull
  public final TextView TextViewDialogDownloadFileSize;

  @NonNull
  public final TextView TextViewDialogSlash;

  @NonNull
  public final Button btnPlay;

  @NonNull
  public final TextView downloadName;

  @NonNull
  public final TextView downloadPercent;

  /**
   * The field and the id both use the spelling downloadProgess, so code referencing this view must
   * use it exactly as written.
   */
  @NonNull
  public final ProgressBar downloadProgess;

  private LayoutDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView TextViewDialogDownedSize,
      @NonNull TextView TextViewDialogDownloadFileSize, @NonNull TextView TextViewDialogSlash,
      @NonNull Button btnPlay, @NonNull TextView downloadName, @NonNull TextView downloadPercent,
      @NonNull ProgressBar downloadProgess) {
    this.rootView = rootView;
    this.TextViewDialogDownedSize = TextViewDialogDownedSize;
    this.TextViewDialogDownloadFileSize = TextViewDialogDownloadFileSize;
    this.TextViewDialogSlash = TextViewDialogSlash;
    this.btnPlay = btnPlay;
    this.downloadName = downloadName;
    this.downloadPercent = downloadPercent;
    this.downloadProgess = downloadProgess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with attachToRoot false returns the layout's own root; had it been true, the result
    // would be parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.layout_download, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which therefore requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDownloadBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The three dialog TextViews are checked first, so a layout lacking both
      // TextView_DialogSlash and btn_play reports only TextView_DialogSlash.
      id = R.id.TextView_DialogDownedSize;
      TextView TextViewDialogDownedSize = ViewBindings.findChildViewById(rootView, id);
      if (TextViewDialogDownedSize == null) {
        break missingId;
      }

      id = R.id.TextView_DialogDownloadFileSize;
      TextView TextViewDialogDownloadFileSize = ViewBindings.findChildViewById(rootView, id);
      if (TextViewDialogDownloadFileSize == null) {
        break missingId;
      }

      id = R.id.TextView_DialogSlash;
      TextView TextViewDialogSlash = ViewBindings.findChildViewById(rootView, id);
      if (TextViewDialogSlash == null) {
        break missingId;
      }

      id = R.id.btn_play;
      // btn_play must resolve to a Button or a subclass of it; a different widget with this id
      // fails the implicit cast with ClassCastException instead of the null check.
      Button btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.downloadName;
      TextView downloadName = ViewBindings.findChildViewById(rootView, id);
      if (downloadName == null) {
        break missingId;
      }

      id = R.id.downloadPercent;
      TextView downloadPercent = ViewBindings.findChildViewById(rootView, id);
      if (downloadPercent == null) {
        break missingId;
      }

      id = R.id.downloadProgess;
      ProgressBar downloadProgess = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgess == null) {
        break missingId;
      }

      // All seven children are confirmed before construction; the remaining cast requires a
      // LinearLayout root.
      return new LayoutDownloadBinding((LinearLayout) rootView, TextViewDialogDownedSize,
          TextViewDialogDownloadFileSize, TextViewDialogSlash, btnPlay, downloadName,
          downloadPercent, downloadProgess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
