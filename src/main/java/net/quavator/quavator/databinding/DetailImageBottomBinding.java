/*
 * Binds the detail_image_bottom layout, which needs only a save button inside a LinearLayout root;
 * bind fails with the button's resource name when it is absent.
 */
package net.quavator.quavator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.quavator.quavator.R;

public final class DetailImageBottomBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button bottomViewSaveButton;

    private DetailImageBottomBinding(LinearLayout rootView, Button bottomViewSaveButton) {
        this.rootView = rootView;
        this.bottomViewSaveButton = bottomViewSaveButton;
    }

    public static DetailImageBottomBinding bind(View rootView) {
        // With one lookup no tracking variable is needed; the ID is named directly in the throw
        // below.
        Button button = (Button)ViewBindings.findChildViewById(rootView, R.id.bottom_view_save_button);
        if (button != null)
            return new DetailImageBottomBinding((LinearLayout)rootView, button);
        // Thrown when the button is missing; getResourceName gives the readable ID.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.bottom_view_save_button)));
    }

    public static DetailImageBottomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DetailImageBottomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the returned view is the layout root. attachToParent adds it to
        // parent afterwards and needs a non-null parent.
        View view = inflater.inflate(R.layout.detail_image_bottom, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
