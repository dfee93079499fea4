/*
 * Renders the carousel's trailing error item. Its click calls onRetry, and its loader follows the
 * isLoading flag of the error type.
 */
package com.torletor.platform.cms.constructor.android.goodscarousel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget

internal class NextPageErrorItemContent(
    private val type: CmsConstructorWidget.NextPageLoadingItemType,
    private val onRetry: () -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The cast requires the type to be Error, and any other type would throw. The shown code
        // builds this only in the Error branch.
        CarouselNextPageErrorItem(
            onClick = this@NextPageErrorItemContent.onRetry,
            showLoader = (this@NextPageErrorItemContent.type as CmsConstructorWidget.NextPageLoadingItemType.Error).isLoading,
        )
    }
}
