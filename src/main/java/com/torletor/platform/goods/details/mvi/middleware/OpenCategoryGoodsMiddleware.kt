/*
 * Handles each OpenCategoryGoods effect by reading the latest details state once. It builds a
 * goods-listing navigation command from that goods' category id and name and passes it to the
 * router. The listing name and search source are fixed, and a missing category name becomes an
 * empty string. A newer request cancels one still waiting on the state.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods.entity.CategoryAnalytics
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

class OpenCategoryGoodsMiddleware(
    private val router: Router
) : (Flow<GoodsDetailsEffect>, Flow<GoodsDetailsState>) -> Flow<GoodsDetailsEffect> {

    override fun invoke(
        effects: Flow<GoodsDetailsEffect>,
        states: Flow<GoodsDetailsState>
    ): Flow<GoodsDetailsEffect> = effects
        .filterIsInstance<GoodsDetailsEffect.OpenCategoryGoods>()
        .flatMapLatest {
            // The snapshot is taken when the effect arrives, so the command uses whatever goods
            // are loaded at that moment.
            val goods = states.first().goods
            // A null category id throws IllegalArgumentException inside the flow, and no
            // navigation happens.
            val categoryId = requireNotNull(goods.goodsCategoryId) { "id can't be null" }

            router.navigate(
                command = CatalogNavigationCommand.OpenGoodsListing(
                    appBarText = goods.categoryName.orEmpty(),
                    pageId = categoryId,
                    categoryAnalytics = CategoryAnalytics(
                        id = categoryId,
                        name = goods.categoryName.orEmpty(),
                    ),
                    listingName = GoodsListingName.CATALOG,
                    source = SearchSource.SEARCH,
                )
            )
            // Navigation is a side effect performed while the inner flow is built, so nothing is
            // returned to the effect stream.
            emptyFlow<GoodsDetailsEffect>()
        }
}
