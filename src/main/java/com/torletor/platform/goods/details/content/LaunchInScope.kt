/*
 * Callback that launches ContentLaunchBlock with onEffect in the captured scope and returns at
 * once, without waiting for the coroutine to finish.
 */
package com.torletor.platform.goods.details.content

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

class LaunchInScope(
    val scope: CoroutineScope,
    val onEffect: (GoodsDetailsEffect) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        scope.launch(block = ContentLaunchBlock(onEffect, null))
    }
}
