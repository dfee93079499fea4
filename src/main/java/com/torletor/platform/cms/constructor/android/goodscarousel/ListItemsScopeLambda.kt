/*
 * Fills a lazy list with the carousel's products, then adds at most one trailing item for
 * next-page loading or its error. Each product gets one item, and its key, content type and
 * content come from helper objects built over the same products list. The products and the loading
 * item type are read from the state once per invocation.
 */
package com.torletor.platform.cms.constructor.android.goodscarousel

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget

internal class ListItemsScopeLambda(
    private val state: ProductsCarouselViewState,
    private val onRetry: () -> Unit,
    private val extraContent: @Composable () -> Unit,
    private val productClickDelegate: ProductClickDelegate,
) : Function1<LazyListScope, Unit> {
    override fun invoke(listScope: LazyListScope) {
        val products = this.state.products
        // Keys join the index and goodsId, so a goodsId repeated at different positions still
        // gives distinct keys.
        val productKey = ProductKeyLambda()
        listScope.items(
            count = products.size, key = ListItemsKeyProvider(productKey, products), contentType = ListItemsContentTypeProvider(products),
            itemContent = ListItemsItemContent(
                products = products,
                extraContent = this.extraContent,
                productClickDelegate = this.productClickDelegate,
                state = this.state,
            ),
        )
        // Loading adds one shared loader item. Error adds a retry item bound to onRetry. Any other
        // type adds nothing.
        when (val pageLoadingItemType = this.state.nextPageLoadingItemType) {
            CmsConstructorWidget.NextPageLoadingItemType.Loading -> listScope.item(content = `ComposableSingletons$ProductsCarouselKt`.`lambda$1059603130`)

            is CmsConstructorWidget.NextPageLoadingItemType.Error -> listScope.item(
                content = NextPageErrorItemContent(
                    type = pageLoadingItemType,
                    onRetry = this.onRetry,
                ),
            )

            else -> {}
        }
    }
}
