/*
 * Maps two incoming effects to follow-up public effects and ignores the state flow. The logged
 * education press becomes OpenEnableNotifications, and a resumed lifecycle becomes
 * RequestPermissionStatus. Every other effect produces nothing.
 */
package com.torletor.kmp.notifications.list.middleware

import com.torletor.kmp.notifications.list.mvi.NotificationsListEffect
import com.torletor.kmp.notifications.list.mvi.NotificationsListState
import com.torletor.kmp.notifications.list.mvi.NotificationsListStoreEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun notificationsPermissionMiddleware(): (Flow<NotificationsListStoreEffect>, Flow<NotificationsListState>) -> Flow<NotificationsListStoreEffect> =
    { effects, _ ->
        flow {
            effects.collect { storeEffect ->
                val nextEffect = when {
                    // EducationPressedLogged is matched as a store effect itself, while
                    // LifecycleResumed must arrive wrapped in Public.
                    storeEffect == NotificationsListStoreEffect.EducationPressedLogged ->
                        NotificationsListEffect.OpenEnableNotifications

                    (storeEffect as? NotificationsListStoreEffect.Public)?.effect ==
                        NotificationsListEffect.LifecycleResumed ->
                        NotificationsListEffect.RequestPermissionStatus

                    else -> null
                }
                // Emitting inside collect gives at most one output per input, in the same order as
                // the inputs.
                nextEffect?.let { emit(NotificationsListStoreEffect.Public(it)) }
            }
        }
    }
