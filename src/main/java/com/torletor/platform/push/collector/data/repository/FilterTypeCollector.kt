/*
 * Forwards a notification to the wrapped collector unchanged only when its type is one of the six
 * listed push types.
 */
package com.torletor.platform.push.collector.data.repository

import com.torletor.platform.entity.NotificationsDto
import kotlinx.coroutines.flow.FlowCollector

class FilterTypeCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a NotificationsDto fails this cast with ClassCastException.
        when ((value as NotificationsDto).type) {
            NotificationsDto.PushType.PUSH_REGULAR,
            NotificationsDto.PushType.LINK,
            NotificationsDto.PushType.POPUP,
            NotificationsDto.PushType.DELIVERY_UPDATE,
            NotificationsDto.PushType.NAVIGATION,
            NotificationsDto.PushType.COMMUNITY -> collector.emit(value)
            else -> Unit
        }
    }
}
