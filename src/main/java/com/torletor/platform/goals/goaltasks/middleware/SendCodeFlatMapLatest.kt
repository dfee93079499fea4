/*
 * Handles a SendCode effect by running one full send sequence from emitSendCodeEffects and
 * forwarding every effect it emits into this collector. The effect argument itself is never read;
 * the email comes from platformState instead.
 */
package com.torletor.platform.goals.goaltasks.middleware

import com.lansatec.core.error.errors.BaseError
import com.torletor.kmp.goals.mvi.GoalTasksEffect
import com.torletor.platform.goals.goaltasks.GoalTasksPlatformState
import com.torletor.platform.user.UserRepositoryApiGateway
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

suspend fun FlowCollector<Any?>.handleSendCode(
    @Suppress("UNUSED_PARAMETER") effect: GoalTasksEffect.EmailConfirm.SendCode,
    platformState: StateFlow<GoalTasksPlatformState>,
    userRepository: UserRepositoryApiGateway,
    snackbarErrorText: (BaseError) -> String
) {
    emitAll(
        flow {
            emitSendCodeEffects(platformState, userRepository, snackbarErrorText)
        }
    )
}
