/*
 * Forwards each notification as a copy whose handler source is set to Repository, leaving the
 * received object unchanged.
 */
package com.torletor.platform.push.collector.data.repository

import com.torletor.platform.entity.NotificationsDto
import kotlinx.coroutines.flow.FlowCollector

class MapSourceCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The unchecked cast back to T holds only when T is NotificationsDto or a supertype of it.
        val notifications = (value as NotificationsDto)
            .copy(handlerSource = NotificationsDto.HandlerSource.Repository) as T
        collector.emit(notifications)
    }

}
