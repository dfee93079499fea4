/*
 * Turns each gender Start effect into a repository update and then into result effects, ignoring
 * the second input flow; flatMapLatest cancels an unfinished update when a newer Start effect
 * arrives.
 */
package com.torletor.kmp.goals.middleware.profile

import com.torletor.kmp.goals.data.profile.GoalUserInfoQuestionName
import com.torletor.kmp.goals.data.result.GoalTasksError
import com.torletor.kmp.goals.mvi.GoalTasksEffect
import com.torletor.kmp.goals.repository.profile.GoalTasksUserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

// Updates the user's gender on each Gender.Start effect and reports the outcome as effects.
fun goalTasksSetGenderMiddleware(
    userRepository: GoalTasksUserRepository,
): (Flow<GoalTasksEffect>, Flow<*>) -> Flow<GoalTasksEffect> = { effects, _ ->
    effects.filterIsInstance<GoalTasksEffect.GoalProgressSet.Gender.Start>().flatMapLatest {
        flow {
            // The same string is sent to the repository and reported to analytics.
            val genderType = it.genderType.serverValue.toString()
            val updateResult = userRepository.updateUserGender(genderType)
            if (updateResult.isSuccess) {
                // On success, the analytics effect is emitted before Success, so collectors see it
                // first.
                emit(
                    GoalTasksEffect.Analytics.GoalsUserInfoQuestionAnswered(
                        GoalUserInfoQuestionName.GENDER,
                        genderType
                    )
                )
                // On failure, an Error effect is emitted instead, with GoalTasksError(null) when
                // the result carries no error.
                emit(GoalTasksEffect.GoalProgressSet.Gender.Success)
            } else emit(
                GoalTasksEffect.GoalProgressSet.Error(
                    updateResult.error ?: GoalTasksError(null)
                )
            )
        }
    }
}
