/*
 * Shows the outcome of a Wi-Fi check. The array of failed check names passed in as navigation
 * arguments sets the headline rating, colour and animation, and the icon of the internet-access
 * row. The detail rows read the current network's name, encryption, gateway and speed from the
 * device, and the user's IP address from shared preferences. From here the back arrow returns to
 * the Wi-Fi check screen and the finish button moves on to the splash screen with the end-of-check
 * destination.
 */
package com.example.safetyfirst.presentation.modules.wifi

import android.content.Context
import android.content.SharedPreferences
import android.net.wifi.WifiManager
import android.os.Bundle
import android.text.format.Formatter
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.safetyfirst.R
import com.example.safetyfirst.databinding.FragmentWifiResultBinding
import com.example.safetyfirst.presentation.modules.common.SplashDestination
import com.example.safetyfirst.utils.getConnectionSpeed
import com.example.safetyfirst.utils.getCurrentSsid
import com.example.safetyfirst.utils.getWifiEncryption

class WifiResultFragment : Fragment(R.layout.fragment_wifi_result) {

    private val binding by viewBinding(FragmentWifiResultBinding::class.java)
    /**
     * Failed-check names supplied by the previous screen; the delegate decodes them from the
     * fragment's arguments on first access.
     */
    private val args: WifiResultFragmentArgs by navArgs()
    private lateinit var sharedPreferences: SharedPreferences

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        sharedPreferences = requireActivity().getSharedPreferences(
            "user_prefs",
            Context.MODE_PRIVATE
        )
        // Must run after the preferences are assigned: initWifiInfo reads sharedPreferences, and
        // reading a lateinit property before assignment throws.
        initView()
    }

    private fun initView() {
        binding.apply {
            toolbar.textViewToolbarTitle.text = getString(R.string.result_of_check)
            toolbar.imageViewBack.setOnClickListener {
                // Uses the graph action back to the check screen, which carries no arguments.
                findNavController().navigate(WifiResultFragmentDirections.actionWifiResultToCheckWifi())
            }
            textViewDescription.text = getString(R.string.result_after_check)
            initTitle()
            initWifiInfo()

            completeCheckButtonLayout.apply {
                textViewButtonTitle.text = getString(R.string.complete_check)
                imageViewIcon.isVisible = false
                button.background = resources.getDrawable(R.drawable.background_green_radius_14)
                button.setOnClickListener {
                    // The splash screen receives WIFI_CHECK_END as its module argument.
                    findNavController().navigate(
                        WifiResultFragmentDirections.actionWifiResultToSplash(
                            SplashDestination.WIFI_CHECK_END
                        )
                    )
                }
            }
        }
    }

    private fun initWifiInfo() {
        with (binding) {
            // The first two rows always show the check mark; only the internet-access row depends
            // on the results.
            item1.apply {
                setArrowVisibility(false)
                setTitle(getString(R.string.without_wifi_phishing))
                setIcon(resources.getDrawable(R.drawable.ic_enable_check_mark_in_circle))
            }
            item2.apply {
                setArrowVisibility(false)
                setTitle(getString(R.string.normal_dns_traffic))
                setIcon(resources.getDrawable(R.drawable.ic_enable_check_mark_in_circle))
            }
            item3.apply {
                setArrowVisibility(false)
                setTitle(context.getString(R.string.internet_access))
                // The match is exact text against the current localized string, so this row turns
                // red only if an entry in badResults equals that same resource text.
                if (args.badResults.contains(context.getString(R.string.internet_access))) {
                    setIcon(resources.getDrawable(R.drawable.ic_circle_close))
                    setIconColor(R.color.light_red_F94242)
                } else {
                    setIcon(resources.getDrawable(R.drawable.ic_enable_check_mark_in_circle))
                }
            }
            wifiInfo1.apply {
                textViewTitle.text = requireContext().getCurrentSsid()
                textViewDescription.text = getString(R.string.network_name)
            }
            wifiInfo2.apply {
                textViewTitle.text = getString(R.string.no)
                textViewDescription.text = getString(R.string.open_network)
            }
            wifiInfo3.apply {
                textViewTitle.text = requireContext().getWifiEncryption()
                textViewDescription.text = getString(R.string.coding)
            }
            wifiInfo4.apply {
                textViewTitle.text = "100%"
                textViewDescription.text = getString(R.string.signal_strength)
            }
            wifiInfo5.apply {
                // Shows nothing when no value was stored under this key, since the lookup then
                // returns null.
                textViewTitle.text = sharedPreferences.getString("user_ip_address", null)
                textViewDescription.text = getString(R.string.ip_address)
            }
            wifiInfo6.apply {
                // The router is the Wi-Fi network's gateway, as DHCP gave it.
                textViewTitle.text = Formatter.formatIpAddress(
                    (requireContext().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).dhcpInfo.gateway
                )
                textViewDescription.text = getString(R.string.ip_address_router)
            }
            wifiInfo7.apply {
                textViewTitle.text = "${requireContext().getConnectionSpeed()} Mbps"
                textViewDescription.text = getString(R.string.speed)
            }
        }
    }

    // Network rating depends on how many checks failed
    private fun initTitle() {
        binding.apply {
            // Example: two or three failures fall in 2..4 and give the yellow normal rating, zero
            // or one gives green, and five or more give red.
            when (args.badResults.size) {
                in 0..1 -> {
                    textViewTitle.text = getString(R.string.safe_network)
                    textViewTitle.setTextColor(resources.getColor(R.color.green_53BD6C))
                    animationLayout.setAnimation("wifi_green.json")
                }

                in 2..4 -> {
                    textViewTitle.text = getString(R.string.normal_network)
                    textViewTitle.setTextColor(resources.getColor(R.color.yellow_FFDB5A))
                    animationLayout.setAnimation("wifi_yellow.json")
                }

                else -> {
                    textViewTitle.text = getString(R.string.not_safe_network)
                    textViewTitle.setTextColor(resources.getColor(R.color.light_red_F94242))
                    animationLayout.setAnimation("wifi_red.json")
                }
            }
            // Runs after whichever branch set the animation file, so exactly one of the three
            // animations plays.
            animationLayout.playAnimation()
        }
    }
}
