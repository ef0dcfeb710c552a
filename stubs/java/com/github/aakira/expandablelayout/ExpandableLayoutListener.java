// Stand-in for the expandable layout library (com.github.aakira.expandablelayout): the open/close
// callbacks of an ExpandableLinearLayout.
package com.github.aakira.expandablelayout;

public interface ExpandableLayoutListener {
    void onPreOpen();

    void onPreClose();
}
