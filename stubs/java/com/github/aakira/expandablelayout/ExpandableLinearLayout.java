// Stand-in for the expandable layout library (com.github.aakira.expandablelayout), which is not served
// for the support library. The layout expands and collapses by visibility, without animation: it starts
// collapsed (GONE) and shows itself when expanded.
package com.github.aakira.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ExpandableLinearLayout extends LinearLayout implements ExpandableLayout {

    private ExpandableLayoutListener listener;

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setExpanded(false);
    }

    /**
     * A visibility change needs no re-measuring inside a RecyclerView, so there is nothing to set.
     */
    public void setInRecyclerView(boolean isInRecyclerView) {
    }

    /**
     * Sets the state at once, without telling the listener.
     */
    public void setExpanded(boolean expanded) {
        setVisibility(expanded ? VISIBLE : GONE);
    }

    public boolean isExpanded() {
        return getVisibility() == VISIBLE;
    }

    public void setListener(ExpandableLayoutListener listener) {
        this.listener = listener;
    }

    @Override
    public void toggle() {
        if (isExpanded()) {
            listener.onPreClose();
            setExpanded(false);
        } else {
            listener.onPreOpen();
            setExpanded(true);
        }
    }
}
