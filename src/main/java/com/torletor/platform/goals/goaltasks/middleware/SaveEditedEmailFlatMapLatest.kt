/*
 * Splices every effect from saveEditedEmailFlow into this collector, in order, and suspends until
 * that flow completes.
 */
package com.torletor.platform.goals.goaltasks.middleware

import com.torletor.kmp.goals.mvi.GoalTasksEffect
import com.torletor.platform.goals.goaltasks.GoalTasksPlatformState
import com.torletor.platform.user.UserRepositoryApiGateway

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll

/**
 * The (Any) -> String formatter fits the (BaseError) -> String parameter because function types
 * are contravariant in their parameters.
 */
internal suspend fun FlowCollector<Any?>.emitSaveEditedEmail(
    effect: GoalTasksEffect.EmailConfirm.SaveEditedEmail,
    platformState: MutableStateFlow<GoalTasksPlatformState>,
    userRepository: UserRepositoryApiGateway,
    snackbarErrorText: (Any) -> String,
) {
    emitAll(
        saveEditedEmailFlow(
            effect = effect,
            platformState = platformState,
            userRepository = userRepository,
            snackbarErrorText = snackbarErrorText,
        ),
    )
}
