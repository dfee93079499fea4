/*
 * Passes each list of visible products it receives straight to the carousel delegate's
 * onVisibleItemsChanged. Its type matches the callback that VisibleItemsAnalyticsCall takes.
 */
package com.torletor.platform.cms.constructor.android.goodscarousel

import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

import kotlinx.collections.immutable.ImmutableList

internal class VisibleItemsChangedLambda(
    private val delegate: ProductsCarouselDelegate,
) : Function1<ImmutableList<VerticalProductPreviewData>, Unit> {
    override fun invoke(items: ImmutableList<VerticalProductPreviewData>) {
        this.delegate.onVisibleItemsChanged(items)
    }
}
