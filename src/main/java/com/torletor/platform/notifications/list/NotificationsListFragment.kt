/*
 * Hosts the notifications list screen: reads its Parcelable arguments from the fragment Bundle,
 * gets the list component factory from the application's NotificationsApi component, and builds
 * the view model from both. On creation it sends ScreenShown to the list model, then renders
 * ListScreenContent in a ComposeView.
 */
package com.torletor.platform.notifications.list

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.torletor.kmp.notifications.list.mvi.NotificationsListEffect
import com.torletor.platform.notifications.NotificationsApi
import com.torletor.platform.notifications.list.ui.ListScreenContent

class NotificationsListFragment : Fragment() {
    /**
     * Looked up lazily because requireContext only works once the fragment is attached.
     */
    private val viewModelFactory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application).getComponent(NotificationsApi::class.java)
            .notificationsListComponentFactory
    }
    private val fragmentArguments by lazy(LazyThreadSafetyMode.NONE) {
        // The Bundle entry under ARGUMENTS is turned back into the plain arguments class; a
        // missing entry throws IllegalStateException.
        val arguments = requireArguments().getParcelable<NotificationsListArgumentsParcelable>(ARGUMENTS)
        if (arguments != null) {
            NotificationsListArguments(
                arguments.source,
                arguments.sectionType
            )
        } else {
            error("Arguments must be set")
        }
    }
    private val viewModel: NotificationsListViewModel by viewModels {
        NotificationsListViewModelFactory(viewModelFactory, fragmentArguments)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the view model here resolves it, along with the component factory and arguments,
        // before the effect is sent.
        val listViewModel = viewModel
        // Resolves the screen arguments, failing early when they are missing.
        fragmentArguments.source
        // Sent on every onCreate, so a recreated fragment reports ScreenShown again.
        listViewModel.listModel.effect(NotificationsListEffect.ScreenShown)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ListScreenContent(model = viewModel)
            }
        }
    }

    private companion object {

        const val ARGUMENTS = "ARGUMENTS"
    }
}
