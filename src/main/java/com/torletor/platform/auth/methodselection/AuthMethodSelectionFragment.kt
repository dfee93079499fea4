package com.torletor.platform.auth.methodselection

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.torletor.platform.auth.AuthApi
import com.torletor.platform.auth.methodselection.intent.AuthMethodSelectionIntent

class AuthMethodSelectionFragment : Fragment() {

    private val viewModelFactory: AuthMethodSelectionComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application)
            .getComponent(AuthApi::class.java)
            .authMethodSelectionComponentFactory
    }

    private val fragmentArguments: AuthMethodSelectionArguments by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getParcelable<AuthMethodSelectionArgumentsParcelable>(ARGUMENTS)
            ?.run { AuthMethodSelectionArguments(source, isNewbieOffer, isStoresTabSelected, backNavigationScreenKey) }
            ?: error("Arguments must be set")
    }

    private val viewModel: AuthMethodSelectionViewModel by viewModels {
        AuthMethodSelectionFactory(viewModelFactory, fragmentArguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            AuthMethodSelectionScreen(viewModel)
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.accept(AuthMethodSelectionIntent.ScreenResumed)
    }

    companion object {

        private const val ARGUMENTS = "ARGUMENTS"

        fun newInstance(arguments: AuthMethodSelectionArguments): AuthMethodSelectionFragment =
            AuthMethodSelectionFragment().apply {
                this.arguments = bundleOf(
                    ARGUMENTS to with(arguments) {
                        AuthMethodSelectionArgumentsParcelable(source, isNewbieOffer, isStoresTabSelected, backNavigationScreenKey)
                    }
                )
            }
    }
}
