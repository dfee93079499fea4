/*
 * Keeps screen push handlers in a list and offers a notification to them from the last added back
 * to the first, stopping at the first that claims it.
 */
package com.torletor.platform.push.collector.data

import com.torletor.platform.entity.NotificationsDto

/**
 * Пуш передается экранам, начиная с самого последнего.
 */
class ScreenPushHandlerContainer {

    val handlers: MutableList<ScreenPushHandler> = mutableListOf()

    fun isHandledByScreen(notification: NotificationsDto): Boolean =
        handlers.asReversed().any { it.isPushHandled(notification) }
}
