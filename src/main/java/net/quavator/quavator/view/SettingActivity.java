/*
 * Settings screen that loads stored preference strings into its switches and writes each toggle
 * back as "true" or "false". onCreate inflates the binding and calls setLayout once. setLayout
 * attaches checkBoxListener to each switch before setting its starting state, so any setChecked
 * that changes a switch also fires the listener and stores the value again. Two click listeners
 * handle the back button, the policy link, log mailing, the license screen, logout and device
 * unregistering. The last two open a popup for a result, which onActivityResult handles by request
 * code. The SD-card switch also drives the shared Constants.isSdCardSave flag, and the codec
 * switch drives the Global singleton's mIsSwCodecForced.
 */
package net.quavator.quavator.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.quavator.quavator.R;
import net.quavator.quavator.base.BaseActivity;
import net.quavator.quavator.databinding.ActivitySettingBinding;
import net.quavator.quavator.model.Constants;
import net.quavator.quavator.playersample.DemoLibrary;
import net.quavator.quavator.playersample.Global;
import net.quavator.quavator.util.ConvertUtil;
import net.quavator.quavator.util.FileUtil;
import net.quavator.quavator.util.NetworkUtil;
import net.quavator.quavator.util.SnackbarUtil;
import net.quavator.quavator.util.TelephoneManager;

/**
 * 서비스명 SettingActivity
 * 클래스 환경설정 설정 페이지
 */
public class SettingActivity extends BaseActivity {
    /**
     * View binding inflated in onCreate; all view access goes through it, so nothing may touch it
     * before onCreate has run.
     */
    private ActivitySettingBinding binding;
    /**
     * Request codes passed to startActivityForResult in clickListener and matched in
     * onActivityResult; the two must stay distinct.
     */
    private final int LOGOUT_CLICK = 13;
    private final int DEVICE_UNREGIST = 14;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The layout supplies its own back button (ibBack), so the action bar is hidden.
        getSupportActionBar().hide();
        // Must run after setContentView, because it reads and wires the bound views.
        setLayout();
    }

    /**
     * 각 스위치 상태를 환경설정 값으로 저장
     */
    private CompoundButton.OnCheckedChangeListener checkBoxListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Each case stores its switch under a preference key that setLayout reads back when
            // the screen is next opened.
            switch (buttonView.getId()) {
                case R.id.swSWCodec:
                    if (isChecked) {
                        // The Global flag is set first and the preference is then derived from it,
                        // so both always end up equal to isChecked.
                        Global.getInstance().mIsSwCodecForced = true;
                    } else {
                        Global.getInstance().mIsSwCodecForced = false;
                    }

                    if (Global.getInstance().mIsSwCodecForced == true) {
                        app.pref.put("isSwCodecEnable", "true");
                    } else {
                        app.pref.put("isSwCodecEnable", "false");
                    }
                    break;
                case R.id.swSdcard:
                    if (isChecked) {
                        File[] files = null;
                        // Below API 19 the compat helper is used, otherwise the platform method;
                        // both return one entry per external volume, with the primary volume
                        // first.
                        if (Build.VERSION.SDK_INT < 19) {
                            files = ContextCompat.getExternalFilesDirs(context, null);
                        } else {
                            files = context.getExternalFilesDirs(null);
                        }
                        for (int i = 0; i < files.length; i++) {
                            Log.e("m-Log", "sdCard files i : " + i + " files[i] : " + files[i]);
                        }

                        // 두 번째 외부 저장소가 SD카드
                        if (files == null || files.length < 2 || files[1] == null) {
                            // With no usable second volume the switch is forced back off. That
                            // setChecked(false) re-enters this listener through the else branch,
                            // which stores "false" again.
                            Constants.isSdCardSave = false;
                            app.pref.put("isCardSave", "false");
                            binding.swSdcard.setChecked(false);
                            SnackbarUtil.showSnackbar(buttonView, "SD카드가 없거나 sd카드에 저장이 불가능한 상태입니다.");
                        } else {
                            // The only UI path that turns the shared SD-card flag on.
                            Constants.isSdCardSave = true;
                            app.pref.put("isCardSave", "true");
                        }
                    } else {
                        Constants.isSdCardSave = false;
                        app.pref.put("isCardSave", "false");
                    }
                    break;
                case R.id.swTutorialView:
                    if (isChecked) {
                        app.pref.put("isTutorialEnable", "true");
                    } else {
                        app.pref.put("isTutorialEnable", "false");
                    }
                    break;
                case R.id.swCheerMessage:
                    if (isChecked) {
                        app.pref.put("isCheermessageEnable", "true");
                    } else {
                        app.pref.put("isCheermessageEnable", "false");
                    }
                    break;
                case R.id.swPushReceive:
                    if (isChecked) {
                        app.pref.put("isPushReceive", "true");
                    } else {
                        app.pref.put("isPushReceive", "false");
                    }
                    break;
                case R.id.swMediaPlayer:
                    if (isChecked) {
                        app.pref.put("isMediaPlayer", "true");
                    } else {
                        app.pref.put("isMediaPlayer", "false");
                    }
                    break;
            }
        }
    };


    /**
     * 화면 초기 설정
     */
    private void setLayout() {
        binding.ibBack.setOnClickListener(buttonClickListener);
        binding.swPushReceive.setOnCheckedChangeListener(checkBoxListener);

        // Push defaults to on: an empty value (never stored) or "true" checks the switch and
        // stores "true", while any other stored string unchecks it. For example, "false" leaves it
        // unchecked.
        if (!"".equals(app.pref.getValue("isPushReceive", "")) &&
                !"true".equals(app.pref.getValue("isPushReceive", ""))) {
            binding.swPushReceive.setChecked(false);
        } else {
            app.pref.put("isPushReceive", "true");
            binding.swPushReceive.setChecked(true);
        }

        binding.swMediaPlayer.setOnCheckedChangeListener(checkBoxListener);

        // Media player, codec and SD card default to off: only an exact "true" checks them, and
        // the non-empty test adds nothing beyond that equality.
        if (!"".equals(app.pref.getValue("isMediaPlayer", "")) &&
                "true".equals(app.pref.getValue("isMediaPlayer", ""))) {
            binding.swMediaPlayer.setChecked(true);
        } else {
            binding.swMediaPlayer.setChecked(false);
        }

        binding.swSWCodec.setOnCheckedChangeListener(checkBoxListener);

        if (!"".equals(app.pref.getValue("isSwCodecEnable", "")) &&
                "true".equals(app.pref.getValue("isSwCodecEnable", ""))) {
            binding.swSWCodec.setChecked(true);
        } else {
            binding.swSWCodec.setChecked(false);
        }
        binding.swSdcard.setOnCheckedChangeListener(checkBoxListener);

        if (!"".equals(app.pref.getValue("isCardSave", ""))
                && "true".equals(app.pref.getValue("isCardSave", ""))) {
            binding.swSdcard.setChecked(true);
            // The shared flag is reset from the stored preference each time the screen opens; the
            // storage volumes are not checked again here.
            Constants.isSdCardSave = true;
        } else {
            binding.swSdcard.setChecked(false);
            Constants.isSdCardSave = false;
        }

        binding.swTutorialView.setOnCheckedChangeListener(checkBoxListener);

        // Tutorial defaults to on: an empty value is first stored as "true", so the check below
        // always sees a non-empty value.
        if ("".equals(app.pref.getValue("isTutorialEnable", ""))) {
            app.pref.put("isTutorialEnable", "true");
        }
        if (!"".equals(app.pref.getValue("isTutorialEnable", ""))
                && "true".equals(app.pref.getValue("isTutorialEnable", ""))) {
            binding.swTutorialView.setChecked(true);
        } else {
            binding.swTutorialView.setChecked(false);
        }

        // 응원 메시지도 기본은 켜짐이다 (플레이어는 값이 없거나 "true" 일 때 보여 준다).
        binding.swCheerMessage.setOnCheckedChangeListener(checkBoxListener);
        // Any value except "false", including an empty one, checks the switch; unlike the tutorial
        // switch, nothing is stored until the user toggles it.
        binding.swCheerMessage.setChecked(!"false".equals(app.pref.getValue("isCheermessageEnable", "")));

        File[] files = null;
        if (Build.VERSION.SDK_INT < 19) {
            files = ContextCompat.getExternalFilesDirs(context, null);
        } else {
            files = context.getExternalFilesDirs(null);
        }

        // Shows the primary external app directory as the internal path.
        binding.tvInterPath.setText("" + context.getExternalFilesDir(null));

        String strSDpath = "";
        // Adds one line per volume as a comma, the index, then the path; index 1 with path P gives
        // ",1P" followed by a newline.
        for (int i = 0; i < files.length; i++) {
            strSDpath = strSDpath + "," + i + files[i] + "\n";
        }
        binding.tvSdPath.setText(strSDpath);

        // The path panel is filled in but hidden, so these texts stay invisible unless its
        // visibility is changed.
        binding.llPath.setVisibility(View.GONE);

        binding.llPolicy.setOnClickListener(buttonClickListener);
        binding.llEmailSend.setOnClickListener(buttonClickListener);

        // If the density lookup throws, the label is left blank instead of the screen crashing.
        try {
            binding.tvDensity.setText("" + ConvertUtil.getDisplayDip(activity, context));
        } catch(Exception e){
            binding.tvDensity.setText("");
        }

        binding.ibDeviceCancel.setOnClickListener(clickListener);
        if (app.pref.getValue("memberNumber", "") != null) {
            binding.ibLogout.setVisibility(View.VISIBLE);
        }
        binding.settingNameTextview.setText(app.pref.getValue("memberName", ""));
        binding.settingLicenseTextview.setOnClickListener(clickListener);
        binding.ibLogout.setOnClickListener(clickListener);
        // Version text comes from TelephoneManager.getVersion for this context.
        binding.settingVersionTextview.setText(TelephoneManager.getVersion(context));

        // Developer
        binding.settingDeveloperTextview.setText(getResources().getString(R.string.setting_company));

        // E-Mail
        binding.settingInquiryTextview.setText(getResources().getString(R.string.setting_email));
        // Builds a mailto URI from the displayed address. If no app can handle the chooser, the
        // ActivityNotFoundException is caught and a snackbar is shown instead.
        binding.settingInquiryTextview.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("mailto:" + binding.settingInquiryTextview.getText().toString()));
            try {
                activity.startActivity(Intent.createChooser(intent, "Send mail…"));
            }
            catch (ActivityNotFoundException ex) {
                SnackbarUtil.showSnackbar(findViewById(R.id.setting_inquiry_textview), "이메일을 보낼 수 있는 프로그램이 없습니다.");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Popups that were cancelled or did not return RESULT_OK are ignored; only RESULT_OK
        // results are routed by request code.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case LOGOUT_CLICK: {
                Log.e("m-Log", "onactivity result : LOGOUTCLICK ");
                // The popup's returned intent is reused: it is retargeted at LoginActivity with
                // NEW_TASK and CLEAR_TASK, which drops the existing task. This requires the popup
                // to return a non-null data intent.
                finish();
                data.setClass(activity, LoginActivity.class);
                data.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(data);

            }
            break;
            case DEVICE_UNREGIST:
                // Unregistering only shows a confirmation here; the unregistering itself is left
                // to the popup.
                SnackbarUtil.showSnackbar(findViewById(R.id.content), "기기등록이 해제 되었습니다.");
                break;
        }
    }

    /**
     * 라이선스 화면 이동 및 로그아웃/기기등록 해제 확인 팝업 호출
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // One intent serves both popup cases; the "click" extra tells LearningPopupActivity
            // which action to confirm.
            Intent intent = new Intent();
            switch (view.getId()) {
                case R.id.setting_license_textview:
                    startActivity(new Intent(activity, LicenseActivity.class));

                    break;

                case R.id.ibLogout:
                    intent.setClass(activity, LearningPopupActivity.class);
                    intent.putExtra("click", "Logout");
                    activity.startActivityForResult(intent, LOGOUT_CLICK);
                    break;
                case R.id.ibDeviceCancel:
                    intent.setClass(activity, LearningPopupActivity.class);
                    intent.putExtra("click", "DeviceUnRegist");
                    activity.startActivityForResult(intent, DEVICE_UNREGIST);
                    break;
            }
        }

    };

    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            switch (v.getId()) {
                case R.id.ibBack: {
                    // Back simply closes this screen; switch changes are already stored by the
                    // listener.
                    finish();
                }
                break;

                case R.id.llEmailSend: {
                    // The log file name is date.model.memberId.log; for model X and member id m it
                    // reads "<yyyy-MM-dd>.X.m.log", with the date in the device's current day.
                    String strLogDate = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(new Date());
                    String deviceID = Build.MODEL;
                    // If Build.MODEL is null or empty, the device is identified by the secure
                    // Android ID instead.
                    if (deviceID == null || deviceID != null && deviceID.length() == 0) {
                        deviceID = Settings.Secure.getString(app.getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                    }
                    FileUtil fUtil = new FileUtil(context);
                    String[] to = {"log.recipient@mail.example"};
                    String logFilePath = DemoLibrary.getLogPath(context, strLogDate + "." + deviceID + "." + app.pref.getValue("memberId", "") + ".log");
                    File toPath = new File(logFilePath);
                    // FileUtil turns the log path into a Uri that is attached as EXTRA_STREAM, so
                    // the mail app receives the file as an attachment.
                    Uri filePath = fUtil.getFileUri(context, toPath);
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.setType("text/html");
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "로그파일");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(app.pref.getValue("memberId", "") + "로그파일"));
                    emailIntent.putExtra(Intent.EXTRA_STREAM, filePath);
                    startActivity(emailIntent);
                }
                break;

                case R.id.llPolicy: {
                    // Opens the policy page only when NetworkUtil reports a connection; otherwise
                    // a snackbar is shown on the tapped view.
                    if (NetworkUtil.isAbleConnection(context) == true) {
                        Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://www.edu-site.example/Member/PersonalInformationPolicy.aspx"));
                        SettingActivity.this.activity.startActivity(myWebLink);
                    } else {
                        SnackbarUtil.showSnackbar(v, "인터넷이 가능한 환경에서만 가능합니다.");
                    }
                }
                break;
            }
        }
    };

}
