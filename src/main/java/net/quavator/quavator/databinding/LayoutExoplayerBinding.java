/*
 * Binds the views of the layout_exoplayer layout to typed, final fields, so callers can reach each
 * view without their own id lookups. Either inflate overload builds the view tree and hands it to
 * bind. A caller may also pass an already inflated tree straight to bind. bind checks every
 * required id in a fixed order, wraps the includeSpeedCtrl subtree in its own
 * PlayerspeedctrlBinding, and only then calls the private constructor. An instance therefore
 * exists only when every lookup succeeded, so none of its fields is null. The root RelativeLayout
 * is reachable both through getRoot and through the public root field, which hold the same object.
 */
package net.quavator.quavator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import net.quavator.quavator.R;

public final class LayoutExoplayerBinding implements ViewBinding {
  /**
   * The top-level view this binding was created from; getRoot returns it, and bind stores the same
   * object in the public root field as well.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final LinearLayout controlsRoot;

  @NonNull
  public final FrameLayout frmPlayerArea;

  @NonNull
  public final ImageButton ibFullScreen;

  @NonNull
  public final ImageButton ibLock;

  @NonNull
  public final ImageButton ibPip;

  @NonNull
  public final ImageButton ibRepeat;

  @NonNull
  public final ImageButton ibSectionRepeat;

  @NonNull
  public final ImageButton ibSmallScreen;

  /**
   * Holds a nested binding that PlayerspeedctrlBinding.bind built from the view with id
   * includeSpeedCtrl, not that view itself, so the subtree's views are reached through this
   * object.
   */
  @NonNull
  public final PlayerspeedctrlBinding includeSpeedCtrl;

  @NonNull
  public final ImageView ivListViewOpen;

  @NonNull
  public final LinearLayout llControlScreen;

  @NonNull
  public final LinearLayout llCourseName;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayout llDownloadButton;

  @NonNull
  public final LinearLayout llDownloadCancel;

  @NonNull
  public final LinearLayout llForward;

  @NonNull
  public final LinearLayout llListTop;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llQnaWrite;

  @NonNull
  public final LinearLayout llRewind;

  @NonNull
  public final LinearLayout llSelectDelete;

  @NonNull
  public final LinearLayout llSelectDownload;

  @NonNull
  public final LinearLayout llTutoDownload;

  @NonNull
  public final ListView lvLecture;

  @NonNull
  public final RelativeLayout mpSpeedCtrl;

  @NonNull
  public final LinearLayout mplayerHeader;

  @NonNull
  public final ProgressBar pbDownload;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final SimpleExoPlayerView playerView;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final RelativeLayout rlCheerMessage;

  @NonNull
  public final RelativeLayout rlDownload;

  @NonNull
  public final RelativeLayout rlList;

  @NonNull
  public final RelativeLayout rlListView;

  @NonNull
  public final RelativeLayout rlLoading;

  /**
   * Same object as rootView, cast to RelativeLayout in bind rather than looked up by id, so no
   * missing-id check applies to it.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvCheerMessage;

  @NonNull
  public final TextView tvCourseName1;

  @NonNull
  public final TextView tvCourseName2;

  @NonNull
  public final TextView tvDownComplete;

  @NonNull
  public final TextView tvDownIncomplete;

  @NonNull
  public final TextView tvDownName;

  @NonNull
  public final TextView tvDownPercent;

  @NonNull
  public final TextView tvDownSizeComplete;

  @NonNull
  public final TextView tvDownSizeIncomplete;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final WebView webview;

  private LayoutExoplayerBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnClose,
      @NonNull CheckBox cbAll, @NonNull LinearLayout controlsRoot,
      @NonNull FrameLayout frmPlayerArea, @NonNull ImageButton ibFullScreen,
      @NonNull ImageButton ibLock, @NonNull ImageButton ibPip, @NonNull ImageButton ibRepeat,
      @NonNull ImageButton ibSectionRepeat, @NonNull ImageButton ibSmallScreen,
      @NonNull PlayerspeedctrlBinding includeSpeedCtrl, @NonNull ImageView ivListViewOpen,
      @NonNull LinearLayout llControlScreen, @NonNull LinearLayout llCourseName,
      @NonNull LinearLayout llDownload, @NonNull LinearLayout llDownloadButton,
      @NonNull LinearLayout llDownloadCancel, @NonNull LinearLayout llForward,
      @NonNull LinearLayout llListTop, @NonNull LinearLayout llMore, @NonNull LinearLayout llQnaWrite,
      @NonNull LinearLayout llRewind, @NonNull LinearLayout llSelectDelete,
      @NonNull LinearLayout llSelectDownload, @NonNull LinearLayout llTutoDownload,
      @NonNull ListView lvLecture, @NonNull RelativeLayout mpSpeedCtrl,
      @NonNull LinearLayout mplayerHeader, @NonNull ProgressBar pbDownload,
      @NonNull ProgressBar pbLoading, @NonNull SimpleExoPlayerView playerView,
      @NonNull Button retryButton, @NonNull RelativeLayout rlCheerMessage,
      @NonNull RelativeLayout rlDownload, @NonNull RelativeLayout rlList,
      @NonNull RelativeLayout rlListView, @NonNull RelativeLayout rlLoading,
      @NonNull RelativeLayout root, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull TextView tvCheerMessage, @NonNull TextView tvCourseName1,
      @NonNull TextView tvCourseName2, @NonNull TextView tvDownComplete,
      @NonNull TextView tvDownIncomplete, @NonNull TextView tvDownName,
      @NonNull TextView tvDownPercent, @NonNull TextView tvDownSizeComplete,
      @NonNull TextView tvDownSizeIncomplete, @NonNull TextView tvName, @NonNull WebView webview) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.cbAll = cbAll;
    this.controlsRoot = controlsRoot;
    this.frmPlayerArea = frmPlayerArea;
    this.ibFullScreen = ibFullScreen;
    this.ibLock = ibLock;
    this.ibPip = ibPip;
    this.ibRepeat = ibRepeat;
    this.ibSectionRepeat = ibSectionRepeat;
    this.ibSmallScreen = ibSmallScreen;
    this.includeSpeedCtrl = includeSpeedCtrl;
    this.ivListViewOpen = ivListViewOpen;
    this.llControlScreen = llControlScreen;
    this.llCourseName = llCourseName;
    this.llDownload = llDownload;
    this.llDownloadButton = llDownloadButton;
    this.llDownloadCancel = llDownloadCancel;
    this.llForward = llForward;
    this.llListTop = llListTop;
    this.llMore = llMore;
    this.llQnaWrite = llQnaWrite;
    this.llRewind = llRewind;
    this.llSelectDelete = llSelectDelete;
    this.llSelectDownload = llSelectDownload;
    this.llTutoDownload = llTutoDownload;
    this.lvLecture = lvLecture;
    this.mpSpeedCtrl = mpSpeedCtrl;
    this.mplayerHeader = mplayerHeader;
    this.pbDownload = pbDownload;
    this.pbLoading = pbLoading;
    this.playerView = playerView;
    this.retryButton = retryButton;
    this.rlCheerMessage = rlCheerMessage;
    this.rlDownload = rlDownload;
    this.rlList = rlList;
    this.rlListView = rlListView;
    this.rlLoading = rlLoading;
    this.root = root;
    this.swipeContainer = swipeContainer;
    this.tvCheerMessage = tvCheerMessage;
    this.tvCourseName1 = tvCourseName1;
    this.tvCourseName2 = tvCourseName2;
    this.tvDownComplete = tvDownComplete;
    this.tvDownIncomplete = tvDownIncomplete;
    this.tvDownName = tvDownName;
    this.tvDownPercent = tvDownPercent;
    this.tvDownSizeComplete = tvDownSizeComplete;
    this.tvDownSizeIncomplete = tvDownSizeIncomplete;
    this.tvName = tvName;
    this.webview = webview;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, which holds because bind casts the root
   * to RelativeLayout before constructing.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExoplayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the three-argument overload skips addView
    // and never touches the null parent; the caller adds the returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExoplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build layout params for the new root from it, but
    // attachToRoot is always false here. The inflater therefore returns the new root and never the
    // parent, and attachment is done by hand below.
    View root = inflater.inflate(R.layout.layout_exoplayer, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly; with false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so if a required id is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any inflated tree whose root is a RelativeLayout holding every required id. Ids are
   * checked in the order of the lookups below, and the first missing one ends the search. Example:
   * if btn_close is found but cbAll is not, id still holds R.id.cbAll at the break, so the message
   * ends with that resource's name, of the form package:id/cbAll.
   */
  @NonNull
  public static LayoutExoplayerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_close;
      // The lookup's generic result is cast to the local's type on assignment, so a view with this
      // id but another class throws ClassCastException rather than the missing-view error.
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.cbAll;
      CheckBox cbAll = ViewBindings.findChildViewById(rootView, id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.controls_root;
      LinearLayout controlsRoot = ViewBindings.findChildViewById(rootView, id);
      if (controlsRoot == null) {
        break missingId;
      }

      id = R.id.frm_player_area;
      FrameLayout frmPlayerArea = ViewBindings.findChildViewById(rootView, id);
      if (frmPlayerArea == null) {
        break missingId;
      }

      id = R.id.ibFullScreen;
      ImageButton ibFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ibFullScreen == null) {
        break missingId;
      }

      id = R.id.ibLock;
      ImageButton ibLock = ViewBindings.findChildViewById(rootView, id);
      if (ibLock == null) {
        break missingId;
      }

      id = R.id.ibPip;
      ImageButton ibPip = ViewBindings.findChildViewById(rootView, id);
      if (ibPip == null) {
        break missingId;
      }

      id = R.id.ibRepeat;
      ImageButton ibRepeat = ViewBindings.findChildViewById(rootView, id);
      if (ibRepeat == null) {
        break missingId;
      }

      id = R.id.ibSectionRepeat;
      ImageButton ibSectionRepeat = ViewBindings.findChildViewById(rootView, id);
      if (ibSectionRepeat == null) {
        break missingId;
      }

      id = R.id.ibSmallScreen;
      ImageButton ibSmallScreen = ViewBindings.findChildViewById(rootView, id);
      if (ibSmallScreen == null) {
        break missingId;
      }

      id = R.id.includeSpeedCtrl;
      // Taken as a plain View; the nested bind below is what gives it typed access.
      View includeSpeedCtrl = ViewBindings.findChildViewById(rootView, id);
      if (includeSpeedCtrl == null) {
        break missingId;
      }
      // The nested bind runs before any later lookup, so any exception it throws leaves this
      // method before ivListViewOpen and the rest are checked.
      PlayerspeedctrlBinding binding_includeSpeedCtrl = PlayerspeedctrlBinding.bind(includeSpeedCtrl);

      id = R.id.ivListViewOpen;
      ImageView ivListViewOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivListViewOpen == null) {
        break missingId;
      }

      id = R.id.llControlScreen;
      LinearLayout llControlScreen = ViewBindings.findChildViewById(rootView, id);
      if (llControlScreen == null) {
        break missingId;
      }

      id = R.id.llCourseName;
      LinearLayout llCourseName = ViewBindings.findChildViewById(rootView, id);
      if (llCourseName == null) {
        break missingId;
      }

      id = R.id.llDownload;
      LinearLayout llDownload = ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.llDownloadButton;
      LinearLayout llDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (llDownloadButton == null) {
        break missingId;
      }

      id = R.id.llDownloadCancel;
      LinearLayout llDownloadCancel = ViewBindings.findChildViewById(rootView, id);
      if (llDownloadCancel == null) {
        break missingId;
      }

      id = R.id.llForward;
      LinearLayout llForward = ViewBindings.findChildViewById(rootView, id);
      if (llForward == null) {
        break missingId;
      }

      id = R.id.llListTop;
      LinearLayout llListTop = ViewBindings.findChildViewById(rootView, id);
      if (llListTop == null) {
        break missingId;
      }

      id = R.id.llMore;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.llQnaWrite;
      LinearLayout llQnaWrite = ViewBindings.findChildViewById(rootView, id);
      if (llQnaWrite == null) {
        break missingId;
      }

      id = R.id.llRewind;
      LinearLayout llRewind = ViewBindings.findChildViewById(rootView, id);
      if (llRewind == null) {
        break missingId;
      }

      id = R.id.llSelectDelete;
      LinearLayout llSelectDelete = ViewBindings.findChildViewById(rootView, id);
      if (llSelectDelete == null) {
        break missingId;
      }

      id = R.id.llSelectDownload;
      LinearLayout llSelectDownload = ViewBindings.findChildViewById(rootView, id);
      if (llSelectDownload == null) {
        break missingId;
      }

      id = R.id.llTutoDownload;
      LinearLayout llTutoDownload = ViewBindings.findChildViewById(rootView, id);
      if (llTutoDownload == null) {
        break missingId;
      }

      id = R.id.lvLecture;
      ListView lvLecture = ViewBindings.findChildViewById(rootView, id);
      if (lvLecture == null) {
        break missingId;
      }

      id = R.id.mpSpeedCtrl;
      RelativeLayout mpSpeedCtrl = ViewBindings.findChildViewById(rootView, id);
      if (mpSpeedCtrl == null) {
        break missingId;
      }

      id = R.id.mplayerHeader;
      LinearLayout mplayerHeader = ViewBindings.findChildViewById(rootView, id);
      if (mplayerHeader == null) {
        break missingId;
      }

      id = R.id.pbDownload;
      ProgressBar pbDownload = ViewBindings.findChildViewById(rootView, id);
      if (pbDownload == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.player_view;
      SimpleExoPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.rlCheerMessage;
      RelativeLayout rlCheerMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlCheerMessage == null) {
        break missingId;
      }

      id = R.id.rlDownload;
      RelativeLayout rlDownload = ViewBindings.findChildViewById(rootView, id);
      if (rlDownload == null) {
        break missingId;
      }

      id = R.id.rlList;
      RelativeLayout rlList = ViewBindings.findChildViewById(rootView, id);
      if (rlList == null) {
        break missingId;
      }

      id = R.id.rlListView;
      RelativeLayout rlListView = ViewBindings.findChildViewById(rootView, id);
      if (rlListView == null) {
        break missingId;
      }

      id = R.id.rlLoading;
      RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      // Uses the root itself rather than a lookup, so this cast throws ClassCastException if
      // rootView is not a RelativeLayout. No id is set for it, so it can never reach the
      // missing-id path.
      RelativeLayout root = (RelativeLayout) rootView;

      // Later lookups still search from rootView, so placing the root cast before them does not
      // change which id gets reported.
      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tvCheerMessage;
      TextView tvCheerMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvCheerMessage == null) {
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

      id = R.id.tvDownComplete;
      TextView tvDownComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvDownComplete == null) {
        break missingId;
      }

      id = R.id.tvDownIncomplete;
      TextView tvDownIncomplete = ViewBindings.findChildViewById(rootView, id);
      if (tvDownIncomplete == null) {
        break missingId;
      }

      id = R.id.tvDownName;
      TextView tvDownName = ViewBindings.findChildViewById(rootView, id);
      if (tvDownName == null) {
        break missingId;
      }

      id = R.id.tvDownPercent;
      TextView tvDownPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvDownPercent == null) {
        break missingId;
      }

      id = R.id.tvDownSizeComplete;
      TextView tvDownSizeComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvDownSizeComplete == null) {
        break missingId;
      }

      id = R.id.tvDownSizeIncomplete;
      TextView tvDownSizeIncomplete = ViewBindings.findChildViewById(rootView, id);
      if (tvDownSizeIncomplete == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The last lookup, so webview is reported missing only when every earlier view was found.
      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; rootView is cast again for the private
      // field, giving the same object as root.
      return new LayoutExoplayerBinding((RelativeLayout) rootView, btnClose, cbAll, controlsRoot,
          frmPlayerArea, ibFullScreen, ibLock, ibPip, ibRepeat, ibSectionRepeat, ibSmallScreen,
          binding_includeSpeedCtrl, ivListViewOpen, llControlScreen, llCourseName, llDownload,
          llDownloadButton, llDownloadCancel, llForward, llListTop, llMore, llQnaWrite, llRewind,
          llSelectDelete, llSelectDownload, llTutoDownload, lvLecture, mpSpeedCtrl, mplayerHeader,
          pbDownload, pbLoading, playerView, retryButton, rlCheerMessage, rlDownload, rlList,
          rlListView, rlLoading, root, swipeContainer, tvCheerMessage, tvCourseName1, tvCourseName2,
          tvDownComplete, tvDownIncomplete, tvDownName, tvDownPercent, tvDownSizeComplete,
          tvDownSizeIncomplete, tvName, webview);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
