/*
 * Shows a settings screen listing seven languages, marks the one saved in preferences with a
 * checkmark, and lets the user switch the app locale after confirming in a dialog. On view
 * creation it opens the "user_prefs" preferences and wires each row's label and click. It then
 * clears every checkmark and shows the checkmark for the stored tag. A confirmed choice applies
 * the locale through AppCompatDelegate, writes the same tag under "default_locale", and repeats
 * the clear-then-mark step. The preference entry is therefore the state that both reading and
 * writing share.
 */
package com.example.safetyfirst.presentation.language

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.safetyfirst.R
import com.example.safetyfirst.databinding.FragmentLanguageBinding
import com.example.safetyfirst.presentation.LanguageTag

class LanguageFragment : Fragment(R.layout.fragment_language) {

    /**
     * Binds to the view that the Fragment constructor inflates from fragment_language rather than
     * inflating a new one.
     */
    private val binding by viewBinding<FragmentLanguageBinding>(CreateMethod.BIND)
    /**
     * Assigned in onViewCreated before any method reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sharedPreferences: SharedPreferences

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before defineAppLanguage, which reads this field, so this order in
        // onViewCreated has to stay.
        sharedPreferences =
            requireActivity().getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
        initView()
        // Clearing comes before marking so that no more than one checkmark ends up visible.
        hideAllCheckmarks()
        defineAppLanguage()
    }

    private fun defineAppLanguage() {
        // A missing key gives null, and an unknown tag matches no branch; both leave every
        // checkmark hidden. For example, a stored ES value shows only the Spanish row's checkmark.
        when (sharedPreferences.getString("default_locale", null)) {
            LanguageTag.RU.value -> {
                binding.languageLayout.languageRu.imageViewCheckmark.visibility = View.VISIBLE
            }

            LanguageTag.EN.value -> {
                binding.languageLayout.languageEn.imageViewCheckmark.visibility = View.VISIBLE

            }

            LanguageTag.ES.value -> {
                binding.languageLayout.languageEs.imageViewCheckmark.visibility = View.VISIBLE

            }

            LanguageTag.PT.value -> {
                binding.languageLayout.languagePt.imageViewCheckmark.visibility = View.VISIBLE

            }

            LanguageTag.DE.value -> {
                binding.languageLayout.languageDe.imageViewCheckmark.visibility = View.VISIBLE

            }

            LanguageTag.FR.value -> {
                binding.languageLayout.languageFr.imageViewCheckmark.visibility = View.VISIBLE

            }

            LanguageTag.IT.value -> {
                binding.languageLayout.languageIt.imageViewCheckmark.visibility = View.VISIBLE

            }
        }
    }

    private fun hideAllCheckmarks() {
        binding.languageLayout.apply {
            languageRu.imageViewCheckmark.visibility = View.GONE
            languageEn.imageViewCheckmark.visibility = View.GONE
            languageEs.imageViewCheckmark.visibility = View.GONE
            languagePt.imageViewCheckmark.visibility = View.GONE
            languageDe.imageViewCheckmark.visibility = View.GONE
            languageFr.imageViewCheckmark.visibility = View.GONE
            languageIt.imageViewCheckmark.visibility = View.GONE
        }
    }

    private fun initView() {
        onOverrideSystemBackPressed()
        binding.toolbar.imageViewBack.setOnClickListener { findNavController().popBackStack() }
        binding.toolbar.textViewToolbarTitle.text = resources.getString(R.string.language)

        binding.languageLayout.apply {
            languageRu.textViewLanguage.text = getString(R.string.russian)
            // Each row passes its tag's value, the same string defineAppLanguage compares against,
            // so a saved choice maps back to its row.
            languageRu.root.setOnClickListener { showAlertToChangeLanguage(LanguageTag.RU.value) }

            languageEn.textViewLanguage.text = getString(R.string.english)
            languageEn.root.setOnClickListener { showAlertToChangeLanguage(LanguageTag.EN.value) }

            languageEs.textViewLanguage.text = getString(R.string.spanish)
            languageEs.root.setOnClickListener { showAlertToChangeLanguage(LanguageTag.ES.value) }

            languagePt.textViewLanguage.text = getString(R.string.portuguese)
            languagePt.root.setOnClickListener { showAlertToChangeLanguage(LanguageTag.PT.value) }

            languageDe.textViewLanguage.text = getString(R.string.german)
            languageDe.root.setOnClickListener { showAlertToChangeLanguage(LanguageTag.DE.value) }

            languageFr.textViewLanguage.text = getString(R.string.french)
            languageFr.root.setOnClickListener { showAlertToChangeLanguage(LanguageTag.FR.value) }

            languageIt.textViewLanguage.text = getString(R.string.italian)
            languageIt.root.setOnClickListener { showAlertToChangeLanguage(LanguageTag.IT.value) }
        }
    }

    private fun showAlertToChangeLanguage(language: String) {
        // Build the AlertDialog
        val builder = AlertDialog.Builder(requireContext()).apply {
            setMessage(getString(R.string.confident_choice_language))
            // On confirm, for example after tapping Spanish and then yes, the ES tag becomes the
            // application locale list and is saved under default_locale. The checkmarks are then
            // redrawn so only Spanish shows.
            setPositiveButton(getString(R.string.yes)) { _, _ ->
                val appLocale: LocaleListCompat =
                    LocaleListCompat.forLanguageTags(language)
                AppCompatDelegate.setApplicationLocales(appLocale)
                // apply writes to disk asynchronously but updates the in-memory value at once, so
                // the defineAppLanguage call below already reads the new tag.
                sharedPreferences.edit().putString("default_locale", language).apply()
                hideAllCheckmarks()
                defineAppLanguage()
            }
            // Declining leaves the locale, the stored tag and the checkmarks unchanged.
            setNegativeButton(getString(R.string.no)) { dialog, _ ->
                dialog.dismiss()
            }
        }
        builder.create()
        builder.show()
    }

    private fun onOverrideSystemBackPressed() {
        // Tied to viewLifecycleOwner so the callback is removed when this fragment's view is
        // destroyed and does not outlive it.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            false
        ) { findNavController().popBackStack() }
    }
}
