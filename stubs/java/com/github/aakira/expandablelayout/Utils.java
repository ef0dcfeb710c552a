// Stand-in for the expandable layout library (com.github.aakira.expandablelayout): its interpolator
// type codes, of which the app uses only 8 (linear); any other code gets accelerate-decelerate.
package com.github.aakira.expandablelayout;

import android.animation.TimeInterpolator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public class Utils {
    public static final int LINEAR_INTERPOLATOR = 8;

    public static TimeInterpolator createInterpolator(int interpolatorType) {
        if (interpolatorType == LINEAR_INTERPOLATOR) {
            return new LinearInterpolator();
        }
        return new AccelerateDecelerateInterpolator();
    }
}
