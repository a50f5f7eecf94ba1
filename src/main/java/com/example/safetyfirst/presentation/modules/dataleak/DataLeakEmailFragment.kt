/*
 * Lets the user type an email on the data-leak screen and start a check only when the text passes
 * isValidEmail. Each text change recomputes the button's colour and enabled state. A press stores
 * the text in UserInstance.data and navigates to the splash screen with DATA_LEAK_START. The
 * toolbar arrow and the system back button share one back routine driven by
 * "is_first_module_input" in "user_prefs". When that flag is true, it relaunches MainActivity,
 * finishes this activity and clears the flag; otherwise it navigates to the main graph.
 */
package com.example.safetyfirst.presentation.modules.dataleak

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.safetyfirst.MainActivity
import com.example.safetyfirst.R
import com.example.safetyfirst.analytics.AnalyticsSender
import com.example.safetyfirst.databinding.FragmentDataLeakEmailBinding
import com.example.safetyfirst.presentation.modules.common.SplashDestination
import com.example.safetyfirst.presentation.modules.common.UserInstance
import com.example.safetyfirst.utils.isValidEmail
import com.example.safetyfirst.utils.navigateSafe

class DataLeakEmailFragment : Fragment(R.layout.fragment_data_leak_email) {

  private val binding: FragmentDataLeakEmailBinding by viewBinding(CreateMethod.BIND)

  /**
   * Assigned in onViewCreated; reading it earlier throws, since it is lateinit.
   */
  lateinit var sharedPreferences: SharedPreferences

  // Read once, on first access
  private val needStartMainActivity by lazy {
    // Defaults to true when the key was never written, so a first entry counts as a first visit;
    // lazy caches the value, so clearing the flag later does not change it for this fragment
    // instance.
    sharedPreferences.getBoolean("is_first_module_input", true)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    AnalyticsSender().sendEvent("module_open", "module", "data_leakage")

    // Must run before initView, whose first read of needStartMainActivity triggers the lazy
    // getBoolean on these preferences.
    sharedPreferences = requireActivity().getSharedPreferences("user_prefs", Context.MODE_PRIVATE)

    initView()
  }

  private fun initView() = with(binding) {
    toolbar.textViewToolbarTitle.text = resources.getString(R.string.search_data_leak_title)
    toolbar.imageViewBack.setOnClickListener {
      defineBackNavigation(needStartMainActivity)
    }

    // Registered against viewLifecycleOwner, so the callback is dropped when this view is
    // destroyed.
    onOverrideSystemBackPressed(needStartMainActivity)

    checkEmailButtonLayout.textViewButtonTitle.text = getString(R.string.check_email)
    checkEmailButtonLayout.imageViewIcon.visibility = View.GONE

    // Sets the button state before any typing, so an empty or restored field starts with the
    // matching look.
    changeCheckEmailButtonState()

    editTextEmail.addTextChangedListener(object : TextWatcher {

      override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

      override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        changeCheckEmailButtonState()
      }

      override fun afterTextChanged(s: Editable?) = Unit
    })

    checkEmailButtonLayout.button.setOnClickListener {
      // The email goes into UserInstance rather than into a navigation argument; the splash action
      // carries only the destination.
      UserInstance.data = editTextEmail.text.toString()
        findNavController().navigateSafe(
          DataLeakEmailFragmentDirections.actionDataLeakEmailToSplash(
            SplashDestination.DATA_LEAK_START
          )
        )
    }
  }

  /**
   * Each branch sets background, enabled state and text colour together, so the button never looks
   * active while disabled.
   */
  private fun changeCheckEmailButtonState() = with(binding.checkEmailButtonLayout) {
    if (binding.editTextEmail.text.toString().isValidEmail()) {
      button.background = resources.getDrawable(R.drawable.background_green_radius_14)
      button.isEnabled = true
      textViewButtonTitle.setTextColor(resources.getColor(R.color.white))
    } else {
      button.background = resources.getDrawable(R.drawable.background_gray_radius_14)
      button.isEnabled = false
      textViewButtonTitle.setTextColor(resources.getColor(R.color.light_gray_84868a))
    }
  }

  private fun defineBackNavigation(needStartMainActivity: Boolean) {
    if (needStartMainActivity) {
      val intent = Intent(requireContext(), MainActivity::class.java)
      startActivity(intent)
      requireActivity().finish()
      // Clearing the flag means later visits, which read a fresh value, navigate inside the graph
      // instead of relaunching the activity; apply writes asynchronously.
      sharedPreferences.edit().putBoolean("is_first_module_input", false).apply()
    } else {
      findNavController().navigateSafe(
        DataLeakEmailFragmentDirections.actionDataLeakEmailMainNavigation()
      )
    }
  }

  /**
   * The flag is passed in, so the callback keeps the value read when it was registered.
   */
  private fun onOverrideSystemBackPressed(needStartMainActivity: Boolean) {
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
      defineBackNavigation(needStartMainActivity)
    }
  }
}
