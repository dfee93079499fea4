/*
 * Wraps a key, a value state and an effect callback into a parameterless composable that calls
 * MulticardImage with them, for slots expecting `() -> Unit`.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.runtime.Composable
import com.torletor.platform.goods.details.MulticardAttributeValueViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

internal class MulticardImageCall(
    private val key: String,
    private val state: MulticardAttributeValueViewState,
    private val onReload: (GoodsDetailsEffect) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        MulticardImage(
            key = key,
            state = state,
            effect = onReload
        )
    }
}
