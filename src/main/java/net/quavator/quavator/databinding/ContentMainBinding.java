/*
 * Binds the content_main layout. bind looks up two LinearLayouts, a TabLayout, the app's
 * FreezableViewPager and a WebView, and returns them in an immutable holder with the LinearLayout
 * root; otherwise it throws naming the first missing ID. AppBarMainBinding.bind calls this bind on
 * its content child, so a missing view here also fails binding of that outer layout.
 */
package net.quavator.quavator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import net.quavator.quavator.R;
import net.quavator.quavator.util.FreezableViewPager;

public final class ContentMainBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout llTabUp;

    public final LinearLayout llTutoPackage;

    public final TabLayout tabs;

    /**
     * A custom pager class; bind casts to it, so the layout must declare FreezableViewPager for
     * this ID.
     */
    public final FreezableViewPager viewpager;

    public final WebView webview;

    private ContentMainBinding(LinearLayout rootView, LinearLayout llTabUp, LinearLayout llTutoPackage, TabLayout tabs, FreezableViewPager viewpager, WebView webview) {
        this.rootView = rootView;
        this.llTabUp = llTabUp;
        this.llTutoPackage = llTutoPackage;
        this.tabs = tabs;
        this.viewpager = viewpager;
        this.webview = webview;
    }

    public static ContentMainBinding bind(View rootView) {
        // i follows each lookup. For example, with llTabUp and llTutoPackage found but tabs
        // missing, the exception names tabs.
        int i = R.id.llTabUp;
        LinearLayout linearLayout1 = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.llTabUp);
        if (linearLayout1 != null) {
            i = R.id.llTutoPackage;
            LinearLayout linearLayout2 = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.llTutoPackage);
            if (linearLayout2 != null) {
                i = R.id.tabs;
                TabLayout tabLayout = (TabLayout)ViewBindings.findChildViewById(rootView, R.id.tabs);
                if (tabLayout != null) {
                    i = R.id.viewpager;
                    FreezableViewPager freezableViewPager = (FreezableViewPager)ViewBindings.findChildViewById(rootView, R.id.viewpager);
                    if (freezableViewPager != null) {
                        i = R.id.webview;
                        WebView webView = (WebView)ViewBindings.findChildViewById(rootView, R.id.webview);
                        // All five children are found; the root cast to LinearLayout happens only
                        // now.
                        if (webView != null)
                            return new ContentMainBinding((LinearLayout)rootView, linearLayout1, linearLayout2, tabLayout, freezableViewPager, webView);
                    }
                }
            }
        }
        // getResourceName renders the failing ID as text.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static ContentMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ContentMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached, then added by hand if requested, so bind sees the layout root.
        View view = inflater.inflate(R.layout.content_main, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
