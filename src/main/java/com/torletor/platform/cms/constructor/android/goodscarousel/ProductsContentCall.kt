/*
 * Holds the arguments of a ProductsContent call and replays them on each invocation, so the
 * content can be passed as a composable without parameters. Because the fields are read-only, a
 * different state or delegate needs a new instance built with those values.
 */
package com.torletor.platform.cms.constructor.android.goodscarousel

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

internal class ProductsContentCall(
    private val padding: PaddingValues,
    private val content: @Composable () -> Unit,
    private val state: ProductsCarouselViewState,
    private val analyticsEventDelegate: AnalyticsEventDelegate,
    private val productsCarouselDelegate: ProductsCarouselDelegate,
    private val productClickDelegate: ProductClickDelegate,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ProductsContent(
            padding = this.padding,
            content = this.content,
            state = this.state,
            analyticsEventDelegate = this.analyticsEventDelegate,
            productsCarouselDelegate = this.productsCarouselDelegate,
            productClickDelegate = this.productClickDelegate,
        )
    }
}
