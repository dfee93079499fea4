/*
 * Hosts the bar club screen in a Compose view and reports a bar club view to analytics each time
 * the fragment resumes.
 */
package com.lansatec.clubs.barclub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.clubs.ClubsApi
import com.lansatec.core.feature.getComponent

class BarClubFragment : Fragment() {

    /**
     * Resolved lazily because requireActivity throws until the fragment is attached.
     */
    private val viewModelFactory: BarClubComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
        requireActivity().application.getComponent(ClubsApi::class.java).barClubComponentFactory
    }

    /**
     * Fragment-scoped, so the view model survives configuration changes and the component factory
     * is called only when it is first created.
     */
    private val viewModel by viewModels<BarClubViewModel> { BarClubViewModelFactory(viewModelFactory) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                BarClubScreenContent(viewModel)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.dependencies.analytics.viewClubBar()
    }
}
