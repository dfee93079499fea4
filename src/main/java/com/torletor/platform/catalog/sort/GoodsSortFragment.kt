/*
 * Shows the sort options in a bottom sheet whose content is drawn with Compose. The "ARGUMENTS"
 * parcelable is converted to the domain GoodsSortArguments. Those arguments, together with the
 * subcomponent factory taken from the application's CatalogApi, feed GoodsSortViewModelFactory,
 * which builds the view model. On creation the fragment sends a ScreenOpened effect to the
 * interactor.
 */
package com.torletor.platform.catalog.sort

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.icemobile.lenta.prod.R
import com.torletor.platform.catalog.CatalogApi
import com.torletor.platform.catalog.parcelable.toDomain
import com.torletor.platform.catalog.sort.mvi.GoodsSortEffect
import com.torletor.platform.catalog.sort.parcelable.GoodsSortArgumentsParcelable

class GoodsSortFragment : BottomSheetDialogFragment() {

    /**
     * Resolved lazily because requireContext throws before the fragment is attached; NONE mode
     * does no locking.
     */
    private val viewModelFactory: GoodsSortComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application)
            .getComponent(CatalogApi::class.java)
            .goodsSortComponentFactory
    }
    private val fragmentArguments: GoodsSortArguments by lazy(LazyThreadSafetyMode.NONE) {
        // Throws IllegalStateException with "Arguments must be set" when the bundle lacks the
        // parcelable, and requireArguments throws when there is no bundle at all. Null analytics
        // stay null instead of being converted.
        with(requireArguments().getParcelable<GoodsSortArgumentsParcelable>("ARGUMENTS") ?: error("Arguments must be set")) {
            GoodsSortArguments(
                sortSource = sortSource,
                source = source,
                currentSelectedSortType = currentSelectedSortType,
                categoryAnalytics = categoryAnalytics?.toDomain(),
                subcategoryAnalytics = subcategoryAnalytics?.toDomain(),
                listingAnalytics = listingAnalytics?.toDomain(),
                bannerId = bannerId,
                isFromPurchases = isFromPurchases,
            )
        }
    }

    private val viewModel: GoodsSortViewModel by viewModels {
        GoodsSortViewModelFactory(viewModelFactory, fragmentArguments)
    }

    override fun getTheme(): Int {
        return R.style.LpCatalogCustomBottomSheetDialogTheme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Also runs when the fragment is recreated, while the view model and its interactor
        // survive, so ScreenOpened can be sent more than once to the same interactor.
        viewModel.interactor.effect(GoodsSortEffect.ScreenOpened)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                GoodsSortScreenContent(viewModel)
            }
        }
    }
}
