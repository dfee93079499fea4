/*
 * Callback that launches ContentLaunchStateBlock in the captured scope with the shared Boolean
 * state and onEffect. It returns at once, so any change the block makes to the state happens
 * later, inside that coroutine.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

class LaunchInScopeWithState(
    val state: MutableState<Boolean>,
    val onEffect: (GoodsDetailsEffect) -> Unit,
    val scope: CoroutineScope
) : Function0<Unit> {
    override fun invoke() {
        scope.launch(block = ContentLaunchStateBlock(state, null, onEffect))
    }
}
