/*
 * Turns the screen's incoming store effects, together with its state stream, into follow-up
 * effects for the notification permission education screen. A resumed lifecycle asks for the
 * permission status. The first status result resolves the screen. Later results finish a settings
 * round trip with analytics, and they close the screen once notifications are enabled. A settings
 * press acts at once when the authorization is known; otherwise it waits for the next status.
 * Handlers read states through first(), so they wait for the store to reflect effects they just
 * sent before going on.
 */
package com.torletor.kmp.notifications.permissioneducation.middleware

import com.torletor.kmp.notifications.common.data.NotificationAuthorization
import com.torletor.kmp.notifications.permissioneducation.mvi.PermissionEducationEffect
import com.torletor.kmp.notifications.permissioneducation.mvi.PermissionEducationState
import com.torletor.kmp.notifications.permissioneducation.mvi.PermissionEducationStatus
import com.torletor.kmp.notifications.permissioneducation.mvi.PermissionEducationStoreEffect
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.yield
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first

@Suppress("CyclomaticComplexMethod")
internal fun permissionEducationMiddleware(): (
    Flow<PermissionEducationStoreEffect>,
    Flow<PermissionEducationState>,
) -> Flow<PermissionEducationStoreEffect> =
    { effects, states ->
        channelFlow {
            // Set when a settings press arrives while the state has no authorization. The next
            // StatusReceived consumes it and StatusReadFailed clears it. While set, further
            // presses send nothing.
            var pendingEnablePress = false
            // Stays false until the first StatusReceived is handled. It tells resume whether a
            // result is the initial one or a later one.
            var statusReceived = false

            // collect runs one handler at a time, so a handler waiting on states delays every
            // later effect until it returns.
            effects.collect { effect ->
                when (val publicEffect = (effect as? PermissionEducationStoreEffect.Public)?.effect) {
                    PermissionEducationEffect.LifecycleResumed -> {
                        send(
                            PermissionEducationStoreEffect.Public(
                                PermissionEducationEffect.RequestStatus,
                            ),
                        )
                    }

                    is PermissionEducationEffect.StatusReceived -> {
                        val authorization = publicEffect.authorization
                        // Every value other than AUTHORIZED, NOT_DETERMINED included, maps to
                        // DISABLED.
                        val isDisabled = authorization != NotificationAuthorization.AUTHORIZED
                        val status = if (isDisabled) {
                            PermissionEducationStatus.DISABLED
                        } else {
                            PermissionEducationStatus.ENABLED
                        }

                        // Receives the flag before it is set below, so the first result takes the
                        // initial branch of resume.
                        resume(
                            received = statusReceived,
                            states = states,
                            status = status,
                            authorization = authorization,
                        )
                        statusReceived = true

                        // Runs after resume so a deferred press uses the fresh authorization;
                        // NOT_DETERMINED, for example, ends in RequestAuthorization.
                        if (pendingEnablePress) {
                            pendingEnablePress = false

                            enableNotifications(
                                states = states,
                                authorization = authorization,
                            )
                        }
                    }

                    PermissionEducationEffect.StatusReadFailed -> {
                        pendingEnablePress = false
                    }

                    PermissionEducationEffect.InboxCtaPressed -> Unit

                    PermissionEducationEffect.SettingsCtaPressed -> {
                        val state = states.first()
                        val authorization = state.authorization

                        if (authorization == null) {
                            // return@collect skips only this effect, so a second press while a
                            // status request is pending adds no duplicate RequestStatus.
                            if (pendingEnablePress) return@collect

                            pendingEnablePress = true
                            send(
                                PermissionEducationStoreEffect.Public(
                                    PermissionEducationEffect.RequestStatus,
                                ),
                            )
                        } else {
                            enableNotifications(
                                states = states,
                                authorization = authorization,
                            )
                        }
                    }

                    PermissionEducationEffect.CloseIconPressed -> {
                        emitAnalytics(PermissionEducationStoreEffect.Analytics.ClosePressed)
                        // Cancellation during the yields in emitAnalytics stops the flow here
                        // before CloseEnable is sent.
                        currentCoroutineContext().ensureActive()
                        send(
                            PermissionEducationStoreEffect.Public(
                                PermissionEducationEffect.CloseEnable,
                            ),
                        )
                    }

                    else -> Unit
                }
            }
        }
    }

/**
 * Callers follow this with ensureActive, so cancellation observed during the yields prevents their
 * next send.
 */
private suspend fun ProducerScope<PermissionEducationStoreEffect>.emitAnalytics(
    analytics: PermissionEducationStoreEffect.Analytics,
) {
    send(analytics)

    // Yield a few times after sending so other coroutines can run.
    repeat(3) { yield() }
}

private suspend fun ProducerScope<PermissionEducationStoreEffect>.enableNotifications(
    states: Flow<PermissionEducationState>,
    authorization: NotificationAuthorization,
) {
    // An authorized user gets no flag, no analytics and no navigation.
    if (authorization == NotificationAuthorization.AUTHORIZED) return

    send(PermissionEducationStoreEffect.ExpectSettingsReturn)
    // Waits until the store has applied ExpectSettingsReturn, so the StatusReceived that arrives
    // after the user comes back sees the flag set.
    states.first { it.isSettingsReturnExpected }

    emitAnalytics(PermissionEducationStoreEffect.Analytics.SettingsPressed)
    currentCoroutineContext().ensureActive()
    send(
        PermissionEducationStoreEffect.Public(
            when (authorization) {
                // NOT_DETERMINED shows the system prompt; any other unauthorized value opens
                // settings.
                NotificationAuthorization.NOT_DETERMINED ->
                    PermissionEducationEffect.RequestAuthorization

                else -> PermissionEducationEffect.OpenSettings
            },
        ),
    )
}

private suspend fun ProducerScope<PermissionEducationStoreEffect>.resume(
    received: Boolean,
    states: Flow<PermissionEducationState>,
    status: PermissionEducationStatus,
    authorization: NotificationAuthorization,
) {
    // On the first result only DISABLED records InboxShown. ENABLED just resolves the status and
    // does not send CloseEnable.
    if (!received) {
        if (status == PermissionEducationStatus.DISABLED) {
            emitAnalytics(PermissionEducationStoreEffect.Analytics.InboxShown)
            currentCoroutineContext().ensureActive()
        }

        send(PermissionEducationStoreEffect.StatusResolved(status))
    } else {
        val settingsReturnExpected = states.first().isSettingsReturnExpected

        // NOT_DETERMINED keeps the flag and skips Result. For example, coming back from the prompt
        // still undetermined records nothing.
        if (settingsReturnExpected && authorization != NotificationAuthorization.NOT_DETERMINED) {
            send(PermissionEducationStoreEffect.ConsumeSettingsReturn)

            // Waits for the flag to clear so the source read below comes from the updated state.
            states.first { !it.isSettingsReturnExpected }

            emitAnalytics(
                PermissionEducationStoreEffect.Analytics.Result(
                    status == PermissionEducationStatus.ENABLED,
                    states.first().source,
                ),
            )
            currentCoroutineContext().ensureActive()
        }

        send(PermissionEducationStoreEffect.StatusResolved(status))
        // Waits until visibility matches the status: DISABLED needs isEducationVisible true, and
        // ENABLED needs it false.
        states.first { it.isEducationVisible == (status == PermissionEducationStatus.DISABLED) }

        // Only later results close the screen. For example, enabling notifications in settings and
        // coming back sends CloseEnable here.
        if (status == PermissionEducationStatus.ENABLED) {
            currentCoroutineContext().ensureActive()
            send(
                PermissionEducationStoreEffect.Public(
                    PermissionEducationEffect.CloseEnable,
                ),
            )
        }
    }
}
