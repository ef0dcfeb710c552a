/*
 * Holds the pages of a tabbed pager as two parallel lists, fragments and their titles. addFragment
 * fills them in step, so index n of each belongs to the same tab, and the pager reads pages, count
 * and titles by position.
 */
package com.ixrito.ixrito.ui.adapters

import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import com.ixrito.ixrito.ui.BaseFragment

class TabPagerAdapter(fm : FragmentManager): FragmentStatePagerAdapter(fm) {

    private val mListFragment = ArrayList<BaseFragment>()
    private val mListFragmentTitle = ArrayList<String>()

    override fun getItem(position: Int): BaseFragment {
        return mListFragment[position]
    }

    override fun getCount(): Int {
        return mListFragment.size
    }

    /**
     * Adding both together keeps the lists the same length, which getPageTitle relies on for every
     * position that getCount reports.
     */
    fun addFragment(fragment: BaseFragment, title: String) {
        mListFragment.add(fragment)
        mListFragmentTitle.add(title)
    }

    override fun getPageTitle(position: Int): CharSequence {
        return mListFragmentTitle[position]
    }

}
