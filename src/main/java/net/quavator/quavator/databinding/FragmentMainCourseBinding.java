/*
 * Resolves the fragment_main_course layout into one holder with a typed field for each of its 33
 * named child views, ranging from an EditText and list views to a ScrollView and a PlayGifView.
 * inflate builds the tree from the layout, optionally attaches it, and passes the root to bind.
 * bind walks the ids one by one and either returns a fully populated holder or throws, naming the
 * first id it could not find. Fields, constructor parameters and lookups all follow the same
 * alphabetical order of ids.
 */
package net.quavator.quavator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.quavator.quavator.R;
import net.quavator.quavator.util.HeightFitListView;
import net.quavator.quavator.util.PlayGifView;

/**
 * Its references never change after construction: each view is a public final field, and the
 * private constructor leaves bind as the only way to get an instance.
 */
public final class FragmentMainCourseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ImageView ivCourseSelectHigh;

  @NonNull
  public final ImageView ivCourseSelectMiddle;

  @NonNull
  public final ImageView ivFavoriteNull;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llCourseSelectHigh;

  @NonNull
  public final LinearLayout llCourseSelectMiddle;

  @NonNull
  public final LinearLayout llCourseSelectType;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llDownloadLayout;

  @NonNull
  public final LinearLayout llDownloadLecture;

  @NonNull
  public final LinearLayout llDownloadLectureList;

  @NonNull
  public final LinearLayout llDownloadLectureListClose;

  @NonNull
  public final LinearLayout llDownloadLectureSideButton;

  @NonNull
  public final LinearLayout llFavoriteAddPop;

  @NonNull
  public final LinearLayout llFavoriteNull;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llScrollTop;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llTutoFavorite;

  /**
   * HeightFitListView and PlayGifView are project classes from the util package. The layout must
   * declare those classes at these ids, since a view of another class at the id makes bind throw
   * ClassCastException on assignment.
   */
  @NonNull
  public final HeightFitListView lvAllCourse;

  /**
   * Field and id keep the capital L spelling of the layout id, unlike llDownloadLecture. Renaming
   * an id in the layout means changing the matching R.id reference and field here as well.
   */
  @NonNull
  public final HeightFitListView lvDownLoadLecture;

  @NonNull
  public final HeightFitListView lvFavoriteCourse;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ScrollView svAll;

  @NonNull
  public final TextView tvAllCount;

  @NonNull
  public final TextView tvCourseSelectHigh;

  @NonNull
  public final TextView tvCourseSelectMiddle;

  @NonNull
  public final TextView tvDownLoadLectureCount;

  @NonNull
  public final TextView tvDownloadLecture1;

  @NonNull
  public final TextView tvDownloadLecture2;

  @NonNull
  public final TextView tvFavoriteCount;

  /**
   * llLoading, pbLoading and viewGif share their id names with FragmentMainFreecourseBinding, and
   * each binding searches only under the root it is given.
   */
  @NonNull
  public final PlayGifView viewGif;

  /**
   * Takes the 33 views in the same order as the fields, and bind must pass its locals in this
   * order. Many neighbours share a type, so a swapped pair would still compile.
   */
  private FragmentMainCourseBinding(@NonNull RelativeLayout rootView, @NonNull EditText edtSearch,
      @NonNull ImageView ivCourseSelectHigh, @NonNull ImageView ivCourseSelectMiddle,
      @NonNull ImageView ivFavoriteNull, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llCourseSelectHigh, @NonNull LinearLayout llCourseSelectMiddle,
      @NonNull LinearLayout llCourseSelectType, @NonNull LinearLayout llDelete,
      @NonNull LinearLayout llDownloadLayout, @NonNull LinearLayout llDownloadLecture,
      @NonNull LinearLayout llDownloadLectureList, @NonNull LinearLayout llDownloadLectureListClose,
      @NonNull LinearLayout llDownloadLectureSideButton, @NonNull LinearLayout llFavoriteAddPop,
      @NonNull LinearLayout llFavoriteNull, @NonNull LinearLayout llLoading,
      @NonNull LinearLayout llScrollTop, @NonNull LinearLayout llSearch,
      @NonNull LinearLayout llTutoFavorite, @NonNull HeightFitListView lvAllCourse,
      @NonNull HeightFitListView lvDownLoadLecture, @NonNull HeightFitListView lvFavoriteCourse,
      @NonNull ProgressBar pbLoading, @NonNull ScrollView svAll, @NonNull TextView tvAllCount,
      @NonNull TextView tvCourseSelectHigh, @NonNull TextView tvCourseSelectMiddle,
      @NonNull TextView tvDownLoadLectureCount, @NonNull TextView tvDownloadLecture1,
      @NonNull TextView tvDownloadLecture2, @NonNull TextView tvFavoriteCount,
      @NonNull PlayGifView viewGif) {
    // These are plain assignments with no checks here; non-null values come from the null checks
    // in bind.
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.ivCourseSelectHigh = ivCourseSelectHigh;
    this.ivCourseSelectMiddle = ivCourseSelectMiddle;
    this.ivFavoriteNull = ivFavoriteNull;
    this.llContent = llContent;
    this.llCourseSelectHigh = llCourseSelectHigh;
    this.llCourseSelectMiddle = llCourseSelectMiddle;
    this.llCourseSelectType = llCourseSelectType;
    this.llDelete = llDelete;
    this.llDownloadLayout = llDownloadLayout;
    this.llDownloadLecture = llDownloadLecture;
    this.llDownloadLectureList = llDownloadLectureList;
    this.llDownloadLectureListClose = llDownloadLectureListClose;
    this.llDownloadLectureSideButton = llDownloadLectureSideButton;
    this.llFavoriteAddPop = llFavoriteAddPop;
    this.llFavoriteNull = llFavoriteNull;
    this.llLoading = llLoading;
    this.llScrollTop = llScrollTop;
    this.llSearch = llSearch;
    this.llTutoFavorite = llTutoFavorite;
    this.lvAllCourse = lvAllCourse;
    this.lvDownLoadLecture = lvDownLoadLecture;
    this.lvFavoriteCourse = lvFavoriteCourse;
    this.pbLoading = pbLoading;
    this.svAll = svAll;
    this.tvAllCount = tvAllCount;
    this.tvCourseSelectHigh = tvCourseSelectHigh;
    this.tvCourseSelectMiddle = tvCourseSelectMiddle;
    this.tvDownLoadLectureCount = tvDownLoadLectureCount;
    this.tvDownloadLecture1 = tvDownloadLecture1;
    this.tvDownloadLecture2 = tvDownloadLecture2;
    this.tvFavoriteCount = tvFavoriteCount;
    this.viewGif = viewGif;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from the inflater and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the result is the new RelativeLayout root rather than the
    // parent; when a parent is given, its layout params are still generated.
    View root = inflater.inflate(R.layout.fragment_main_course, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    // Attaching happens before bind, so if bind throws, the new tree is already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMainCourseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Trace: if llContent and viewGif are both absent, the first four lookups succeed and id
      // becomes R.id.llContent at the fifth. The null check then breaks out and the message names
      // llContent; viewGif is never tried.
      id = R.id.edtSearch;
      // A match anywhere below rootView counts. A null result means no view under the root carries
      // this id, which is different from the view being hidden.
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.ivCourseSelectHigh;
      ImageView ivCourseSelectHigh = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseSelectHigh == null) {
        break missingId;
      }

      id = R.id.ivCourseSelectMiddle;
      ImageView ivCourseSelectMiddle = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseSelectMiddle == null) {
        break missingId;
      }

      id = R.id.ivFavoriteNull;
      ImageView ivFavoriteNull = ViewBindings.findChildViewById(rootView, id);
      if (ivFavoriteNull == null) {
        break missingId;
      }

      // This starts the sixteen LinearLayout lookups, which run from llContent to llTutoFavorite.
      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llCourseSelectHigh;
      LinearLayout llCourseSelectHigh = ViewBindings.findChildViewById(rootView, id);
      if (llCourseSelectHigh == null) {
        break missingId;
      }

      id = R.id.llCourseSelectMiddle;
      LinearLayout llCourseSelectMiddle = ViewBindings.findChildViewById(rootView, id);
      if (llCourseSelectMiddle == null) {
        break missingId;
      }

      id = R.id.llCourseSelectType;
      LinearLayout llCourseSelectType = ViewBindings.findChildViewById(rootView, id);
      if (llCourseSelectType == null) {
        break missingId;
      }

      id = R.id.llDelete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.llDownloadLayout;
      LinearLayout llDownloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (llDownloadLayout == null) {
        break missingId;
      }

      id = R.id.llDownloadLecture;
      LinearLayout llDownloadLecture = ViewBindings.findChildViewById(rootView, id);
      if (llDownloadLecture == null) {
        break missingId;
      }

      id = R.id.llDownloadLectureList;
      LinearLayout llDownloadLectureList = ViewBindings.findChildViewById(rootView, id);
      if (llDownloadLectureList == null) {
        break missingId;
      }

      id = R.id.llDownloadLectureListClose;
      LinearLayout llDownloadLectureListClose = ViewBindings.findChildViewById(rootView, id);
      if (llDownloadLectureListClose == null) {
        break missingId;
      }

      id = R.id.llDownloadLectureSideButton;
      LinearLayout llDownloadLectureSideButton = ViewBindings.findChildViewById(rootView, id);
      if (llDownloadLectureSideButton == null) {
        break missingId;
      }

      id = R.id.llFavoriteAddPop;
      LinearLayout llFavoriteAddPop = ViewBindings.findChildViewById(rootView, id);
      if (llFavoriteAddPop == null) {
        break missingId;
      }

      id = R.id.llFavoriteNull;
      LinearLayout llFavoriteNull = ViewBindings.findChildViewById(rootView, id);
      if (llFavoriteNull == null) {
        break missingId;
      }

      id = R.id.llLoading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.llScrollTop;
      LinearLayout llScrollTop = ViewBindings.findChildViewById(rootView, id);
      if (llScrollTop == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.llTutoFavorite;
      LinearLayout llTutoFavorite = ViewBindings.findChildViewById(rootView, id);
      if (llTutoFavorite == null) {
        break missingId;
      }

      // The three HeightFitListView lookups come next, then the framework widgets, and PlayGifView
      // comes last.
      id = R.id.lvAllCourse;
      HeightFitListView lvAllCourse = ViewBindings.findChildViewById(rootView, id);
      if (lvAllCourse == null) {
        break missingId;
      }

      id = R.id.lvDownLoadLecture;
      HeightFitListView lvDownLoadLecture = ViewBindings.findChildViewById(rootView, id);
      if (lvDownLoadLecture == null) {
        break missingId;
      }

      id = R.id.lvFavoriteCourse;
      HeightFitListView lvFavoriteCourse = ViewBindings.findChildViewById(rootView, id);
      if (lvFavoriteCourse == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // Depth in the layout does not matter for this lookup, so the ScrollView can sit anywhere
      // under the root.
      id = R.id.svAll;
      ScrollView svAll = ViewBindings.findChildViewById(rootView, id);
      if (svAll == null) {
        break missingId;
      }

      // This starts the seven TextView lookups, which sit next to each other here and in the
      // constructor, the part where swapped arguments are easiest to miss.
      id = R.id.tvAllCount;
      TextView tvAllCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAllCount == null) {
        break missingId;
      }

      id = R.id.tvCourseSelectHigh;
      TextView tvCourseSelectHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseSelectHigh == null) {
        break missingId;
      }

      id = R.id.tvCourseSelectMiddle;
      TextView tvCourseSelectMiddle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseSelectMiddle == null) {
        break missingId;
      }

      id = R.id.tvDownLoadLectureCount;
      TextView tvDownLoadLectureCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDownLoadLectureCount == null) {
        break missingId;
      }

      id = R.id.tvDownloadLecture1;
      TextView tvDownloadLecture1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadLecture1 == null) {
        break missingId;
      }

      id = R.id.tvDownloadLecture2;
      TextView tvDownloadLecture2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadLecture2 == null) {
        break missingId;
      }

      id = R.id.tvFavoriteCount;
      TextView tvFavoriteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteCount == null) {
        break missingId;
      }

      // This is the last lookup, and the holder is built only after it succeeds, so a caller never
      // receives a partly filled holder.
      id = R.id.viewGif;
      PlayGifView viewGif = ViewBindings.findChildViewById(rootView, id);
      if (viewGif == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a RelativeLayout makes bind throw
      // ClassCastException after all 33 lookups have succeeded.
      return new FragmentMainCourseBinding((RelativeLayout) rootView, edtSearch, ivCourseSelectHigh,
          ivCourseSelectMiddle, ivFavoriteNull, llContent, llCourseSelectHigh, llCourseSelectMiddle,
          llCourseSelectType, llDelete, llDownloadLayout, llDownloadLecture, llDownloadLectureList,
          llDownloadLectureListClose, llDownloadLectureSideButton, llFavoriteAddPop, llFavoriteNull,
          llLoading, llScrollTop, llSearch, llTutoFavorite, lvAllCourse, lvDownLoadLecture,
          lvFavoriteCourse, pbLoading, svAll, tvAllCount, tvCourseSelectHigh, tvCourseSelectMiddle,
          tvDownLoadLectureCount, tvDownloadLecture1, tvDownloadLecture2, tvFavoriteCount, viewGif);
    }
    // This line is reached only through a break. id then holds the R.id value of the failed
    // lookup, which getResourceName turns into a name such as one ending in id/viewGif.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a view fails here at bind time with its id in the message, instead of
    // later when that field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
