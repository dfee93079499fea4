/*
 * Watches the carousel's list state for being scrolled to the end, and passes each new value of
 * that boolean to a ProductsContentFlowCollector built around the delegate.
 */
package com.torletor.platform.cms.constructor.android.goodscarousel

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import com.lansatec.core.ui.scrolls.isScrolledToLastIndexWithOffset
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget

/**
 * Наблюдает за прокруткой до последнего элемента / до последнего элемента "Загрузка"
 * */
suspend fun observeScrolledToLastItem(
    viewState: ProductsCarouselViewState,
    listState: LazyListState,
    productsCarouselDelegate: ProductsCarouselDelegate
) {
    // The offset is read once per call: it is 2 for a Loading next-page item and 1 otherwise,
    // including null.
    val offset = if (viewState.nextPageLoadingItemType is CmsConstructorWidget.NextPageLoadingItemType.Loading) 2 else 1
    snapshotFlow {
        listState.isScrolledToLastIndexWithOffset(offset)
    }.collect(ProductsContentFlowCollector(productsCarouselDelegate))
}
