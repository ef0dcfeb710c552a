/*
 * Keeps pager pages as fragments in the order addFragment receives them, returns the fragment at
 * each requested position, and reports the number added as the count.
 */
package com.ixrito.ixrito.ui.adapters

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

class ViewPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    private val mListFragment = ArrayList<Fragment>()

    override fun getItem(position: Int): Fragment {
        return mListFragment[position]
    }

    fun addFragment(f: Fragment) {
        mListFragment.add(f)
    }

    override fun getCount(): Int {
        return mListFragment.size
    }
}
