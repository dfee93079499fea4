/*
 * Turns each goal-tasks effect and the current state into the next state with no side effects,
 * copying the state only where an effect changes it. Loading the goal drives isLoading, error and
 * goal, and a copied promo code is stored. Most progress-setting flows mark a task kind as
 * processing on Start, then on Success clear that mark and complete the matching task through
 * setCompleted; GoalProgressSet.Error only clears the mark. Rate-order takes three steps: Start
 * marks processing, GetOrderSuccess clears the mark and stores the order id, and Success drops the
 * id and completes the task.
 */
package com.torletor.kmp.goals.reducer

import com.torletor.kmp.goals.data.task.GoalTaskKind
import com.torletor.kmp.goals.mvi.GoalTasksEffect
import com.torletor.kmp.goals.mvi.GoalTasksState
import com.torletor.kmp.goals.mvi.ProcessingLoadingType.Item
import com.torletor.kmp.goals.mvi.ProcessingLoadingType.None

/**
 * Because when is used here as an expression with no else branch, every GoalTasksEffect subtype
 * must be matched, so a newly added effect will not compile until it is handled. goal is read once
 * from the incoming state, and the Success branches keep it null when it is null, since
 * setCompleted returns null for a null receiver. GetGoal.Start turns on isLoading only when no
 * goal is loaded yet and clears any old error; GetGoal.Error keeps the last goal. Effects such as
 * BottomSheet, Navigation and Analytics leave the state unchanged, as do PetsClarify.Start and
 * ChoosePets.
 */
internal val GoalTasksReducer: (GoalTasksEffect, GoalTasksState) -> GoalTasksState = { effect, state ->
    val goal = state.goal
    when (effect) {

        is GoalTasksEffect.GetGoal.Start -> state.copy(
            isLoading = goal == null,
            error = null,
        )

        is GoalTasksEffect.GetGoal.Success -> state.copy(
            isLoading = false,
            goal = effect.goal,
        )

        is GoalTasksEffect.GetGoal.Error -> state.copy(
            isLoading = false,
            error = effect.error,
        )

        is GoalTasksEffect.CopyPromo.Success -> state.copy(
            copiedPromoCode = effect.code,
        )

        is GoalTasksEffect.CopyPromo.Start,
        is GoalTasksEffect.BottomSheet,
        is GoalTasksEffect.BirthDateDialog,
        is GoalTasksEffect.Navigation,
        is GoalTasksEffect.Analytics,
        is GoalTasksEffect.TaskClicked,
        is GoalTasksEffect.Lifecycle,
        is GoalTasksEffect.PushConsent,
        is GoalTasksEffect.EmailConfirm,
        -> state

        is GoalTasksEffect.GoalProgressSet.PetsClarify.Start -> state

        is GoalTasksEffect.GoalProgressSet.Error -> state.copy(
            processingLoadingType = None,
        )

        is GoalTasksEffect.GoalProgressSet.BirthDate.Start,
        is GoalTasksEffect.GoalProgressSet.Gender.Start,
        -> state.copy(
            processingLoadingType = when (effect) {
                is GoalTasksEffect.GoalProgressSet.BirthDate -> Item(GoalTaskKind.BIRTHDATE)
                is GoalTasksEffect.GoalProgressSet.Gender -> Item(GoalTaskKind.GENDER)
                else -> None
            }
        )

        is GoalTasksEffect.GoalProgressSet.BirthDate.Success -> state.copy(
            processingLoadingType = None,
            goal = goal.setCompleted(GoalTaskKind.BIRTHDATE),
        )

        is GoalTasksEffect.GoalProgressSet.Gender.Success -> state.copy(
            processingLoadingType = None,
            goal = goal.setCompleted(GoalTaskKind.GENDER),
        )

        is GoalTasksEffect.GoalProgressSet.Car.Start,
        is GoalTasksEffect.GoalProgressSet.Pets.Start,
        is GoalTasksEffect.GoalProgressSet.Children.Start,
        -> {
            // Picks the task kind to show as processing: Car gives HAS_VEHICLE, Pets gives
            // HAS_PETS and Children gives HAS_CHILDREN, until a Success or GoalProgressSet.Error
            // resets it to None.
            state.copy(
                processingLoadingType = when (effect) {
                    is GoalTasksEffect.GoalProgressSet.Car -> Item(GoalTaskKind.HAS_VEHICLE)
                    is GoalTasksEffect.GoalProgressSet.Pets -> Item(GoalTaskKind.HAS_PETS)
                    is GoalTasksEffect.GoalProgressSet.PetsClarify -> Item(GoalTaskKind.HAS_PETS)
                    is GoalTasksEffect.GoalProgressSet.Children -> Item(GoalTaskKind.HAS_CHILDREN)
                    else -> None
                }
            )
        }

        is GoalTasksEffect.GoalProgressSet.Car.Success -> state.copy(
            processingLoadingType = None,
            goal = goal.setCompleted(GoalTaskKind.HAS_VEHICLE),
        )

        is GoalTasksEffect.GoalProgressSet.Pets.Success,
        is GoalTasksEffect.GoalProgressSet.PetsClarify.Success,
        -> state.copy(
            processingLoadingType = None,
            goal = goal.setCompleted(GoalTaskKind.HAS_PETS),
        )

        is GoalTasksEffect.GoalProgressSet.PetsClarify.ChoosePets -> state

        is GoalTasksEffect.GoalProgressSet.Children.Success -> state.copy(
            processingLoadingType = None,
            goal = goal.setCompleted(GoalTaskKind.HAS_CHILDREN),
        )

        is GoalTasksEffect.GoalProgressSet.RateOrder.Start -> state.copy(
            processingLoadingType = Item(GoalTaskKind.RATE_ORDER),
        )

        is GoalTasksEffect.GoalProgressSet.RateOrder.GetOrderSuccess -> state.copy(
            processingLoadingType = None,
            orderIdForRate = effect.orderId,
        )

        is GoalTasksEffect.GoalProgressSet.RateOrder.Success -> state.copy(
            orderIdForRate = null,
            goal = goal.setCompleted(GoalTaskKind.RATE_ORDER),
        )
    }
}
