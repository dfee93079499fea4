package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.listing.android.mvi.middleware.RestartRequestOnErrorMiddleware
import kotlinx.coroutines.flow.Flow

/**
 * Рестарт листинг загрузки каталога при нажатии на кнопку в состоянии показанной ошибки
 */
class RestartRequestOnErrorMiddlewareCommonAdapter :
    RestartRequestOnErrorMiddleware.CommonAdapter<GoodsListingEffect, GoodsListingState, GoodsListingEffect.OnErrorButtonClicked>(
        effectFilter = OnErrorButtonClickedFlowFilter,
        requestFirstPageEffect = { GoodsListingEffect.Items.FirstPage.Request() },
        restartRequestEndedEffect = GoodsListingEffect.RestartRequestEnded,
    )
