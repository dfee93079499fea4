/*
 * Loads the first page of a goods widget's collection and turns the outcome into an enrichment
 * result. Nothing is loaded unless the widget is non-null and has a collection id. A successful
 * load replaces the widget's goods and pagination state. A failed load keeps the widget only if it
 * already holds goods.
 */
package com.torletor.platform.listing.android.mvi.middleware.singlewidget

import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.entity.getNextPageLoadingItemTypeByCounts
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.GoodsRepository
import com.torletor.platform.netcliententity.NetworkResult

internal class GoodsCatalogSingleWidgetEnricher(
    private val goodsRepository: GoodsRepository,
) : SingleWidgetEnricher {
    override suspend fun enrich(widget: CmsConstructorWidget.Goods?): SingleWidgetEnrichmentResult {
        widget ?: return SingleWidgetEnrichmentResult.NotApplicable
        val collectionId = widget.collectionId ?: return SingleWidgetEnrichmentResult.NotApplicable
        // Always requests the first 24 items, starting at offset 0.
        val response = goodsRepository.loadCollectionGoods(
            collectionId = collectionId,
            offset = 0,
            limit = 24,
            onlyPromo = widget.showOnlyPromoGoods,
        )

        return when (response) {
            is NetworkResult.Success -> {
                val page = response.data
                // Every loaded item starts with its flag unset
                val allusGoods = page.items.map { GoodsWithAnimation(false, it) }
                // For example, a total of 30 with 24 loaded gives false, and a total of 10 with 10
                // loaded gives true; a total of 0 also counts as the last page.
                val isLastPage = page.total == 0 || allusGoods.size >= page.total
                SingleWidgetEnrichmentResult.Replace(
                    widget = widget.copy(
                        paginationState = widget.paginationState.copy(
                            getNextPageLoadingItemTypeByCounts(isLastPage),
                            false,
                            allusGoods.size,
                            isLastPage,
                            page.total,
                            false,
                        ),
                        goods = allusGoods,
                    ),
                )
            }

            is NetworkResult.Error -> if (widget.goods.isNotEmpty()) {
                // On error, existing goods are kept unchanged instead of reporting failure.
                SingleWidgetEnrichmentResult.Replace(widget)
            } else {
                SingleWidgetEnrichmentResult.Failed
            }
        }
    }
}
