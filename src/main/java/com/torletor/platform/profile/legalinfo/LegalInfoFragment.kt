/*
 * Shows the legal information screen using the about-service view model: the application's
 * ProfileApi component supplies a component factory, which is wrapped with fixed arguments into a
 * view model factory.
 */
package com.torletor.platform.profile.legalinfo

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.lansatec.core.ui.ComposeFragment
import com.torletor.platform.profile.ProfileApi
import com.torletor.platform.profile.about_service.AboutServiceArguments
import com.torletor.platform.profile.aboutservice.AboutServiceViewModel
import com.torletor.platform.profile.aboutservice.AboutServiceViewModelFactory
import com.torletor.platform.profile.legalinfo.ui.LegalInfoScreen

/**
 * Fragment class for the legal information screen.
 * Displays legal information to the user using Jetpack Compose.
 */
class LegalInfoFragment : ComposeFragment() {

    /**
     * Resolved lazily because requireContext throws before the fragment is attached; NONE skips
     * locking, so only one thread may read it.
     */
    private val viewModelFactory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application)
            .getComponent(ProfileApi::class.java)
            .aboutServiceComponentFactory
    }

    /**
     * The factory lambda runs only when no stored instance exists, so the arguments are fixed at
     * first creation.
     */
    private val viewModel: AboutServiceViewModel by viewModels {
        AboutServiceViewModelFactory(
            factory = viewModelFactory,
            arguments = AboutServiceArguments(false, true)
        )
    }

    @Composable
    override fun Content() = LegalInfoScreen(viewModel)
}
