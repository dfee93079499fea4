/*
 * Hosts the unauthorized profile screen in a Compose view. The fragment gets the subcomponent
 * factory from the application's profile component and wraps it in UnAuthorizedViewModelFactory.
 * The fragment-scoped view model comes from that factory and is passed to UnAuthorizedScreen.
 */
package com.torletor.platform.profile.unauthorized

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
import com.torletor.platform.profile.unauthorized.ui.UnAuthorizedScreen

class UnAuthorizedFragment : Fragment() {

    /**
     * Resolved on first access only, which needs the fragment to be attached because of
     * requireContext. NONE skips locking, so it relies on being read from the main thread.
     */
    private val viewModelFactory: UnAuthorizedComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application)
            .getComponent(ProfileApi::class.java)
            .unAuthorizedComponentFactory
    }

    /**
     * The factory runs only when no view model is stored for this fragment yet, so it survives
     * configuration changes.
     */
    private val viewModel by viewModels<UnAuthorizedViewModel> {
        UnAuthorizedViewModelFactory(viewModelFactory)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).also { composeView ->
        composeView.setContent {
            // Hands the same view model to the UI, which reads uiState and sends intents through
            // accept.
            UnAuthorizedScreen(viewModel)
        }
    }
}
