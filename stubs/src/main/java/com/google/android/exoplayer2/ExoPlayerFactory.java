// Stand-in for com.google.android.exoplayer2.ExoPlayerFactory (ExoPlayer before 2.12), which is
// missing from ExoPlayer 2.14.2, the version served here. Written from the app's calls
// (playersample/ExoPlayerActivity): newSimpleInstance(context, renderersFactory, trackSelector,
// loadControl). It hands on to 2.14.2's SimpleExoPlayer.Builder.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

/** Builds SimpleExoPlayer instances. */
public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    /** Builds a player from the given renderers, track selector and load control. */
    public static SimpleExoPlayer newSimpleInstance(Context context, RenderersFactory renderersFactory,
            TrackSelector trackSelector, LoadControl loadControl) {
        return new SimpleExoPlayer.Builder(context, renderersFactory)
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .build();
    }
}
