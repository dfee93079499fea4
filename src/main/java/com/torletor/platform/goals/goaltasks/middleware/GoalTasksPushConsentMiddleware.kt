/*
 * Turns push-consent toggle effects and lifecycle-change effects into UI, analytics, navigation
 * and reload effects. Toggling on while system notifications are allowed enables promo pushes
 * right away. If they are not allowed, it emits a pending auto-enable flag and a navigation
 * effect. On a later resume with the pending flag read as true, it clears the flag and retries
 * only if notifications are now allowed. The state flow is ignored, and the flag is read through
 * an injected callback.
 */
package com.torletor.platform.goals.goaltasks.middleware

import com.lansatec.core.error.errors.BaseError
import com.torletor.kmp.goals.data.BottomSheetState
import com.torletor.kmp.goals.data.result.GoalTasksError
import com.torletor.kmp.goals.mvi.GoalTasksEffect
import com.torletor.kmp.goals.mvi.GoalTasksState
import com.torletor.platform.entity.user.CommunicationConsents
import com.torletor.platform.goals.GoalsGlobalSnackbar
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.notification.status.NotificationStatusChecker
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.user.UserRepositoryApiGateway
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge

// Shows the loading sheet, turns on promo pushes for the user and reports the outcome.
private suspend fun enablePromoPush(
    gateway: UserRepositoryApiGateway,
    notificator: GlobalSnackbarNotificator,
    snackbarErrorText: (BaseError) -> String,
    emit: suspend (GoalTasksEffect) -> Unit,
) {
    emit(
        GoalTasksEffect.BottomSheet.ShowBottomSheetByType(
            BottomSheetState.BottomSheetType.Push(true, true),
        ),
    )
    // Only the promo push consent is passed; every other field keeps its CommunicationConsents
    // default.
    val result = gateway.updateUser(
        consents = CommunicationConsents(
            isPromoPushEnabled = true,
        ),
    )
    when (result) {
        is NetworkResult.Success -> {
            // The sheet is hidden before the snackbar appears and the analytics effect with the
            // string "11" is sent.
            emit(GoalTasksEffect.BottomSheet.ChangeShowState(false))
            val text = GoalsGlobalSnackbar.PushEnabledSuccess
            notificator.showSnackbar(text)
            emit(GoalTasksEffect.Analytics.TaskComplete(11.toString()))
            // The one-second wait delays the goal fetch effect. It can be cancelled by a newer
            // upstream effect through flatMapLatest.
            delay(1000L.toDuration(DurationUnit.MILLISECONDS))
            emit(GoalTasksEffect.GetGoal.Start)
        }
        is NetworkResult.Error -> {
            // After a 300 ms pause, the loading sheet is replaced by the plain Push(false, false)
            // sheet. The error is then mapped to text through snackbarErrorText.
            delay(300L.toDuration(DurationUnit.MILLISECONDS))
            emit(
                GoalTasksEffect.BottomSheet.ShowBottomSheetByType(
                    BottomSheetState.BottomSheetType.Push(false, false),
                ),
            )
            emit(
                GoalTasksEffect.GoalProgressSet.Error(
                    GoalTasksError(snackbarErrorText(result.error)),
                ),
            )
        }
    }
}

/**
 * Implements the function type directly, so an instance can be applied as a flow transformer to
 * the effect and state streams.
 */
internal class PushConsentFlowsLambda(
    private val gateway: UserRepositoryApiGateway,
    private val checker: NotificationStatusChecker,
    private val notificator: GlobalSnackbarNotificator,
    private val snackbarErrorText: (BaseError) -> String,
    private val pendingPushAutoEnable: () -> Boolean,
) : (
        Flow<GoalTasksEffect>,
        Flow<GoalTasksState>,
    ) -> Flow<GoalTasksEffect> {
    /**
     * Each branch uses flatMapLatest, so a new matching effect cancels the previous one's flow,
     * including any in-flight update or delay.
     */
    override fun invoke(
        upstream: Flow<GoalTasksEffect>,
        @Suppress("UNUSED_PARAMETER") downstream: Flow<GoalTasksState>,
    ): Flow<GoalTasksEffect> = merge(
        upstream
            .filterIsInstance<GoalTasksEffect.PushConsent.Toggle>()
            .flatMapLatest { action: GoalTasksEffect.PushConsent.Toggle ->
                flow {
                    // Toggling off never calls the gateway and only shows the sheet.
                    if (!action.isEnabled) {
                        emit(
                            GoalTasksEffect.BottomSheet.ShowBottomSheetByType(
                                BottomSheetState.BottomSheetType.Push(false, false),
                            ),
                        )
                        return@flow
                    }
                    emit(GoalTasksEffect.Analytics.GoalsPushEnablePressed)
                    if (checker.areNotificationsEnabled()) {
                        enablePromoPush(gateway, notificator, snackbarErrorText) { emit(it) }
                    } else {
                        // The pending flag is emitted ahead of the navigation effect.
                        emit(GoalTasksEffect.PushConsent.SetPendingAutoEnable(true))
                        emit(GoalTasksEffect.Navigation.OpenEnableNotifications)
                    }
                }
            },
        upstream
            .filterIsInstance<GoalTasksEffect.Lifecycle.Changed>()
            .flatMapLatest { lifecycle ->
                flow {
                    // Does nothing unless the screen resumed and the callback reports a pending
                    // enable.
                    if (!lifecycle.isResumed || !pendingPushAutoEnable()) return@flow
                    // The flag is cleared before checking. If notifications are still off, the
                    // attempt is dropped with no message, and later resumes do not retry.
                    emit(GoalTasksEffect.PushConsent.SetPendingAutoEnable(false))
                    if (checker.areNotificationsEnabled()) {
                        enablePromoPush(gateway, notificator, snackbarErrorText) { emit(it) }
                    }
                }
            },
    )
}
