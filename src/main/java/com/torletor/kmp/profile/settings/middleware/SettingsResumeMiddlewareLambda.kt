/*
 * Turns each Resumed action into a short stream of settings effects, reading one state snapshot
 * per resume. If a push channel is waiting to be auto-enabled and system notifications are on, it
 * turns that channel on and the other two off, then clears the waiting marker. Otherwise it may
 * ask for a profile reload. A shared boolean ref marks when the first resume has passed, so the
 * first resume never reloads.
 */
package com.torletor.kmp.profile.settings.middleware

import com.torletor.kmp.profile.settings.mvi.PendingPushAutoEnable
import com.torletor.kmp.profile.settings.mvi.SettingsEffect
import com.torletor.kmp.profile.settings.mvi.SettingsState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * The flag is a reference, so its value lasts across resumes and is shared with whoever created
 * the ref.
 */
class SettingsResumeMiddlewareLambda(
    private val firstResumeHandled: Ref.BooleanRef
) : Function2<Flow<Any?>, Flow<Any?>, Flow<SettingsEffect>> {

    override fun invoke(actions: Flow<Any?>, states: Flow<Any?>): Flow<SettingsEffect> {
        // transformLatest cancels an unfinished emission when a newer Resumed arrives.
        return actions
            .filterIsInstance<SettingsEffect.Resumed>()
            .transformLatest { resume ->
                val state = states.first() as SettingsState
                val pendingPushAutoEnable = state.notifications.pendingPushAutoEnable
                // Reload only on later resumes, when authorized and nothing is pending auto-enable
                val reloadProfile =
                    firstResumeHandled.element &&
                        state.isAuthorized &&
                        state.notifications.pendingEmailAutoEnable == null &&
                        pendingPushAutoEnable == null
                // Set after reloadProfile is computed, so the first resume sees false and later
                // resumes see true.
                firstResumeHandled.element = true

                emitAll(
                    flow {
                        when {
                            // With system notifications off, no channel change is emitted, but the
                            // marker is still cleared below.
                            pendingPushAutoEnable != null && resume.systemNotificationsEnabled -> {
                                when (pendingPushAutoEnable) {
                                    // Each branch disables the other two channels first and
                                    // enables the target channel last.
                                    PendingPushAutoEnable.ORDER_PUSH -> {
                                        emit(SettingsEffect.Change.PromoPush(false))
                                        emit(SettingsEffect.Change.SurveyPush(false))
                                        emit(SettingsEffect.Change.OrderPush(true))
                                    }

                                    PendingPushAutoEnable.PROMO_PUSH -> {
                                        emit(SettingsEffect.Change.OrderPush(false))
                                        emit(SettingsEffect.Change.SurveyPush(false))
                                        emit(SettingsEffect.Change.PromoPush(true))
                                    }

                                    PendingPushAutoEnable.SURVEY_PUSH -> {
                                        emit(SettingsEffect.Change.OrderPush(false))
                                        emit(SettingsEffect.Change.PromoPush(false))
                                        emit(SettingsEffect.Change.SurveyPush(true))
                                    }
                                }
                            }
                        }
                        when {
                            // reloadProfile is false whenever a push is pending, so at most one of
                            // these two effects is emitted.
                            pendingPushAutoEnable != null -> {
                                emit(SettingsEffect.Change.SetPendingPushAutoEnable(null))
                            }

                            reloadProfile -> {
                                emit(SettingsEffect.Load.Start(true))
                            }
                        }
                    },
                )
            }
    }
}
