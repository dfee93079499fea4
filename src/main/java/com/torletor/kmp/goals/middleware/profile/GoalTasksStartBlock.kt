/*
 * Saves the children answer from one Start effect through the repository, then emits follow-up
 * effects that depend on the outcome.
 */
package com.torletor.kmp.goals.middleware.profile

import com.torletor.kmp.goals.data.profile.GoalUserInfoQuestionName
import com.torletor.kmp.goals.data.result.GoalTasksError
import com.torletor.kmp.goals.mvi.GoalTasksEffect
import com.torletor.kmp.goals.repository.profile.GoalTasksChildrenRepository
import kotlinx.coroutines.flow.FlowCollector

/** Emits the effects that follow a Children.Start effect */
internal class GoalTasksStartBlock(
  private val childrenRepository: GoalTasksChildrenRepository,
  private val effect: GoalTasksEffect.GoalProgressSet.Children.Start,
) {
  suspend fun FlowCollector<GoalTasksEffect>.emitStates() {
    // The result of this single save call decides every effect emitted below.
    val result = childrenRepository.setHasChildren(effect.isExist)
    when {
      result.isSuccess -> {
        // On success the order is analytics, then Success, then navigation. For example, isExist
        // false emits the answer "false" and Success, with no navigation.
        emit(
            GoalTasksEffect.Analytics.GoalsUserInfoQuestionAnswered(
                GoalUserInfoQuestionName.CHILDREN,
                effect.isExist.toString(),
            )
        )
        emit(GoalTasksEffect.GoalProgressSet.Children.Success)
        if (effect.isExist) emit(GoalTasksEffect.Navigation.OpenAddChildren)
      }
      else ->
          emit(
              GoalTasksEffect.GoalProgressSet.Error(
                  result.error ?: GoalTasksError(null)
              )
          )
    }
  }
}
