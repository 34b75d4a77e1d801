package renlerel.status;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Smooth scroller for the language category list, created with the context passed in.
 */
class LanguageScroller  extends LinearSmoothScroller {
    final LanguageCategoryFragment fragment;
    LanguageScroller(LanguageCategoryFragment fragment,Context context)
    {
        super(context);
        this.fragment = fragment;
    }

    // Snap the target item to the start of the list
    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
