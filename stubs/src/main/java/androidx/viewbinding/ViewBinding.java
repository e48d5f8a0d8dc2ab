// Stand-in for androidx.viewbinding:viewbinding (ViewBinding), which no reachable Maven registry
// serves. Written from the app's calls: the generated *Binding classes implement it and callers
// use getRoot() to get the inflated layout's root view.
package androidx.viewbinding;

import android.view.View;

/** A binding of a layout; getRoot() returns the layout's outermost view. */
public interface ViewBinding {

    View getRoot();
}
