/*
 * Fragment that shows the agreements screen as Compose content. Title, URL and content are read
 * lazily from the fragment arguments, with empty strings when a key is missing. Along with the
 * auth component's agreements factory they go into AgreementsFactory, and viewModels uses it to
 * build the view model on first access.
 */
package com.torletor.platform.auth.agreements

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.torletor.platform.auth.AuthApi
import kotlin.LazyThreadSafetyMode

class WebViewFragment : Fragment() {

    /**
     * Resolved lazily because requireActivity only succeeds once the fragment is attached.
     */
    private val viewModelFactory: AgreementsComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
        (requireActivity().application as Application)
            .getComponent(AuthApi::class.java)
            .agreementsComponentFactory
    }

    private val title: String by lazy(LazyThreadSafetyMode.NONE) {
        // requireArguments throws when no arguments bundle was set, while a missing key just gives
        // an empty string.
        requireArguments().getString("TITLE_ARG").orEmpty()
    }

    private val url: String by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getString("URL_ARG").orEmpty()
    }

    private val content: String by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getString("CONTENT_ARG").orEmpty()
    }

    private val viewModel: AgreementsViewModel by viewModels {
        AgreementsFactory(
            factory = viewModelFactory,
            title = title,
            url = url,
            content = content
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            WebViewScreen(
                viewModel = viewModel
            )
        }
    }
}
