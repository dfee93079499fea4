package com.torletor.platform.goals.goaltasks.viewstate

import com.torletor.kmp.goals.data.profile.GenderType
import kotlinx.collections.immutable.ImmutableList

data class BottomSheetViewState(
    val isShow: Boolean,
    val body: Body,
) {
    data class ChoiceOption<T>(
        val title: String,
        val value: T,
    )

    sealed interface Body {
        val title: String

        data class Gender(
            override val title: String,
            val options: ImmutableList<ChoiceOption<GenderType>>,
        ) : Body

        data class Children(
            override val title: String,
            val options: ImmutableList<ChoiceOption<Boolean>>,
        ) : Body

        data class Pet(
            override val title: String,
            val options: ImmutableList<ChoiceOption<Boolean>>,
        ) : Body

        data class PetClarify(
            override val title: String,
            val options: ImmutableList<ChoiceOption<PetItemViewState>>,
            val saveButtonEnabled: Boolean,
            val saveInProgress: Boolean,
        ) : Body {
            data class PetItemViewState(val isSelected: Boolean)
        }

        data class Car(
            override val title: String,
            val options: ImmutableList<ChoiceOption<Boolean>>,
        ) : Body

        data class Push(
            override val title: String,
            val subtitle: String,
            val optionTitle: String,
            val isEnabled: Boolean,
            val isUpdating: Boolean,
        ) : Body

        data class EmailConfirm(
            override val title: String,
            val emailMessage: String,
            val hint: String,
            val primaryButtonText: String,
            val isPrimaryEnabled: Boolean,
            val isSendInProgress: Boolean,
            val isSecondaryEnabled: Boolean,
            val secondaryButtonText: String,
        ) : Body

        data class EmailEnterCode(
            override val title: String,
            val email: String,
            val emailInfo: String,
            val changeButtonText: String,
            val resendButtonText: String,
            val codeInput: String,
            val isBusy: Boolean,
            val isActionsEnabled: Boolean,
            val showCodeLoader: Boolean,
        ) : Body

        data class EmailEdit(
            override val title: String,
            val email: String,
            val fieldTitle: String,
            val invalidFormatText: String,
            val cancelButtonText: String,
            val saveButtonText: String,
            val isSaving: Boolean,
        ) : Body
    }
}
