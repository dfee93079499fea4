/*
 * Handles back. In fullscreen it clears the flag and reports fullscreen media as viewed, and the
 * screen stays open. Otherwise it reports viewed media, then sends Back.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.runtime.MutableState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

internal class ViewedMediaBackAction(private val state: MutableState<Boolean>, private val onEffect: (GoodsDetailsEffect) -> Unit) :
    () -> Unit {

    override fun invoke() {
        if (state.value) {
            state.value = false
            onEffect(GoodsDetailsEffect.SendViewedMediaFullscreen)
        } else {
            onEffect(GoodsDetailsEffect.SendViewedMedia)
            onEffect(GoodsDetailsEffect.Back)
        }
    }
}
