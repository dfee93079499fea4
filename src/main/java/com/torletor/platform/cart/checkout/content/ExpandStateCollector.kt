/*
 * Turns each pair of scroll values into the target of a boolean transition. A shared flag keeps
 * the target collapsed after a collapse until a positive second value clears the flag.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class ExpandStateCollector(
    private val isExpanded: MutableTransitionState<Boolean>,
    private val suppressExpandAfterCollapse: MutableState<Boolean>
) : FlowCollector<Pair<Int, Int>> {
    override suspend fun emit(values: Pair<Int, Int>) {
        val (previous, current) = values
        when {
            // A positive first value wins over the second, so (3, 0) and (3, 5) both collapse and
            // set the flag.
            previous > 0 -> {
                isExpanded.targetState = false
                suppressExpandAfterCollapse.value = true
            }
            current > 0 -> {
                suppressExpandAfterCollapse.value = false
                isExpanded.targetState = true
            }
            else -> {
                // For (0, 0), the target goes back to expanded only when no earlier collapse has
                // left the flag set.
                if (suppressExpandAfterCollapse.value.not()) {
                    isExpanded.targetState = true
                }
            }
        }
    }
}
