/*
 * Feeds a ViewPager2 from a fixed fragment list: the page count is the list size, and each
 * position returns the list's fragment at that index.
 */
package com.privedor.appupdate.update

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPagerAdaptor(val frags: List<Fragment>, fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle){
    override fun getItemCount(): Int {
        return frags.size
    }

    override fun createFragment(position: Int): Fragment {
        return frags.get(position)
    }

}
