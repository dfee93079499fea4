package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.listing.android.mvi.middleware.RestartRequestOnErrorMiddleware
import kotlinx.coroutines.flow.Flow

/**
 * Рестарт листинг загрузки каталога при нажатии на кнопку в состоянии показанной ошибки
 */
class RestartRequestOnErrorMiddlewareCommonAdapter(
    filteredWith: (Flow<GoodsListingEffect>) -> Flow<GoodsListingEffect.OnErrorButtonClicked>,
    starter: (GoodsListingEffect.OnErrorButtonClicked) -> GoodsListingState.LoadingState.Starter,
    reset: Any,
) : RestartRequestOnErrorMiddleware.CommonAdapter<GoodsListingEffect, GoodsListingState, GoodsListingEffect.OnErrorButtonClicked>(
    filteredWith = filteredWith,
    starter = starter,
    reset = reset,
)
