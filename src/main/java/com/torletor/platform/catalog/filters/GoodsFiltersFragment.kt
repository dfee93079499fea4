/*
 * Hosts the goods filters screen. It reads parcelled arguments from the fragment bundle and
 * converts them to GoodsFiltersArguments. It passes them, with the catalog component's filters
 * factory, into a view-model factory, then renders the Compose screen bound to the resulting view
 * model. All three properties are lazy, so the first read of viewModel inside setContent starts
 * the whole chain. The fragment must therefore be attached, with its arguments set, by then.
 */
package com.torletor.platform.catalog.filters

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
import com.torletor.platform.catalog.filters.parcelable.FilterParcelable
import com.torletor.platform.catalog.filters.parcelable.FiltersArgumentsParcelable
import com.torletor.platform.catalog.filters.parcelable.toDomain
import com.torletor.platform.catalog.filters.ui.FiltersScreenContent
import com.torletor.platform.catalog.parcelable.toDomain
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

class GoodsFiltersFragment : Fragment() {

    /**
     * Looks up CatalogApi on the application-level component, which supplies the factory for the
     * filters sub-component.
     */
    private val viewModelFactory by lazy(LazyThreadSafetyMode.NONE) {
        GoodsFiltersViewModelFactory(
            (requireContext().applicationContext as Application)
                .getComponent(CatalogApi::class.java)
                .filtersComponentFactory,
            fragmentArguments,
        )
    }

    /**
     * Throws IllegalStateException when the bundle has no "ARGUMENTS" entry, so callers must
     * create the fragment with that key.
     */
    private val fragmentArguments by lazy(LazyThreadSafetyMode.NONE) {
        with(
            requireArguments().getParcelable<FiltersArgumentsParcelable>("ARGUMENTS")
                ?: throw IllegalStateException("GoodsFiltersArguments are not provided")
        ) {
            GoodsFiltersArguments(
                targetScreenUuid = uuid,
                categoryId = categoryId,
                newFiltersList = newFiltersList.filterIsInstance<FilterParcelable>().map { it.toDomain() },
                source = source,
                categoryAnalytics = categoryAnalytics?.toDomain(),
                subcategoryAnalytics = subcategoryAnalytics?.toDomain(),
                listingAnalytics = listingAnalytics?.toDomain(),
                bannerId = bannerId,
                query = query,
                excludeBrand = excludeBrand,
                requestType = requestType,
                collectionId = collectionId,
            )
        }
    }

    /**
     * The factory lambda is only used when a new view model has to be created for this fragment.
     */
    private val viewModel by viewModels<GoodsFiltersViewModel> { viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The whole UI is built in Compose, and no XML layout is inflated.
        val view = ComposeView(requireContext())
        view.setContent {

            FiltersScreenContent(viewModel)
        }
        return view
    }
}
