/*
 * ViewPager whose swipe paging can be switched off with freeze and back on with melt. While
 * frozen, both touch hooks return false: the pager neither takes touches from its children nor
 * handles them itself. Code-driven page changes do not pass through these hooks.
 */
package net.quavator.quavator.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * freeze() 하면 손으로 넘기지 못하고 (오프라인), melt() 하면 다시 넘길 수 있다.
 * setCurrentItem 으로 옮기는 것은 언제나 된다.
 */
public class FreezableViewPager extends ViewPager {

    private boolean frozen = false;

    public FreezableViewPager(Context context) {
        super(context);
    }

    public FreezableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void freeze() {
        frozen = true;
    }

    public void melt() {
        frozen = false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (frozen) {
            // Returning false reports the touch as unhandled, so it goes back to the parent views.
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (frozen) {
            // Not intercepting leaves the children's own clicks and scrolling working while paging
            // is frozen.
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
