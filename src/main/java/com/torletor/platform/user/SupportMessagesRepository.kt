/*
 * Declares an unread support message count that can be read once or observed as a StateFlow, plus
 * setters.
 */
package com.torletor.platform.user

import kotlinx.coroutines.flow.StateFlow

interface SupportMessagesRepository {

    fun setUnreadMessages(count: Int)

    fun setReadMessages()

    fun unreadMessagesCountFlow(): StateFlow<Int>

    fun getUnreadMessagesCount(): Int
}
