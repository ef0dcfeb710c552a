/*
 * A plain screen that only inflates the competitions layout, with no presenter or other behaviour.
 */
package com.ixrito.ixrito.ui.competitions

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.ixrito.ixrito.R

class CompetitionsActivity: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_competitions)
    }
}
