/*
 * Declares the closed set of events for the goal tasks screen, so a `when` over `GoalTasksIntent`
 * can be exhaustive without an else branch. Events that share a feature are grouped under plain
 * objects, but each nested type implements `GoalTasksIntent` directly. The grouping objects are
 * namespaces, not intents themselves.
 */
package com.torletor.platform.goals.goaltasks.intent

import com.torletor.kmp.goals.data.BottomSheetState
import com.torletor.kmp.goals.data.profile.GenderType
import com.torletor.kmp.goals.data.reward.GoalReward
import com.torletor.kmp.goals.data.task.GoalTaskKind

sealed interface GoalTasksIntent {

    data object Init : GoalTasksIntent

    data class LifecycleChanged(val isResumed: Boolean) : GoalTasksIntent

    data object Retry : GoalTasksIntent

    data object Back : GoalTasksIntent

    data class TaskClicked(val kind: GoalTaskKind) : GoalTasksIntent

    /**
     * `EmailEdit` is never emitted; match its members by qualified name, such as
     * `GoalTasksIntent.EmailEdit.Save`.
     */
    object EmailEdit {
        data object Cancel : GoalTasksIntent

        data class Save(val email: String) : GoalTasksIntent
    }

    object EmailConfirm {
        data object SendCode : GoalTasksIntent

        data object ChangeEmail : GoalTasksIntent
    }

    object EmailEnterCode {
        data class ParseCode(val code: String) : GoalTasksIntent

        data object ResendCode : GoalTasksIntent

        data object ChangeEmail : GoalTasksIntent
    }

    object BirthDateDialog {
        data class DateSelected(val dateIso: String) : GoalTasksIntent

        data object Hide : GoalTasksIntent
    }

    object BottomSheet {
        data class ChangeShowState(val isShow: Boolean) : GoalTasksIntent

        /**
         * The parameter type admits only the `PetsClarify` bottom-sheet type, so no other sheet
         * can be opened through this intent.
         */
        data class ShowByType(val type: BottomSheetState.BottomSheetType.PetsClarify) : GoalTasksIntent
    }

    object BottomSheetOverlay {
        data object Hide : GoalTasksIntent
    }

    object GoalProgress {
        data class SelectGender(val genderType: GenderType) : GoalTasksIntent

        data class SelectChildren(val isExist: Boolean) : GoalTasksIntent

        data class SelectCar(val isExist: Boolean) : GoalTasksIntent

        /**
         * As a plain class, each instance equals only itself, so handlers must match it with `is`
         * rather than by equality; the same holds for `SelectPetsClarify`.
         */
        class ChoosePets : GoalTasksIntent

        data class SelectPets(val isExist: Boolean) : GoalTasksIntent

        class SelectPetsClarify : GoalTasksIntent
    }

    object PushConsent {
        data class Toggle(val isEnabled: Boolean) : GoalTasksIntent
    }

    data class ShowBarcode(val reward: GoalReward.Barcode) : GoalTasksIntent

    data object HideRewardBarcode : GoalTasksIntent

    data class ShowRewardTerms(val termsText: String) : GoalTasksIntent

    data object HideRewardTerms : GoalTasksIntent

    data class CopyPromo(val code: String) : GoalTasksIntent
}
