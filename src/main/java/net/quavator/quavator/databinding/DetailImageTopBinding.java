/*
 * Binds the detail_image_top layout, a FrameLayout root holding one required ImageButton. bind
 * checks that button by ID and throws naming the ID if it is missing.
 */
package net.quavator.quavator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.quavator.quavator.R;

public final class DetailImageTopBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ImageButton detailImageCloseButton;

    private DetailImageTopBinding(FrameLayout rootView, ImageButton detailImageCloseButton) {
        this.rootView = rootView;
        this.detailImageCloseButton = detailImageCloseButton;
    }

    /**
     * This is a single lookup; the root is cast to FrameLayout only after the button is found, so
     * a wrong root type shows as ClassCastException.
     */
    public static DetailImageTopBinding bind(View rootView) {
        ImageButton imageButton = (ImageButton)ViewBindings.findChildViewById(rootView, R.id.detail_image_close_button);
        if (imageButton != null)
            return new DetailImageTopBinding((FrameLayout)rootView, imageButton);
        // Uses the same ID as the lookup above, rendered as a name via getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.detail_image_close_button)));
    }

    public static DetailImageTopBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DetailImageTopBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the inflated root as the return value. parent gives layout
        // params and, when attachToParent is true, receives the view via addView.
        View view = inflater.inflate(R.layout.detail_image_top, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }
}
