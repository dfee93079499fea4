/*
 * A Compose-based fragment that hosts the settings screen. It builds its view model through a
 * factory looked up from the application's profile API component, passing in the openBottomSheet
 * argument. Once the view exists, it listens on the parent fragment manager for the e-mail
 * confirmation result. When the e-mail is confirmed, it asks the view model to reload quietly.
 */
package com.torletor.platform.profile.settings

import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.lansatec.core.ui.ComposeFragment
import com.torletor.platform.profile.ProfileApi
import com.torletor.platform.profile.settings.intent.SettingsIntent
import com.torletor.platform.profile.settings.ui.SettingsScreen

class SettingsFragment : ComposeFragment() {

    private val viewModelFactory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application)
            .getComponent(ProfileApi::class.java)
            .settingsViewModelFactory
    }

    private val isOpenBottomSheet by lazy(LazyThreadSafetyMode.NONE) {
        // requireArguments throws if the fragment was created without arguments, and a missing key
        // reads as false.
        requireArguments().getBoolean("openBottomSheet")
    }

    private val viewModel by viewModels<SettingsViewModel> {
        SettingsViewModelFactory(viewModelFactory, isOpenBottomSheet)
    }

    @Composable
    override fun Content() {
        SettingsScreen(viewModel = viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reload settings silently once the e-mail has been confirmed
        parentFragmentManager.setFragmentResultListener(
            "EMAIL_CONFIRMATION_STATUS_CHANGED",
            this
        ) { _, result ->
            val isConfirmed = result.getBoolean("EMAIL_CONFIRMED", false)
            if (isConfirmed) {
                viewModel.accept(SettingsIntent.ReloadQuiet)
            }
        }
    }
}
