/*
 * ImageView that clips its drawing to the largest circle centred in the view. Each onDraw rebuilds
 * the reused clipPath from the current size, clips the canvas, lets the normal ImageView draw,
 * then restores the canvas.
 */
package net.quavator.quavator.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 원 모양으로 잘라 그리는 ImageView (프로필 사진).
 */
public class CircularImageView extends AppCompatImageView {

    private final Path clipPath = new Path();

    public CircularImageView(Context context) {
        super(context);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        clipPath.reset();
        // The radius is the smaller half-side. For example, a 200x120 view gives centre (100,60)
        // and radius 60, so the circle fits the short side.
        clipPath.addCircle(cx, cy, Math.min(cx, cy), Path.Direction.CW);

        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // Restoring here keeps the clip from affecting later drawing on the same canvas.
        canvas.restoreToCount(save);
    }
}
