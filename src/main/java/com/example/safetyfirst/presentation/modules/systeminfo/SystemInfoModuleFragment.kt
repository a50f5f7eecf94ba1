/*
 * Shows the device summary screen of the system information module and leads on to the details
 * screen. On view creation it logs a module_open event, then initView sends both back paths to the
 * main navigation graph, fills the header with the device name and API level, and styles the
 * button that opens the details. It also fills five copyable rows from Build. Each row's copy icon
 * passes its label and value to copyValue, which puts them on the clipboard and shows a toast.
 */
package com.example.safetyfirst.presentation.modules.systeminfo

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import by.kirich1409.viewbindingdelegate.viewBinding

import com.example.safetyfirst.R
import com.example.safetyfirst.analytics.AnalyticsSender
import com.example.safetyfirst.databinding.FragmentSystemInfoModuleBinding
import com.example.safetyfirst.utils.getDeviceName

class SystemInfoModuleFragment : Fragment(R.layout.fragment_system_info_module) {

    private val binding: FragmentSystemInfoModuleBinding by viewBinding()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on each view creation, including when the view is rebuilt after returning to this
        // screen.
        AnalyticsSender().sendEvent("module_open", "module", "system_information")
        initView()
    }

    private fun initView() {
        // System back and the toolbar arrow both navigate to the main graph rather than popping
        // the back stack.
        onOverrideSystemBackPressed()
        binding.toolbar.imageViewBack.setOnClickListener {
            findNavController().navigate(SystemInfoModuleFragmentDirections.actionSystemInfoToMainNavigation())
        }
        binding.toolbar.textViewToolbarTitle.text = getString(R.string.system_info_title)
        binding.textViewTitle.text = getDeviceName()
        // Appends the integer API level to the label text, e.g. the label followed by 34.
        binding.textViewDescription.text =
            getString(R.string.api_version) + Build.VERSION.SDK_INT
        binding.verticalItemButtonSystemInfo.setData(
            getString(R.string.software),
            getString(R.string.software_information),
            binding.verticalItemButtonSystemInfo.resources.getDrawable(R.drawable.ic_info),
        )
        binding.verticalItemButtonSystemInfo.setDescriptionTextVisibility(true)
        binding.verticalItemButtonSystemInfo.setIconColor(R.color.blue_0094FF)
        binding.verticalItemButtonSystemInfo.setRightImageView(
            R.drawable.ic_arrow_to_right,
            R.color.light_gray_AFB3B8,
        )
        binding.verticalItemButtonSystemInfo.setRootBackground(
            binding.verticalItemButtonSystemInfo.resources.getDrawable(R.drawable.background_gray_radius_14),
        )
        // Tapping anywhere on the button opens the details screen.
        binding.verticalItemButtonSystemInfo.setRootClick {
            findNavController().navigate(SystemInfoModuleFragmentDirections.actionSystemInfoToDetails())
        }
        initSystemInfoItem()
    }

    private fun initSystemInfoItem() {
        // Each row shows the value as its title and its label as its description; the copy icon
        // sends that same pair to copyValue.
        with(binding.systemInfoSerial) {
            textViewTitle.text = Build.SERIAL
            textViewDescription.text = getString(R.string.serial_number)
            imageViewCopy.setOnClickListener {
                copyValue(getString(R.string.serial_number), Build.SERIAL)
            }
        }
        with(binding.systemInfoModel) {
            textViewTitle.text = Build.MODEL
            textViewDescription.text = getString(R.string.device_model_name)
            imageViewCopy.setOnClickListener {
                copyValue(getString(R.string.device_model_name), Build.MODEL)
            }
        }
        with(binding.systemInfoItemId) {
            textViewTitle.text = Build.ID
            // A literal rather than a string resource, used both here and as the clip label.
            textViewDescription.text = "ID"
            imageViewCopy.setOnClickListener {
                copyValue("ID", Build.ID)
            }
        }
        with(binding.systemInfoManufacturer) {
            textViewTitle.text = Build.MANUFACTURER
            textViewDescription.text = getString(R.string.description_build_manufacturer)
            imageViewCopy.setOnClickListener {
                copyValue(getString(R.string.description_build_manufacturer), Build.MANUFACTURER)
            }
        }
        with(binding.systemInfoBrand) {
            textViewTitle.text = Build.BRAND
            textViewDescription.text = getString(R.string.description_build_brand)
            imageViewCopy.setOnClickListener {
                copyValue(getString(R.string.description_build_brand), Build.BRAND)
            }
        }
    }

    private fun onOverrideSystemBackPressed() {
        // Tied to viewLifecycleOwner, so the callback is removed when this view is destroyed and
        // does not catch back presses on other screens.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            findNavController().navigate(SystemInfoModuleFragmentDirections.actionSystemInfoToMainNavigation())
        }
    }

    /**
     * title becomes the clip label and the start of the toast text; data becomes the clip content.
     */
    private fun copyValue(title: String, data: String) {
        val clipboard =
            requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        with(ClipData.newPlainText(title, data)) {
            clipboard?.setPrimaryClip(this)
        }
        Toast.makeText(
            requireContext(),
            title + getString(R.string.copied),
            Toast.LENGTH_SHORT,
        ).show()
    }
}
