/*
 * Shows the speaker-cleaning menu with three tappable rows and decides where the back action
 * leads. On view creation it logs an analytics event, loads the "user_prefs" preferences and then
 * wires the rows and back handling. sharedPreferences must be assigned before
 * needStartMainActivity is first read. When the "is_first_module_input" flag is true, back
 * launches MainActivity and stores false, so later instances of this fragment navigate within the
 * graph instead.
 */
package com.example.safetyfirst.presentation.modules.speaker

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.safetyfirst.MainActivity
import com.example.safetyfirst.R
import com.example.safetyfirst.analytics.AnalyticsSender
import com.example.safetyfirst.databinding.FragmentSpeakerModuleBinding
import com.example.safetyfirst.utils.navigateSafe

class SpeakerModuleFragment : Fragment(R.layout.fragment_speaker_module) {
    private val binding: FragmentSpeakerModuleBinding by viewBinding(CreateMethod.BIND)
    /**
     * The flag is read once per fragment instance, with true when the key is absent, and then
     * cached. The write in defineBackNavigation does not change it for this instance. Reading it
     * before onViewCreated assigns sharedPreferences would throw, because that property is
     * lateinit.
     */
    private val needStartMainActivity by lazy {
        sharedPreferences
            .getBoolean("is_first_module_input", true)
    }
    private lateinit var sharedPreferences: SharedPreferences

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsSender().sendEvent(
            "module_open",
            "module",
            "speakers_cleaning"
        )
        sharedPreferences = requireActivity().getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
        initView()
    }

    private fun initView() {
        with(binding) {
            toolbar.textViewToolbarTitle.text = getString(R.string.speaker_cleaning_title)
            toolbar.imageViewBack.setOnClickListener { defineBackNavigation(needStartMainActivity) }
            // The boolean is captured once here. The back callback therefore keeps the value seen
            // when the view was created.
            onOverrideSystemBackPressed(needStartMainActivity)

            verticalItemBigSpeaker.apply {
                setData(
                    title = getString(R.string.big_speaker),
                    subtitle = getString(R.string.upper_speaker),
                    iconDrawable = resources.getDrawable(R.drawable.ic_big_speaker)
                )
                setDescriptionTextVisibility(true)
                setIconColor(R.color.blue_0094FF)
                setRightImageView(R.drawable.ic_arrow_to_right, R.color.light_gray_AFB3B8)
                setRootBackground(resources.getDrawable(R.drawable.background_gray_radius_14))
                // BIG tells the details screen which speaker to work on. The SpeakerType travels
                // as a navigation argument built by SpeakerModuleFragmentDirections.
                setRootClick {
                    findNavController()
                        .navigateSafe(
                            SpeakerModuleFragmentDirections.actionSpeakerToSpeakerDetails(
                                SpeakerType.BIG
                            )
                        )
                }
            }

            verticalItemSmallSpeaker.apply {
                setData(
                    title = getString(R.string.small_speaker),
                    subtitle = getString(R.string.lower_speaker),
                    iconDrawable = resources.getDrawable(R.drawable.ic_small_speaker)
                )
                setDescriptionTextVisibility(true)
                setIconColor(R.color.green_53BD6C)
                setRightImageView(R.drawable.ic_arrow_to_right, R.color.light_gray_AFB3B8)
                setRootBackground(resources.getDrawable(R.drawable.background_gray_radius_14))
                // This row passes SMALL through the same action as the row above. The details
                // screen tells the two apart only by this argument.
                setRootClick {
                    findNavController()
                        .navigate(
                            SpeakerModuleFragmentDirections.actionSpeakerToSpeakerDetails(
                                SpeakerType.SMALL
                            )
                        )
                }
            }

            verticalItemWaterRemoval.apply {
                setData(
                    title = getString(R.string.water_removal),
                    subtitle = context.getString(R.string.clean_dynamics_by_water),
                    iconDrawable = resources.getDrawable(R.drawable.ic_water_drop)
                )
                setDescriptionTextVisibility(true)
                setIconColor(R.color.yellow_FFDB5A)
                setRightImageView(R.drawable.ic_arrow_to_right, R.color.light_gray_AFB3B8)
                setRootBackground(resources.getDrawable(R.drawable.background_gray_radius_14))
                // Water removal takes no argument, so an action-only direction is used.
                setRootClick {
                    findNavController()
                        .navigate(SpeakerModuleFragmentDirections.actionSpeakerToWaterRemoval())
                }
            }
        }
    }

    /**
     * Example: on a first visit the key is absent, so the flag is true, MainActivity starts, this
     * activity finishes and false is saved with apply, which writes asynchronously. A later
     * fragment instance reads false and takes the else branch, moving to the main navigation graph
     * inside the current activity.
     */
    private fun defineBackNavigation(goToMainNavigation: Boolean) {
        if (goToMainNavigation) {
            startActivity(Intent(requireContext(), MainActivity::class.java))
            requireActivity().finish()
            sharedPreferences.edit().putBoolean("is_first_module_input", false).apply()
        } else {
            findNavController().navigateSafe(
                SpeakerModuleFragmentDirections.actionSpeakerToMainNavigation()
            )
        }
    }

    private fun onOverrideSystemBackPressed(goToMainNavigation: Boolean) {
        // Registering with viewLifecycleOwner removes the callback when the view is destroyed, and
        // each onViewCreated adds a new one. While it is active, it consumes the system back
        // press, so the default back-stack pop does not run.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            defineBackNavigation(goToMainNavigation)
        }
    }
}
