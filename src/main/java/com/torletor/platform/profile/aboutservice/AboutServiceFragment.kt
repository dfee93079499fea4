/*
 * A Compose-hosted fragment that reads its flags from the "ARGUMENTS" Parcelable and converts them
 * to AboutServiceArguments. It builds its view model through a factory taken from the
 * application's ProfileApi component. The view model is created on first access, and that access
 * triggers both lazy properties.
 */
package com.torletor.platform.profile.aboutservice

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.lansatec.core.ui.ComposeFragment
import com.torletor.platform.profile.ProfileApi
import com.torletor.platform.profile.about_service.AboutServiceArguments
import com.torletor.platform.profile.aboutservice.ui.AboutServiceScreen

class AboutServiceFragment : ComposeFragment() {

    /**
     * This is resolved on first use, so the fragment must already be attached to a context at that
     * point.
     */
    private val viewModelFactory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application)
            .getComponent(ProfileApi::class.java)
            .aboutServiceComponentFactory
    }

    /**
     * Throws IllegalStateException when the fragment has no arguments bundle or the "ARGUMENTS"
     * entry is missing.
     */
    private val fragmentArguments: AboutServiceArguments by lazy(LazyThreadSafetyMode.NONE) {
        val parcelableArguments: AboutServiceArgumentsParcelable? =
            requireArguments().getParcelable("ARGUMENTS")
        parcelableArguments?.let {
            AboutServiceArguments(
                isNpsDeeplink = it.isNpsDeeplink,
                isLegalInfoScreen = it.isLegalInfoScreen
            )
        } ?: error("Arguments must be set")
    }

    private val viewModel: AboutServiceViewModel by viewModels {
        AboutServiceViewModelFactory(
            viewModelFactory,
            fragmentArguments
        )
    }

    @Composable
    override fun Content() {
        AboutServiceScreen(viewModel = viewModel)
    }
}
