package com.torletor.platform.main.webview.authorizedb2b

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

class AuthorizedB2BWebViewFragment : Fragment() {
    private val componentFactory: AuthorizedB2BWebViewComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
        // Throws ClassCastException if the host activity does not implement the factory.
        requireActivity() as AuthorizedB2BWebViewComponent.Factory
    }

    private val fragmentArguments: AuthorizedB2BWebViewArguments by lazy(LazyThreadSafetyMode.NONE) {
        // A missing url fails fast with "url is null"; screenName may be absent and stays null.
        val bundle = requireArguments()
        AuthorizedB2BWebViewArguments(
            url = requireNotNull(bundle.getString("url")) { "url is null" },
            screenName = bundle.getString("screenName")
        )
    }

    /**
     * This lambda runs only when no ViewModel is stored yet, so the subcomponent is built once per
     * ViewModel lifetime.
     */
    private val viewModel: AuthorizedB2BWebViewViewModel by viewModels {
        AuthorizedB2BWebViewModelFactory(
            factory = componentFactory,
            arguments = fragmentArguments
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            AuthorizedB2BWebViewScreenContent(
                model = viewModel
            )
        }
    }
}
