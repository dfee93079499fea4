/*
 * Shows the notification-enabling screen inside a ComposeView. The application's
 * EnableNotificationsApi component supplies a factory, which is passed together with the "source"
 * argument to EnableViewModelFactory, and the resulting view model drives EnableScreen.
 */
package com.torletor.platform.enable.notifications

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.torletor.platform.enable.notifications.ui.EnableScreen
import kotlin.LazyThreadSafetyMode

class EnableFragment : Fragment() {
    private val viewModelFactory: EnableNotificationsComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application)
            .getComponent(EnableNotificationsApi::class.java)
            .enableNotificationsComponentFactory
    }

    /**
     * The view model is built the first time viewModel is read, during composition, and that read
     * fails if the fragment has no arguments or no "source" string.
     */
    private val viewModel: EnableViewModel by viewModels {
        EnableViewModelFactory(
            viewModelFactory, requireNotNull(requireArguments().getString("source"))
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            EnableScreen(viewModel)
        }
    }
}
