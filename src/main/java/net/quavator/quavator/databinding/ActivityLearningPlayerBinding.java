/*
 * Binds the player screen's layout to typed view references so callers can reach its views without
 * their own lookups. One of the two inflate overloads or bind is the entry point, and each path
 * ends in bind. bind takes the root view, looks up each required child by resource id in a fixed
 * order, and builds one immutable holder from the results. The root itself, a RelativeLayout, is
 * kept both as the value of getRoot and as the mplayerArea field. If any id has no matching view
 * under the root, no holder is built and bind throws instead, naming the first id it failed on.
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
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.quavator.quavator.R;

/**
 * Each instance is a fixed snapshot of one inflated view tree: every field is final and set once
 * by the private constructor, so a new instance is needed for every new tree. Callers get
 * instances only through inflate or bind.
 */
public final class ActivityLearningPlayerBinding implements ViewBinding {
  /**
   * The tree's top view, returned by getRoot. bind passes the same object as mplayerArea, so these
   * two references always point at one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field below, this is non-null whenever an instance exists, because bind
   * calls the constructor only after every lookup has returned a view.
   */
  @NonNull
  public final Button btnAdvance;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnPlaynpause;

  @NonNull
  public final Button btnRetour;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final TextView durTextView;

  @NonNull
  public final Button emptyleftbtn;

  @NonNull
  public final Button emptyrightbtn;

  @NonNull
  public final FrameLayout frmPlayerArea;

  @NonNull
  public final ImageButton ibFullScreen;

  @NonNull
  public final ImageButton ibGift;

  @NonNull
  public final ImageButton ibGift2;

  @NonNull
  public final ImageButton ibLock;

  @NonNull
  public final ImageButton ibRepeat;

  @NonNull
  public final ImageButton ibSectionRepeat;

  @NonNull
  public final ImageButton ibSmallScreen;

  @NonNull
  public final ImageView ivListViewOpen;

  @NonNull
  public final LinearLayout llCourseName;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayout llDownloadButton;

  @NonNull
  public final LinearLayout llDownloadCancel;

  @NonNull
  public final LinearLayout llListTop;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llQnaWrite;

  @NonNull
  public final LinearLayout llSelectDelete;

  @NonNull
  public final LinearLayout llSelectDownload;

  /**
   * Declared as a RelativeLayout, matching the type bind assigns it from; code using this field
   * must treat it as that type.
   */
  @NonNull
  public final RelativeLayout llTimeSeek;

  @NonNull
  public final LinearLayout llTutoDownload;

  @NonNull
  public final ListView lvLecture;

  @NonNull
  public final RelativeLayout mpSpeedCtrl;

  /**
   * Not found by id. bind assigns the root view here, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout mplayerArea;

  @NonNull
  public final RelativeLayout mplayerFooter;

  @NonNull
  public final LinearLayout mplayerHeader;

  @NonNull
  public final ProgressBar pbDownload;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final SeekBar posSeekBar;

  @NonNull
  public final TextView posTextView;

  @NonNull
  public final RelativeLayout rlCheerMessage;

  @NonNull
  public final RelativeLayout rlDownload;

  @NonNull
  public final RelativeLayout rlGift;

  @NonNull
  public final RelativeLayout rlList;

  @NonNull
  public final RelativeLayout rlListView;

  @NonNull
  public final RelativeLayout rlLoading;

  /**
   * Comes from the androidx swiperefreshlayout library, so the layout's view at this id must be
   * that class or a subclass of it.
   */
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

  /**
   * The final reference in the field order, and also the last view bind looks up before building
   * the instance.
   */
  @NonNull
  public final WebView webview;

  /**
   * Private, so only bind constructs instances. It stores each argument as given, with no checks.
   * Many parameters share a type (several Buttons, ImageButtons, LinearLayouts and TextViews), so
   * swapping two of them at the call site in bind would still compile and would silently bind the
   * wrong views.
   */
  private ActivityLearningPlayerBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAdvance,
      @NonNull ImageButton btnClose, @NonNull Button btnPlaynpause, @NonNull Button btnRetour,
      @NonNull CheckBox cbAll, @NonNull TextView durTextView, @NonNull Button emptyleftbtn,
      @NonNull Button emptyrightbtn, @NonNull FrameLayout frmPlayerArea,
      @NonNull ImageButton ibFullScreen, @NonNull ImageButton ibGift, @NonNull ImageButton ibGift2,
      @NonNull ImageButton ibLock, @NonNull ImageButton ibRepeat,
      @NonNull ImageButton ibSectionRepeat, @NonNull ImageButton ibSmallScreen,
      @NonNull ImageView ivListViewOpen, @NonNull LinearLayout llCourseName,
      @NonNull LinearLayout llDownload, @NonNull LinearLayout llDownloadButton,
      @NonNull LinearLayout llDownloadCancel, @NonNull LinearLayout llListTop,
      @NonNull LinearLayout llMore, @NonNull LinearLayout llQnaWrite,
      @NonNull LinearLayout llSelectDelete, @NonNull LinearLayout llSelectDownload,
      @NonNull RelativeLayout llTimeSeek, @NonNull LinearLayout llTutoDownload,
      @NonNull ListView lvLecture, @NonNull RelativeLayout mpSpeedCtrl,
      @NonNull RelativeLayout mplayerArea, @NonNull RelativeLayout mplayerFooter,
      @NonNull LinearLayout mplayerHeader, @NonNull ProgressBar pbDownload,
      @NonNull ProgressBar pbLoading, @NonNull SeekBar posSeekBar, @NonNull TextView posTextView,
      @NonNull RelativeLayout rlCheerMessage, @NonNull RelativeLayout rlDownload,
      @NonNull RelativeLayout rlGift, @NonNull RelativeLayout rlList,
      @NonNull RelativeLayout rlListView, @NonNull RelativeLayout rlLoading,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView tvCheerMessage,
      @NonNull TextView tvCourseName1, @NonNull TextView tvCourseName2,
      @NonNull TextView tvDownComplete, @NonNull TextView tvDownIncomplete,
      @NonNull TextView tvDownName, @NonNull TextView tvDownPercent,
      @NonNull TextView tvDownSizeComplete, @NonNull TextView tvDownSizeIncomplete,
      @NonNull TextView tvName, @NonNull WebView webview) {
    // Assignments follow the parameter order, which is also the field order; none depends on
    // another, so their order has no effect.
    this.rootView = rootView;
    this.btnAdvance = btnAdvance;
    this.btnClose = btnClose;
    this.btnPlaynpause = btnPlaynpause;
    this.btnRetour = btnRetour;
    this.cbAll = cbAll;
    this.durTextView = durTextView;
    this.emptyleftbtn = emptyleftbtn;
    this.emptyrightbtn = emptyrightbtn;
    this.frmPlayerArea = frmPlayerArea;
    this.ibFullScreen = ibFullScreen;
    this.ibGift = ibGift;
    this.ibGift2 = ibGift2;
    this.ibLock = ibLock;
    this.ibRepeat = ibRepeat;
    this.ibSectionRepeat = ibSectionRepeat;
    this.ibSmallScreen = ibSmallScreen;
    this.ivListViewOpen = ivListViewOpen;
    this.llCourseName = llCourseName;
    this.llDownload = llDownload;
    this.llDownloadButton = llDownloadButton;
    this.llDownloadCancel = llDownloadCancel;
    this.llListTop = llListTop;
    this.llMore = llMore;
    this.llQnaWrite = llQnaWrite;
    this.llSelectDelete = llSelectDelete;
    this.llSelectDownload = llSelectDownload;
    this.llTimeSeek = llTimeSeek;
    this.llTutoDownload = llTutoDownload;
    this.lvLecture = lvLecture;
    this.mpSpeedCtrl = mpSpeedCtrl;
    this.mplayerArea = mplayerArea;
    this.mplayerFooter = mplayerFooter;
    this.mplayerHeader = mplayerHeader;
    this.pbDownload = pbDownload;
    this.pbLoading = pbLoading;
    this.posSeekBar = posSeekBar;
    this.posTextView = posTextView;
    this.rlCheerMessage = rlCheerMessage;
    this.rlDownload = rlDownload;
    this.rlGift = rlGift;
    this.rlList = rlList;
    this.rlListView = rlListView;
    this.rlLoading = rlLoading;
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
   * Narrows the return type of ViewBinding.getRoot from View to RelativeLayout, so callers can use
   * RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view stored at construction; this is also the object held in mplayerArea.
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root is created standalone and the caller is
   * responsible for adding it to a window or container, for example through setContentView.
   */
  @NonNull
  public static ActivityLearningPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument overload. With attachToParent false, the null parent is
    // never dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and optionally adds it to parent. When attachToParent is true, parent must
   * be non-null, because addView is then called on it.
   */
  @NonNull
  public static ActivityLearningPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to LayoutInflater is always false, even when the caller asked to
    // attach. With true, LayoutInflater.inflate would return the parent rather than the new root,
    // and bind needs the new root.
    View root = inflater.inflate(R.layout.activity_learning_player, parent, false);
    // Attaching here, after inflation, keeps the same visible result as inflating with attachment
    // while still holding the new root for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any view the layout lacks turns into an exception from bind here, after the root may already
    // have been added to parent.
    return bind(root);
  }

  /**
   * Builds a holder from an existing view tree whose top is rootView. rootView must be a
   * RelativeLayout and must contain every required id among its descendants; otherwise this throws
   * rather than returning a holder with gaps.
   */
  @NonNull
  public static ActivityLearningPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump past the return to the error code below. The
    // only way to reach the code after the block is such a break, because the block's last
    // statement returns.
    missingId: {
      // id is updated before each lookup, so when a break happens it still holds the id that was
      // just missing. The error message below relies on that.
      id = R.id.btn_advance;
      // findChildViewById searches the views under rootView for this id and returns null when
      // there is none. Its result type is taken from the variable it is assigned to, so a view of
      // the wrong class under this id fails with a cast error at this point, not with the
      // missing-id message.
      Button btnAdvance = ViewBindings.findChildViewById(rootView, id);
      if (btnAdvance == null) {
        break missingId;
      }

      // Lookups run in the same alphabetical order as the fields. That order decides which id is
      // reported when several are missing.
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_playnpause;
      Button btnPlaynpause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaynpause == null) {
        break missingId;
      }

      id = R.id.btn_retour;
      Button btnRetour = ViewBindings.findChildViewById(rootView, id);
      if (btnRetour == null) {
        break missingId;
      }

      // Each remaining step repeats the same pattern: set id, look it up, and leave the block on
      // null. Adding a new view means adding one such step and a matching constructor argument in
      // the same position.
      id = R.id.cbAll;
      CheckBox cbAll = ViewBindings.findChildViewById(rootView, id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.durTextView;
      TextView durTextView = ViewBindings.findChildViewById(rootView, id);
      if (durTextView == null) {
        break missingId;
      }

      id = R.id.emptyleftbtn;
      Button emptyleftbtn = ViewBindings.findChildViewById(rootView, id);
      if (emptyleftbtn == null) {
        break missingId;
      }

      id = R.id.emptyrightbtn;
      Button emptyrightbtn = ViewBindings.findChildViewById(rootView, id);
      if (emptyrightbtn == null) {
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

      id = R.id.ibGift;
      ImageButton ibGift = ViewBindings.findChildViewById(rootView, id);
      if (ibGift == null) {
        break missingId;
      }

      id = R.id.ibGift2;
      ImageButton ibGift2 = ViewBindings.findChildViewById(rootView, id);
      if (ibGift2 == null) {
        break missingId;
      }

      id = R.id.ibLock;
      ImageButton ibLock = ViewBindings.findChildViewById(rootView, id);
      if (ibLock == null) {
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

      id = R.id.ivListViewOpen;
      ImageView ivListViewOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivListViewOpen == null) {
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

      // The variable type here is RelativeLayout, so the view with this id in the layout must be a
      // RelativeLayout or a subclass of it for the assignment to succeed.
      id = R.id.llTimeSeek;
      RelativeLayout llTimeSeek = ViewBindings.findChildViewById(rootView, id);
      if (llTimeSeek == null) {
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

      // The root is cast rather than looked up, so no id check applies here. If rootView is not a
      // RelativeLayout, a ClassCastException is thrown at this point, before any of the lookups
      // that follow.
      RelativeLayout mplayerArea = (RelativeLayout) rootView;

      // Lookups resume after the root step. id still holds mpSpeedCtrl's value until it is
      // overwritten on this line.
      id = R.id.mplayerFooter;
      RelativeLayout mplayerFooter = ViewBindings.findChildViewById(rootView, id);
      if (mplayerFooter == null) {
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

      id = R.id.posSeekBar;
      SeekBar posSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (posSeekBar == null) {
        break missingId;
      }

      id = R.id.posTextView;
      TextView posTextView = ViewBindings.findChildViewById(rootView, id);
      if (posTextView == null) {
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

      id = R.id.rlGift;
      RelativeLayout rlGift = ViewBindings.findChildViewById(rootView, id);
      if (rlGift == null) {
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

      // The resource id uses an underscore (swipe_container), while the field name is
      // swipeContainer; the pairing is fixed by this line, not by matching the two names.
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

      // The last required lookup. Passing it means every view the constructor needs has been
      // found.
      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The only successful exit from bind. The root is passed twice, cast as rootView and again
      // as mplayerArea, and the argument order must match the constructor's parameter order
      // exactly.
      return new ActivityLearningPlayerBinding((RelativeLayout) rootView, btnAdvance, btnClose,
          btnPlaynpause, btnRetour, cbAll, durTextView, emptyleftbtn, emptyrightbtn, frmPlayerArea,
          ibFullScreen, ibGift, ibGift2, ibLock, ibRepeat, ibSectionRepeat, ibSmallScreen,
          ivListViewOpen, llCourseName, llDownload, llDownloadButton, llDownloadCancel, llListTop,
          llMore, llQnaWrite, llSelectDelete, llSelectDownload, llTimeSeek, llTutoDownload,
          lvLecture, mpSpeedCtrl, mplayerArea, mplayerFooter, mplayerHeader, pbDownload, pbLoading,
          posSeekBar, posTextView, rlCheerMessage, rlDownload, rlGift, rlList, rlListView,
          rlLoading, swipeContainer, tvCheerMessage, tvCourseName1, tvCourseName2, tvDownComplete,
          tvDownIncomplete, tvDownName, tvDownPercent, tvDownSizeComplete, tvDownSizeIncomplete,
          tvName, webview);
    }
    // Reached only through a break, when id holds the first id that was not found. getResourceName
    // turns it into its full name in the form package:id/entry; for example, a missing btn_close
    // shows up as an entry named btn_close.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, so a layout that lacks several views
    // needs one fix and one rerun for each. No partial holder is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
