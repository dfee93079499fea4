package com.torletor.kmp.notifications.list.mvi

import kotlinx.coroutines.flow.Flow

typealias NotificationsListPlatformMiddleware = (Flow<NotificationsListEffect>, Flow<*>) -> Flow<NotificationsListEffect>
