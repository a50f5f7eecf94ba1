/*
 * Runs a timed speaker-cleaning check for the big or small speaker chosen by the navigation
 * argument. Pressing Start plays a bundled sound, vibrates for ten seconds and shows an equalizer
 * animation. Stop stays disabled for four seconds; once it is enabled, a further six-second timer
 * can end the check by itself. Pressing Stop or the timer running out stops the sound and
 * navigates to the splash screen with SPEAKER_CLEANING_END. All delayed work is posted to one
 * main-thread Handler, which stopCheck clears on pause or Back.
 */
package com.example.safetyfirst.presentation.modules.speaker

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.safetyfirst.R
import com.example.safetyfirst.databinding.FragmentSpeakerDetailsBinding
import com.example.safetyfirst.presentation.modules.common.SplashDestination
import com.example.safetyfirst.utils.navigateSafe

class SpeakerDetailsFragment : Fragment(R.layout.fragment_speaker_details) {

    private val binding : FragmentSpeakerDetailsBinding by viewBinding()

    private val args : SpeakerDetailsFragmentArgs by navArgs()

    /**
     * Set when Stop is pressed; forceStopCheck reads it only at the moment it schedules the
     * automatic end.
     */
    private var isStopClicked = false

    /**
     * Becomes true when the enable delay runs out, and forceStopCheck requires it before
     * scheduling anything.
     */
    private var isStopEnabled = false

    /**
     * Created on first use from the raw sound resource and released in onDestroy; stopCheck
     * re-prepares it so it can start again.
     */
    private val mediaPlayer : MediaPlayer by lazy { MediaPlayer.create(context,R.raw.speaker_cleaning) }

    private val vibration by lazy { requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator }

    /**
     * Uses the main looper, so posted timers run on the UI thread, where views may be touched.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Rebuilds the idle screen each time it returns, so a check cut short by onPause shows Start
     * again.
     */
    override fun onResume() {
        super.onResume()
        initView()
    }

    /**
     * Ends the sound, the vibration and every pending timer whenever the screen leaves the
     * foreground.
     */
    override fun onPause() {
        super.onPause()
        stopCheck()
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer.release()
    }

    private fun initView() {
        binding.apply {
            // The speaker type picks the toolbar title, the phone background image and the Lottie
            // asset.
            when (args.speakerType) {
                SpeakerType.BIG -> {
                    toolbar.textViewToolbarTitle.text = getString(R.string.big_speaker)
                    imageViewPhoneBackground.setImageResource(R.drawable.ic_top_phone_background)
                    waveLottieAnimation.setAnimation("equalizer_big_speaker_green.json")
                }

                SpeakerType.SMALL -> {
                    toolbar.textViewToolbarTitle.text = getString(R.string.small_speaker)
                    imageViewPhoneBackground.setImageResource(R.drawable.ic_bottonm_phone_background)
                    waveLottieAnimation.setAnimation("equalizer_small_speaker_green.json")
                }
            }

            // Clears timers and sound before leaving, so no delayed navigation fires after the
            // screen is popped.
            toolbar.imageViewBack.setOnClickListener {
                stopCheck()
                findNavController().popBackStack()
            }

            startCheckButtonLayout.apply {
                startCheckButtonLayout.root.isVisible = true
                button.background = resources.getDrawable(R.drawable.background_green_radius_14)
                imageViewIcon.isGone = true
                textViewButtonTitle.text = getString(R.string.start_check)
                textViewButtonTitle.setTextColor(resources.getColor(R.color.white))
            }
            // Invisible rather than gone, so the animation keeps its space in the layout while
            // hidden.
            waveLottieAnimation.isInvisible = true

            binding.startCheckButtonLayout.button.setOnClickListener {
                mediaPlayer.start()
                // Ten seconds matches the 4000 ms enable delay plus the 6000 ms automatic stop, so
                // the vibration spans the whole check.
                onVibrate(10000)
                startCheckButtonLayout.root.isGone = true
                waveLottieAnimation.isVisible = true
                waveLottieAnimation.playAnimation()
                stopCheckButtonLayout.apply {
                    root.isVisible = true
                    imageViewIcon.isGone = true
                    button.background =
                            resources.getDrawable(R.drawable.background_transparent_gray_stroke_radius_14)
                    // Stays disabled until the timer in makeEnableStopButton fires.
                    button.isEnabled = false
                    textViewButtonTitle.text = getString(R.string.stop)
                    textViewButtonTitle.setTextColor(resources.getColor(R.color.white_alpha_90))

                    // A manual stop halts the sound and the vibration itself, because it navigates
                    // away without going through stopCheck first.
                    binding.stopCheckButtonLayout.button.setOnClickListener {
                        mediaPlayer.stop()
                        vibration.cancel()
                        isStopClicked = true
                        navigateToSplash()
                    }
                }
                // Starts the four-second countdown that enables Stop and then arms the automatic
                // end.
                makeEnableStopButton(millis = 4000)
            }
        }
    }

    /**
     * The Stop button and the automatic timer both end the check here, passing
     * SPEAKER_CLEANING_END to the splash screen.
     */
    private fun navigateToSplash() {

        findNavController().navigateSafe(
                SpeakerDetailsFragmentDirections.actionSpeakerDetailsToSplash(
                        SplashDestination.SPEAKER_CLEANING_END))
    }

    /**
     * After millis, restyles Stop as enabled only if the fragment is still attached, then sets
     * isStopEnabled and arms the 6000 ms automatic end. With 4000, the check ends by itself ten
     * seconds after Start.
     */
    private fun makeEnableStopButton(millis: Long) {
        handler.postDelayed({
            if (isAdded) {
                binding.stopCheckButtonLayout.apply {
                    button.isEnabled = true
                    button.background =
                            resources.getDrawable(R.drawable.background_transparent_green_stroke_radius_14)
                    textViewButtonTitle.setTextColor(resources.getColor(R.color.green_53BD6C))
                }
            }
            isStopEnabled = true
            forceStopCheck(6000)
        }, millis)
    }

    /**
     * The flags are read when scheduling; the posted action checks only isAdded before stopping
     * the sound and navigating.
     */
    private fun forceStopCheck(millis: Long) {
        if (isStopEnabled && !isStopClicked) {
            handler.postDelayed({
                if (isAdded) {
                    mediaPlayer.stop()
                    navigateToSplash()
                }
            }, millis)
        }
    }

    private fun stopCheck() {
        // A null token removes every pending runnable, covering both the enable timer and the
        // automatic-end timer.
        handler.removeCallbacksAndMessages(null)
        mediaPlayer.stop()
        // A stopped player starts again only once prepared, so Start works after a return.
        mediaPlayer.prepare()
        vibration.cancel()
    }

    /**
     * millis is the length of the vibration in milliseconds; vibration.cancel() in the stop paths
     * ends it early.
     */
    private fun onVibrate(millis: Long) {
        vibration.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE))
    }
}
