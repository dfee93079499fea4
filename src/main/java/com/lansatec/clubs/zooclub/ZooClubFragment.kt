/*
 * Shows the zoo club screen as Compose content. It builds its view model from a factory taken from
 * the application's ClubsApi component, and reports a screen view when it is created.
 */
package com.lansatec.clubs.zooclub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.clubs.ClubsApi
import com.lansatec.clubs.zooclub.mvi.ZooClubEffect
import com.lansatec.core.feature.getComponent

class ZooClubFragment : Fragment() {
    /**
     * Resolved lazily because requireActivity throws before the fragment is attached.
     */
    private val viewModelFactory by lazy(LazyThreadSafetyMode.NONE) {
        requireActivity().application.getComponent(ClubsApi::class.java).zooClubComponentFactory
    }
    private val viewModel: ZooClubViewModel by viewModels {
        ZooClubViewModelFactory(viewModelFactory)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sent from onCreate, so each new fragment instance reports a view, including one
        // recreated after a configuration change.
        viewModel.dependencies.interactor.effect(ZooClubEffect.Analytics.ViewScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // There is no XML layout; the whole UI is the composable, which is given the view model.
        return ComposeView(requireContext()).apply {
            setContent {
                ZooClubScreenContent(viewModel = viewModel)
            }
        }
    }
}
