/*
 * Binds the certify_write_activity layout, which holds an AppBarLayout, a Toolbar and title, an
 * EditText, several ImageButtons, an ImageView, a ProgressBar, a PlayGifView and a set of
 * LinearLayouts. bind checks all twenty children by ID in a fixed order, casting each to its
 * widget type. It returns an immutable holder only if every child is present; otherwise it throws
 * naming the first missing ID. The inflate overloads funnel into bind, and getRoot gives back the
 * RelativeLayout root.
 */
package net.quavator.quavator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import net.quavator.quavator.R;
import net.quavator.quavator.util.PlayGifView;

public final class CertifyWriteActivityBinding implements ViewBinding {
    /**
     * The layout root, returned by getRoot and cast from the view passed to bind.
     */
    private final RelativeLayout rootView;

    /**
     * An AppBarLayout. toolbar and toolbarTitle are looked up from the root on their own, not
     * through this field.
     */
    public final AppBarLayout altop;

    public final ImageButton cameraButton;

    public final EditText edtContent;

    public final ImageButton galleryButton;

    public final ImageButton ibBack;

    public final ImageButton ibWrite;

    public final ImageView ivImage;

    public final LinearLayout llBottom;

    public final LinearLayout llContent;

    public final LinearLayout llDelete;

    public final LinearLayout llImageAdd;

    public final LinearLayout llLoading;

    public final LinearLayout llProgressbar;

    public final ProgressBar pbLoading;

    public final Toolbar toolbar;

    public final TextView toolbarTitle;

    /**
     * Held as a plain View with no cast in bind, so the layout may use any view class for this ID;
     * the same holds for vViewTop.
     */
    public final View vView;

    public final View vViewTop;

    /**
     * The app's own PlayGifView. bind casts to it, so the layout must declare that class for this
     * ID or binding ends in ClassCastException.
     */
    public final PlayGifView viewGif;

    public final LinearLayout writeButtonLayout;

    /**
     * The constructor is private; bind is the only caller and passes all twenty views in the field
     * order.
     */
    private CertifyWriteActivityBinding(RelativeLayout rootView, AppBarLayout altop, ImageButton cameraButton, EditText edtContent, ImageButton galleryButton, ImageButton ibBack, ImageButton ibWrite, ImageView ivImage, LinearLayout llBottom, LinearLayout llContent, LinearLayout llDelete, LinearLayout llImageAdd, LinearLayout llLoading, LinearLayout llProgressbar, ProgressBar pbLoading, Toolbar toolbar, TextView toolbarTitle, View vView, View vViewTop, PlayGifView viewGif, LinearLayout writeButtonLayout) {
        this.rootView = rootView;
        this.altop = altop;
        this.cameraButton = cameraButton;
        this.edtContent = edtContent;
        this.galleryButton = galleryButton;
        this.ibBack = ibBack;
        this.ibWrite = ibWrite;
        this.ivImage = ivImage;
        this.llBottom = llBottom;
        this.llContent = llContent;
        this.llDelete = llDelete;
        this.llImageAdd = llImageAdd;
        this.llLoading = llLoading;
        this.llProgressbar = llProgressbar;
        this.pbLoading = pbLoading;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.vView = vView;
        this.vViewTop = vViewTop;
        this.viewGif = viewGif;
        this.writeButtonLayout = writeButtonLayout;
    }

    /**
     * There are twenty nested null checks, one per child. Each step records its ID in i before
     * looking it up, so falling out of the nesting at any depth leaves i pointing at the view that
     * was missing.
     */
    public static CertifyWriteActivityBinding bind(View rootView) {
        int i = R.id.altop;
        AppBarLayout appBarLayout = (AppBarLayout)ViewBindings.findChildViewById(rootView, R.id.altop);
        if (appBarLayout != null) {
            // Resource IDs such as camera_button differ from their field names, so the error
            // message shows the layout's underscore name rather than cameraButton.
            i = R.id.camera_button;
            ImageButton imageButton1 = (ImageButton)ViewBindings.findChildViewById(rootView, R.id.camera_button);
            if (imageButton1 != null) {
                // The EditText is required like every other child; a layout without it cannot be
                // bound at all.
                i = R.id.edtContent;
                EditText editText = (EditText)ViewBindings.findChildViewById(rootView, R.id.edtContent);
                if (editText != null) {
                    i = R.id.gallery_button;
                    ImageButton imageButton2 = (ImageButton)ViewBindings.findChildViewById(rootView, R.id.gallery_button);
                    if (imageButton2 != null) {
                        i = R.id.ibBack;
                        ImageButton imageButton3 = (ImageButton)ViewBindings.findChildViewById(rootView, R.id.ibBack);
                        if (imageButton3 != null) {
                            i = R.id.ibWrite;
                            ImageButton imageButton4 = (ImageButton)ViewBindings.findChildViewById(rootView, R.id.ibWrite);
                            if (imageButton4 != null) {
                                i = R.id.ivImage;
                                ImageView imageView = (ImageView)ViewBindings.findChildViewById(rootView, R.id.ivImage);
                                if (imageView != null) {
                                    i = R.id.llBottom;
                                    LinearLayout linearLayout1 = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.llBottom);
                                    if (linearLayout1 != null) {
                                        i = R.id.llContent;
                                        LinearLayout linearLayout2 = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.llContent);
                                        if (linearLayout2 != null) {
                                            i = R.id.llDelete;
                                            LinearLayout linearLayout3 = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.llDelete);
                                            if (linearLayout3 != null) {
                                                i = R.id.llImageAdd;
                                                LinearLayout linearLayout4 = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.llImageAdd);
                                                if (linearLayout4 != null) {
                                                    i = R.id.llLoading;
                                                    // llLoading and llProgressbar are two separate
                                                    // LinearLayouts, and both must exist for bind to
                                                    // succeed.
                                                    LinearLayout linearLayout5 = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.llLoading);
                                                    if (linearLayout5 != null) {
                                                        i = R.id.llProgressbar;
                                                        LinearLayout linearLayout6 = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.llProgressbar);
                                                        if (linearLayout6 != null) {
                                                            i = R.id.pbLoading;
                                                            ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(rootView, R.id.pbLoading);
                                                            if (progressBar != null) {
                                                                i = R.id.toolbar;
                                                                Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                                                if (toolbar != null) {
                                                                    i = R.id.toolbar_title;
                                                                    TextView textView = (TextView)ViewBindings.findChildViewById(rootView, R.id.toolbar_title);
                                                                    if (textView != null) {
                                                                        i = R.id.vView;
                                                                        // No cast here, matching the View field type.
                                                                        View view1 = ViewBindings.findChildViewById(rootView, R.id.vView);
                                                                        if (view1 != null) {
                                                                            i = R.id.vViewTop;
                                                                            View view2 = ViewBindings.findChildViewById(rootView, R.id.vViewTop);
                                                                            if (view2 != null) {
                                                                                i = R.id.viewGif;
                                                                                // A view of another class under this ID throws
                                                                                // ClassCastException rather than the
                                                                                // NullPointerException below.
                                                                                PlayGifView playGifView = (PlayGifView)ViewBindings.findChildViewById(rootView, R.id.viewGif);
                                                                                if (playGifView != null) {
                                                                                    i = R.id.write_button_layout;
                                                                                    LinearLayout linearLayout7 = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.write_button_layout);
                                                                                    // This is the last lookup; only when
                                                                                    // write_button_layout is also found is the root cast
                                                                                    // to RelativeLayout and the holder built. For
                                                                                    // example, if the first eighteen lookups succeed but
                                                                                    // viewGif is null, i is R.id.viewGif and the message
                                                                                    // names that ID.
                                                                                    if (linearLayout7 != null)
                                                                                        return new CertifyWriteActivityBinding((RelativeLayout)rootView, appBarLayout, imageButton1, editText, imageButton2, imageButton3, imageButton4, imageView, linearLayout1, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, progressBar, toolbar, textView, view1, view2, playGifView, linearLayout7);
                                                                                } 
                                                                            } 
                                                                        } 
                                                                    } 
                                                                } 
                                                            } 
                                                        } 
                                                    } 
                                                } 
                                            } 
                                        } 
                                    } 
                                } 
                            } 
                        } 
                    } 
                } 
            } 
        } 
        // This is the single exit for every failed check; getResourceName turns i into the
        // resource name of the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * A convenience overload with no parent and no attaching, so the root view has no container
     * layout params until the caller adds it.
     */
    public static CertifyWriteActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CertifyWriteActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout root itself, which bind
        // needs; parent, if given, supplies layout params only.
        View view = inflater.inflate(R.layout.certify_write_activity, parent, false);
        // Attaches by hand; a null parent with attachToParent true throws at addView.
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    /**
     * Returns the root typed as RelativeLayout, narrower than the View the interface declares.
     */
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
