/*
 * Hosts the goods listing screen. It reads launch arguments from the fragment's Bundle, turns them
 * into domain arguments, builds the screen's ViewModel from a factory taken from the catalog
 * component, and renders Compose content bound to that ViewModel. The ViewModel is created on
 * first access, which onCreate triggers, so the factory and the arguments are resolved then, after
 * the fragment is attached.
 */
package com.torletor.platform.catalog.listing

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
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.parcelable.toDomain
import com.torletor.platform.goods.listing.GoodsListingMode

class GoodsListingFragment : Fragment() {

    /**
     * An unsynchronized lazy is enough because the lifecycle callbacks that read it run on the
     * main thread; requireContext throws if this is read before the fragment is attached.
     */
    private val viewModelFactory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application)
            .getComponent(CatalogApi::class.java)
            .goodsListingComponentFactory
    }

    private val fragmentArguments: GoodsListingArguments by lazy(LazyThreadSafetyMode.NONE) {
        // Throws when the Bundle has nothing under the ARGUMENTS key, so whoever opens this
        // fragment must put a GoodsListingArgumentsParcelable there.
        with(requireArguments().getParcelable<GoodsListingArgumentsParcelable>("ARGUMENTS") ?: error("Arguments must be set")) {
            GoodsListingArguments(
                appBarText = appBarText,
                pageId = pageId,
                parentId = parentId,
                goodsIds = goodsIds,
                mode = when (mode) {
                    // The when is exhaustive over the sealed mode type, so a new subclass fails to
                    // compile here until it is mapped; each case copies its fields one for one
                    // into the domain mode.
                    GoodsListingModeParcelable.Listing -> GoodsListingMode.Listing
                    is GoodsListingModeParcelable.Goals -> GoodsListingMode.Goals(goalId = mode.goalId, goalScheduleId = mode.goalScheduleId)
                    is GoodsListingModeParcelable.Related -> GoodsListingMode.Related(
                        goodsIdForRelated = mode.goodsIdForRelated,
                        fromCarouselType = mode.fromCarouselType,
                        fromCarouselGoodsId = mode.fromCarouselGoodsId
                    )
                    is GoodsListingModeParcelable.SelectionCarousel -> GoodsListingMode.SelectionCarousel(
                        selectionId = mode.selectionId,
                        listingNameForSelection = mode.listingNameForSelection
                    )
                },
                categoryAnalytics = categoryAnalytics?.toDomain(),
                subcategoryAnalytics = subcategoryAnalytics?.toDomain(),
                listingName = listingName,
                needShowIconsInAppBar = needShowIconsInAppBar,
                recommendationListId = recommendationListId,
                source = source,
                isDiscountFilterShown = isDiscountFilterShown,
                bigSkusAvailable = bigSkusAvailable,
                pageVisitSource = pageVisitSource,
                carouselName = carouselName,
                carouselId = carouselId,
                brandId = brandId,
                marketingInstrumentPlace = marketingInstrumentPlace,
                recommendationId = recommendationId,
                widgetId = widgetId,
                widgetName = widgetName
            )
        }
    }

    /**
     * The factory lambda runs only when no ViewModel is stored for this fragment yet, so after a
     * configuration change the retained ViewModel keeps the arguments it was first built with.
     */
    private val viewModel by viewModels<GoodsListingViewModel> {
        GoodsListingViewModelFactory(
            factory = viewModelFactory,
            arguments = fragmentArguments
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate also runs when the fragment is recreated, so this effect is sent on every
        // creation even when the ViewModel is reused.
        viewModel.interactor.effect(GoodsListingEffect.ScreenOpened)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Each view creation returns a new ComposeView whose content is driven by the same
        // ViewModel instance.
        return ComposeView(requireContext()).apply {
            setContent {
                GoodsListingScreenContent(viewModel = viewModel)
            }
        }
    }

}
