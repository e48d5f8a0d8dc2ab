// Stand-in for androidx.viewbinding:viewbinding (ViewBindings), which no reachable Maven registry
// serves. Written from the app's calls: the generated *Binding.bind(View) methods look up each
// view by id with findChildViewById.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/** Looks up views below a binding's root view. */
public final class ViewBindings {

    private ViewBindings() {
    }

    /**
     * Searches the children of rootView (not rootView itself) for a view with the given id: each
     * direct child is asked with findViewById, in order. Returns null when rootView is not a
     * ViewGroup or no child holds the id.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return (T) view;
            }
        }
        return null;
    }
}
