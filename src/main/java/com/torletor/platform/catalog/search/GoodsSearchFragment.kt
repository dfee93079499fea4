/*
 * Hosts the goods search screen as a Compose view inside a fragment. The parcelable under
 * "ARGUMENTS" is read once, turned into GoodsSearchArguments, and handed to both the view model
 * factory and the screen content. The view model's factory is taken from the catalog component
 * reached through the Application. Stamp callbacks from the screen become GoodsSearchEffect values
 * sent to the view model's interactor. While resumed, the fragment replaces the activity window's
 * soft input mode and restores the saved value on pause.
 */
package com.torletor.platform.catalog.search

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.torletor.platform.catalog.CatalogApi
import com.torletor.platform.catalog.parcelable.toDomain
import com.torletor.platform.catalog.search.content.GoodsSearchScreenCallbacks
import com.torletor.platform.catalog.search.content.GoodsSearchScreenContent
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.parcelable.GoodsSearchArgumentsParcelable
import com.torletor.platform.listing.android.BuyWithStampsCallbacks

class GoodsSearchFragment : Fragment() {

    /**
     * This can only be read after the fragment is attached, because requireContext throws before
     * that. In practice it is first read when the view model is created.
     */
    private val viewModelFactory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application)
            .getComponent(CatalogApi::class.java)
            .goodsSearchComponentFactory
    }

    private val fragmentArguments: GoodsSearchArguments by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getParcelable<GoodsSearchArgumentsParcelable>("ARGUMENTS")?.let {
            GoodsSearchArguments(
                categoryAnalytics = it.categoryAnalytics?.toDomain(),
                subcategoryAnalytics = it.subcategoryAnalytics?.toDomain(),
                listingAnalytics = it.listingAnalytics?.toDomain(),
                source = it.source,
                catalogLevel = it.catalogLevel,
                searchString = it.searchString,
                recommendationListId = it.recommendationListId,
                isAiSearch = it.isAiSearch
            )
        } ?: error("Arguments must be set")
    }

    /**
     * The factory lambda runs only when the fragment's ViewModelStore has no instance yet. A
     * recreated fragment therefore reuses the existing view model and skips building a new
     * component.
     */
    private val viewModel: GoodsSearchViewModel by viewModels {
        GoodsSearchViewModelFactory(viewModelFactory, fragmentArguments)
    }

    /**
     * Holds the window's soft input mode captured in onResume so onPause can put it back. It stays
     * 0 only until the first resume.
     */
    private var softInputMode: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The screen is drawn by Compose, so the returned ComposeView is the fragment's whole
        // view.
        return ComposeView(requireContext()).apply {
            setContent {
                GoodsSearchScreenContent(
                    model = viewModel,
                    arguments = fragmentArguments,
                    callbacks = GoodsSearchScreenCallbacks(
                        buyWithStamps = BuyWithStampsCallbacks(
                            onVisibilityStateChanged = { isVisible ->
                                viewModel.interactor.effect(
                                    GoodsSearchEffect.StampsBottomSheet.UpdateState(
                                        isVisible
                                    )
                                )
                            },
                            onTabClicked = { stampIndex ->
                                viewModel.interactor.effect(
                                    GoodsSearchEffect.Stamps.SelectStamps(
                                        stampIndex
                                    )
                                )
                            },
                            onAddToCartClicked = { goodId, goodTitle, showAll, operation ->
                                if (showAll) {
                                    // When showAll is true, the operation starts directly on the
                                    // good.
                                    viewModel.interactor.effect(
                                        GoodsSearchEffect.StartGoodsOperation(
                                            goodsId = goodId,
                                            operation = operation
                                        )
                                    )
                                } else {
                                    // Otherwise the same good id and operation go through the
                                    // selection flow instead.
                                    viewModel.interactor.effect(
                                        GoodsSearchEffect.StartSelectionGoodsOperation(
                                            goodsId = goodId,
                                            operation = operation
                                        )
                                    )
                                }
                            }
                        )
                    )
                )
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onPause() {
        super.onPause()
        // This restores the mode captured in the matching onResume, so other screens in the
        // activity get their original keyboard behaviour back.
        requireActivity().window.setSoftInputMode(softInputMode)
    }

    @Suppress("DEPRECATION")
    override fun onResume() {
        super.onResume()
        // The current mode must be saved before it is overwritten. Swapping these two lines would
        // save ADJUST_NOTHING and restore that same value on pause.
        softInputMode = requireActivity().window.attributes.softInputMode
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }
}
