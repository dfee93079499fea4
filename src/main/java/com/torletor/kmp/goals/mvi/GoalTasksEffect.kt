/*
 * Defines the closed set of effect values that the goal-tasks MVI layer emits and handles:
 * navigation targets, bottom sheet and dialog control, goal loading, per-question progress saving,
 * promo copying, lifecycle changes, analytics events, email confirmation and push consent. Nearly
 * every case is a data object or data class, so effects compare by value and carry only the fields
 * their handler needs. Sealed interfaces group related cases so a `when` over a group can be
 * exhaustive. Progress-saving cases follow a Start then Success pattern per question, with one
 * Error shared by all of them.
 */
package com.torletor.kmp.goals.mvi

import com.torletor.kmp.goals.data.profile.GenderType
import com.torletor.kmp.goals.data.profile.GoalUserInfoQuestionName
import com.torletor.kmp.goals.data.result.GoalTasksError
import com.torletor.kmp.goals.data.reward.GoalReward
import com.torletor.kmp.goals.data.task.GoalTaskKind
import com.torletor.kmp.goals.data.goal.AvailableGoalDetailsData

/**
 * Being sealed, every subtype must be declared in this module and package, which is what lets a
 * `when` over GoalTasksEffect omit an else branch.
 */
sealed interface GoalTasksEffect {
    sealed interface Navigation : GoalTasksEffect {
        data object Back : Navigation
        data object OpenGoodsListing : Navigation
        data class OpenRateOrder(val orderId: String) : Navigation
        /**
         * Takes the Barcode subtype rather than GoalReward, so the type system limits this route
         * to barcode rewards.
         */
        data class OpenRewardBarcode(val reward: GoalReward.Barcode) : Navigation
        data object OpenAddChildren : Navigation
        data object OpenEnableNotifications : Navigation
        data class OpenChangeEmail(val email: String) : Navigation
        data class OpenDeeplink(val uri: String) : Navigation
    }

    data class TaskClicked(val kind: GoalTaskKind) : GoalTasksEffect

    sealed interface BottomSheet : GoalTasksEffect {
        /**
         * BottomSheetType is referenced by its fully qualified name because it is not among the
         * imports.
         */
        data class ShowBottomSheetByType(val type: com.torletor.kmp.goals.data.BottomSheetState.BottomSheetType) : BottomSheet

        /**
         * Carries a Boolean for both directions, unlike BirthDateDialog, which uses separate Show
         * and Hide objects.
         */
        data class ChangeShowState(
            val isShow: Boolean
        ) : BottomSheet

        data class ShowOverlayByType(val type: com.torletor.kmp.goals.data.BottomSheetState.BottomSheetType) : BottomSheet

        data object HideOverlay : BottomSheet
    }

    sealed interface BirthDateDialog : GoalTasksEffect {
        data object Show : BirthDateDialog
        data object Hide : BirthDateDialog
    }

    /**
     * A plain class used only as a namespace: its nested types implement GoalTasksEffect directly,
     * so a check against GetGoal matches none of them.
     */
    class GetGoal {
        data object Start : GoalTasksEffect

        data class Success(val goal: AvailableGoalDetailsData) : GoalTasksEffect

        data class Error(val error: GoalTasksError) : GoalTasksEffect
    }

    /**
     * Error sits directly under GoalProgressSet, so one case covers failures from every question
     * group below.
     */
    sealed interface GoalProgressSet : GoalTasksEffect {
        data class Error(val error: GoalTasksError) : GoalProgressSet

        sealed interface Children : GoalProgressSet {
            /**
             * isExist has no default here, while Pets and PetsClarify default it to false, so
             * Pets.Start() is valid but Children.Start() does not compile.
             */
            data class Start(val isExist: Boolean) : Children

            data object Success : Children
        }

        sealed interface Car : GoalProgressSet {
            data class Start(val isExist: Boolean) : Car

            data object Success : Car
        }

        sealed interface Pets : GoalProgressSet {
            data class Start(val isExist: Boolean = false) : Pets

            data object Success : Pets
        }

        sealed interface PetsClarify : GoalProgressSet {
            data class Start(val isExist: Boolean = false) : PetsClarify

            data object Success : PetsClarify

            /**
             * A plain class, not a data class, so equality is by identity: two ChoosePets
             * instances are never equal.
             */
            class ChoosePets : PetsClarify
        }

        sealed interface BirthDate : GoalProgressSet {
            /**
             * The date travels as a String; nothing here parses or checks the ISO format.
             */
            data class Start(val dateIso: String) : BirthDate

            data object Success : BirthDate
        }

        sealed interface Gender : GoalProgressSet {
            data class Start(val genderType: GenderType) : Gender
            data object Success : Gender
        }

        sealed interface RateOrder : GoalProgressSet {
            data object Start : RateOrder

            data object Success : RateOrder

            /**
             * Carries the order id that OpenRateOrder also takes.
             */
            data class GetOrderSuccess(val orderId: String) : RateOrder
        }
    }

    /**
     * Like GetGoal, only a namespace, so Start and Success are direct GoalTasksEffect subtypes.
     */
    class CopyPromo {
        data class Start(val code: String) : GoalTasksEffect

        data class Success(val code: String) : GoalTasksEffect
    }

    sealed interface Lifecycle : GoalTasksEffect {
        data class Changed(val isResumed: Boolean) : Lifecycle
    }

    sealed interface Analytics : GoalTasksEffect {
        data class ViewGoals(
            val goalsId: Long,
            val availableGoalsCount: Int
        ) : Analytics
        data class GoalCellPressed(val type: String) : Analytics
        data object ViewGoalsRateOrder : Analytics
        data object GoalsPushScenarioShown : Analytics
        data object GoalsPushEnablePressed : Analytics
        data class GoalsUserInfoQuestionShown(val questionName: GoalUserInfoQuestionName) : Analytics
        data class GoalsUserInfoQuestionAnswered(
            val questionName: GoalUserInfoQuestionName,
            val answer: String,
        ) : Analytics
        data class TaskComplete(val type: String) : Analytics
        data object GoalsEmailScenarioShown : Analytics
        data object GoalsEmailChangePressed : Analytics
        data class GoalsRewardCopied(val promoCode: String) : Analytics
        /**
         * The star-projected ArrayList accepts a list of any element type, and data-class equality
         * compares its elements in order.
         */
        data class AllTasksComplete(val types: ArrayList<*>) : Analytics
    }

    sealed interface EmailConfirm : GoalTasksEffect {
        data object SendCode : EmailConfirm
        data object ResendCode : EmailConfirm
        data class ParseCode(val code: String) : EmailConfirm
        data class VerifyCode(val code: String) : EmailConfirm

        data class CodeSent(val email: String) : EmailConfirm
        data object EmailVerified : EmailConfirm
        data object ShowEmailEdit : EmailConfirm
        data object OpenChangeEmail : EmailConfirm
        data object SetPendingEmailEditReturn : EmailConfirm
        data object RefreshEmailAfterEditReturn : EmailConfirm
        data class SaveEditedEmail(val email: String) : EmailConfirm
        /**
         * Unlike CodeSent, the email may be null.
         */
        data class UserEmailUpdated(val email: String?) : EmailConfirm
    }

    sealed interface PushConsent : GoalTasksEffect {
        data class Toggle(val isEnabled: Boolean) : PushConsent
        /**
         * Holds only a flag; acting on the pending state is left to whatever handles this effect.
         */
        data class SetPendingAutoEnable(val pending: Boolean) : PushConsent
    }
}
