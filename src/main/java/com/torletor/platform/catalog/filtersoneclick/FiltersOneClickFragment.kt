/*
 * Shows the one-click filter screen as a bottom sheet that opens fully expanded, with Compose
 * content driven by a view model. The fragment reads a parcelable from its arguments bundle and
 * converts it to domain FiltersOneClickArguments. It then passes those arguments, along with the
 * subcomponent factory from the catalog API, to the view model factory. All three are created
 * lazily, the first time the view model is read.
 */
package com.torletor.platform.catalog.filtersoneclick

import android.app.Application
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.icemobile.lenta.prod.R
import com.lansatec.core.feature.getComponent
import com.torletor.platform.catalog.CatalogApi
import com.torletor.platform.catalog.filters.parcelable.FilterParcelable
import com.torletor.platform.catalog.filters.parcelable.toDomain
import com.torletor.platform.catalog.filtersoneclick.parcelable.FiltersOneClickArgumentsParcelable
import com.torletor.platform.catalog.filtersoneclick.ui.FiltersOneClickScreenContent
import com.torletor.platform.catalog.parcelable.toDomain
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

class FiltersOneClickFragment : BottomSheetDialogFragment() {

    /**
     * Lazy because requireContext throws until the fragment is attached; first access also forces
     * fragmentArguments to be built.
     */
    private val viewModelFactory: FiltersOneClickViewModelFactory by lazy(LazyThreadSafetyMode.NONE) {
        val factory = (requireContext().applicationContext as Application)
            .getComponent(CatalogApi::class.java)
            .filtersOneClickComponentFactory
        FiltersOneClickViewModelFactory(factory, fragmentArguments)
    }

    private val fragmentArguments by lazy(LazyThreadSafetyMode.NONE) {
        // requireArguments throws if no bundle was set, and the not-null assertion throws if
        // nothing is stored under the ARGUMENTS key.
        with(requireArguments().getParcelable<FiltersOneClickArgumentsParcelable>("ARGUMENTS")!!) {
            FiltersOneClickArguments(
                source = source,
                categoryAnalytics = categoryAnalytics?.toDomain(),
                subcategoryAnalytics = subcategoryAnalytics?.toDomain(),
                listingAnalytics = listingAnalytics?.toDomain(),
                bannerId = bannerId,
                goodsPropertyId = goodsPropertyId,
                categoryId = categoryId,
                filterName = filterName,
                selectedFilters = selectedFilters.filterIsInstance<FilterParcelable>().map { it.toDomain() },
                query = query,
                requestType = requestType,
                screenUuid = screenUuid,
                collectionId = collectionId,
                categories = categories.map { CategoryShort(it.categoryId, it.categoryName) },
                selectedCategoryId = selectedCategoryId,
            )
        }
    }

    override fun getTheme(): Int = R.style.LpCatalogCustomBottomSheetDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.behavior.apply {
            // With the collapsed state skipped, dragging the sheet down hides it instead of
            // stopping at a peek height.
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                FiltersOneClickScreenContent(
                    model = viewModel
                )
            }
        }
    }

    /**
     * The viewModels delegate creates the instance on first read through viewModelFactory and
     * keeps it across configuration changes.
     */
    private val viewModel by viewModels<FiltersOneClickViewModel> { viewModelFactory }
}
