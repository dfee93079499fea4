/*
 * Hosts the screen as a Compose view. On first access to viewModel, the factory lambda gets the
 * Dagger component factory from the application's ProfileApi component. It also reads the
 * parcelable from the fragment arguments and wraps its phone in MaxAgeVerifyErrorArguments. The
 * viewModels delegate keeps the resulting ViewModel in the fragment's ViewModelStore.
 */
package com.torletor.platform.profile.maxAgeVerifyError.android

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
import com.torletor.platform.profile.maxAgeVerifyError.MaxAgeVerifyErrorArguments
import kotlin.LazyThreadSafetyMode

class MaxAgeVerifyErrorFragment : Fragment() {

    /**
     * This is an unsynchronized lazy, read only from the viewModels factory lambda, which needs an
     * attached context.
     */
    private val viewModelFactory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application)
            .getComponent(ProfileApi::class.java).maxAgeVerifyErrorComponentFactory
    }

    private val fragmentArguments by lazy(LazyThreadSafetyMode.NONE) {
        // Throws if the fragment has no arguments; the caller must store this parcelable under the
        // "ARGUMENTS" key.
        requireArguments().getParcelable<MaxAgeVerifyErrorArgumentsParcelable>("ARGUMENTS")!!
    }

    /**
     * The lambda builds the factory once per fragment instance on first access, and the factory's
     * create runs only if the store has no ViewModel yet.
     */
    private val viewModel by viewModels<MaxAgeVerifyErrorViewModel> {
        MaxAgeVerifyErrorViewModelFactory(
            viewModelFactory,
            MaxAgeVerifyErrorArguments(fragmentArguments.phone)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composable receives the ViewModel, so the ViewModel is first created during
        // composition.
        setContent {
            MaxAgeVerifyErrorScreen(viewModel)
        }
    }
}
