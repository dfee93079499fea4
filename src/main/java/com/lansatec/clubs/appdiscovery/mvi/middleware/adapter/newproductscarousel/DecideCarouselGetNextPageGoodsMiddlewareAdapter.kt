/*
 * Decides when the new-products carousel should ask for its next page. Only ScrolledToEnd and
 * OnRetry effects pass the filter, and only while the expNewActionPages toggle is on. The carousel
 * widget in state has its pagination state checked for the end of the list and for a page already
 * requested. A Pagination.Request carrying the widget's relationId is then emitted, and the fetch
 * adapter filters for exactly that effect.
 */
package com.lansatec.clubs.appdiscovery.mvi.middleware.adapter.newproductscarousel

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubState
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.listing.android.mvi.middleware.cmsgoods.DecideGetNextPageRelatedGoodsMiddleware
import com.torletor.platform.toggle.TogglesRepository

/**
 * The toggle is read every time an effect is filtered, so turning it off stops scroll and retry
 * effects from starting new page requests.
 */
class DecideCarouselGetNextPageGoodsMiddlewareAdapter(
    private val togglesRepository: TogglesRepository
) :
    DecideGetNextPageRelatedGoodsMiddleware.Adapter<
        AppDiscoveryClubEffect,
        AppDiscoveryClubState,
        CmsConstructorWidget.Goods>(
        effectFilter = { action ->
            (
                action is AppDiscoveryClubEffect.Widgets.NewProductsCarousel.Pagination.ScrolledToEnd ||
                    action is AppDiscoveryClubEffect.Widgets.NewProductsCarousel.Pagination.OnRetry
                ) && togglesRepository.expNewActionPages()
        },
        getWidget = { _, state -> state.newProductsCarouselState.widget },
        isEndReached = { paginationState.isEndReached },
        isNextPageHasAlreadyBeenRequested = { _, widget -> widget.paginationState.isNextPageHasAlreadyBeenRequested },
        nextPageEffect = { widget ->
            AppDiscoveryClubEffect.Widgets.NewProductsCarousel.Pagination.Request(
                relationId = widget.relationId
            )
        }
    )
