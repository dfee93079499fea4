/*
 * Holds a title and composable content so that GoodsWidgetContent can later be called as a plain
 * composable with no arguments.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android

import androidx.compose.runtime.Composable

// Re-runs GoodsWidgetContent when its scope recomposes.
private class GoodsWidgetContentLambda(
    private val title: String,
    private val content: @Composable () -> Unit
) {

    /**
     * This can only run from a composable context, because it calls GoodsWidgetContent.
     */
    @Composable
    operator fun invoke() {
        GoodsWidgetContent(
            title,
            content
        )
    }
}
