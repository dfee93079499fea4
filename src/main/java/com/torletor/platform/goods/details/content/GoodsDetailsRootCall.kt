/*
 * Binds the view state, the effect sink and the coroutine scope once. Each invoke then composes
 * GoodsDetailsScreenRoot with them, and because invoke is @Composable it must be called from
 * composition.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.runtime.Composable
import com.torletor.platform.goods.details.GoodsDetailsViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import kotlinx.coroutines.CoroutineScope

internal class GoodsDetailsRootCall(
    private val viewState: GoodsDetailsViewState,
    private val onEffect: (GoodsDetailsEffect) -> Unit,
    private val scope: CoroutineScope,
) {

    @Composable
    operator fun invoke() = GoodsDetailsScreenRoot(viewState, onEffect, scope)
}
