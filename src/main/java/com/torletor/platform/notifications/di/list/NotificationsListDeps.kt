package com.torletor.platform.notifications.di.list

import com.torletor.kmp.notifications.list.repository.NotificationsListClient
import com.torletor.kmp.notifications.list.repository.NotificationsReadClient
import com.torletor.kmp.notifications.list.repository.NotificationsReadCompletion

interface NotificationsListDeps {
    val client: NotificationsListClient
    val readClient: NotificationsReadClient
    val readCompletion: NotificationsReadCompletion
}
