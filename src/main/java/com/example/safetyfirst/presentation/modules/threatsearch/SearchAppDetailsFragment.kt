/*
 * Shows one scanned app's details from the navigation arguments: its icon, its label and a list of
 * permission cards. It also lets the user trust, distrust or uninstall the app. onViewCreated
 * opens the "user_prefs" store before building the view, so the trust button's handler can later
 * read the lazily loaded trust set. A trust change writes the set back and navigates to the splash
 * screen with SEARCH_THREAT_END. Uninstall opens the system uninstaller through an activity-result
 * launcher and navigates the same way only once the package is gone. The toolbar arrow and the
 * system back button both go to threat_search instead of popping the back stack.
 */
package com.example.safetyfirst.presentation.modules.threatsearch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.safetyfirst.R
import com.example.safetyfirst.databinding.FragmentSearchAppDetailsBinding
import com.example.safetyfirst.presentation.modules.common.ChecklistPermissionWord
import com.example.safetyfirst.presentation.modules.common.SplashDestination
import com.example.safetyfirst.presentation.modules.common.adapter.DetailsFragmentAdapter
import com.example.safetyfirst.presentation.modules.common.model.FoundItemDetailsModel

class SearchAppDetailsFragment : Fragment(R.layout.fragment_search_app_details) {

    /**
     * CreateMethod.BIND binds to the view already inflated from the layout id given to the
     * Fragment constructor, so nothing is inflated twice.
     */
    private val binding: FragmentSearchAppDetailsBinding by viewBinding(CreateMethod.BIND)
    private val args: SearchAppDetailsFragmentArgs by navArgs()

    /**
     * Registered as a property initializer, so it exists from construction; the Activity Result
     * API requires registration before the fragment is started.
     */
    private val result =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // RESULT_OK alone is not enough: the package manager is also asked whether the package
            // is gone, and the screen stays put if it is still installed.
            if (it.resultCode == Activity.RESULT_OK && !appInstalledOrNot(args.model.packageInfo!!.packageName)
            )
                findNavController().navigate(
                    SearchAppDetailsFragmentDirections.actionAppDetailsToSplash(
                        SplashDestination.SEARCH_THREAT_END
                    )
                )
        }

    /**
     * Assigned in initSharedPreferences during onViewCreated; trustedAppsList reads it lazily, so
     * the first access must come after that call.
     */
    private lateinit var sharedPreferences: SharedPreferences

    // A copy, because the set returned by SharedPreferences must not be modified in place
    private val trustedAppsList: MutableSet<String>? by lazy {
        // A missing key falls back to the empty default set, so the first trust action starts from
        // an empty list.
        sharedPreferences.getStringSet(
            "trust_app_list",
            mutableSetOf()
        )?.toMutableSet()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Preferences are set up first, so a later trust-button click finds sharedPreferences
        // initialised when the lazy set is first read.
        initSharedPreferences()
        initView()
    }

    private fun initSharedPreferences() {
        sharedPreferences = requireActivity().getSharedPreferences(
            "user_prefs",
            Context.MODE_PRIVATE
        )
    }

    private fun initView() {
        // The back override is registered against viewLifecycleOwner, which is valid here because
        // the view already exists in onViewCreated.
        onOverrideSystemBackPressed()

        with(binding) {
            // The permission cards are built once from the navigation arguments; nothing refreshes
            // them later.
            recyclerViewPermission.adapter = DetailsFragmentAdapter(definePermissionDetails())
            recyclerViewPermission.layoutManager = LinearLayoutManager(requireContext())

            // getApplicationIcon looks the app up by package name, and the `!!` throws if the
            // argument carries no packageInfo.
            imageViewAppIcon.setImageDrawable(
                requireContext().packageManager.getApplicationIcon(
                    args.model.packageInfo!!.packageName
                )
            )

            // The label is loaded through the package manager, so it is the app's display name and
            // not its package name.
            toolbar.textViewToolbarTitle.text = args.model.packageInfo!!.applicationInfo.loadLabel(
                requireContext().packageManager
            )

            toolbar.imageViewBack.setOnClickListener {
                findNavController().navigate(R.id.threat_search)
            }

            // The caption follows the trusted flag passed in at navigation time, not what is
            // currently stored in preferences.
            trustButton.text =
                resources.getString(if (args.trusted) R.string.distrust else R.string.trust)

            trustButton.setOnClickListener {
                // The same flag decides the direction: a trusted app is removed, any other is
                // added. Because it is a set, adding a name that is already present changes
                // nothing.
                if (args.trusted) trustedAppsList?.remove(args.model.packageInfo!!.packageName)
                else trustedAppsList?.add(args.model.packageInfo!!.packageName)
                // apply updates the in-memory preferences at once and writes to disk in the
                // background.
                sharedPreferences.edit()
                    .putStringSet("trust_app_list", trustedAppsList)
                    .apply()
                // Saving is followed by the same splash navigation as a confirmed uninstall.
                findNavController().navigate(
                    SearchAppDetailsFragmentDirections.actionAppDetailsToSplash(
                        SplashDestination.SEARCH_THREAT_END
                    )
                )
            }

            deleteButton.setOnClickListener {
                // The result comes back through the result launcher's callback, not here.
                uninstallApp(packageName = args.model.packageInfo!!.packageName)
            }
        }
    }

    /**
     * The when's else branch is an empty block, so the mapped element type is inferred as Any; the
     * final cast back to the model type is unchecked, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    private fun definePermissionDetails(): List<FoundItemDetailsModel> {
        // Each detail string is matched by substring, and the first branch that matches wins. For
        // example, a string containing both the BODY_SENSORS and the CAMERA word yields only the
        // body-sensors card. A null listDetails throws at the `!!`. distinct then drops entries
        // that are equal under the model's equals.
        return args.model.listDetails!!.map {
            return@map when {
                it.contains(ChecklistPermissionWord.BODY_SENSORS.value) ->
                    FoundItemDetailsModel(
                        title = resources.getString(R.string.body_sensors_title),
                        description = resources.getString(R.string.body_sensors_description),
                        icon = R.drawable.ic_heart_pulse
                    )
                it.contains(ChecklistPermissionWord.CALENDAR.value) ->
                    FoundItemDetailsModel(
                        title = resources.getString(R.string.calendar_title),
                        description = resources.getString(R.string.calendar_description),
                        icon = R.drawable.ic_calendar
                    )
                it.contains(
                    ChecklistPermissionWord.CALL_LOG.value
                ) -> FoundItemDetailsModel(
                    title = resources.getString(R.string.call_log_title),
                    description = resources.getString(R.string.call_log_description),
                    icon = R.drawable.ic_phone_with_arrow
                )
                it.contains(ChecklistPermissionWord.CAMERA.value) -> {
                    FoundItemDetailsModel(
                        title = resources.getString(R.string.camera_permission_title),
                        description = resources.getString(R.string.camera_permission_description),
                        icon = R.drawable.ic_camera
                    )
                }
                it.contains(
                    ChecklistPermissionWord.CONTACTS.value
                ) -> FoundItemDetailsModel(
                    title = resources.getString(R.string.contacts_permission_title),
                    description = resources.getString(R.string.contacts_permission_description),
                    icon = R.drawable.ic_contacts
                )
                it.contains(ChecklistPermissionWord.EXTERNAL_STORAGE.value) -> FoundItemDetailsModel(
                    title = resources.getString(R.string.external_storage_permission_title),
                    description = resources.getString(
                        R.string.external_storage_permission_description
                    ),
                    icon = R.drawable.ic_download
                )
                it.contains(ChecklistPermissionWord.LOCATION.value) ->
                    FoundItemDetailsModel(
                        title = resources.getString(R.string.location_permission_title),
                        description = resources.getString(R.string.location_permission_description),
                        icon = R.drawable.ic_location
                    )
                it.contains(ChecklistPermissionWord.READ_MEDIA_AUDIO.value) ->
                    FoundItemDetailsModel(
                        title = resources.getString(R.string.read_audio_title),
                        description = resources.getString(R.string.read_audio_description),
                        icon = R.drawable.ic_headphones
                    )
                it.contains(ChecklistPermissionWord.NEARBY_WIFI_DEVICES.value) ->
                    FoundItemDetailsModel(
                        title = resources.getString(R.string.nearby_device_title),
                        description = resources.getString(R.string.nearby_device_description),
                        icon = R.drawable.ic_mobile_phone
                    )
                it.contains(ChecklistPermissionWord.POST_NOTIFICATIONS.value) ->
                    FoundItemDetailsModel(
                        title = resources.getString(R.string.notifications_title),
                        description = resources.getString(R.string.notifications_description),
                        icon = R.drawable.ic_notification
                    )
                it.contains(ChecklistPermissionWord.READ_BASIC_PHONE_STATE.value) ->
                    FoundItemDetailsModel(
                        title = resources.getString(R.string.phone_state_title),
                        description = resources.getString(R.string.phone_state_description),
                        icon = R.drawable.ic_phone
                    )
                it.contains(ChecklistPermissionWord.READ_MEDIA_IMAGES.value) ->
                    FoundItemDetailsModel(
                        title = resources.getString(R.string.read_images_title),
                        description = resources.getString(R.string.read_images_description),
                        icon = R.drawable.ic_images
                    )
                it.contains(ChecklistPermissionWord.READ_MEDIA_VIDEO.value) ->
                    FoundItemDetailsModel(
                        title = resources.getString(R.string.read_video_title),
                        description = resources.getString(R.string.read_video_description),
                        icon = R.drawable.ic_video_cam
                    )
                it.contains(ChecklistPermissionWord.ACTIVITY_RECOGNITION.value) ->
                    FoundItemDetailsModel(
                        title = resources.getString(R.string.activity_recognition_title),
                        description = resources.getString(R.string.activity_recognition_description),
                        icon = R.drawable.ic_heart
                    )
                it.contains(ChecklistPermissionWord.SMS.value) ->
                    FoundItemDetailsModel(
                        title = resources.getString(R.string.sms_title),
                        description = resources.getString(R.string.sms_description),
                        icon = R.drawable.ic_chat
                    )
                it.contains(ChecklistPermissionWord.BLUETOOTH.value) ->
                    FoundItemDetailsModel(
                        title = resources.getString(R.string.bluetooth_permission_title),
                        description = resources.getString(
                            R.string.bluetooth_permission_description
                        ),
                        icon = R.drawable.ic_bluetooth
                    )
                // Either of two permission words leads to the same microphone card.
                it.contains(ChecklistPermissionWord.MICROPHONE.value) ||
                        it.contains(ChecklistPermissionWord.RECORD_AUDIO.value) ->
                    FoundItemDetailsModel(
                        title = resources.getString(R.string.microphone_permission_title),
                        description = resources.getString(R.string.microphone_permission_description),
                        icon = R.drawable.ic_microphone
                    )
                else -> {}
            }
        }.distinct() as List<FoundItemDetailsModel>
    }

    private fun uninstallApp(packageName: String) {
        // EXTRA_RETURN_RESULT asks the system uninstaller to report a result code, which the
        // callback on result checks before leaving the screen.
        result.launch(Intent(Intent.ACTION_UNINSTALL_PACKAGE).apply {
            putExtra(Intent.EXTRA_RETURN_RESULT, true)
            // The "package:" URI names the package to remove.
            data = Uri.parse("package:${packageName}")
        })
    }

    /**
     * The package manager finding the package means the app is installed; NameNotFoundException
     * means it is not. The GET_ACTIVITIES flag only widens what is fetched and does not affect the
     * returned boolean.
     */
    private fun appInstalledOrNot(name: String): Boolean {
        return try {
            requireContext().packageManager.getPackageInfo(name, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun onOverrideSystemBackPressed() {
        // Tied to viewLifecycleOwner, so the callback is removed when this fragment's view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            true
        ) {
            // The handler goes straight to the threat_search destination instead of popping the
            // back stack, and it intercepts every back press while this view is alive.
            findNavController().navigate(R.id.threat_search)
        }
    }
}
