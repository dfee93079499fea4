/*
 * Shows the web-view screen in a ComposeView. The component factory comes from the application's
 * MainApi component and the URL from the Parcelable under the ARGUMENTS key. The viewModels
 * delegate passes both to WebViewModelFactory, and WebViewScreenContent renders the resulting view
 * model.
 */
package com.torletor.platform.main.webview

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
import kotlin.LazyThreadSafetyMode

class WebViewFragment : Fragment() {

    /**
     * NONE mode skips locking, so the first read must come from a single thread, and
     * requireContext throws before the fragment is attached.
     */
    private val viewModelFactory: WebViewComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application)
            .getComponent(MainApi::class.java)
            .webViewComponentFactory
    }

    /**
     * Throws "Arguments must be set" when the bundle has no ARGUMENTS parcelable.
     */
    private val fragmentArguments: WebViewArguments by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments()
            .getParcelable<WebViewArgumentsParcelable>("ARGUMENTS")
            ?.let {
                WebViewArguments(it.url)
            }
            ?: error("Arguments must be set")
    }

    private val viewModel: WebViewViewModel by viewModels {
        WebViewModelFactory(viewModelFactory, fragmentArguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        inState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                WebViewScreenContent(
                    model = viewModel
                )
            }
        }
    }
}
