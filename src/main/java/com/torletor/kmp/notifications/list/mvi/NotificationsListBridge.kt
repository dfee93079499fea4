package com.torletor.kmp.notifications.list.mvi

import kotlinx.coroutines.flow.Flow

internal fun notificationsListBridge(
    middleware: NotificationsListPlatformMiddleware,
): (Flow<NotificationsListStoreEffect>, Flow<NotificationsListState>) -> Flow<NotificationsListStoreEffect> =
    { effects, states -> EffectToPublicFlow(middleware(PublicEffectFlow(effects), states)) }
