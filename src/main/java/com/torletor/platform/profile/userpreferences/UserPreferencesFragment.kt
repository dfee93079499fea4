/*
 * Shows the user preferences screen in a Compose view and gets its view model through a factory
 * taken from the application's profile component, with viewModels creating that model on first
 * access; each resume sends a ViewPreferences intent.
 */
package com.torletor.platform.profile.userpreferences

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.torletor.platform.profile.ProfileApi
import com.torletor.platform.profile.userpreferences.intent.UserPreferencesIntent
import com.torletor.platform.profile.userpreferences.ui.UserPreferencesScreen

class UserPreferencesFragment : Fragment() {

    /**
     * This is resolved lazily because requireContext only works once the fragment is attached, and
     * LazyThreadSafetyMode.NONE skips synchronization, so it must be read from a single thread.
     */
    private val viewModelFactory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application)
            .getComponent(ProfileApi::class.java)
            .userPreferencesComponentFactory
    }

    private val viewModel by viewModels<UserPreferencesViewModel> {
        UserPreferencesViewModelFactory(viewModelFactory)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            UserPreferencesScreen(viewModel = viewModel)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including returns from other screens, so one fragment
        // instance can send the view analytics effect several times.
        viewModel.accept(UserPreferencesIntent.ViewPreferences)
    }

}
