/*
 * Leaves the page. It hides the soft keyboard if a controller exists, then sends the viewed-media
 * and visible-items analytics effects, and sends Back last.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.ui.platform.SoftwareKeyboardController

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

class ExitLambda(
    private val controller: SoftwareKeyboardController?,
    private val onEffect: (GoodsDetailsEffect) -> Unit,
) : Function0<Unit> by {
    controller?.hide()
    onEffect(GoodsDetailsEffect.SendViewedMedia)
    onEffect(GoodsDetailsEffect.SendVisibleItemsAnalytics)
    onEffect(GoodsDetailsEffect.Back)
}
