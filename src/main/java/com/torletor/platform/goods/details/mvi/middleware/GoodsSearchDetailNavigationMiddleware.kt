/*
 * Navigates from the goods details screen's toolbar. It keeps only ToolbarNavigation effects,
 * turns each one into a router command, and emits nothing downstream, so every other effect type
 * is dropped from this middleware's output. The store flow is accepted to fit the middleware
 * signature but is never read.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.analytics.additional.ScanSource
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

internal class GoodsSearchDetailNavigationMiddleware(
    private val router: Router
) : (Flow<GoodsDetailsEffect>, Flow<*>) -> Flow<GoodsDetailsEffect> {
    override fun invoke(
        effects: Flow<GoodsDetailsEffect>,
        store: Flow<*>
    ): Flow<GoodsDetailsEffect> {
        // flatMapLatest runs the navigation for each effect as it arrives and returns an empty
        // inner flow, so the resulting flow never emits.
        return effects
            .filterIsInstance<GoodsDetailsEffect.ToolbarNavigation>()
            .flatMapLatest { effect ->
                when (effect) {
                    // ToSearch opens goods search tagged with the product-page source, and ToScan
                    // opens the scanner tagged with the LISTING source.
                    GoodsDetailsEffect.ToolbarNavigation.ToSearch -> router.navigate(
                        CatalogNavigationCommand.OpenGoodsSearch(
                            source = SearchSource.PRODUCT_PAGE
                        )
                    )
                    GoodsDetailsEffect.ToolbarNavigation.ToScan -> router.navigate(
                        CatalogNavigationCommand.OpenScan(ScanSource.LISTING)
                    )
                }
                // Navigation only; nothing is emitted downstream.
                emptyFlow()
            }
    }
}
