/*
 * Builds the effects for saving whether the user has a car: one repository update, then either a
 * single error effect or an analytics answer followed by success.
 */
package com.torletor.kmp.goals.middleware.profile

import com.torletor.kmp.goals.data.profile.GoalUserInfoQuestionName
import com.torletor.kmp.goals.data.result.GoalTasksError
import com.torletor.kmp.goals.mvi.GoalTasksEffect
import com.torletor.kmp.goals.repository.profile.GoalTasksUserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun setCarEffectFlow(
    userRepository: GoalTasksUserRepository,
    setAction: GoalTasksEffect.GoalProgressSet.Car.Start,
): Flow<GoalTasksEffect> =
    flow {
        val result = userRepository.updateUserHasVehicle(setAction.isExist)
        // On failure the flow ends after the error, so neither analytics nor Success is emitted; a
        // null error becomes GoalTasksError(null).
        if (!result.isSuccess) {
            emit(GoalTasksEffect.GoalProgressSet.Error(result.error ?: GoalTasksError(null)))
            return@flow
        }

        // The answer is sent as the boolean's text, "true" or "false".
        emit(
            GoalTasksEffect.Analytics.GoalsUserInfoQuestionAnswered(
                questionName = GoalUserInfoQuestionName.CAR,
                answer = setAction.isExist.toString()
            )
        )

        emit(GoalTasksEffect.GoalProgressSet.Car.Success)
    }
