/*
 * Supplies the threat-search pager's pages, hosted in the given fragment's child fragment manager.
 */
package com.example.safetyfirst.presentation.modules.threatsearch

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabPagerAdapter(
    val fragment: Fragment,
    var numOfTabs: Int
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return numOfTabs
    }

    /**
     * Position 0 gives NewAppFragment and 1 TrustAppFragment; any other position, reachable if
     * numOfTabs exceeds 2, also gets NewAppFragment.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                NewAppFragment()
            }

            1 -> {
                TrustAppFragment()
            }
            else -> NewAppFragment()
        }
    }
}
