// Stand-in for the expandable layout library (com.github.aakira.expandablelayout): a listener whose
// callbacks do nothing until overridden.
package com.github.aakira.expandablelayout;

public abstract class ExpandableLayoutListenerAdapter implements ExpandableLayoutListener {
    @Override
    public void onPreOpen() {
    }

    @Override
    public void onPreClose() {
    }
}
