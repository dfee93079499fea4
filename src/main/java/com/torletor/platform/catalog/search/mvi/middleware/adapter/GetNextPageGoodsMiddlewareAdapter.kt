package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.cart.CartCache
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.android.GoodsMapper
import com.torletor.platform.goods.entity.listing.SearchItems
import com.torletor.platform.listing.android.mvi.middleware.GetNextPageGoodsMiddleware
import com.torletor.platform.listing.android.repository.GoodsListingRepository
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Only NextPage.Request effects are handled; each loaded page becomes ItemSearchLoaded and any
 * failure becomes RequestError. Both branches ask for 26 items. emptyResponse is used once the
 * state marks a new empty response as shown, otherwise notEmptyResponse.
 */
internal class GetNextPageGoodsMiddlewareAdapter(
    val cartCache: CartCache,
    mapper: GoodsMapper,
    repository: GoodsListingRepository,
) : GetNextPageGoodsMiddleware.Adapter<
        GoodsSearchEffect,
        GoodsSearchState,
        GoodsSearchEffect.Items.NextPage.Request,
        SearchItems>(
    filterRequests = { flow -> flow.filterIsInstance() },
    toSuccess = {
        GoodsSearchEffect.Items.NextPage.ItemSearchLoaded(
            items = it.items
        )
    },
    toError = { GoodsSearchEffect.Items.NextPage.RequestError(it) },
    responseLogic = { state, _ ->
        when {
            // Ранее был показан пустой ответ по запросу
            state.isNewEmptyResponseShown -> emptyResponse(
                responseSize = 26,
                cart = cartCache,
                state = state,
                mapper = mapper,
                repository = repository
            )
            else -> notEmptyResponse(
                responseSize = 26,
                cart = cartCache,
                state = state,
                mapper = mapper,
                repository = repository
            )
        }
    }
)
