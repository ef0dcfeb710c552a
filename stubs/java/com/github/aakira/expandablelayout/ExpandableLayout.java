// Stand-in for the expandable layout library (com.github.aakira.expandablelayout), which is not served
// for the support library: the part of its ExpandableLayout interface the app calls.
package com.github.aakira.expandablelayout;

public interface ExpandableLayout {
    void toggle();
}
