/*
 * Fills a fixed details screen with build and hardware facts, read once when the view is created.
 * onViewCreated calls initView, which sets the toolbar title and back action, then writes a value
 * and a label into each detail row. Values come straight from android.os.Build, Runtime and
 * ActivityManager, so nothing is cached or refreshed while the view lives.
 */
package com.example.safetyfirst.presentation.modules.systeminfo

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import by.kirich1409.viewbindingdelegate.viewBinding

import com.example.safetyfirst.R
import com.example.safetyfirst.databinding.FragmentSystemInfoDetailsBinding

class SystemInfoDetailsFragment : Fragment(R.layout.fragment_system_info_details) {

    /**
     * Bound to the fragment's view, so it is read only from onViewCreated on, while that view
     * exists.
     */
    private val binding: FragmentSystemInfoDetailsBinding by viewBinding()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Covers Build.VERSION.SDK, a deprecated string field read below.
     */
    @Suppress("DEPRECATION")
    private fun initView() {
        with(binding.toolbar) {
            textViewToolbarTitle.text = getString(R.string.software_info_title)
            // Back pops this screen off the navigation back stack, returning to the screen that
            // opened it.
            imageViewBack.setOnClickListener { findNavController().popBackStack() }
        }
        with(binding.detailItem1) {
            // Each row puts the raw value in the title view and the explaining string in the
            // description view, with the same info icon.
            textViewTitle.text = Build.TYPE
            textViewDescription.text = getString(R.string.type_of_build)
            imageViewPermission.setImageResource(R.drawable.ic_info)
        }
        with(binding.detailItem2) {
            textViewTitle.text = Build.USER
            textViewDescription.text = getString(R.string.type_of_user)
            imageViewPermission.setImageResource(R.drawable.ic_info)
        }
        with(binding.detailItem4) {
            textViewTitle.text = Build.VERSION.INCREMENTAL
            textViewDescription.text = getString(R.string.description_build_incremental)
            imageViewPermission.setImageResource(R.drawable.ic_info)
        }
        with(binding.detailItem5) {
            // The API level as a string, e.g. "34", unlike the Int SDK_INT.
            textViewTitle.text = Build.VERSION.SDK
            textViewDescription.text = getString(R.string.sdk_version)
            imageViewPermission.setImageResource(R.drawable.ic_info)
        }
        with(binding.detailItem6) {
            textViewTitle.text = Build.BOARD
            textViewDescription.text = getString(R.string.description_build_board)
            imageViewPermission.setImageResource(R.drawable.ic_info)
        }
        with(binding.detailItem7) {
            textViewTitle.text = Build.HOST
            textViewDescription.text = getString(R.string.description_build_host)
            imageViewPermission.setImageResource(R.drawable.ic_info)
        }
        with(binding.detailItem8) {
            textViewTitle.text = Build.FINGERPRINT
            textViewDescription.text = getString(R.string.description_build_fingerprint)
            imageViewPermission.setImageResource(R.drawable.ic_info)
        }
        with(binding.detailItem9) {
            textViewTitle.text = Build.VERSION.RELEASE
            textViewDescription.text = getString(R.string.description_build_release)
            imageViewPermission.setImageResource(R.drawable.ic_info)
        }
        with(binding.detailItem11) {
            // The Int count is turned into text, so 8 processors shows "8".
            textViewTitle.text = getNumberOfCores().toString()
            textViewDescription.text = getString(R.string.description_number_of_cores)
            imageViewPermission.setImageResource(R.drawable.ic_info)
        }
        with(binding.detailItem12) {
            textViewTitle.text = getGlEsVersion()
            textViewDescription.text = getString(R.string.version_open_gl)
            imageViewPermission.setImageResource(R.drawable.ic_info)
        }
    }

    /**
     * Counts the processors available to the JVM at call time; the runtime reports at least one.
     */
    private fun getNumberOfCores(): Int {
        return Runtime.getRuntime().availableProcessors()
    }

    /**
     * glEsVersion formats reqGlEsVersion as major.minor from its upper and lower 16 bits, so
     * 0x00030002 yields "3.2"; requireContext succeeds because this runs from onViewCreated, while
     * the fragment is attached.
     */
    private fun getGlEsVersion(): String {
        val activityManager =
            requireContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return activityManager.deviceConfigurationInfo.glEsVersion
    }
}
