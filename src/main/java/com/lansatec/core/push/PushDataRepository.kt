/*
 * Contract for receiving push notification data through a suspending setter and exposing it to
 * collectors as a shared flow.
 */
package com.lansatec.core.push

import com.torletor.platform.entity.NotificationsDto
import kotlinx.coroutines.flow.SharedFlow

interface PushDataRepository {

    val pushDataFlow: SharedFlow<NotificationsDto>

    suspend fun setPushData(pushData: NotificationsDto)
}
