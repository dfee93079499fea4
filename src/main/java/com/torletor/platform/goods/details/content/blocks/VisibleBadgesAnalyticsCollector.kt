/*
 * Flags the scroll state and logs an event with an empty list whenever a collected value, cast to
 * Number, is above zero.
 */
package com.torletor.platform.goods.details.content.blocks

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class VisibleBadgesAnalyticsCollector<T>(
    private val logEvent: (List<String>, Boolean) -> Unit,
    private val isScrolled: MutableState<Boolean>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if ((value as Number).toInt() > 0) {
            isScrolled.value = true
            logEvent(emptyList(), true)
        }
    }
}
