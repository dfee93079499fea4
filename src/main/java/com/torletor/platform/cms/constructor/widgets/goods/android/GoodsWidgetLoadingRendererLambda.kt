package com.torletor.platform.cms.constructor.widgets.goods.android

import androidx.compose.runtime.Composable

// Composable wrapper that draws the renderer's loading placeholder.
private class GoodsWidgetLoadingRendererLambda(
    private val renderer: GoodsWidgetLoadingRenderer
) {

    @Composable
    operator fun invoke() {
        // Whatever placeholder this renderer draws appears in place of this call.
        renderer.Loading()
    }
}
