/*
 * ImageView that starts its drawable's animation as soon as an image is set by resource id.
 */
package net.quavator.quavator.util;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 로딩 이미지 뷰. 넣은 drawable 이 움직이는 그림 (gif, animation-list) 이면 바로 재생한다.
 */
public class PlayGifView extends AppCompatImageView {

    public PlayGifView(Context context) {
        super(context);
    }

    public PlayGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        Drawable drawable = getDrawable();
        // Only Animatable drawables are started and still images are left alone; images set by
        // other setters are not started here.
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }
}
