/*
 * Shows the settings permission layout and closes itself when its padding area is tapped.
 */
package com.example.safetyfirst

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.safetyfirst.databinding.ActivitySettingsPermissionBinding

class SettingsPermissionActivity : AppCompatActivity() {

    private val binding: ActivitySettingsPermissionBinding by viewBinding(createMethod = CreateMethod.BIND)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // BIND attaches to the content view, so this call must come before initView, which reads
        // the binding.
        setContentView(R.layout.activity_settings_permission)
        initView()
    }

    private fun initView() {
        binding.paddingLayout.setOnClickListener {
            finish()
        }
    }

}
