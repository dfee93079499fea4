/*
 * Holds a title and composable content so that GoodsWidgetLoading can later be called as a plain
 * composable with no arguments.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android

import androidx.compose.runtime.Composable

// Re-runs GoodsWidgetLoading when its scope recomposes.
private class GoodsWidgetLoadingLambda(
    private val title: String,
    private val content: @Composable () -> Unit
) {

    /**
     * This can only run from a composable context, because it calls GoodsWidgetLoading.
     */
    @Composable
    operator fun invoke() {
        GoodsWidgetLoading(
            title,
            content
        )
    }
}
