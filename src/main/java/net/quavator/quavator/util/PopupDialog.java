/*
 * Full-screen dialog with yes, middle, no and close buttons whose labels depend on the type
 * string; clicks are reported through TouchEventListener. The constructor only stores values.
 * onCreate inflates the binding and makes the window transparent and full-screen. setLayout then
 * fills the texts and wires all four buttons to one shared click listener. The listener field is
 * read at click time, so it can be set any time before the user presses a button; with none set, a
 * press only closes the dialog.
 */
package net.quavator.quavator.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import net.quavator.quavator.databinding.ActivityPopupDialogBinding;

/**
 * 버튼 세 개 (YES / MID / NO) 와 닫기 버튼이 있는 팝업.
 * type 별 버튼 (호출부의 touchYES / touchMID 내용에 맞춤):
 *  - "course_all_list"      : 교재 주문하기 / 즐겨찾기 추가 / 취소
 *  - "course_favorite_list" : 교재 주문하기 / 즐겨찾기 해제 / 취소
 *  - "certify"              : "사진을 삭제하시겠습니까?" 예 / 아니오
 *  - "player_more"          : Q&A 작성 / 강의 목차 / 취소
 * 버튼을 누르면 리스너를 부른 뒤 닫힌다.
 */
public class PopupDialog extends Dialog {

    public interface TouchEventListener {
        void touchYES();

        void touchNO();

        void touchMID();

        void touchClose();
    }

    /**
     * Owner of the dialog and source of the layout inflater.
     */
    private Activity activity;
    private String title;
    private String type;
    private TouchEventListener touchEventListener;
    private ActivityPopupDialogBinding binding;

    /**
     * id 는 호출부가 고른 항목 (강좌 cid, 없으면 0) 이다. 버튼 동작은 호출부 리스너가 정하므로 여기서는 쓰지 않는다.
     */
    public PopupDialog(Activity activity, Context context, String title, String type, int id) {
        super(activity);
        this.activity = activity;
        this.title = title;
        this.type = type;
    }

    public void setTouchEventListener(TouchEventListener touchEventListener) {
        this.touchEventListener = touchEventListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ActivityPopupDialogBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());

        // 레이아웃 바탕이 화면 전체를 어둡게 덮으므로 창은 투명하게 화면 전체로 띄운다.
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // With the system dim removed, only the layout's own backdrop darkens the screen, so it is
        // not darkened twice.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        setLayout();
    }

    private void setLayout() {
        binding.tvHeader.setText(title);
        binding.tvSubTitle.setVisibility(View.GONE);

        // "certify" shows the question line and hides the middle button. Every other type shows
        // the middle button and labels No as "취소". An unlisted type keeps the layout's default Yes
        // and middle texts.
        if ("certify".equals(type)) {
            binding.llTitle.setVisibility(View.VISIBLE);
            binding.tvTitle.setText("사진을 삭제하시겠습니까?");
            binding.tvYes.setText("예");
            binding.tvNo.setText("아니오");
            binding.llMidButton.setVisibility(View.GONE);
        } else {
            binding.llTitle.setVisibility(View.GONE);
            binding.llMidButton.setVisibility(View.VISIBLE);
            binding.tvNo.setText("취소");

            if ("course_all_list".equals(type)) {
                binding.tvYes.setText("교재 주문하기");
                binding.tvMidButton.setText("즐겨찾기 추가");
            } else if ("course_favorite_list".equals(type)) {
                binding.tvYes.setText("교재 주문하기");
                binding.tvMidButton.setText("즐겨찾기 해제");
            } else if ("player_more".equals(type)) {
                binding.tvYes.setText("Q&A 작성");
                binding.tvMidButton.setText("강의 목차");
            }
        }

        // All four buttons share one listener; the hidden middle button in "certify" is GONE and
        // so gets no clicks.
        binding.llYes.setOnClickListener(buttonClickListener);
        binding.llMidButton.setOnClickListener(buttonClickListener);
        binding.llNo.setOnClickListener(buttonClickListener);
        binding.ibClose.setOnClickListener(buttonClickListener);
    }

    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dismissing first closes the dialog whatever the callback does, and also when no
            // listener is set.
            dismiss();
            if (touchEventListener == null) {
                return;
            }
            // The pressed button is identified by comparing v with the binding's view references,
            // which is what lets one listener serve all four buttons.
            if (v == binding.llYes) {
                touchEventListener.touchYES();
            } else if (v == binding.llMidButton) {
                touchEventListener.touchMID();
            } else if (v == binding.llNo) {
                touchEventListener.touchNO();
            } else if (v == binding.ibClose) {
                touchEventListener.touchClose();
            }
        }
    };
}
