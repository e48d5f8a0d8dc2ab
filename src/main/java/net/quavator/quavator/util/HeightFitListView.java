/*
 * ListView that measures tall enough to show every row, so it can sit inside a scrolling parent.
 */
package net.quavator.quavator.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 모든 항목 높이만큼 펼쳐지는 ListView (ScrollView 안에서 사용).
 */
public class HeightFitListView extends ListView {

    public HeightFitListView(Context context) {
        super(context);
    }

    public HeightFitListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a very large bound makes ListView measure all rows. The top two bits of a
        // measure spec hold the mode, so the size is shifted right by two to fit in the lower 30
        // bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
