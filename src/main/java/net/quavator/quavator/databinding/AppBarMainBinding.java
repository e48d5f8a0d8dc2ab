/*
 * Binds the app_bar_main layout. bind looks up each required child view by ID, casts it to its
 * widget type, and builds an immutable holder; it stops at the first missing ID. The content child
 * is wrapped by ContentMainBinding.bind, so the nested layout is checked in the same call. Both
 * inflate overloads end in bind, and getRoot returns the CoordinatorLayout that the other views
 * sit under.
 */
package net.quavator.quavator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.quavator.quavator.R;

public final class AppBarMainBinding implements ViewBinding {
    private final CoordinatorLayout rootView;

    /**
     * This is a nested binding for the content child rather than a raw view, so callers reach that
     * layout's views through content.
     */
    public final ContentMainBinding content;

    public final ImageButton ibQRCode;

    public final ImageButton ibSlideMenu;

    public final ImageView ivOffline;

    public final ImageView ivPackage;

    public final LinearLayout llPackageAppBar;

    public final Toolbar toolbar;

    public final TextView toolbarTitle;

    public final TextView tvPackageName;

    public final TextView tvTough;

    /**
     * The constructor is private, so instances come only from bind, which has already checked that
     * every argument is non-null.
     */
    private AppBarMainBinding(CoordinatorLayout rootView, ContentMainBinding content, ImageButton ibQRCode, ImageButton ibSlideMenu, ImageView ivOffline, ImageView ivPackage, LinearLayout llPackageAppBar, Toolbar toolbar, TextView toolbarTitle, TextView tvPackageName, TextView tvTough) {
        this.rootView = rootView;
        this.content = content;
        this.ibQRCode = ibQRCode;
        this.ibSlideMenu = ibSlideMenu;
        this.ivOffline = ivOffline;
        this.ivPackage = ivPackage;
        this.llPackageAppBar = llPackageAppBar;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.tvPackageName = tvPackageName;
        this.tvTough = tvTough;
    }

    public static AppBarMainBinding bind(View rootView) {
        // i always holds the ID being looked up, so the throw below can name whichever lookup
        // failed. For example, if ibQRCode is found but ibSlideMenu is not, i is R.id.ibSlideMenu
        // when control falls through.
        int i = R.id.content;
        View view = ViewBindings.findChildViewById(rootView, R.id.content);
        if (view != null) {
            // If ContentMainBinding.bind fails, it throws from there, naming an ID of the nested
            // layout, before any of this layout's other views are checked.
            ContentMainBinding contentMainBinding = ContentMainBinding.bind(view);
            i = R.id.ibQRCode;
            ImageButton imageButton = (ImageButton)ViewBindings.findChildViewById(rootView, R.id.ibQRCode);
            if (imageButton != null) {
                i = R.id.ibSlideMenu;
                ImageButton imageButton1 = (ImageButton)ViewBindings.findChildViewById(rootView, R.id.ibSlideMenu);
                if (imageButton1 != null) {
                    i = R.id.ivOffline;
                    ImageView imageView = (ImageView)ViewBindings.findChildViewById(rootView, R.id.ivOffline);
                    if (imageView != null) {
                        i = R.id.ivPackage;
                        ImageView imageView1 = (ImageView)ViewBindings.findChildViewById(rootView, R.id.ivPackage);
                        if (imageView1 != null) {
                            i = R.id.llPackageAppBar;
                            LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.llPackageAppBar);
                            if (linearLayout != null) {
                                i = R.id.toolbar;
                                Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                if (toolbar != null) {
                                    i = R.id.toolbar_title;
                                    TextView textView = (TextView)ViewBindings.findChildViewById(rootView, R.id.toolbar_title);
                                    if (textView != null) {
                                        i = R.id.tvPackageName;
                                        TextView textView1 = (TextView)ViewBindings.findChildViewById(rootView, R.id.tvPackageName);
                                        if (textView1 != null) {
                                            i = R.id.tvTough;
                                            TextView textView2 = (TextView)ViewBindings.findChildViewById(rootView, R.id.tvTough);
                                            // The root is cast to CoordinatorLayout only when all
                                            // ten lookups succeed. A root of another type fails
                                            // with ClassCastException, not the message below.
                                            if (textView2 != null)
                                                return new AppBarMainBinding((CoordinatorLayout)rootView, contentMainBinding, imageButton, imageButton1, imageView, imageView1, linearLayout, toolbar, textView, textView1, textView2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached from any failed null check; getResourceName turns the numeric ID into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached.
     */
    public static AppBarMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AppBarMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, so inflate returns the layout's own root
        // rather than parent; parent only supplies layout params here.
        View view = inflater.inflate(R.layout.app_bar_main, parent, false);
        // Adding the view by hand keeps the returned view the layout root. attachToParent true
        // with a null parent throws NullPointerException at addView.
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
