/*
 * Hosts the filter parameters screen as a Compose view. The opening id is read from the fragment
 * arguments and paired with the component factory from CatalogApi in a view model factory. The
 * resulting view model is handed to the screen content, and the lazy chain reads nothing until the
 * view model is first used.
 */
package com.torletor.platform.catalog.filterparameters

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.torletor.platform.catalog.CatalogApi
import com.torletor.platform.catalog.filterparameters.parcelable.FilterParametersArgumentsParcelable
import com.torletor.platform.catalog.filterparameters.ui.FilterParametersScreenContent

class FilterParametersFragment : Fragment() {

    private val viewModelFactory by lazy(LazyThreadSafetyMode.NONE) {
        FilterParametersViewModelFactory(
            (requireContext().applicationContext as Application)
                .getComponent(CatalogApi::class.java)
                .filterParametersComponentFactory,
            fragmentArguments,
        )
    }
    private val fragmentArguments by lazy(LazyThreadSafetyMode.NONE) {
        // requireArguments throws when no bundle is set, and the non-null assertion throws when no
        // parcelable is stored under ARGUMENTS.
        FilterParametersArguments(
            openingId = requireArguments().getParcelable<FilterParametersArgumentsParcelable>("ARGUMENTS")!!.openingId,
        )
    }

    /**
     * The factory runs only when the fragment's ViewModelStore holds no view model yet, so a
     * retained view model skips it.
     */
    private val viewModel by viewModels<FilterParametersViewModel> { viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                FilterParametersScreenContent(model = viewModel)
            }
        }
    }
}
