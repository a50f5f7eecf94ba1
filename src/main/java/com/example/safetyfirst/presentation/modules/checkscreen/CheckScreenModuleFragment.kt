/*
 * Runs a three-step screen check for defective pixels: black and white, then monochrome, then
 * multicolor full-screen images, each started from its own button. Each step is a Runnable that
 * reposts itself on the main-looper handler, counts ticks and swaps images in
 * imageViewCheckScreen. At its last tick it calls one of the draw methods, which marks the
 * finished items green, updates the step counter and shows the next button or the yes/no buttons.
 * onResume rebuilds the start state through initView, and onPause cancels every queued frame, so
 * an interrupted check starts again from step one.
 */
package com.example.safetyfirst.presentation.modules.checkscreen

import android.content.Context.MODE_PRIVATE
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.safetyfirst.MainActivity
import com.example.safetyfirst.R
import com.example.safetyfirst.analytics.AnalyticsSender
import com.example.safetyfirst.databinding.FragmentCheckScreenModuleBinding
import com.example.safetyfirst.presentation.IBannerView
import com.example.safetyfirst.presentation.modules.common.SplashDestination
import com.example.safetyfirst.utils.handleDoubleClick

class CheckScreenModuleFragment: Fragment(R.layout.fragment_check_screen_module) {

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Read from preferences on first access, defaulting to true when the key is absent, then
     * cached for this fragment instance, so the false written in defineBackNavigation is not seen
     * again here.
     */
    private val needStartMainActivity by lazy {
        sharedPreferences.getBoolean("is_first_module_input", true)
    }

    /**
     * These hold color resource IDs rather than color values, the same kind of value initView
     * passes to setIconColor as R.color.light_red_F94242.
     */
    private val greenColor = R.color.green_53BD6C
    private val whiteColor = R.color.white

    /**
     * All three check animations post their frames here, so removeCallbacksAndMessages(null) stops
     * whichever check is running.
     */
    internal val handler by lazy { Handler(Looper.getMainLooper()) }

    private val binding: FragmentCheckScreenModuleBinding by viewBinding(CreateMethod.BIND)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sent once per view creation, not on every resume.
        AnalyticsSender().sendEvent("module_open", "module", "screen_check")
        sharedPreferences = requireActivity().getSharedPreferences("user_prefs", MODE_PRIVATE)
    }

    override fun onResume() {
        super.onResume()
        // Every resume resets the screen to "0 / 3" with only the first start button visible.
        initView()
    }

    override fun onPause() {
        super.onPause()
        // Frames are cancelled and the full-screen image hidden, and onResume rebuilds the start
        // state, so a check left mid-way restarts from the beginning.
        handler.removeCallbacksAndMessages(null)
        binding.imageViewCheckScreen.visibility = View.GONE
    }

    private fun initView() {
        // Runs on every resume, so each resume registers another callback; each one is removed
        // when the view lifecycle ends.
        onOverrideSystemBackPressed()

        with(binding) {
            toolbar.textViewToolbarTitle.text = getString(R.string.screen_check)
            toolbar.imageViewBack.setOnClickListener { defineBackNavigation(needStartMainActivity) }
            textViewTitle.text = getString(R.string.defective_pixels)
            // The draw methods later overwrite this counter with "1 / 3", "2 / 3" and "3 / 3".
            textViewDescription.text = getString(R.string.steps_completed) + "0 / 3"

            item1.setArrowVisibility(false)
            item1.setTitle(getString(R.string.black_white_scheme))
            item1.setTitleColor(whiteColor)
            item1.setIcon(item1.resources.getDrawable(R.drawable.ic_attention))
            item1.setIconColor(R.color.light_red_F94242)

            item2.setArrowVisibility(false)
            item2.setTitle(getString(R.string.monochrome_scheme))
            item2.setTitleColor(whiteColor)
            item2.setIcon(item2.resources.getDrawable(R.drawable.ic_attention))
            item2.setIconColor(R.color.light_red_F94242)

            item3.setArrowVisibility(false)
            item3.setTitle(getString(R.string.multicolor_scheme))
            item3.setTitleColor(whiteColor)
            item3.setIcon(item3.resources.getDrawable(R.drawable.ic_attention))
            item3.setIconColor(R.color.light_red_F94242)

            textViewBottomDescription.text = getString(R.string.check_screen_bottom_description)

            // One start button shows at a time, in the order black and white, monochrome,
            // multicolor.
            startBlackWhiteCheckButtonLayout.root.visibility = View.VISIBLE
            startMonochromeCheckButtonLayout.root.visibility = View.GONE
            startMulticolorCheckButtonLayout.root.visibility = View.GONE

            with(startBlackWhiteCheckButtonLayout) {
                textViewButtonTitle.text = getString(R.string.start_check)
                imageViewIcon.visibility = View.GONE
                button.background = resources.getDrawable(R.drawable.background_green_radius_14)
                button.handleDoubleClick { startBlackAndWhiteScheme() }
            }

            with(startMonochromeCheckButtonLayout) {
                textViewButtonTitle.text = getString(R.string.do_continue)
                imageViewIcon.visibility = View.GONE
                button.background = resources.getDrawable(R.drawable.background_green_radius_14)
                button.handleDoubleClick { startMonochromeScheme() }
            }

            with(startMulticolorCheckButtonLayout) {
                textViewButtonTitle.text = getString(R.string.do_continue)
                imageViewIcon.visibility = View.GONE
                button.background = resources.getDrawable(R.drawable.background_green_radius_14)
                button.handleDoubleClick { startMulticolorScheme() }
            }

            // Stays hidden until drawLastScreen shows it; both answers navigate to the same splash
            // destination.
            yesNoButtonsLayout.visibility = View.GONE
            yesButton.setOnClickListener { findNavController().navigate(CheckScreenModuleFragmentDirections.actionScreenCheckToSplash(SplashDestination.SCREEN_CHECK_END)) }
            noButton.setOnClickListener { findNavController().navigate(CheckScreenModuleFragmentDirections.actionScreenCheckToSplash(SplashDestination.SCREEN_CHECK_END)) }
        }
    }

    private fun startMonochromeScheme() {
        with(binding) {
            // Each call keeps its own counter, which the Runnable captures. It is incremented
            // before the when, so the branches see ticks 1 to 201 and the first image appears at
            // tick 1.
            var tick = 0
            // The first frame runs 200 ms after the click and each later one 70 ms after the one
            // before, so red lasts 49 frames (about 3.4 s) and each other color 50 frames (3.5 s).
            handler.postDelayed(object : Runnable {
                override fun run() {
                    if (tick <= 200) {
                        tick++
                        hideBanner()
                        // This button is made GONE, while the black and white button is made
                        // INVISIBLE, which keeps its layout space.
                        startMonochromeCheckButtonLayout.root.visibility = View.GONE
                        imageViewCheckScreen.visibility = View.VISIBLE
                        when (tick) {
                            in 0..49 -> imageViewCheckScreen.setImageResource(R.drawable.img_red_screen)
                            in 50..99 -> imageViewCheckScreen.setImageResource(R.drawable.img_green_screen)
                            in 100..149 -> imageViewCheckScreen.setImageResource(R.drawable.img_yellow_screen)
                            in 150..199 -> imageViewCheckScreen.setImageResource(R.drawable.img_blue_screen)
                            // At tick 200 the step-two screen is drawn. The next run sees tick
                            // 201, matches no branch and shows the last image again. The run after
                            // that takes the else branch and calls drawMulticolorButton a second
                            // time.
                            200 -> drawMulticolorButton()
                        }
                        handler.postDelayed(this, 70)
                    } else {
                        // The else branch does not repost, so the loop ends here.
                        handler.removeCallbacks(this)
                        drawMulticolorButton()
                    }
                }
            }, 200)
        }
    }

    private fun startMulticolorScheme() {
        with(binding) {
            // Same counter scheme as the monochrome check: the branches see ticks 1 to 301, giving
            // six images of about 50 frames each.
            var tick = 0
            handler.postDelayed(object : Runnable {
                override fun run() {
                    if (tick <= 300) {
                        tick++
                        hideBanner()
                        startMulticolorCheckButtonLayout.root.visibility = View.GONE
                        imageViewCheckScreen.visibility = View.VISIBLE
                        when (tick) {
                            in 0..49 -> imageViewCheckScreen.setImageResource(R.drawable.img_multicolor_1)
                            in 50..99 -> imageViewCheckScreen.setImageResource(R.drawable.img_multicolor_2)
                            in 100..149 -> imageViewCheckScreen.setImageResource(R.drawable.img_multicolor_3)
                            in 150..199 -> imageViewCheckScreen.setImageResource(R.drawable.img_multicolor_4)
                            in 200..249 -> imageViewCheckScreen.setImageResource(R.drawable.img_multicolor_5)
                            in 250..299 -> imageViewCheckScreen.setImageResource(R.drawable.img_multicolor_6)
                            // Tick 300 draws the final screen, and the else branch two runs later
                            // draws it again.
                            300 -> drawLastScreen()
                        }
                        handler.postDelayed(this, 70)
                    } else {
                        handler.removeCallbacks(this)
                        drawLastScreen()
                    }
                }
            }, 200)
        }
    }

    private fun startBlackAndWhiteScheme() {
        with(binding) {
            var tick = 0
            handler.postDelayed(object : Runnable {
                override fun run() {
                    // With a limit of 100, white shows for ticks 1 to 49 and black starts at tick
                    // 50, about 3630 ms after the click. drawMonochromeButton runs at tick 100,
                    // about 7130 ms, and again in the else branch.
                    if (tick <= 100) {
                        tick++
                        hideBanner()
                        // This button becomes INVISIBLE, not GONE, so it still takes its layout
                        // space.
                        startBlackWhiteCheckButtonLayout.root.visibility = View.INVISIBLE
                        imageViewCheckScreen.visibility = View.VISIBLE
                        when (tick) {
                            in 0..49 -> imageViewCheckScreen.setImageResource(R.drawable.img_white_screen)
                            in 50..99 -> imageViewCheckScreen.setImageResource(R.drawable.img_black_screen)
                            100 -> drawMonochromeButton()
                        }
                        handler.postDelayed(this, 70)
                    } else {
                        handler.removeCallbacks(this)
                        drawMonochromeButton()
                    }
                }
            }, 200)
        }
    }

    /**
     * When the flag is true, MainActivity is started and the current activity finished. Otherwise
     * the navigation graph action to main navigation is used.
     */
    private fun defineBackNavigation(goToMainNavigation: Boolean) {
        if (goToMainNavigation) {
            startActivity(Intent(requireContext(), MainActivity::class.java))
            requireActivity().finish()
            // Stores false so a later instance of this fragment, which reads the flag again, takes
            // the navigation branch; apply writes in the background.
            sharedPreferences.edit().putBoolean("is_first_module_input", false).apply()
        } else {
            findNavController().navigate(CheckScreenModuleFragmentDirections.actionScreenCheckToMainNavigation())
        }
    }

    /**
     * Step-one result: the counter reads "1 / 3", only the first item turns green, and the
     * monochrome button appears.
     */
    internal fun drawMonochromeButton() {
        with(binding) {
            textViewDescription.text = getString(R.string.steps_completed) + "1 / 3"
            imageViewCheckScreen.visibility = View.GONE
            startMonochromeCheckButtonLayout.root.visibility = View.VISIBLE

            item1.setIcon(item1.resources.getDrawable(R.drawable.ic_enable_check_mark_in_circle))
            item1.setTitleColor(greenColor)
            item1.setIconColor(greenColor)
        }
        showBanner()
    }

    /**
     * Final state: all three items turn green, the start buttons go away, the yes/no pair appears
     * and the bottom text changes.
     */
    internal fun drawLastScreen() {
        with(binding) {
            imageViewCheckScreen.visibility = View.GONE
            textViewDescription.text = getString(R.string.steps_completed) + "3 / 3"
            imageViewCheckScreen.visibility = View.GONE
            startMulticolorCheckButtonLayout.root.visibility = View.GONE
            yesNoButtonsLayout.visibility = View.VISIBLE
            textViewBottomDescription.text = getString(R.string.bottom_description_after_screen_check)

            item1.setIcon(item1.resources.getDrawable(R.drawable.ic_enable_check_mark_in_circle))
            item1.setTitleColor(greenColor)
            item1.setIconColor(greenColor)

            item2.setIcon(item2.resources.getDrawable(R.drawable.ic_enable_check_mark_in_circle))
            item2.setTitleColor(greenColor)
            item2.setIconColor(greenColor)

            item3.setIcon(item3.resources.getDrawable(R.drawable.ic_enable_check_mark_in_circle))
            item3.setTitleColor(greenColor)
            item3.setIconColor(greenColor)
        }
        showBanner()
    }

    /**
     * Step-two result: the counter reads "2 / 3", the first two items turn green, and the
     * multicolor button appears.
     */
    internal fun drawMulticolorButton() {
        with(binding) {
            imageViewCheckScreen.visibility = View.GONE
            textViewDescription.text = getString(R.string.steps_completed) + "2 / 3"
            imageViewCheckScreen.visibility = View.GONE
            startMulticolorCheckButtonLayout.root.visibility = View.VISIBLE

            item1.setIcon(item1.resources.getDrawable(R.drawable.ic_enable_check_mark_in_circle))
            item1.setTitleColor(greenColor)
            item1.setIconColor(greenColor)

            item2.setIcon(item2.resources.getDrawable(R.drawable.ic_enable_check_mark_in_circle))
            item2.setTitleColor(greenColor)
            item2.setIconColor(greenColor)
        }
        showBanner()
    }

    private fun onOverrideSystemBackPressed() {
        // Bound to viewLifecycleOwner, so the callback stops intercepting back presses once this
        // view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // Cancels any queued check frame before navigating away.
            handler.removeCallbacksAndMessages(null)
            defineBackNavigation(needStartMainActivity)
        }
    }

    /**
     * The safe cast makes this a no-op when the hosting activity does not implement IBannerView.
     */
    private fun showBanner() {
        (requireActivity() as? IBannerView)?.run { showBanner() }
    }

    /**
     * Called on every animation frame, so the banner stays hidden while a check image is on
     * screen.
     */
    internal fun hideBanner() {
        (requireActivity() as? IBannerView)?.run { hideBanner() }
    }
}
