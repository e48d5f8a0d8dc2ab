/*
 * Wraps the settings layout in typed references. inflate builds the activity_setting tree and
 * passes it to bind, or bind can be given a view tree directly. bind looks up 43 child views by
 * their R.id before any binding exists. The lookups run in a fixed order inside one labeled block,
 * and the first absent view leaves the block and becomes a NullPointerException naming that id. A
 * binding is therefore returned only when every view was found, and it holds nothing but final
 * references, with getRoot handing back the RelativeLayout that bind received.
 */
package net.quavator.quavator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import net.quavator.quavator.R;

/**
 * Holds one final reference per looked-up view, so callers reach views through fields instead of
 * repeating findViewById. Instances come only from bind, because the constructor is private.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * This is the view bind was given, stored as a RelativeLayout. bind casts it, so a tree whose
   * root is another type fails with ClassCastException before any instance exists.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Non-null by construction: bind leaves with an exception rather than storing a null in any of
   * these fields, altop included.
   */
  @NonNull
  public final AppBarLayout altop;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageButton ibDeviceCancel;

  @NonNull
  public final ImageButton ibLogout;

  @NonNull
  public final LinearLayout llEmailSend;

  @NonNull
  public final LinearLayout llPath;

  @NonNull
  public final LinearLayout llPolicy;

  @NonNull
  public final TextView settingDeveloperTextview;

  @NonNull
  public final TextView settingEmailTextview;

  @NonNull
  public final TextView settingInquiryTextview;

  @NonNull
  public final TextView settingLicenseTextview;

  @NonNull
  public final TextView settingNameTextview;

  /**
   * Typed as RelativeLayout, unlike the TextView fields around it. bind assigns the found view to
   * this type, so the layout must use a RelativeLayout or a subclass under this id.
   */
  @NonNull
  public final RelativeLayout settingNicknameChange;

  @NonNull
  public final TextView settingNicknameTextview;

  @NonNull
  public final TextView settingPhoneTextview;

  @NonNull
  public final TextView settingText3;

  @NonNull
  public final TextView settingText4;

  @NonNull
  public final TextView settingText5;

  @NonNull
  public final TextView settingText6;

  @NonNull
  public final TextView settingText7;

  @NonNull
  public final TextView settingText8;

  @NonNull
  public final TextView settingText9;

  @NonNull
  public final TextView settingVersionTextview;

  /**
   * The settingView fields stay plain View, so bind accepts any view class for those ids and fails
   * them only when they are absent, never on type.
   */
  @NonNull
  public final View settingView;

  @NonNull
  public final View settingView2;

  @NonNull
  public final View settingView3;

  @NonNull
  public final View settingView4;

  @NonNull
  public final View settingView5;

  @NonNull
  public final View settingView6;

  @NonNull
  public final View settingView7;

  @NonNull
  public final View settingView8;

  /**
   * Each sw field is the platform android.widget.Switch. A view of another class under one of
   * these ids makes bind throw ClassCastException at the assignment.
   */
  @NonNull
  public final Switch swCheerMessage;

  @NonNull
  public final Switch swMediaPlayer;

  @NonNull
  public final Switch swPushReceive;

  @NonNull
  public final Switch swSWCodec;

  @NonNull
  public final Switch swSdcard;

  @NonNull
  public final Switch swTutorialView;

  /**
   * This is androidx.appcompat.widget.Toolbar, so the layout must declare that class or a subclass
   * for this id, not the platform Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvDensity;

  @NonNull
  public final TextView tvInterPath;

  @NonNull
  public final TextView tvSdPath;

  /**
   * Only stores its arguments. The argument order must match the call in bind exactly, because
   * many neighbouring parameters share a type and a swap would still compile.
   */
  private ActivitySettingBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout altop,
      @NonNull LinearLayout content, @NonNull ImageButton ibBack,
      @NonNull ImageButton ibDeviceCancel, @NonNull ImageButton ibLogout,
      @NonNull LinearLayout llEmailSend, @NonNull LinearLayout llPath, @NonNull LinearLayout llPolicy,
      @NonNull TextView settingDeveloperTextview, @NonNull TextView settingEmailTextview,
      @NonNull TextView settingInquiryTextview, @NonNull TextView settingLicenseTextview,
      @NonNull TextView settingNameTextview, @NonNull RelativeLayout settingNicknameChange,
      @NonNull TextView settingNicknameTextview, @NonNull TextView settingPhoneTextview,
      @NonNull TextView settingText3, @NonNull TextView settingText4, @NonNull TextView settingText5,
      @NonNull TextView settingText6, @NonNull TextView settingText7, @NonNull TextView settingText8,
      @NonNull TextView settingText9, @NonNull TextView settingVersionTextview, @NonNull View settingView,
      @NonNull View settingView2, @NonNull View settingView3, @NonNull View settingView4,
      @NonNull View settingView5, @NonNull View settingView6, @NonNull View settingView7,
      @NonNull View settingView8, @NonNull Switch swCheerMessage, @NonNull Switch swMediaPlayer,
      @NonNull Switch swPushReceive, @NonNull Switch swSWCodec, @NonNull Switch swSdcard,
      @NonNull Switch swTutorialView, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull TextView tvDensity, @NonNull TextView tvInterPath, @NonNull TextView tvSdPath) {
    this.rootView = rootView;
    this.altop = altop;
    this.content = content;
    this.ibBack = ibBack;
    this.ibDeviceCancel = ibDeviceCancel;
    this.ibLogout = ibLogout;
    this.llEmailSend = llEmailSend;
    this.llPath = llPath;
    this.llPolicy = llPolicy;
    this.settingDeveloperTextview = settingDeveloperTextview;
    this.settingEmailTextview = settingEmailTextview;
    this.settingInquiryTextview = settingInquiryTextview;
    this.settingLicenseTextview = settingLicenseTextview;
    this.settingNameTextview = settingNameTextview;
    this.settingNicknameChange = settingNicknameChange;
    this.settingNicknameTextview = settingNicknameTextview;
    this.settingPhoneTextview = settingPhoneTextview;
    this.settingText3 = settingText3;
    this.settingText4 = settingText4;
    this.settingText5 = settingText5;
    this.settingText6 = settingText6;
    this.settingText7 = settingText7;
    this.settingText8 = settingText8;
    this.settingText9 = settingText9;
    this.settingVersionTextview = settingVersionTextview;
    this.settingView = settingView;
    this.settingView2 = settingView2;
    this.settingView3 = settingView3;
    this.settingView4 = settingView4;
    this.settingView5 = settingView5;
    this.settingView6 = settingView6;
    this.settingView7 = settingView7;
    this.settingView8 = settingView8;
    this.swCheerMessage = swCheerMessage;
    this.swMediaPlayer = swMediaPlayer;
    this.swPushReceive = swPushReceive;
    this.swSWCodec = swSWCodec;
    this.swSdcard = swSdcard;
    this.swTutorialView = swTutorialView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvDensity = tvDensity;
    this.tvInterPath = tvInterPath;
    this.tvSdPath = tvSdPath;
  }

  /**
   * Returns the same RelativeLayout object bind was given, so changes made through it show in the
   * displayed tree.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false). The root is built without a parent, so layout
   * attributes on the layout's root element are not turned into LayoutParams, and nothing is
   * attached.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_setting and binds it. When attachToParent is true, parent must be non-null,
   * because it is used directly in addView.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets the inflater make LayoutParams that fit
    // parent while leaving attachment to the step below. With a null parent, no params are made.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // Attaching happens before bind, so if bind then throws, root stays in parent anyway.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a RelativeLayout, such as one returned by inflate. Each
   * lookup goes through ViewBindings.findChildViewById, and a null result counts as missing.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // The label lets a plain break skip the success path. id always holds the value tried last, so
    // after leaving the block it names the view that was absent.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first is
      // reported. For example, with both altop and tvSdPath gone, the message names altop.
      id = R.id.altop;
      // findChildViewById is generic, so the assignment's implicit cast checks the found view's
      // class. An AppBarLayout is required here, or ClassCastException is thrown instead of the
      // missing-view error.
      AppBarLayout altop = ViewBindings.findChildViewById(rootView, id);
      if (altop == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ibBack;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ibDeviceCancel;
      ImageButton ibDeviceCancel = ViewBindings.findChildViewById(rootView, id);
      if (ibDeviceCancel == null) {
        break missingId;
      }

      id = R.id.ibLogout;
      ImageButton ibLogout = ViewBindings.findChildViewById(rootView, id);
      if (ibLogout == null) {
        break missingId;
      }

      id = R.id.llEmailSend;
      LinearLayout llEmailSend = ViewBindings.findChildViewById(rootView, id);
      if (llEmailSend == null) {
        break missingId;
      }

      id = R.id.llPath;
      LinearLayout llPath = ViewBindings.findChildViewById(rootView, id);
      if (llPath == null) {
        break missingId;
      }

      id = R.id.llPolicy;
      LinearLayout llPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPolicy == null) {
        break missingId;
      }

      // From here the R.id names are snake_case, e.g. setting_developer_textview, while the
      // matching local variable and field is settingDeveloperTextview.
      id = R.id.setting_developer_textview;
      TextView settingDeveloperTextview = ViewBindings.findChildViewById(rootView, id);
      if (settingDeveloperTextview == null) {
        break missingId;
      }

      id = R.id.setting_email_textview;
      TextView settingEmailTextview = ViewBindings.findChildViewById(rootView, id);
      if (settingEmailTextview == null) {
        break missingId;
      }

      id = R.id.setting_inquiry_textview;
      TextView settingInquiryTextview = ViewBindings.findChildViewById(rootView, id);
      if (settingInquiryTextview == null) {
        break missingId;
      }

      id = R.id.setting_license_textview;
      TextView settingLicenseTextview = ViewBindings.findChildViewById(rootView, id);
      if (settingLicenseTextview == null) {
        break missingId;
      }

      id = R.id.setting_name_textview;
      TextView settingNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (settingNameTextview == null) {
        break missingId;
      }

      // Looked up as a RelativeLayout to match the field. A different class under
      // setting_nickname_change fails the cast rather than being reported as missing.
      id = R.id.setting_nickname_change;
      RelativeLayout settingNicknameChange = ViewBindings.findChildViewById(rootView, id);
      if (settingNicknameChange == null) {
        break missingId;
      }

      id = R.id.setting_nickname_textview;
      TextView settingNicknameTextview = ViewBindings.findChildViewById(rootView, id);
      if (settingNicknameTextview == null) {
        break missingId;
      }

      id = R.id.setting_phone_textview;
      TextView settingPhoneTextview = ViewBindings.findChildViewById(rootView, id);
      if (settingPhoneTextview == null) {
        break missingId;
      }

      id = R.id.setting_text3;
      TextView settingText3 = ViewBindings.findChildViewById(rootView, id);
      if (settingText3 == null) {
        break missingId;
      }

      id = R.id.setting_text4;
      TextView settingText4 = ViewBindings.findChildViewById(rootView, id);
      if (settingText4 == null) {
        break missingId;
      }

      id = R.id.setting_text5;
      TextView settingText5 = ViewBindings.findChildViewById(rootView, id);
      if (settingText5 == null) {
        break missingId;
      }

      id = R.id.setting_text6;
      TextView settingText6 = ViewBindings.findChildViewById(rootView, id);
      if (settingText6 == null) {
        break missingId;
      }

      id = R.id.setting_text7;
      TextView settingText7 = ViewBindings.findChildViewById(rootView, id);
      if (settingText7 == null) {
        break missingId;
      }

      id = R.id.setting_text8;
      TextView settingText8 = ViewBindings.findChildViewById(rootView, id);
      if (settingText8 == null) {
        break missingId;
      }

      id = R.id.setting_text9;
      TextView settingText9 = ViewBindings.findChildViewById(rootView, id);
      if (settingText9 == null) {
        break missingId;
      }

      id = R.id.setting_version_textview;
      TextView settingVersionTextview = ViewBindings.findChildViewById(rootView, id);
      if (settingVersionTextview == null) {
        break missingId;
      }

      // No cast narrows these eight lookups beyond View, so setting_view through setting_view8
      // only need to exist.
      id = R.id.setting_view;
      View settingView = ViewBindings.findChildViewById(rootView, id);
      if (settingView == null) {
        break missingId;
      }

      id = R.id.setting_view2;
      View settingView2 = ViewBindings.findChildViewById(rootView, id);
      if (settingView2 == null) {
        break missingId;
      }

      id = R.id.setting_view3;
      View settingView3 = ViewBindings.findChildViewById(rootView, id);
      if (settingView3 == null) {
        break missingId;
      }

      id = R.id.setting_view4;
      View settingView4 = ViewBindings.findChildViewById(rootView, id);
      if (settingView4 == null) {
        break missingId;
      }

      id = R.id.setting_view5;
      View settingView5 = ViewBindings.findChildViewById(rootView, id);
      if (settingView5 == null) {
        break missingId;
      }

      id = R.id.setting_view6;
      View settingView6 = ViewBindings.findChildViewById(rootView, id);
      if (settingView6 == null) {
        break missingId;
      }

      id = R.id.setting_view7;
      View settingView7 = ViewBindings.findChildViewById(rootView, id);
      if (settingView7 == null) {
        break missingId;
      }

      id = R.id.setting_view8;
      View settingView8 = ViewBindings.findChildViewById(rootView, id);
      if (settingView8 == null) {
        break missingId;
      }

      // Six Switch lookups follow, each checked for null separately. A layout lacking only
      // swTutorialView therefore still fails after the other five succeed.
      id = R.id.swCheerMessage;
      Switch swCheerMessage = ViewBindings.findChildViewById(rootView, id);
      if (swCheerMessage == null) {
        break missingId;
      }

      id = R.id.swMediaPlayer;
      Switch swMediaPlayer = ViewBindings.findChildViewById(rootView, id);
      if (swMediaPlayer == null) {
        break missingId;
      }

      id = R.id.swPushReceive;
      Switch swPushReceive = ViewBindings.findChildViewById(rootView, id);
      if (swPushReceive == null) {
        break missingId;
      }

      id = R.id.swSWCodec;
      Switch swSWCodec = ViewBindings.findChildViewById(rootView, id);
      if (swSWCodec == null) {
        break missingId;
      }

      id = R.id.swSdcard;
      Switch swSdcard = ViewBindings.findChildViewById(rootView, id);
      if (swSdcard == null) {
        break missingId;
      }

      id = R.id.swTutorialView;
      Switch swTutorialView = ViewBindings.findChildViewById(rootView, id);
      if (swTutorialView == null) {
        break missingId;
      }

      // Needs an androidx.appcompat.widget.Toolbar under this id. A platform
      // android.widget.Toolbar would be found by the lookup but would fail the cast.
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

      id = R.id.tvDensity;
      TextView tvDensity = ViewBindings.findChildViewById(rootView, id);
      if (tvDensity == null) {
        break missingId;
      }

      id = R.id.tvInterPath;
      TextView tvInterPath = ViewBindings.findChildViewById(rootView, id);
      if (tvInterPath == null) {
        break missingId;
      }

      // This is the last lookup. Once tvSdPath is found, all 43 views are non-null and the block
      // returns instead of reaching the error path.
      id = R.id.tvSdPath;
      TextView tvSdPath = ViewBindings.findChildViewById(rootView, id);
      if (tvSdPath == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after every child was found. A tree that has all
      // the ids under a different root type reaches this point and throws ClassCastException, not
      // the missing-view error.
      return new ActivitySettingBinding((RelativeLayout) rootView, altop, content, ibBack,
          ibDeviceCancel, ibLogout, llEmailSend, llPath, llPolicy, settingDeveloperTextview,
          settingEmailTextview, settingInquiryTextview, settingLicenseTextview, settingNameTextview,
          settingNicknameChange, settingNicknameTextview, settingPhoneTextview, settingText3,
          settingText4, settingText5, settingText6, settingText7, settingText8, settingText9,
          settingVersionTextview, settingView, settingView2, settingView3, settingView4,
          settingView5, settingView6, settingView7, settingView8, swCheerMessage, swMediaPlayer,
          swPushReceive, swSWCodec, swSdcard, swTutorialView, toolbar, toolbarTitle, tvDensity,
          tvInterPath, tvSdPath);
    }
    // getResourceName yields the full "package:type/entry" form, e.g.
    // "net.quavator.quavator:id/altop" when altop is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, e.g. "Missing required view with ID:
    // net.quavator.quavator:id/tvSdPath", so the caller sees which id failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
