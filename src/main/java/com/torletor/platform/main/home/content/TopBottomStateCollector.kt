/*
 * Collects pairs of flags: the first value of each pair goes to onTopState and the second to
 * onBottomState, overwriting the previous values.
 */
package com.torletor.platform.main.home.content

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class TopBottomStateCollector(
    private val onTopState: MutableState<Boolean>,
    private val onBottomState: MutableState<Boolean>
) : FlowCollector<Pair<Boolean, Boolean>> {
    override suspend fun emit(value: Pair<Boolean, Boolean>) {
        val (atTop, atBottom) = value
        onTopState.value = atTop
        onBottomState.value = atBottom
    }
}
