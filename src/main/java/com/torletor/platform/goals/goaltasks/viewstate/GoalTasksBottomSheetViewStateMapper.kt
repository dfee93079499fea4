/*
 * Converts the domain bottom sheet state into a display model, reading every label through the
 * Android context. The mapper is itself a function from state to view state, so callers invoke it
 * directly, and it keeps no state beyond the context. One exhaustive when over the sheet type
 * builds the matching body, deriving button enablement and loading flags from that type's own
 * fields. The result pairs that body with the visibility flag, which is copied unchanged from the
 * input.
 */
package com.torletor.platform.goals.goaltasks.viewstate

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.kmp.goals.data.BottomSheetState
import com.torletor.kmp.goals.data.profile.GenderType
import com.torletor.kmp.goals.data.profile.PetType
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList

/**
 * Maps bottom sheet state to a UI model.
 */
internal class GoalTasksBottomSheetViewStateMapper(
    private val context: Context
) : (BottomSheetState) -> BottomSheetViewState {

    /**
     * Builds a new view state on each call; nothing is cached, so every label is looked up from
     * resources again.
     */
    override fun invoke(state: BottomSheetState): BottomSheetViewState {
        // The when is used as a value, so the compiler needs a branch for every sheet type; adding
        // a type means adding its body here.
        val body = when (val type = state.type) {
            BottomSheetState.BottomSheetType.Gender -> {
                val title = context.getString(R.string.lp_core_goals_android_gender_task_title)
                // Options follow the GenderType declaration order; inside this lambda, type names
                // the gender entry and hides the sheet type of the outer when.
                val options = GenderType.entries.map { type ->
                    val text = when (type) {
                        GenderType.Male -> context.getString(R.string.lp_core_goals_android_gender_task_answer_male)
                        GenderType.Female -> context.getString(R.string.lp_core_goals_android_gender_task_answer_female)
                    }
                    BottomSheetViewState.ChoiceOption(title = text, value = type)
                }.toPersistentList()
                BottomSheetViewState.Body.Gender(title = title, options = options)
            }

            // Children, Pets and Car share a two-option boolean layout and differ only in their
            // strings and body class.
            BottomSheetState.BottomSheetType.Children -> {
                val title = context.getString(R.string.lp_core_goals_android_children_task_title)
                val positive = context.getString(R.string.lp_core_goals_android_children_task_answer_positive)
                val negative = context.getString(R.string.lp_core_goals_android_children_task_answer_negative)
                // The positive answer comes first with value true and the negative second with
                // value false; Pets and Car repeat this order.
                val options = persistentListOf(
                    BottomSheetViewState.ChoiceOption(title = positive, value = true),
                    BottomSheetViewState.ChoiceOption(title = negative, value = false)
                )
                BottomSheetViewState.Body.Children(title = title, options = options)
            }

            BottomSheetState.BottomSheetType.Pets -> {
                val title = context.getString(R.string.lp_core_goals_android_pets_task_title)
                val positive = context.getString(R.string.lp_core_goals_android_pets_task_answer_positive)
                val negative = context.getString(R.string.lp_core_goals_android_pets_task_answer_negative)
                val options = persistentListOf(
                    BottomSheetViewState.ChoiceOption(title = positive, value = true),
                    BottomSheetViewState.ChoiceOption(title = negative, value = false)
                )
                BottomSheetViewState.Body.Pet(title = title, options = options)
            }

            is BottomSheetState.BottomSheetType.PetsClarify -> {
                val title = context.getString(R.string.lp_core_goals_android_pets_task_add_title)
                // Builds one option per PetType entry in declaration order, so a new pet type
                // needs its own label branch below.
                val options = PetType.entries.map { petType ->
                    val text = when (petType) {
                        PetType.Cat -> context.getString(R.string.lp_core_goals_android_pets_task_add_cat)
                        PetType.Dog -> context.getString(R.string.lp_core_goals_android_pets_task_add_dog)
                        PetType.Other -> context.getString(R.string.lp_core_goals_android_pets_task_add_other)
                    }
                    // Each option carries only its selection flag; for example, with selectedPets
                    // holding Cat only, the Cat option is selected while Dog and Other are not.
                    val isSelected = type.selectedPets.contains(petType)
                    BottomSheetViewState.ChoiceOption(
                        title = text,
                        value = BottomSheetViewState.Body.PetClarify.PetItemViewState(isSelected = isSelected)
                    )
                }.toPersistentList()
                // Save stays disabled until at least one pet is selected; the in-progress flag is
                // passed through unchanged.
                BottomSheetViewState.Body.PetClarify(
                    title = title,
                    options = options,
                    saveButtonEnabled = type.selectedPets.isNotEmpty(),
                    saveInProgress = type.saveInProgress
                )
            }

            BottomSheetState.BottomSheetType.Car -> {
                val title = context.getString(R.string.lp_core_goals_android_car_task_title)
                val positive = context.getString(R.string.lp_core_goals_android_car_task_answer_positive)
                val negative = context.getString(R.string.lp_core_goals_android_car_task_answer_negative)
                val options = persistentListOf(
                    BottomSheetViewState.ChoiceOption(title = positive, value = true),
                    BottomSheetViewState.ChoiceOption(title = negative, value = false)
                )
                BottomSheetViewState.Body.Car(title = title, options = options)
            }

            is BottomSheetState.BottomSheetType.Push -> {
                val title = context.getString(R.string.lp_core_goals_android_push_task_title)
                val subtitle = context.getString(R.string.lp_core_goals_android_push_task_subtitle)
                val emptyText = context.getString(R.string.lp_core_goals_android_push_task_option)
                // The enabled and updating flags come straight from the sheet type, so the switch
                // shows whatever the state last held.
                BottomSheetViewState.Body.Push(
                    title = title,
                    subtitle = subtitle,
                    optionTitle = emptyText,
                    isEnabled = type.isEnabled,
                    isUpdating = type.isUpdating
                )
            }

            is BottomSheetState.BottomSheetType.EmailConfirm -> {
                // A null email becomes an empty string, which still fills the message template and
                // turns the primary button off below.
                val email = type.email.orEmpty()
                val title = context.getString(R.string.lp_core_goals_android_email_confirm_title)
                // The email is the template's format argument, so an empty email still produces
                // the message text.
                val text = context.getString(R.string.lp_core_goals_android_email_confirm_message, email)
                val emptyText = context.getString(R.string.lp_core_goals_android_email_confirm_hint)
                val primaryTxt = context.getString(R.string.lp_core_goals_android_email_confirm_primary)
                val secondaryTxt = context.getString(R.string.lp_core_goals_android_email_confirm_change)
                // The primary button needs a non-blank email and no send running: an email of two
                // spaces gives false, and a filled email during a send also gives false; the
                // secondary button depends only on the send flag.
                val isPrimaryEnabled = email.isNotBlank() && !type.sendInProgress
                BottomSheetViewState.Body.EmailConfirm(
                    title = title,
                    emailMessage = text,
                    hint = emptyText,
                    primaryButtonText = primaryTxt,
                    isPrimaryEnabled = isPrimaryEnabled,
                    isSendInProgress = type.sendInProgress,
                    isSecondaryEnabled = !type.sendInProgress,
                    secondaryButtonText = secondaryTxt
                )
            }

            is BottomSheetState.BottomSheetType.EmailEnterCode -> {
                val title = context.getString(R.string.lp_core_goals_android_email_enter_code_title)
                val email = type.email.orEmpty()
                val text = context.getString(R.string.lp_core_goals_android_email_enter_code_info)
                val secondaryTxt = context.getString(R.string.lp_core_goals_android_email_enter_code_change)
                val primaryTxt =
                    context.getString(R.string.lp_core_goals_android_email_enter_code_resend)
                // One busy flag drives three outputs: while busy, actions are disabled and the
                // code loader is shown; the typed code is forwarded as is.
                val isBusy = type.isBusy
                BottomSheetViewState.Body.EmailEnterCode(
                    title = title,
                    email = email,
                    emailInfo = text,
                    changeButtonText = secondaryTxt,
                    resendButtonText = primaryTxt,
                    codeInput = type.codeInput,
                    isBusy = isBusy,
                    isActionsEnabled = !isBusy,
                    showCodeLoader = isBusy
                )
            }

            is BottomSheetState.BottomSheetType.EmailEdit -> {
                val title = context.getString(R.string.lp_core_goals_android_email_edit_title)
                // A null email maps to an empty field value; this mapper does no format check and
                // only supplies the invalid-format text.
                val email = type.email.orEmpty()
                val text = context.getString(R.string.lp_core_goals_android_email_edit_field)
                val errorTxt = context.getString(R.string.lp_core_goals_android_email_edit_invalid)
                val primaryTxt = context.getString(R.string.lp_core_goals_android_email_edit_cancel)
                val secondaryTxt = context.getString(R.string.lp_core_goals_android_email_edit_save)
                val isSaving = type.isSaving
                BottomSheetViewState.Body.EmailEdit(
                    title = title,
                    email = email,
                    fieldTitle = text,
                    invalidFormatText = errorTxt,
                    cancelButtonText = primaryTxt,
                    saveButtonText = secondaryTxt,
                    isSaving = isSaving
                )
            }
        }

        // Visibility is copied from the input, so a body is built even when the sheet is hidden.
        return BottomSheetViewState(
            isShow = state.isShow,
            body = body
        )
    }
}
