/*
 * Holds the arguments of a ProductsCarousel call, namely padding, content, view state, three
 * delegates and the enabled flag, so it can be passed on as a composable with no parameters. Each
 * invocation forwards the captured values unchanged. Because the fields are read-only, showing a
 * different state or using different delegates needs a new instance.
 */
package com.torletor.platform.cms.constructor.android.goodscarousel

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

internal class ProductsCarouselCall(
    private val padding: PaddingValues,
    private val content: @Composable () -> Unit,
    private val state: ProductsCarouselViewState,
    private val productClickDelegate: ProductClickDelegate,
    private val analyticsEventDelegate: AnalyticsEventDelegate,
    private val productsCarouselDelegate: ProductsCarouselDelegate,
    private val enabled: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ProductsCarousel(
            padding = this.padding,
            content = this.content,
            state = this.state,
            productClickDelegate = this.productClickDelegate,
            analyticsEventDelegate = this.analyticsEventDelegate,
            productsCarouselDelegate = this.productsCarouselDelegate,
            enabled = this.enabled,
        )
    }
}
