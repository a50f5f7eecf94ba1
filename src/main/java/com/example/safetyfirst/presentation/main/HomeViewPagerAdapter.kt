/*
 * Supplies the pages of a ViewPager2 on the home screen, with home, services and settings at
 * positions 0 to 2.
 */
package com.example.safetyfirst.presentation.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class HomeViewPagerAdapter(fragmentActivity: FragmentActivity, var numOfTabs: Int) :
    FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int {
        return numOfTabs
    }

    /**
     * Any position past 2 falls back to a new HomeFragment. With numOfTabs set to 5, positions 3
     * and 4 repeat the home page.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> HomeFragment()
            1 -> ServicesFragment()
            2 -> SettingsFragment()
            else -> HomeFragment()
        }
    }
}
