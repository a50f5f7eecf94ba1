/*
 * Shows a permission dialog whose request and follow-up screen are both chosen by the module
 * navigation argument. Pressing Continue either asks for runtime permissions through
 * checkPermissionList, or opens a system settings screen through one of four activity-result
 * launchers and starts SettingsPermissionActivity as well. When the user comes back, the matching
 * launcher callback checks the access again and then navigates on with navigateSafe or dismisses
 * the dialog. findDestination maps the storage modules to their directions and is used by both the
 * all-files callback and the older storage-permission path. The launchers are property
 * initializers because registerForActivityResult has to run before the fragment is created.
 */
package com.example.safetyfirst.presentation.dialog.permission

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.safetyfirst.R
import com.example.safetyfirst.SettingsPermissionActivity
import com.example.safetyfirst.databinding.FragmentPermissionDialogBinding
import com.example.safetyfirst.presentation.modules.common.SplashDestination
import com.example.safetyfirst.utils.checkPermissionList
import com.example.safetyfirst.utils.handleDoubleClick
import com.example.safetyfirst.utils.hasPermissionToReadNetworkHistory
import com.example.safetyfirst.utils.isReadExternalAllowed
import com.example.safetyfirst.utils.isUsageAccessAllowed
import com.example.safetyfirst.utils.isWriteExternalAllowed
import com.example.safetyfirst.utils.navigateSafe

/**
 * The layout id passed to DialogFragment is what the binding below attaches to, so nothing here
 * inflates views by hand.
 */
class PermissionDialogFragment : DialogFragment(R.layout.fragment_permission_dialog) {

    /**
     * CreateMethod.BIND binds to the view the fragment already inflated from its constructor
     * layout instead of inflating a second copy.
     */
    private val binding by viewBinding<FragmentPermissionDialogBinding>(CreateMethod.BIND)

    /**
     * args.module is a SplashDestination that picks both the permission to request and where to go
     * once it is granted.
     */
    private val args by navArgs<PermissionDialogFragmentArgs>()

    /**
     * The ActivityResult from the usage-access settings screen is ignored, and the callback reads
     * the current usage-access state from the system again.
     */
    private val usageAccessSettingsResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (requireContext().isUsageAccessAllowed()) {
                findNavController().navigateSafe(
                    PermissionDialogFragmentDirections.actionPermissionDialogToSplash(
                        SplashDestination.SPEED_WORK_START
                    )
                )
            } else {
                dismiss()
            }
        }

    /**
     * Shared by the TikTok and Wi-Fi branches, so the when below uses args.module to send each one
     * to its own screen, and any other module goes to the splash SUCCESS destination.
     */
    private val usagePermissionsResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (requireContext().hasPermissionToReadNetworkHistory()) {
                val navigateDirection = when (args.module) {
                    SplashDestination.TIKTOK_CLEANING_START -> PermissionDialogFragmentDirections.actionPermissionDialogToTikTok()
                    SplashDestination.WIFI_CHECK_START -> PermissionDialogFragmentDirections.actionPermissionDialogToSplash(
                        SplashDestination.WIFI_CHECK_START
                    )
                    else -> PermissionDialogFragmentDirections.actionPermissionDialogToSplash(
                        SplashDestination.SUCCESS
                    )
                }
                findNavController().navigateSafe(
                    navigateDirection
                )
            } else {
                dismiss()
            }
        }

    /**
     * Settings.System.canWrite reports whether the user turned on modify-system-settings for this
     * app on the screen opened from the battery branch.
     */
    private val writeSettingsPermissionsResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (Settings.System.canWrite(requireContext())) {
                findNavController().navigateSafe(
                    PermissionDialogFragmentDirections.actionPermissionDialogToSplash(
                        SplashDestination.BATTERY_OPTIMIZE_START
                    )
                )
            } else {
                dismiss()
            }
        }

    private val readFilesPermissionsResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {

            // On API 30 (R) and above only all-files access counts, and below it both the legacy
            // read and write permissions must be allowed.
            val isGrantAccess = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Environment.isExternalStorageManager()
            } else {
                requireContext().isReadExternalAllowed() && requireContext().isWriteExternalAllowed()
            }

            if (isGrantAccess) {
                // findDestination turns the storage module into its target, for example
                // DEEP_CLEANING_START into the deep-cleaning screen.
                findNavController().navigateSafe(findDestination(args.module))
            } else {
                dismiss()
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initView()
    }

    private fun initView() {
        // Back presses and outside touches cannot close the dialog, so it ends only through the
        // close icon, a dismiss() on denial or a navigation.
        setEnableClosingDialog(false)
        val firstDescription = getString(R.string.permission_dialog_description_part_1)
        val secondDescription = getString(R.string.permission_dialog_description_part_2)
        val thirdDescription = getString(R.string.permission_dialog_description_part_3)
        // The description is built from three string parts so the middle part can be colored on
        // its own.
        val spannableString = SpannableString(firstDescription + secondDescription + thirdDescription)
        val colorSpan = ForegroundColorSpan(resources.getColor(R.color.blue_0094FF))
        // The span runs from where the second part starts to the end of the first two parts; with
        // parts of 10, 5 and 8 characters it covers indexes 10 to 15 of the 23-character text, and
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge uncolored.
        spannableString.setSpan(
            colorSpan, spannableString.indexOf(secondDescription),
            firstDescription.length + secondDescription.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.textViewAccessDescription.text = spannableString
        binding.imageViewClose.handleDoubleClick { dismiss() }
        binding.continueButton.setOnClickListener {
            // Modules not listed here fall through to the empty else branch, so Continue does
            // nothing for them.
            when (args.module) {
                SplashDestination.TIKTOK_CLEANING_START -> {
                    val permissions = listOf<String>(Manifest.permission.READ_PHONE_STATE)
                    // TikTok cleaning needs READ_PHONE_STATE first; only after it is granted is
                    // usage access checked, and the settings screen is opened only if that access
                    // is missing.
                    checkPermissionList(
                        permission = permissions,
                        onDenied = { dismiss() },
                        onGranted = {
                            if (!requireContext().hasPermissionToReadNetworkHistory()) {
                                // The launcher's callback, not this branch, decides the navigation
                                // once the user returns from usage-access settings.
                                usagePermissionsResult.launch(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
                                openSettingsPermissionActivity()
                            } else {
                                findNavController().navigateSafe(
                                    PermissionDialogFragmentDirections.actionPermissionDialogToTikTok()
                                )
                            }
                        }
                    )
                }
                SplashDestination.WIFI_CHECK_START -> {
                    // Wi-Fi check asks for fine location and then takes the same usage-access
                    // route as TikTok, and usagePermissionsResult sends it back to the Wi-Fi
                    // splash.
                    val permissions = listOf<String>(Manifest.permission.ACCESS_FINE_LOCATION)
                    checkPermissionList(
                        permission = permissions,
                        onDenied = { dismiss() },
                        onGranted = {
                            if (!requireContext().hasPermissionToReadNetworkHistory()) {
                                usagePermissionsResult.launch(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
                                openSettingsPermissionActivity()
                            } else {
                                findNavController().navigateSafe(
                                    PermissionDialogFragmentDirections.actionPermissionDialogToSplash(
                                        SplashDestination.WIFI_CHECK_START
                                    )
                                )
                            }
                        }
                    )
                }
                SplashDestination.SPEED_WORK_START ->  {
                    // доступ проверяется по возвращении, в usageAccessSettingsResult
                    usageAccessSettingsResult.launch(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
                    openSettingsPermissionActivity()
                }
                // The write-settings request targets the battery-optimize feature, and its result
                // is handled in writeSettingsPermissionsResult.
                SplashDestination.BATTERY_OPTIMIZE_START -> {
                    writeSettingsPermissionsResult.launch(
                        Intent().apply {
                            action = Settings.ACTION_MANAGE_WRITE_SETTINGS
                            // The package: URI limits the system screen to this app's own entry
                            // instead of the full app list.
                            data = Uri.fromParts(
                                "package",
                                requireActivity().applicationContext.packageName,
                                null
                            )
                        }
                    )
                    openSettingsPermissionActivity()
                }
                // All six storage modules share one request, and findDestination later tells them
                // apart.
                SplashDestination.BIG_FILE_START,
                SplashDestination.DUPLICATE_FILES_START,
                SplashDestination.EMPTY_FOLDER_START,
                SplashDestination.ADVERTISING_JUNK_START,
                SplashDestination.DEEP_CLEANING_START,
                SplashDestination.WHATSAPP_CLEANING_START ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // ActivityNotFoundException is caught because there may be no activity to
                        // handle the all-files-access intent, and in that case the code falls back
                        // to the legacy runtime storage permissions.
                        try {
                            readFilesPermissionsResult.launch(
                                Intent().apply {
                                    action = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                                    data = Uri.fromParts(
                                        "package",
                                        requireActivity().applicationContext.packageName,
                                        null
                                    )
                                }
                            )
                            openSettingsPermissionActivity()
                        } catch (ex: ActivityNotFoundException) {
                            Log.e("TAG ActivityNotFoundException", ex.message.toString())
                            checkStoragePermissions()
                        }
                    } else {
                        // Below API 30 all-files access does not exist, so only the runtime read
                        // and write permissions are requested.
                        checkStoragePermissions()
                    }
                // System info needs READ_PHONE_STATE alone, and on grant the dialog is dismissed
                // before navigating to the SYSTEM_INFO splash.
                SplashDestination.SYSTEM_INFO -> {
                    val permissions = listOf<String>(Manifest.permission.READ_PHONE_STATE)
                    checkPermissionList(
                        permission = permissions,
                        onDenied = { dismiss() },
                        onGranted = {
                            dismiss()
                            findNavController().navigateSafe(
                                PermissionDialogFragmentDirections.actionPermissionDialogToSplash(
                                    SplashDestination.SYSTEM_INFO
                                )
                            )
                        }
                    )
                }
                else -> { }
            }
        }
    }

    /**
     * Started right after each settings intent is launched, so this app activity opens together
     * with the system settings screen.
     */
    private fun openSettingsPermissionActivity() {
        startActivity(Intent(requireContext(), SettingsPermissionActivity::class.java))
    }

    /**
     * dialog is null until the DialogFragment has built it, hence the safe calls; by onViewCreated
     * it already exists.
     */
    private fun setEnableClosingDialog(isEnable: Boolean) {
        dialog?.setCancelable(isEnable)
        dialog?.setCanceledOnTouchOutside(isEnable)
    }

    /**
     * Deep cleaning and WhatsApp open their own screens, the other four storage modules go to the
     * splash with the same module, and any other value falls back to deep cleaning.
     */
    private fun findDestination(module: SplashDestination): NavDirections =
        when (module) {
            SplashDestination.BIG_FILE_START -> PermissionDialogFragmentDirections.actionPermissionDialogToSplash(SplashDestination.BIG_FILE_START)
            SplashDestination.DUPLICATE_FILES_START -> PermissionDialogFragmentDirections.actionPermissionDialogToSplash(SplashDestination.DUPLICATE_FILES_START)
            SplashDestination.EMPTY_FOLDER_START -> PermissionDialogFragmentDirections.actionPermissionDialogToSplash(SplashDestination.EMPTY_FOLDER_START)
            SplashDestination.ADVERTISING_JUNK_START -> PermissionDialogFragmentDirections.actionPermissionDialogToSplash(SplashDestination.ADVERTISING_JUNK_START)
            SplashDestination.DEEP_CLEANING_START -> PermissionDialogFragmentDirections.actionPermissionDialogToDeepCleaning()
            SplashDestination.WHATSAPP_CLEANING_START -> PermissionDialogFragmentDirections.actionPermissionDialogToWhatsApp()
            else -> PermissionDialogFragmentDirections.actionPermissionDialogToDeepCleaning()
        }

    /**
     * Used when all-files access cannot be requested, and both WRITE_EXTERNAL_STORAGE and
     * READ_EXTERNAL_STORAGE are passed together to checkPermissionList.
     */
    private fun checkStoragePermissions() {
        val permissions = listOf<String>(
            Manifest.permission.WRITE_EXTERNAL_STORAGE ,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        // On grant the dialog is dismissed and then navigates on, the same order as the
        // system-info branch, while a denial only dismisses.
        checkPermissionList(
            permission = permissions,
            onDenied = { dismiss() },
            onGranted = {
                dismiss()
                findNavController().navigateSafe(findDestination(args.module))
            }
        )
    }
}
