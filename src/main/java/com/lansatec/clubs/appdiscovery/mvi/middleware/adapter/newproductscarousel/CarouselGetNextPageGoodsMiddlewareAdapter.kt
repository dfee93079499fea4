/*
 * Fetches the next page of goods for the new-products carousel. The effect filter keeps only
 * Pagination.Request effects, and getWidget takes the carousel widget from state. requestResponse
 * calls the CMS repository with the request's relationId as the action name, adding pagination
 * options when it can. The result becomes a Success effect carrying the goods widget, or a
 * RequestError effect for that relationId. No health effect is ever produced.
 */
package com.lansatec.clubs.appdiscovery.mvi.middleware.adapter.newproductscarousel

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubState
import com.lansatec.clubs.appdiscovery.mvi.middleware.widgets.GoodsOptions
import com.lansatec.clubs.appdiscovery.mvi.middleware.widgets.Options
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.repository.CmsConstructorRepository
import com.torletor.platform.listing.android.mvi.middleware.cmsgoods.GetNextPageGoodsMiddlewareNew
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.serialization.json.Json

class CarouselGetNextPageGoodsMiddlewareAdapter(
    private val cmsConstructorRepository: CmsConstructorRepository,
    private val togglesRepository: TogglesRepository
) : GetNextPageGoodsMiddlewareNew.Adapter<
    AppDiscoveryClubEffect,
    AppDiscoveryClubState,
    AppDiscoveryClubEffect.Widgets.NewProductsCarousel.Pagination.Request,
    CmsConstructorWidget,
    CmsConstructorWidget.Goods
    >(
    effectFilter = { actions ->
        actions.filterIsInstance<AppDiscoveryClubEffect.Widgets.NewProductsCarousel.Pagination.Request>()
    },
    getWidget = { action, state ->
        state.newProductsCarouselState.widget.takeIf {
            // When the request's relationId differs from the stored carousel's, the widget is
            // null, so requestResponse below sends no pagination options.
            it.relationId == action.relationId
        }
    },
    requestResponse = { widget, action ->
        val actionName = action.relationId
        val options = if (widget == null || !togglesRepository.expNewActionPages()) {
            // With no matching widget or with expNewActionPages off, the repository gets null
            // options, so the request carries no offset or limit.
            null
        } else {
            // The offset is the number of items already loaded, so pages follow on. For example,
            // with 24 items loaded the next call asks for offset 24 and limit 24, which covers
            // items 24 to 47.
            Json.encodeToString(
                Options.serializer(),
                Options(
                    goods =
                    GoodsOptions(
                        pagination = GoodsOptions.Pagination(
                            offset = widget.paginationState.loadedItemsCount,
                            limit = 24
                        )
                    )
                )
            )
        }
        cmsConstructorRepository.getCmsConstructorWidget(actionName, options)
    },
    successEffect = { widget, data ->
        AppDiscoveryClubEffect.Widgets.NewProductsCarousel.Pagination.Success(
            relationId = widget.relationId,
            widget = data as CmsConstructorWidget.Goods
        )
    },
    errorEffect = { widget, _ ->
        AppDiscoveryClubEffect.Widgets.NewProductsCarousel.Pagination.RequestError(
            relationId = widget.relationId
        )
    },
    healthSuccessEffect = { _, _, _ ->
        null
    }
)
