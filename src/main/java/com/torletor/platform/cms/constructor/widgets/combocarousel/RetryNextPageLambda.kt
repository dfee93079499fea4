/*
 * Retry callback that sends Pagination.RetryNextPage to the handler in effectHandler, read on each
 * call.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel

import androidx.compose.runtime.MutableState

private class RetryNextPageLambda(
    private val effectHandler: MutableState<(CmsComboCarouselWidgetEffect) -> Unit>,
) : () -> Unit {
    override operator fun invoke() {
        effectHandler.value.invoke(CmsComboCarouselWidgetEffect.Pagination.RetryNextPage)
    }
}
