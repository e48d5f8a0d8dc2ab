/*
 * Binds the capture_any_orientation_activity layout. Its root RelativeLayout is the only view it
 * holds, so bind checks nothing beyond the root itself.
 */
package net.quavator.quavator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import net.quavator.quavator.R;

public final class CaptureAnyOrientationActivityBinding implements ViewBinding {
    private final RelativeLayout rootView;

    private CaptureAnyOrientationActivityBinding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    /**
     * There are no child lookups; only a null root is rejected, and a root that is not a
     * RelativeLayout fails the cast with ClassCastException.
     */
    public static CaptureAnyOrientationActivityBinding bind(View rootView) {
        if (rootView != null)
            return new CaptureAnyOrientationActivityBinding((RelativeLayout)rootView);
        throw new NullPointerException("rootView");
    }

    public static CaptureAnyOrientationActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CaptureAnyOrientationActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached and then adds the view to parent by hand when asked, so bind always
        // receives the layout root.
        View view = inflater.inflate(R.layout.capture_any_orientation_activity, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
