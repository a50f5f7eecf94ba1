/*
 * Shows how much network traffic one package has used since the last recorded cleaning, in
 * megabytes, and lets the user start a deletion from that screen. onViewCreated loads the
 * preferences, and getInternetUsage reads them to get the start of the window. It adds up the
 * traffic for that window and passes the byte total to initView. initView builds the screen, and
 * changeDeleteButtonState enables or disables the delete button from that total and the row's
 * checked state. When the deletion callback runs, it writes a new timestamp, so the next
 * measurement starts from that moment, and then navigates to the splash screen.
 */
package com.example.safetyfirst.presentation.modules.tiktok

import android.app.usage.NetworkStatsManager
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.safetyfirst.R
import com.example.safetyfirst.databinding.FragmentTikTokDetailsBinding
import com.example.safetyfirst.presentation.modules.common.SplashDestination
import com.example.safetyfirst.presentation.modules.common.files.BaseFilesFinder
import com.example.safetyfirst.presentation.modules.wifi.NetworkStatsHelper

/**
 * Key in "user_prefs" for the last cleaning time in epoch milliseconds; getInternetUsage uses it
 * as the start of the measured window.
 */
const val LAST_TIME_CLEAN_TIKTOK = "last_time_clean_tiktok"

class TikTokDetailsFragment : Fragment(R.layout.fragment_tik_tok_details) {

    /**
     * Set by initView before changeDeleteButtonState first runs, because that method copies this
     * text into the count view.
     */
    private lateinit var cache: String

    private val binding: FragmentTikTokDetailsBinding by viewBinding()

    /**
     * Lazy, so requireContext and lifecycleScope are touched only on first use, from the delete
     * button click.
     */
    private val filesFinder by lazy {
        BaseFilesFinder(requireContext(), lifecycleScope)
    }

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var sharedPreferences: SharedPreferences

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        sharedPreferences = requireActivity().getSharedPreferences("user_prefs", Context.MODE_PRIVATE)

        // Preferences must be assigned first because getInternetUsage reads the last cleaning time
        // from them.
        initView(getInternetUsage())
    }

    /**
     * cacheSize is the summed byte count from getInternetUsage(); for example, 8400000 is shown
     * as "8 Mb".
     */
    private fun initView(cacheSize: Long) {
        // Shows the measured size in whole megabytes
        cache = if (cacheSize == 0L) "$cacheSize Mb" else "${cacheSize / 1_048_576} Mb"

        with(binding) {
            toolbar.textViewToolbarTitle.text = getString(R.string.tiktok_cleaning_title)

            toolbar.imageViewBack.setOnClickListener {
                onBackNavigate()
            }

            onOverrideSystemBackPressed()

            // Sets the starting button state: enabled only when the size is nonzero and the cache
            // row already reports checked.
            changeDeleteButtonState(cacheSize)

            cacheLayout.setData(
                getString(R.string.cache),
                cache,
                cacheLayout.resources.getDrawable(R.drawable.ic_square_in_square)
            )

            cacheLayout.setImageTint(R.color.blue_0094FF)

            // Each click runs the check again with the same size against the row's current checked
            // state.
            cacheLayout.setOnClickListener {
                changeDeleteButtonState(cacheSize)
            }

            with(deleteOrBackButtonLayout) {
                imageViewIcon.setImageResource(R.drawable.ic_trash_2)
                textViewButtonTitle.text = getString(R.string.cleans)

                button.setOnClickListener {
                    filesFinder.showAlertToDeleteFiles(null) {
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background, so the next getInternetUsage counts from now.
                        sharedPreferences.edit().putLong(LAST_TIME_CLEAN_TIKTOK, System.currentTimeMillis()).apply()

                        findNavController().navigate(
                            TikTokDetailsFragmentDirections.actionTikTokDetailsToSplash(SplashDestination.TIKTOK_CLEANING_END)
                        )
                    }
                }
            }

            with(moduleDescriptionLayout) {
                imageViewIcon.setImageResource(R.drawable.ic_trash)
                imageViewIcon.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.blue_0094FF))
                textViewCount.text = "0"
                textViewDescription.text = getString(R.string.found_junk)
            }
        }
    }

    // Sums TikTok's Wi-Fi and mobile traffic since the last cleaning
    private fun getInternetUsage(): Long {
        // With no stored value, the window starts at epoch 0 and covers all recorded history.
        val lastCleanTime: Long = sharedPreferences.getLong(LAST_TIME_CLEAN_TIKTOK, 0L)

        val applicationInfo: ApplicationInfo
        // If the package is not installed, there is no traffic of its own to count, so 0 is
        // returned; uid 0 would count the system's traffic.
        var uid = 0

        try {
            applicationInfo = requireContext().packageManager.getApplicationInfo("com.zhiliaoapp.musically", 0)
            uid = applicationInfo.uid
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return 0L
        }

        val networkStatsManager = requireContext().applicationContext.getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager

        val networkStatsHelper = NetworkStatsHelper(networkStatsManager, uid)

        // Adds Wi-Fi sent and received bytes plus mobile received and sent bytes for the uid. For
        // example, 3,000,000 + 5,000,000 + 400,000 + 0 gives 8,400,000, which initView shows as "8
        // Mb".
        return networkStatsHelper.getAllTxBytesWifiByUid(lastCleanTime, uid) + networkStatsHelper.getAllRxBytesWifiByUid(lastCleanTime, uid) +
                networkStatsHelper.getPackageRxBytesMobileByUid(lastCleanTime, uid) + networkStatsHelper.getPackageTxBytesMobileByUid(lastCleanTime, uid)

    }

    private fun onBackNavigate() {
        // Shared by the toolbar back arrow and the system back callback, so both lead to the same
        // destination.
        findNavController().navigate(TikTokDetailsFragmentDirections.actionTikTokDetailsToMainNavigation())
    }

    private fun onOverrideSystemBackPressed() {
        // Bound to viewLifecycleOwner, so it is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            onBackNavigate()
        }
    }

    private fun changeDeleteButtonState(cacheSize: Long) {
        with(binding) {
            // Both conditions are needed, so a zero size always takes the disabled branch whatever
            // the row's checked state.
            if (cacheSize != 0L && cacheLayout.isChecked()) {
                cacheLayout.setCheckedItemBackground(resources.getDrawable(R.drawable.background_transparent_blue_stroke_radius_14))
                cacheLayout.setChecked(true)

                // Shows the same "Mb" text as the cache row.
                moduleDescriptionLayout.textViewCount.text = cache

                // Enabled look: green background with white title and icon; the else branch sets a
                // gray background and light gray tint.
                deleteOrBackButtonLayout.button.isEnabled = true
                deleteOrBackButtonLayout.button.background = resources.getDrawable(R.drawable.background_green_radius_14)
                deleteOrBackButtonLayout.textViewButtonTitle.setTextColor(resources.getColor(R.color.white))
                deleteOrBackButtonLayout.imageViewIcon.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.white))

            } else {
                cacheLayout.setCheckedItemBackground(null)
                cacheLayout.setChecked(false)

                moduleDescriptionLayout.textViewCount.text = "0"

                deleteOrBackButtonLayout.button.isEnabled = false
                deleteOrBackButtonLayout.button.background = resources.getDrawable(R.drawable.background_gray_radius_14)
                deleteOrBackButtonLayout.textViewButtonTitle.setTextColor(resources.getColor(R.color.light_gray_84868a))
                deleteOrBackButtonLayout.imageViewIcon.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.light_gray_84868a))
            }
        }
    }
}
