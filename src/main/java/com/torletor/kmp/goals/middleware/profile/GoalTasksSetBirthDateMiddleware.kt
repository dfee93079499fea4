/*
 * Turns birth-date start effects from the first input stream into result effects and ignores the
 * second stream. Each start calls the repository with the ISO date string, and the outcome decides
 * which effects go downstream: two on success, one on failure.
 */
package com.torletor.kmp.goals.middleware.profile

import com.torletor.kmp.goals.data.profile.GoalUserInfoQuestionName
import com.torletor.kmp.goals.data.result.GoalTasksError
import com.torletor.kmp.goals.mvi.GoalTasksEffect
import com.torletor.kmp.goals.repository.profile.GoalTasksUserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Saves the birth date from each [GoalTasksEffect.GoalProgressSet.BirthDate.Start];
 * a newer start cancels the save still running.
 */
fun goalTasksSetBirthDateMiddleware(
    userRepository: GoalTasksUserRepository
): (Flow<Any>, Flow<Any>) -> Flow<GoalTasksEffect> = { actions, _ ->
    actions.filterIsInstance<GoalTasksEffect.GoalProgressSet.BirthDate.Start>()
        .transformLatest { effect ->
            emitAll(
                flow {
                    // The block suspends here. If a newer start arrives first, transformLatest
                    // cancels it, so no effects are emitted for the replaced date.
                    val result = userRepository.updateUserBirthDate(
                        birthDate = effect.dateIso
                    )
                    if (result.isSuccess) {
                        // The analytics answer is emitted before Success, so collectors always see
                        // it first, and it carries the exact string that was saved.
                        emit(
                            GoalTasksEffect.Analytics.GoalsUserInfoQuestionAnswered(
                                questionName = GoalUserInfoQuestionName.BIRTHDATE,
                                answer = effect.dateIso
                            )
                        )
                        emit(
                            GoalTasksEffect.GoalProgressSet.BirthDate.Success
                        )
                    } else {
                        // When the result carries no error, a GoalTasksError built with null takes
                        // its place, so a failure still emits one Error effect.
                        emit(
                            GoalTasksEffect.GoalProgressSet.Error(
                                error = result.error ?: GoalTasksError(null)
                            )
                        )
                    }
                }
            )
        }
}
