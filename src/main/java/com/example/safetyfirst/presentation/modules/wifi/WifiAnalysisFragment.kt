/*
 * Runs a timed, step-by-step connection check screen. Each time the fragment resumes, initView
 * resets seven SettingsItemView rows to a spinning placeholder and starts a main-thread Runnable
 * that fills a progress bar and settles one row every 30 ticks. Rows 1 and 2 always get a check
 * mark, rows 3 and 4 reflect connectivity and Wi-Fi state, and rows 5 to 7 follow
 * getRandomBoolean. Titles of failing rows collect in badResult, which goes to the result screen
 * through WifiAnalysisFragmentDirections once the ticks run out. onPause drops every pending
 * callback, so leaving and returning restarts the whole scan.
 */
package com.example.safetyfirst.presentation.modules.wifi

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.example.safetyfirst.R
import com.example.safetyfirst.data.network.Network
import com.example.safetyfirst.databinding.FragmentWifiAnalysisBinding
import com.example.safetyfirst.presentation.view.SettingsItemView
import com.example.safetyfirst.utils.getDp
import com.example.safetyfirst.utils.isWifiConnect

/**
 * Reads and writes the row title through getTitle and setTitle so rows can use property syntax;
 * badResult stores the value read back here.
 */
private var SettingsItemView.title: String
    get() = getTitle()
    set(value) = setTitle(value)

/**
 * The getter reads the drawable straight from the row's inner ImageView, while the setter goes
 * through setIcon.
 */
private var SettingsItemView.icon: Drawable
    get() = findViewById<ImageView>(R.id.image_view_settings_icon).drawable
    set(value) = setIcon(value)

class WifiAnalysisFragment : Fragment(R.layout.fragment_wifi_analysis) {

    // Binds to the view already inflated from fragment_wifi_analysis by the Fragment constructor,
    // so it is only usable while that view exists.
    private val binding: FragmentWifiAnalysisBinding by viewBinding(CreateMethod.BIND)
    // Created on first use and tied to the main looper, so every tick of the scan runs on the UI
    // thread and may touch views directly.
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    // Titles of failed checks in the order they finish; it is cleared at each scan start, so a
    // restarted scan never carries earlier failures.
    private val badResult: MutableList<String> = mutableListOf()

    override fun onResume() {
        super.onResume()
        // Running setup here rather than on view creation means every return to the screen resets
        // all rows and starts a fresh scan.
        initView()
    }

    override fun onPause() {
        super.onPause()
        // Passing null removes all pending posts, stopping the scan loop so it cannot touch views
        // or navigate while the fragment is paused.
        handler.removeCallbacksAndMessages(null)
    }

    private fun initView() {
        with(binding.toolbar) {
            textViewToolbarTitle.text = getString(R.string.connection_analysis)
            imageViewBack.setOnClickListener {
                findNavController().popBackStack()
            }
        }

        // Every row starts with the animated progress drawable as its icon, marking it pending
        // until its tick replaces it.
        with(binding.item1) {
            setArrowVisibility(false)
            title = getString(R.string.without_wifi_phishing)
            icon = resources.getDrawable(R.drawable.animated_circle_progress_bar)
            setIconColor(R.color.blue_0094FF)
        }
        with(binding.item2) {
            setArrowVisibility(false)
            title = getString(R.string.normal_dns_traffic)
            icon = resources.getDrawable(R.drawable.animated_circle_progress_bar)
            setIconColor(R.color.blue_0094FF)
        }
        // Rows 3 to 7 also force a white title, so any red colour left from an earlier failed scan
        // is reset.
        with(binding.item3) {
            setArrowVisibility(false)
            title = context.getString(R.string.internet_access)
            setTitleColor(R.color.white)
            icon = resources.getDrawable(R.drawable.animated_circle_progress_bar)
            setIconColor(R.color.blue_0094FF)
        }
        with(binding.item4) {
            setArrowVisibility(false)
            title = context.getString(R.string.connected_to_wifi)
            setTitleColor(R.color.white)
            icon = resources.getDrawable(R.drawable.animated_circle_progress_bar)
            setIconColor(R.color.blue_0094FF)
        }
        with(binding.item5) {
            setArrowVisibility(false)
            title = context.getString(R.string.wifi_contains_threats)
            setTitleColor(R.color.white)
            icon = resources.getDrawable(R.drawable.animated_circle_progress_bar)
            setIconColor(R.color.blue_0094FF)
        }
        with(binding.item6) {
            setArrowVisibility(false)
            title = context.getString(R.string.wifi_contains_sslstrip)
            setTitleColor(R.color.white)
            icon = resources.getDrawable(R.drawable.animated_circle_progress_bar)
            setIconColor(R.color.blue_0094FF)
        }
        with(binding.item7) {
            setArrowVisibility(false)
            title = context.getString(R.string.wifi_contains_risks)
            setTitleColor(R.color.white)
            icon = resources.getDrawable(R.drawable.animated_circle_progress_bar)
            setIconColor(R.color.blue_0094FF)
        }

        startScanningProcess()
    }

    private fun startScanningProcess() {
        badResult.clear()
        // Tick counter captured by the Runnable; it belongs to this scan only, so each call starts
        // counting at zero.
        var i = 0
        with(binding) {
            // Each tick advances the progress bar; every 30 ticks one check gets its result.
            val runnable: Runnable = object : Runnable {
                override fun run() {
                    // With i running from 0 to 210 the progress shown goes from 0 to 105; the run
                    // that raises i to 211 still reposts, and the next one takes the else branch,
                    // so navigation comes about 1000 + 211 × 70 = 15770 ms after the scan starts.
                    if (i <= 210) {
                        progressBar.setProgress(i / 2)
                        i++
                        when (i) {
                            30 -> {
                                item1.icon =
                                    item1.resources.getDrawable(R.drawable.ic_enable_check_mark_in_circle)
                            }
                            60 -> {
                                item2.icon =
                                    item2.resources.getDrawable(R.drawable.ic_enable_check_mark_in_circle)
                            }
                            90 -> {
                                // A failure turns the icon and title red and records the title;
                                // the same pattern repeats for rows 4 to 7.
                                if (
                                    Network.checkConnectivity(requireActivity())
                                ) {
                                    item3.icon = item3.resources.getDrawable(
                                        R.drawable.ic_enable_check_mark_in_circle
                                    )
                                } else {
                                    item3.icon = item3.resources.getDrawable(
                                        R.drawable.ic_circle_close
                                    )
                                    item3.setIconColor(R.color.light_red_F94242)
                                    item3.setTitleColor(R.color.light_red_F94242)
                                    badResult.add(item3.title)
                                }
                            }
                            120 -> {
                                if (
                                    requireContext().isWifiConnect()
                                ) {
                                    item4.icon = item4.resources.getDrawable(
                                        R.drawable.ic_enable_check_mark_in_circle
                                    )
                                } else {
                                    item4.icon = item4.resources.getDrawable(
                                        R.drawable.ic_circle_close
                                    )

                                    item4.setIconColor(R.color.light_red_F94242)
                                    item4.setTitleColor(R.color.light_red_F94242)
                                    badResult.add(item4.title)
                                }
                            }
                            // Rows 5 to 7 take their outcome from getRandomBoolean rather than
                            // from any network test.
                            150 -> {
                                if (
                                    getRandomBoolean()
                                ) {
                                    item5.icon = item5.resources.getDrawable(
                                        R.drawable.ic_enable_check_mark_in_circle
                                    )
                                } else {
                                    item5.icon = item5.resources.getDrawable(
                                        R.drawable.ic_circle_close
                                    )
                                    item5.setIconColor(R.color.light_red_F94242)
                                    item5.setTitleColor(R.color.light_red_F94242)
                                    badResult.add(item5.title)
                                }
                            }
                            180 -> {
                                if (
                                    getRandomBoolean()
                                ) {
                                    item6.icon = item6.resources.getDrawable(
                                        R.drawable.ic_enable_check_mark_in_circle
                                    )
                                } else {
                                    item6.icon = item6.resources.getDrawable(
                                        R.drawable.ic_circle_close
                                    )
                                    item6.setIconColor(R.color.light_red_F94242)
                                    item6.setTitleColor(R.color.light_red_F94242)
                                    badResult.add(item6.title)
                                }
                            }
                            210 -> {
                                if (
                                    getRandomBoolean()
                                ) {
                                    item7.icon = item7.resources.getDrawable(
                                        R.drawable.ic_enable_check_mark_in_circle
                                    )
                                } else {
                                    item7.icon = item7.resources.getDrawable(
                                        R.drawable.ic_circle_close
                                    )
                                    item7.setIconColor(R.color.light_red_F94242)
                                    item7.setTitleColor(R.color.light_red_F94242)
                                    badResult.add(item7.title)
                                }
                                // Thickens the progress track once the last row is settled, using
                                // the dp conversion from getDp.
                                progressBar.trackThickness = 24.getDp()
                            }
                        }
                        // Reposting itself 70 ms later keeps the loop going; only removal in
                        // onPause stops it before the counter passes 210.
                        handler.postDelayed(this, 70)
                    } else {
                        handler.removeCallbacks(this)
                        // Hands the failing titles to the result screen as an array; if every
                        // check passed, the array is empty.
                        findNavController().navigate(
                            WifiAnalysisFragmentDirections
                                .actionAnalysisWifiToWifiResult(
                                    badResults = badResult.toTypedArray()
                                )
                        )
                    }
                }
            }
            // The first tick waits 1 s, leaving the pending icons on screen before any result
            // appears.
            handler.postDelayed(runnable, 1000)
        }
    }

    // The range holds 101 values, of which 51 are even, so this returns true with chance 51/101,
    // slightly above one half.
    private fun getRandomBoolean() = (0..100).random() % 2 == 0
}
