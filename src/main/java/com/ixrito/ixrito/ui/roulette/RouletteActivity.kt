/*
 * Spins the wheel image when the skip button is tapped and, when the spin ends, finds which of the
 * 38 labels in list sits under the pointer and logs it. lngDegrees links the click handler and
 * onAnimationEnd: each spin starts from it, then stores the new resting angle reduced to 0–359 for
 * the end callback to read.
 */
package com.ixrito.ixrito.ui.roulette

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.ImageView
import com.ixrito.ixrito.R
import java.util.Random

class RouletteActivity : AppCompatActivity(), Animation.AnimationListener {

    private val mRoulette by lazy { findViewById<ImageView>(R.id.iv_roulette) }
    private val mBtn by lazy { findViewById<Button>(R.id.btn_skip) }
    private var onRotate = true
    /**
     * Replaced by list.count(), which is 38, in onCreate before any spin can start.
     */
    private var intCount: Int = 16
    private var lngDegrees: Long = 0
    /**
     * Labels in wheel order, one per sector; a resting angle below one sector width maps to index
     * 0.
     */
    val list = arrayOf(
            "00", "27",
            "10", "25", "29", "12", "8", "19", "31", "18", "6",
            "21", "33", "16", "4", "23", "35", "14", "2", "0",
            "28", "9", "26", "30", "11", "7", "20", "32", "17",
            "5", "22", "34", "15", "3", "24", "36", "13", "1")


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_roulette)
        intCount = list.count()


        mBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val intTimeout = Random().nextInt(360)
                // Ten full turns plus a random 0–359 degrees; the same number is the duration in
                // milliseconds, so a spin lasts 3.6 to 3.96 s.
                val i = 3600 + intTimeout
                val lng = i.toLong()
                val rotateAnimation = RotateAnimation(lngDegrees.toFloat(), (lngDegrees + lng).toFloat(),
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f)
                // Reduced only after the animation is built, which needs the unreduced end angle;
                // with fillAfter the wheel rests at this angle modulo 360, so the next spin starts
                // without a jump.
                lngDegrees = (lngDegrees + lng) % 360
                rotateAnimation.setDuration(lng)
                rotateAnimation.setFillAfter(true)
                rotateAnimation.setInterpolator(DecelerateInterpolator())
                rotateAnimation.setAnimationListener(this@RouletteActivity)
                mRoulette.setAnimation(rotateAnimation)
                mRoulette.startAnimation(rotateAnimation)
            }
        })
    }


    override fun onAnimationStart(animation: Animation?) {
    }

    /**
     * Example: lngDegrees 100 with 38 sectors gives floor(100 / 9.47) = 10, then (38 - 10) % 38 =
     * 28, so list[28] is logged.
     */
    override fun onAnimationEnd(animation: Animation?) {
        // Map the final wheel angle to the sector index, wrapping back to the first sector
        val d = (intCount - Math.floor(lngDegrees / (360.0 / intCount))) % intCount
        Log.e("myLog", "onAnimationEnd ${list[d.toInt()]}")
    }

    override fun onAnimationRepeat(animation: Animation?) {

    }
}
