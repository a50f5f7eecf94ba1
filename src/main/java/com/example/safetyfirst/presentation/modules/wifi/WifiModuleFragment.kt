/*
 * Fills the Wi-Fi module screen from system readings: the SSID, signal in dBm, an interference
 * level ranked from that dBm value, network info gated on fine location permission, link speed,
 * and a Wi-Fi traffic total from NetworkStatsManager. onViewCreated must assign sharedPreferences
 * before initView, because initView reads the lazy flag built on it. That flag picks what both the
 * toolbar arrow and system back do: start MainActivity and clear the flag, or navigate through the
 * generated directions.
 */
package com.example.safetyfirst.presentation.modules.wifi

import android.Manifest
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.safetyfirst.MainActivity
import com.example.safetyfirst.R
import com.example.safetyfirst.analytics.AnalyticsSender
import com.example.safetyfirst.databinding.FragmentWifiModuleBinding
import com.example.safetyfirst.utils.checkPermissionList
import com.example.safetyfirst.utils.getConnectionSpeed
import com.example.safetyfirst.utils.getCurrentSsid
import com.example.safetyfirst.utils.getDbm
import com.example.safetyfirst.utils.getNetwork
import com.example.safetyfirst.utils.getNetworkCapacity
import kotlin.collections.listOf

class WifiModuleFragment : Fragment(R.layout.fragment_wifi_module) {

    private val binding by viewBinding<FragmentWifiModuleBinding>()

    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Read once on first access and cached for this fragment instance, so the false written in
     * defineBackNavigation only affects later instances; a missing key counts as true. Reading it
     * before sharedPreferences is assigned throws UninitializedPropertyAccessException.
     */
    private val needStartMainActivity by lazy { sharedPreferences.getBoolean("is_first_module_input", true) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsSender().sendEvent("module_open", "module", "wifi_check")
        sharedPreferences =
            requireActivity().getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
        initView()
    }

    private fun initView() = with(binding) {
        toolbar.textViewToolbarTitle.text = resources.getString(R.string.wifi_title)
        // The placeholder SSID string returned when the name cannot be read is swapped for the
        // no-access title; otherwise getCurrentSsid is called a second time for the shown value.
        textViewTitle.text =
            if (requireContext().getCurrentSsid() == "<unknown ssid>") getString(R.string.no_access_to_title) else requireContext().getCurrentSsid(
            )
        // System back and the toolbar arrow both go to defineBackNavigation with the same cached
        // flag value.
        onOverrideSystemBackPressed(needStartMainActivity)
        toolbar.imageViewBack.setOnClickListener { defineBackNavigation(needStartMainActivity) }
        textViewDescription.text = requireActivity().getNetworkCapacity(
        )
        animationLayout.setAnimation("wifi_green.json")
        animationLayout.playAnimation()

        verticalItemButtonStartAnalysis.setData(
            getString(R.string.connection_analysis),
            verticalItemButtonStartAnalysis.context.getString(R.string.network_security_check),
            verticalItemButtonStartAnalysis.resources.getDrawable(R.drawable.ic_data_leak)
        )
        verticalItemButtonStartAnalysis.setDescriptionTextVisibility(true)
        verticalItemButtonStartAnalysis.setIconColor(R.color.blue_0094FF)
        verticalItemButtonStartAnalysis.setRightImageView(
            R.drawable.ic_arrow_to_right,
            R.color.light_gray_AFB3B8
        )
        verticalItemButtonStartAnalysis.setRootBackground(verticalItemButtonStartAnalysis.resources.getDrawable(R.drawable.background_gray_radius_14))
        verticalItemButtonStartAnalysis.setRootClick {
            findNavController().navigate(WifiModuleFragmentDirections.actionСheckWifiToAnalysisWifi())
        }

        item1.textViewTitle.text = "${requireContext().getDbm()} dBm"
        item1.textViewDescription.text = getString(R.string.signal_level)

        item2.textViewTitle.text = defineInterferenceDegree()
        item2.textViewDescription.text = getString(R.string.interference)

        item3.textViewTitle.text = getNetworkCapacity()
        item3.textViewDescription.text = getString(R.string.capacity)

        item4.textViewTitle.text = "${requireContext().getConnectionSpeed()} Mbps"
        item4.textViewDescription.text = getString(R.string.speed)

        moduleDescriptionLayout.imageViewIcon.setImageDrawable(resources.getDrawable(R.drawable.ic_wifi))
        moduleDescriptionLayout.imageViewIcon.imageTintList =
            ColorStateList.valueOf(resources.getColor(R.color.green_53BD6C))
        moduleDescriptionLayout.textViewCount.text = getString(R.string.last_seven_days)
        moduleDescriptionLayout.textViewDescription.text = getInternetUsage()
    }

    private fun defineInterferenceDegree() = with(requireContext()) {
        // when takes the first matching range, so -33 and -32 rank as minimum, -66 as middle and
        // only values below -66 as strong; for example -50 gives middle and -70 strong. A positive
        // reading matches no range and leaves the tile empty.
        return@with when (getDbm()) {
            in -33..0 -> getString(R.string.minimum)
            in -66..-32 -> getString(R.string.middle)
            in Int.MIN_VALUE..-66 -> getString(R.string.strong)
            else -> ""
        }
    }

    private fun getNetworkCapacity() = with(requireContext()) {
        var networkInfo: String = getString(R.string.no_access)
        // networkInfo holds getNetwork() only if onGranted runs before the return below; if the
        // permission is missing or the callback runs later, the no-access text is returned.
        checkPermissionList(listOf(Manifest.permission.ACCESS_FINE_LOCATION), onGranted = {
            networkInfo = requireContext().getNetwork()
        })
        return@with networkInfo
    }

    private fun getInternetUsage(): String {

        // Looked up from the application context and cast directly; the helper reads the sent and
        // received Wi-Fi byte totals through it, and the two are summed into one figure.
        val networkStatsManager = requireContext().applicationContext
            .getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager


        val networkStatsHelper = NetworkStatsHelper(networkStatsManager)

        val tx = networkStatsHelper.getAllTxBytesWifiForWeek()
        val rx = networkStatsHelper.getAllRxBytesWifiForWeek()
        // The total is in bytes. For example, 4718592 becomes "4 Mb", and a total of 0 shows the
        // no-access text.
        val combinedTrafficBytes = ((tx + rx))

        // Shows the weekly Wi-Fi byte count in whole megabytes
        return if (combinedTrafficBytes.toString() == "0") getString(R.string.does_not_access_to_usage_traffic) else (combinedTrafficBytes / 1_048_576).toString() + " Mb"

    }

    /**
     * Takes the flag as a parameter, so callers pass the cached value. On the first branch
     * MainActivity starts and this activity finishes before the flag is saved as false with an
     * asynchronous apply, so the next new fragment takes the navigate branch.
     */
    private fun defineBackNavigation(startMainActivity: Boolean) =
        if (startMainActivity) {
            startActivity(Intent(requireContext(), MainActivity::class.java))
            requireActivity().finish()
            sharedPreferences.edit().putBoolean("is_first_module_input", false)
                .apply()
        } else {
            findNavController().navigate(WifiModuleFragmentDirections.actionСheckWifiToMainNavigation())
        }

    private fun onOverrideSystemBackPressed(startMainActivity: Boolean) {
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not stack a second callback.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) {
            defineBackNavigation(startMainActivity)
        }
    }
}
