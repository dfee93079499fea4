/*
 * Adds a fixed count of four items to a lazy list, and each item is drawn by the same shared
 * composable lambda.
 */
package com.torletor.platform.cms.constructor.android.goodscarousel

import androidx.compose.foundation.lazy.LazyListScope

internal class LazyListItemsLambda : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        scope.items(
            count = 4,
            itemContent = `ComposableSingletons$ProductsCarouselKt`.`_lambda$_377903214`,
        )
    }
}
