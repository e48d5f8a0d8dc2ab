/*
 * Binds the calendar_item layout. It checks the five child views by ID in a fixed order and holds
 * them alongside the LinearLayout root; the first missing ID aborts with a NullPointerException
 * naming it.
 */
package net.quavator.quavator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.quavator.quavator.R;

public final class CalendarItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView ivCoach;

    public final ImageView ivLearningLog;

    public final ImageView ivStamp;

    /**
     * A LinearLayout found among the root's descendants, kept apart from rootView even though both
     * have the same type.
     */
    public final LinearLayout llAll;

    public final TextView tvDate;

    private CalendarItemBinding(LinearLayout rootView, ImageView ivCoach, ImageView ivLearningLog, ImageView ivStamp, LinearLayout llAll, TextView tvDate) {
        this.rootView = rootView;
        this.ivCoach = ivCoach;
        this.ivLearningLog = ivLearningLog;
        this.ivStamp = ivStamp;
        this.llAll = llAll;
        this.tvDate = tvDate;
    }

    public static CalendarItemBinding bind(View rootView) {
        // i tracks the current lookup. For example, with ivCoach and ivLearningLog found but
        // ivStamp missing, the thrown message names ivStamp.
        int i = R.id.ivCoach;
        ImageView imageView = (ImageView)ViewBindings.findChildViewById(rootView, R.id.ivCoach);
        if (imageView != null) {
            i = R.id.ivLearningLog;
            ImageView imageView1 = (ImageView)ViewBindings.findChildViewById(rootView, R.id.ivLearningLog);
            if (imageView1 != null) {
                i = R.id.ivStamp;
                ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(rootView, R.id.ivStamp);
                if (imageView2 != null) {
                    i = R.id.llAll;
                    LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.llAll);
                    if (linearLayout != null) {
                        i = R.id.tvDate;
                        TextView textView = (TextView)ViewBindings.findChildViewById(rootView, R.id.tvDate);
                        // The root is cast to LinearLayout only after all five children are found.
                        if (textView != null)
                            return new CalendarItemBinding((LinearLayout)rootView, imageView, imageView1, imageView2, linearLayout, textView);
                    }
                }
            }
        }
        // getResourceName converts i to a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static CalendarItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CalendarItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is passed with attachToRoot false, so it only shapes layout params. The addView
        // below does the attaching, and the returned view stays the layout root.
        View view = inflater.inflate(R.layout.calendar_item, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
