/*
 * Plays a water-removal sound while a progress bar fills, then navigates to the splash screen with
 * the speaker-cleaning end destination. Each onResume rebuilds the toolbar and start button. A tap
 * starts the animation and the audio, then launches the self-reposting Handler loop in
 * startProgress. stopCheck, run from onPause and from the back button, clears pending callbacks,
 * pauses the audio and hides the progress views, so leaving the screen ends the loop. The player
 * lives until onDestroy releases it.
 */
package com.example.safetyfirst.presentation.modules.speaker

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.example.safetyfirst.R
import com.example.safetyfirst.databinding.FragmentSpeakerWaterRemovalBinding
import com.example.safetyfirst.presentation.modules.common.SplashDestination

class SpeakerWaterRemovalFragment: Fragment(R.layout.fragment_speaker_water_removal) {
    private val binding by viewBinding<FragmentSpeakerWaterRemovalBinding>(CreateMethod.BIND)
    /**
     * Created on first access with the fragment's context, and the same player is reused for every
     * run until onDestroy.
     */
    private val mediaPlayer by lazy { MediaPlayer.create(context, R.raw.water_remove) }
    /**
     * Bound to the main looper, so every tick of the progress loop updates views on the UI thread.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    override fun onResume() {
        super.onResume()
        initView()
    }

    override fun onPause() {
        super.onPause()
        stopCheck()
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer.release()
    }

    private fun initView() {
        with(binding) {
            toolbar.textViewToolbarTitle.text = getString(R.string.water_removal)
            toolbar.imageViewBack.setOnClickListener {
                stopCheck()
                findNavController().popBackStack()
            }

            pulseAnimation.setAnimation("pulse_blue.json")
            startRemovalButtonLayout.root.visibility = View.VISIBLE
            with(startRemovalButtonLayout) {
                button.text = getString(R.string.remove_water)
                button.background = resources.getDrawable(R.drawable.background_green_radius_14)
                imageViewIcon.visibility = View.GONE

                button.setOnClickListener {
                    root.visibility = View.GONE
                    progressFrameLayout.visibility = View.VISIBLE
                    pulseAnimation.visibility = View.VISIBLE
                    textViewProgressPercent.text = getString(R.string.remove_water_in_process)
                    pulseAnimation.playAnimation()
                    // Rewinds first, because an earlier run may have left the player paused
                    // partway through the sound.
                    mediaPlayer.seekTo(0)
                    mediaPlayer.start()
                    startProgress()
                }
            }
        }
    }

    // Advances the progress bar every 70 ms and opens the end screen once it reaches 100.
    private fun startProgress() {
        // Tick k runs at 200 + (k-1)·70 ms. Tick 100 shows 99 and raises progress to 100, so
        // navigation fires about 7130 ms after the tap.
        var progress = 0
        handler.postDelayed(object: Runnable {
            override fun run() {
                if (progress <= 100) {
                    binding.progressBar.progress = progress
                    ++progress
                    handler.postDelayed(this, 70)
                    if (progress == 100) {
                        // Paused, not stopped: onPause pauses the player again, which a stopped
                        // player rejects with IllegalStateException.
                        mediaPlayer.pause()
                        findNavController().navigate(
                            SpeakerWaterRemovalFragmentDirections.actionWaterRemovalToSplash(
                                SplashDestination.SPEAKER_CLEANING_END
                            )
                        )
                    }
                } else {
                    handler.removeCallbacks(this)
                }
            }
        }, 200)
    }

    private fun stopCheck() {
        // A null token removes every pending callback and message, which ends the loop, since each
        // tick continues only by reposting itself.
        handler.removeCallbacksAndMessages(null)
        mediaPlayer.pause()
        binding.pulseAnimation.cancelAnimation()
        binding.progressFrameLayout.visibility = View.GONE
    }
}
