/*
 * A dialog that blocks the user until a required network state is met. It is opened through
 * navigation with a networkType argument. onViewCreated stretches the window to full width with a
 * transparent background, then initView turns off back-press and outside-tap cancelling and fills
 * the title and button for that type. Tapping the button hides it and the close icon stays
 * disabled behind a progress bar. Two seconds later the network is checked again: the dialog
 * dismisses on success, or the controls are restored for another try.
 */
package com.example.safetyfirst.presentation.dialog.exception

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.safetyfirst.R
import com.example.safetyfirst.data.network.Network
import com.example.safetyfirst.data.network.NetworkType
import com.example.safetyfirst.databinding.FragmentNetworkExceptionDialogBinding
import com.example.safetyfirst.utils.getConnectionType
import com.example.safetyfirst.utils.handleDoubleClick

class NetworkExceptionDialogFragment :
    DialogFragment(R.layout.fragment_network_exception_dialog) {

    /**
     * Binds to the view that the constructor's layout already inflated, so it is valid only
     * between view creation and destruction.
     */
    private val binding by viewBinding<FragmentNetworkExceptionDialogBinding>(CreateMethod.BIND)
    private val args by navArgs<NetworkExceptionDialogFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val lp = WindowManager.LayoutParams()
        // Copies the current window attributes so that only width and height change when lp is
        // assigned back.
        lp.copyFrom(dialog?.window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.run {
            show()
            window!!.attributes = lp
            // A transparent window background leaves only the layout's own drawable visible.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        initView()
    }

    private fun initView() = with(binding) {
        // With cancelling off, the dialog closes only through the close icon or a passing check.
        setEnableClosingDialog(false)
        initExceptionType()
        imageViewClose.handleDoubleClick { dismiss() }
        checkNetworkButtonLayout.apply {
            button.background = resources.getDrawable(R.drawable.background_blue_radius_14)
            imageViewIcon.visibility = View.GONE
            textViewButtonTitle.setTextColor(resources.getColor(R.color.white))
        }
    }

    private fun initExceptionType() = with(binding) {
        when (args.networkType) {
            // These types keep the layout's default texts and attach no click listener to the
            // button.
            NetworkType.TYPE_CONNECTED,
            NetworkType.TYPE_MOBILE -> {
                // empty
            }
            NetworkType.TYPE_NOT_CONNECTED -> {
                textViewTitle.text = getString(R.string.check_network_connection)
                checkNetworkButtonLayout.apply {
                    textViewButtonTitle.text = getString(R.string.check_network)
                    button.setOnClickListener {
                        // Disables the close icon while a check is pending so the user waits for
                        // the result.
                        imageViewClose.isEnabled = false
                        it.visibility = View.GONE
                        textViewButtonTitle.visibility = View.GONE
                        progressBar.visibility = View.VISIBLE

                        // Runs on the view's handler after 2000 ms, on the main thread.
                        it.postDelayed({
                            // Skips the check if the fragment was detached during the delay,
                            // because requireActivity would throw.
                            if (isAdded) {
                                val isConnected = Network.checkConnectivity(requireActivity())
                                if (isConnected) {
                                    dismiss()
                                } else {
                                    it.visibility = View.VISIBLE
                                    textViewButtonTitle.visibility = View.VISIBLE
                                    progressBar.visibility = View.GONE
                                    imageViewClose.isEnabled = true
                                }
                            }
                        }, 2000)
                    }
                }
            }
            NetworkType.TYPE_WIFI -> {
                textViewTitle.text = getString(R.string.need_wifi_connection)
                checkNetworkButtonLayout.apply {
                    textViewButtonTitle.text = getString(R.string.check_wifi)
                    button.setOnClickListener {
                        imageViewClose.isEnabled = false
                        it.visibility = View.GONE
                        textViewButtonTitle.visibility = View.GONE
                        progressBar.visibility = View.VISIBLE

                        it.postDelayed({
                            if (isAdded) {
                                // Only Wi-Fi passes here. For example, a mobile-data connection
                                // gives a different type, so the controls are restored.
                                val isWifi = requireContext().getConnectionType() == NetworkType.TYPE_WIFI
                                if (isWifi) {
                                    dismiss()
                                } else {
                                    it.visibility = View.VISIBLE
                                    textViewButtonTitle.visibility = View.VISIBLE
                                    progressBar.visibility = View.GONE
                                    imageViewClose.isEnabled = true
                                }
                            }
                        }, 2000)
                    }
                }
            }
        }
    }

    /**
     * A single flag governs both back-press cancelling and outside-touch cancelling.
     */
    private fun setEnableClosingDialog(isEnable: Boolean) {
        dialog?.setCancelable(isEnable)
        dialog?.setCanceledOnTouchOutside(isEnable)
    }
}
