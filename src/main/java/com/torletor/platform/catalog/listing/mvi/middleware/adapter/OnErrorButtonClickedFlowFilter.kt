package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import kotlinx.coroutines.flow.Flow

/**
 * Фильтр потока эффектов на эффект нажатия на кнопку в ошибке загрузки товаров
 */
internal object OnErrorButtonClickedFlowFilter : (Flow<GoodsListingEffect>) -> Flow<GoodsListingEffect.OnErrorButtonClicked> {
    /**
     * Nothing is collected here. Filtering starts only when the returned flow is collected.
     */
    override fun invoke(flow: Flow<GoodsListingEffect>): Flow<GoodsListingEffect.OnErrorButtonClicked> {
        return OnErrorButtonClickedFlow(flow)
    }
}
