package com.torletor.platform.cms.constructor.widgets.goods.android

import androidx.compose.runtime.Composable

// Composable wrapper that just renders the given content.
private class GoodsWidgetDefaultContentLambda(
    private val content: @Composable () -> Unit
) {

    @Composable
    operator fun invoke() {
        // Adds no layout or state, so content renders directly in the caller's composition.
        content()
    }
}
