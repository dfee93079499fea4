package com.torletor.platform.push.collector.data.repository

import com.lansatec.core.push.PushDataRepository
import com.torletor.platform.push.collector.data.ScreenPushHandlerContainer

/**
 * Holds the handler container that FilterHandledCollector checks to drop pushes a screen already
 * handled.
 */
class LentaPayPushDataRepository(
    val pushDataRepository: PushDataRepository,
    val handlerContainer: ScreenPushHandlerContainer
)
