package com.torletor.kmp.notifications.list.mvi

import kotlinx.coroutines.flow.Flow

/**
 * Hands only Public effects to the platform middleware and wraps what it returns back as Public.
 */
internal fun notificationsListBridge(
    middleware: NotificationsListPlatformMiddleware,
): (Flow<NotificationsListStoreEffect>, Flow<NotificationsListState>) -> Flow<NotificationsListStoreEffect> =
    { effects, states -> EffectToPublicFlow(middleware(PublicEffectFlow(effects), states)) }
