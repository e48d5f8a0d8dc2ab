// Stand-in for com.google.android.exoplayer2.ui.SimpleExoPlayerView (ExoPlayer before 2.12), which
// is missing from ExoPlayer 2.14.2, the version served here. Written from the app's uses: the
// layout_exoplayer layout declares it (player_view) and ExoPlayerActivity calls PlayerView methods
// on it. It is 2.14.2's PlayerView under the old name.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;

/** PlayerView under its old name, for inflation from layout XML. */
public final class SimpleExoPlayerView extends PlayerView {

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
