/*
 * Turns brand navigation effects into router calls, opening either a brand listing or a category
 * listing. Each call happens as a side effect, and the flow returned for every effect is empty.
 * With flatMapLatest, a newer effect replaces the handling of an older one.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

internal class BrandNavigationMiddleware(
    private val router: Router
) : (Flow<GoodsDetailsEffect>, Flow<GoodsDetailsState>) -> Flow<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        actions: Flow<GoodsDetailsEffect>,
        states: Flow<GoodsDetailsState>
    ): Flow<Any> =
        actions
            .filterIsInstance<GoodsDetailsEffect.BrandNavigation>()
            .flatMapLatest {
                when (it) {
                    is GoodsDetailsEffect.BrandNavigation.OpenBrand -> with(it.brand) {
                        // A null valueId leaves the lambda early with an empty flow, so no
                        // navigation happens; otherwise the brand's value becomes the app bar
                        // title.
                        router.navigate(
                            GoodsNavigationCommand.BrandListing(
                                brandId = valueId?.toInt() ?: return@flatMapLatest emptyFlow<Any>(),
                                appBarText = value
                            )
                        )
                    }
                    is GoodsDetailsEffect.BrandNavigation.OpenCategory -> with(it.category) {
                        // The category's id and name become the listing id and its app bar title.
                        router.navigate(
                            GoodsNavigationCommand.CategoryListing(
                                goodsCategoryId = id,
                                appBarText = name
                            )
                        )
                    }
                }
                // Both branches end here, so the middleware never emits actions.
                emptyFlow<Any>()
            }
}
