/*
 * Hosts the authorized profile screen as Compose content and forwards lifecycle events to its view
 * model as intents. Arguments come from a parcelable stored under the "arguments" key. The view
 * model is built through a factory taken from the application's ProfileApi component. Start sends
 * Opened, resume sends Resumed, and view teardown sends Destroyed.
 */
package com.torletor.platform.profile.authorized

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.torletor.platform.profile.ProfileApi
import com.torletor.platform.profile.authorized.intent.AuthorizedIntent
import com.torletor.platform.profile.authorized.ui.AuthorizedScreen
import pro.userx.UserX

class AuthorizedFragment : Fragment() {

    private val fragmentArguments: AuthorizedArguments by lazy(mode = LazyThreadSafetyMode.NONE) {
        // Read lazily the first time the view model is needed, so the bundle must be set before
        // then. A missing parcelable throws IllegalStateException through error.
        requireArguments().getParcelable<AuthorizedParcelable>("arguments")?.run {
            AuthorizedArguments(
                source = source,
            )
        } ?: run {
            error("Arguments must be set")
        }
    }

    private val viewModelFactory: AuthorizedComponent.Factory by lazy(mode = LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application).getComponent(ProfileApi::class.java).authorizedComponentFactory
    }

    private val viewModel: AuthorizedViewModel by viewModels { AuthorizedViewModelFactory(viewModelFactory, fragmentArguments) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition with the view's lifecycle, so it follows view recreation
            // rather than the fragment's whole lifetime.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AuthorizedScreen(viewModel)
            }
        }
    }

    override fun onDestroyView() {
        // Sent before super.onDestroyView, so the view model receives Destroyed before the base
        // class tears the view down.
        viewModel.accept(AuthorizedIntent.Destroyed)
        super.onDestroyView()
        UserX.removeComposeHiddenView("MyDataTitle")
    }

    override fun onResume() {
        super.onResume()
        viewModel.accept(AuthorizedIntent.Resumed)
    }

    override fun onStart() {
        super.onStart()
        viewModel.accept(AuthorizedIntent.Opened)
    }
}
