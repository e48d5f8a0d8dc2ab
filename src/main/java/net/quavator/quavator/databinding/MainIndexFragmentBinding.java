/*
 * Wraps the main_index_fragment layout in an object whose final fields reference its root
 * LinearLayout and 38 descendant views, so callers reach each widget without their own
 * findViewById calls. Either inflate method builds the view tree from the layout resource and
 * passes its root to bind, and bind can also wrap a tree that already exists. bind looks up every
 * required view in a fixed order and constructs the object only when all are found, so every field
 * is non-null once an instance exists. The first missing id aborts with a NullPointerException
 * that names it. Because the fields are final, an instance keeps the references it was built with
 * even if the tree later changes.
 */
package net.quavator.quavator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import net.quavator.quavator.R;
import net.quavator.quavator.util.HeightFitListView;
import net.quavator.quavator.util.PlayGifView;

public final class MainIndexFragmentBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and exposed only through getRoot; the cast in bind requires it
   * to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gvCalendar;

  @NonNull
  public final ImageView ivPromotionPage1;

  @NonNull
  public final ImageView ivPromotionPage2;

  @NonNull
  public final ImageView ivPromotionPage3;

  @NonNull
  public final ImageView ivPromotionPage4;

  @NonNull
  public final ImageView ivPromotionPage5;

  @NonNull
  public final ImageView ivWeekGift;

  @NonNull
  public final LinearLayout llAchieve;

  @NonNull
  public final LinearLayout llCalendarNextMonth;

  @NonNull
  public final LinearLayout llCalendarPrevMonth;

  @NonNull
  public final LinearLayout llCertifyNull;

  @NonNull
  public final LinearLayout llCoach;

  @NonNull
  public final LinearLayout llCoachButton;

  @NonNull
  public final LinearLayout llCoachLearning;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llLearningCertifyButton;

  @NonNull
  public final LinearLayout llLearningNull;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llPromotionPage;

  @NonNull
  public final LinearLayout llTutoCalendar;

  @NonNull
  public final LinearLayout llWeekGift;

  @NonNull
  public final LinearLayout llWeekRank;

  @NonNull
  public final HeightFitListView lvCertify;

  @NonNull
  public final HeightFitListView lvLearningDay;

  @NonNull
  public final ScrollView svAll;

  @NonNull
  public final TextView tvCalendarMonth;

  @NonNull
  public final TextView tvCoachCertify;

  @NonNull
  public final TextView tvCoachLearning;

  @NonNull
  public final TextView tvLearningDay;

  @NonNull
  public final TextView tvLearningTime;

  @NonNull
  public final TextView tvLearningTime2;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvWeekPoint;

  @NonNull
  public final TextView tvWeekRank;

  /**
   * Typed as plain View, so any view with this id satisfies the lookup and callers get only View
   * methods on it.
   */
  @NonNull
  public final View vCoach;

  @NonNull
  public final View vLearningDay;

  @NonNull
  public final PlayGifView viewGif;

  @NonNull
  public final ViewPager vpPromotion;

  /**
   * Private, so an instance can only come from bind, which passes each argument only after its
   * lookup returned non-null; the parameter order must match the argument list at the end of bind.
   */
  private MainIndexFragmentBinding(@NonNull LinearLayout rootView, @NonNull GridView gvCalendar,
      @NonNull ImageView ivPromotionPage1, @NonNull ImageView ivPromotionPage2,
      @NonNull ImageView ivPromotionPage3, @NonNull ImageView ivPromotionPage4,
      @NonNull ImageView ivPromotionPage5, @NonNull ImageView ivWeekGift,
      @NonNull LinearLayout llAchieve, @NonNull LinearLayout llCalendarNextMonth,
      @NonNull LinearLayout llCalendarPrevMonth, @NonNull LinearLayout llCertifyNull,
      @NonNull LinearLayout llCoach, @NonNull LinearLayout llCoachButton,
      @NonNull LinearLayout llCoachLearning, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llLearningCertifyButton, @NonNull LinearLayout llLearningNull,
      @NonNull LinearLayout llLoading, @NonNull LinearLayout llPromotionPage,
      @NonNull LinearLayout llTutoCalendar, @NonNull LinearLayout llWeekGift,
      @NonNull LinearLayout llWeekRank, @NonNull HeightFitListView lvCertify,
      @NonNull HeightFitListView lvLearningDay, @NonNull ScrollView svAll,
      @NonNull TextView tvCalendarMonth, @NonNull TextView tvCoachCertify,
      @NonNull TextView tvCoachLearning, @NonNull TextView tvLearningDay,
      @NonNull TextView tvLearningTime, @NonNull TextView tvLearningTime2,
      @NonNull TextView tvProgress, @NonNull TextView tvWeekPoint, @NonNull TextView tvWeekRank,
      @NonNull View vCoach, @NonNull View vLearningDay, @NonNull PlayGifView viewGif,
      @NonNull ViewPager vpPromotion) {
    // Stores references only and performs no null checks of its own, relying on bind for that
    // guarantee.
    this.rootView = rootView;
    this.gvCalendar = gvCalendar;
    this.ivPromotionPage1 = ivPromotionPage1;
    this.ivPromotionPage2 = ivPromotionPage2;
    this.ivPromotionPage3 = ivPromotionPage3;
    this.ivPromotionPage4 = ivPromotionPage4;
    this.ivPromotionPage5 = ivPromotionPage5;
    this.ivWeekGift = ivWeekGift;
    this.llAchieve = llAchieve;
    this.llCalendarNextMonth = llCalendarNextMonth;
    this.llCalendarPrevMonth = llCalendarPrevMonth;
    this.llCertifyNull = llCertifyNull;
    this.llCoach = llCoach;
    this.llCoachButton = llCoachButton;
    this.llCoachLearning = llCoachLearning;
    this.llContent = llContent;
    this.llLearningCertifyButton = llLearningCertifyButton;
    this.llLearningNull = llLearningNull;
    this.llLoading = llLoading;
    this.llPromotionPage = llPromotionPage;
    this.llTutoCalendar = llTutoCalendar;
    this.llWeekGift = llWeekGift;
    this.llWeekRank = llWeekRank;
    this.lvCertify = lvCertify;
    this.lvLearningDay = lvLearningDay;
    this.svAll = svAll;
    this.tvCalendarMonth = tvCalendarMonth;
    this.tvCoachCertify = tvCoachCertify;
    this.tvCoachLearning = tvCoachLearning;
    this.tvLearningDay = tvLearningDay;
    this.tvLearningTime = tvLearningTime;
    this.tvLearningTime2 = tvLearningTime2;
    this.tvProgress = tvProgress;
    this.tvWeekPoint = tvWeekPoint;
    this.tvWeekRank = tvWeekRank;
    this.vCoach = vCoach;
    this.vLearningDay = vLearningDay;
    this.viewGif = viewGif;
    this.vpPromotion = vpPromotion;
  }

  /**
   * Returns the view bind was given; the covariant return type lets callers use it as a
   * LinearLayout without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_*
   * attributes are dropped; use the three-argument form when the parent is known.
   */
  @NonNull
  public static MainIndexFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainIndexFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent; passing parent still lets the inflater create LayoutParams of the parent's type from
    // the root's attributes.
    View root = inflater.inflate(R.layout.main_index_fragment, parent, false);
    // Attaching by hand afterwards keeps root pointing at the layout root for bind; when
    // attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind either returns a complete instance or throws; it never returns null.
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first null, so if both llCoach and tvProgress are
   * missing, only llCoach is reported and the 26 lookups after it never run.
   */
  @NonNull
  public static MainIndexFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // id is declared outside the labeled block so it survives the break, while the locals declared
    // inside do not; each break skips the return and falls through to the throw at the end.
    missingId: {
      id = R.id.gvCalendar;
      // findChildViewById searches beneath rootView, and its generic result is cast to GridView at
      // this assignment, so a view with this id but another type raises ClassCastException rather
      // than yielding null.
      GridView gvCalendar = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view under the root carries this id; breaking here leaves id set to
      // R.id.gvCalendar for the error message.
      if (gvCalendar == null) {
        break missingId;
      }

      id = R.id.ivPromotionPage1;
      ImageView ivPromotionPage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPromotionPage1 == null) {
        break missingId;
      }

      id = R.id.ivPromotionPage2;
      ImageView ivPromotionPage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPromotionPage2 == null) {
        break missingId;
      }

      id = R.id.ivPromotionPage3;
      ImageView ivPromotionPage3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPromotionPage3 == null) {
        break missingId;
      }

      id = R.id.ivPromotionPage4;
      ImageView ivPromotionPage4 = ViewBindings.findChildViewById(rootView, id);
      if (ivPromotionPage4 == null) {
        break missingId;
      }

      id = R.id.ivPromotionPage5;
      ImageView ivPromotionPage5 = ViewBindings.findChildViewById(rootView, id);
      if (ivPromotionPage5 == null) {
        break missingId;
      }

      id = R.id.ivWeekGift;
      ImageView ivWeekGift = ViewBindings.findChildViewById(rootView, id);
      if (ivWeekGift == null) {
        break missingId;
      }

      id = R.id.llAchieve;
      LinearLayout llAchieve = ViewBindings.findChildViewById(rootView, id);
      if (llAchieve == null) {
        break missingId;
      }

      id = R.id.llCalendarNextMonth;
      LinearLayout llCalendarNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (llCalendarNextMonth == null) {
        break missingId;
      }

      id = R.id.llCalendarPrevMonth;
      LinearLayout llCalendarPrevMonth = ViewBindings.findChildViewById(rootView, id);
      if (llCalendarPrevMonth == null) {
        break missingId;
      }

      id = R.id.llCertifyNull;
      LinearLayout llCertifyNull = ViewBindings.findChildViewById(rootView, id);
      if (llCertifyNull == null) {
        break missingId;
      }

      id = R.id.llCoach;
      LinearLayout llCoach = ViewBindings.findChildViewById(rootView, id);
      if (llCoach == null) {
        break missingId;
      }

      id = R.id.llCoachButton;
      LinearLayout llCoachButton = ViewBindings.findChildViewById(rootView, id);
      if (llCoachButton == null) {
        break missingId;
      }

      id = R.id.llCoachLearning;
      LinearLayout llCoachLearning = ViewBindings.findChildViewById(rootView, id);
      if (llCoachLearning == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llLearningCertifyButton;
      LinearLayout llLearningCertifyButton = ViewBindings.findChildViewById(rootView, id);
      if (llLearningCertifyButton == null) {
        break missingId;
      }

      id = R.id.llLearningNull;
      LinearLayout llLearningNull = ViewBindings.findChildViewById(rootView, id);
      if (llLearningNull == null) {
        break missingId;
      }

      id = R.id.llLoading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.llPromotionPage;
      LinearLayout llPromotionPage = ViewBindings.findChildViewById(rootView, id);
      if (llPromotionPage == null) {
        break missingId;
      }

      id = R.id.llTutoCalendar;
      LinearLayout llTutoCalendar = ViewBindings.findChildViewById(rootView, id);
      if (llTutoCalendar == null) {
        break missingId;
      }

      id = R.id.llWeekGift;
      LinearLayout llWeekGift = ViewBindings.findChildViewById(rootView, id);
      if (llWeekGift == null) {
        break missingId;
      }

      id = R.id.llWeekRank;
      LinearLayout llWeekRank = ViewBindings.findChildViewById(rootView, id);
      if (llWeekRank == null) {
        break missingId;
      }

      id = R.id.lvCertify;
      // HeightFitListView is a project class; the lookup succeeds only if the view with this id is
      // an instance of it.
      HeightFitListView lvCertify = ViewBindings.findChildViewById(rootView, id);
      if (lvCertify == null) {
        break missingId;
      }

      id = R.id.lvLearningDay;
      HeightFitListView lvLearningDay = ViewBindings.findChildViewById(rootView, id);
      if (lvLearningDay == null) {
        break missingId;
      }

      id = R.id.svAll;
      ScrollView svAll = ViewBindings.findChildViewById(rootView, id);
      if (svAll == null) {
        break missingId;
      }

      id = R.id.tvCalendarMonth;
      TextView tvCalendarMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarMonth == null) {
        break missingId;
      }

      id = R.id.tvCoachCertify;
      TextView tvCoachCertify = ViewBindings.findChildViewById(rootView, id);
      if (tvCoachCertify == null) {
        break missingId;
      }

      id = R.id.tvCoachLearning;
      TextView tvCoachLearning = ViewBindings.findChildViewById(rootView, id);
      if (tvCoachLearning == null) {
        break missingId;
      }

      id = R.id.tvLearningDay;
      TextView tvLearningDay = ViewBindings.findChildViewById(rootView, id);
      if (tvLearningDay == null) {
        break missingId;
      }

      id = R.id.tvLearningTime;
      TextView tvLearningTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLearningTime == null) {
        break missingId;
      }

      id = R.id.tvLearningTime2;
      TextView tvLearningTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLearningTime2 == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvWeekPoint;
      TextView tvWeekPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekPoint == null) {
        break missingId;
      }

      id = R.id.tvWeekRank;
      TextView tvWeekRank = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekRank == null) {
        break missingId;
      }

      id = R.id.vCoach;
      View vCoach = ViewBindings.findChildViewById(rootView, id);
      if (vCoach == null) {
        break missingId;
      }

      id = R.id.vLearningDay;
      View vLearningDay = ViewBindings.findChildViewById(rootView, id);
      if (vLearningDay == null) {
        break missingId;
      }

      id = R.id.viewGif;
      PlayGifView viewGif = ViewBindings.findChildViewById(rootView, id);
      if (viewGif == null) {
        break missingId;
      }

      // Last lookup; getting past this check means all 38 children were found.
      id = R.id.vpPromotion;
      ViewPager vpPromotion = ViewBindings.findChildViewById(rootView, id);
      if (vpPromotion == null) {
        break missingId;
      }

      // The root itself is never looked up by id; this cast throws ClassCastException if the view
      // passed in is not a LinearLayout, and it runs only after all 38 lookups have succeeded.
      return new MainIndexFragmentBinding((LinearLayout) rootView, gvCalendar, ivPromotionPage1,
          ivPromotionPage2, ivPromotionPage3, ivPromotionPage4, ivPromotionPage5, ivWeekGift,
          llAchieve, llCalendarNextMonth, llCalendarPrevMonth, llCertifyNull, llCoach,
          llCoachButton, llCoachLearning, llContent, llLearningCertifyButton, llLearningNull,
          llLoading, llPromotionPage, llTutoCalendar, llWeekGift, llWeekRank, lvCertify,
          lvLearningDay, svAll, tvCalendarMonth, tvCoachCertify, tvCoachLearning, tvLearningDay,
          tvLearningTime, tvLearningTime2, tvProgress, tvWeekPoint, tvWeekRank, vCoach, vLearningDay,
          viewGif, vpPromotion);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null. The name
    // has the form "net.quavator.quavator:id/gvCalendar".
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if vpPromotion alone is missing, every earlier lookup succeeds, id ends as
    // R.id.vpPromotion, and the message ends with that resource's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
