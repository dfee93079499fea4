/*
 * Wraps a downstream flow collector and forwards a notification only when the repository's screen
 * handler container does not report it as handled by a screen.
 */
package com.torletor.platform.push.collector.data.repository

import com.torletor.platform.entity.NotificationsDto
import kotlinx.coroutines.flow.FlowCollector

class FilterHandledCollector<T>(
    private val collector: FlowCollector<T>,
    private val repository: LentaPayPushDataRepository
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every emitted value must be a NotificationsDto, or this cast throws ClassCastException.
        val notificationsDto = value as NotificationsDto
        if (!repository.handlerContainer.isHandledByScreen(notificationsDto)) {
            collector.emit(value)
        }
    }
}
