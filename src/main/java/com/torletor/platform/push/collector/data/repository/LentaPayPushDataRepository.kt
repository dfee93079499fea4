/*
 * Exposes the injected repository's push data as a NotificationsDto flow, with notifications
 * handled by a screen removed.
 */
package com.torletor.platform.push.collector.data.repository

import com.lansatec.core.push.PushDataRepository
import com.torletor.platform.entity.NotificationsDto
import com.torletor.platform.push.collector.data.ScreenPushHandlerContainer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LentaPayPushDataRepository(
    val pushDataRepository: PushDataRepository,
    val handlerContainer: ScreenPushHandlerContainer
) {
    /**
     * The flow is cold, so each collection starts a new collection of pushDataFlow, and this
     * flow's own collector receives what FilterHandledCollector lets through.
     */
    fun getFlow(): Flow<NotificationsDto> = flow {
        pushDataRepository.pushDataFlow.collect(FilterHandledCollector(this, this@LentaPayPushDataRepository))
    }
}
