/*
 * Collects a Boolean flow and calls onScrolledToEnd on the carousel delegate for each true value;
 * false values are ignored.
 */
package com.torletor.platform.cms.constructor.android.goodscarousel

import kotlinx.coroutines.flow.FlowCollector

class ProductsContentFlowCollector(private val productsCarouselDelegate: ProductsCarouselDelegate) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) productsCarouselDelegate.onScrolledToEnd()
    }
}
