/*
 * Hosts the authorized B2B WebView screen in Compose. It reads the URL and screen name from its
 * arguments bundle and gets the component factory from the application's MainApi component. It
 * passes both to a ViewModel factory, which builds the ViewModel that the screen content renders.
 */
package com.torletor.platform.main.webview.authorizedb2b

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.torletor.platform.main.MainApi

class AuthorizedB2BWebViewFragment : Fragment() {
    private val componentFactory: AuthorizedB2BWebViewComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application)
            .getComponent(MainApi::class.java)
            .authorizedB2BWebViewComponentFactory
    }

    /**
     * Throws if the bundle has no URL; the screen name may be absent, in which case it stays null.
     */
    private val fragmentArguments: AuthorizedB2BWebViewArguments by lazy(LazyThreadSafetyMode.NONE) {
        val bundle = requireArguments()
        AuthorizedB2BWebViewArguments(
            url = requireNotNull(bundle.getString("URL_ARGUMENT")) { "url is null" },
            screenName = bundle.getString("SCREEN_NAME_ARGUMENT")
        )
    }

    /**
     * Both lazy values are first read when this factory builds the ViewModel, so requireContext
     * and requireArguments run only then and need the fragment to be attached.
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
