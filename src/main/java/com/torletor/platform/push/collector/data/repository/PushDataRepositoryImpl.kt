/*
 * Relays push payloads through a hot shared flow: setPushData emits each NotificationsDto, and
 * pushDataFlow exposes it read-only.
 */
package com.torletor.platform.push.collector.data.repository

import com.lansatec.core.push.PushDataRepository
import com.torletor.platform.entity.NotificationsDto
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class PushDataRepositoryImpl: PushDataRepository {

    /**
     * Without replay, only active subscribers receive a value; one buffer slot lets emit return
     * before slow collectors.
     */
    private val pushDataSharedFlow = MutableSharedFlow<NotificationsDto>(extraBufferCapacity = 1)
    override val pushDataFlow: SharedFlow<NotificationsDto>
        get() = pushDataSharedFlow.asSharedFlow()

    override suspend fun setPushData(dto: NotificationsDto) {
        pushDataSharedFlow.emit(dto)
    }

}
