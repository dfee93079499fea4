/*
 * Describes whether a bottom sheet is shown and which kind it is; each kind carries only the data
 * that sheet renders, such as an email, a typed code or a busy flag for an ongoing save or send.
 */
package com.torletor.kmp.goals.data

import com.torletor.kmp.goals.data.profile.PetType

data class BottomSheetState(
    val isShow: Boolean,
    val type: BottomSheetType
) {
    sealed interface BottomSheetType {
        data object Children : BottomSheetType
        data object Car : BottomSheetType
        data object Pets : BottomSheetType
        data object Gender : BottomSheetType
        data class Push(
            val isEnabled: Boolean,
            val isUpdating: Boolean
        ) : BottomSheetType

        data class EmailEdit(
            val email: String?,
            val isSaving: Boolean
        ) : BottomSheetType

        data class EmailConfirm(
            val email: String?,
            val sendInProgress: Boolean
        ) : BottomSheetType

        /**
         * Every field has a default, so EmailEnterCode() starts with no email, an empty code and
         * not busy.
         */
        data class EmailEnterCode(
            val email: String? = null,
            val codeInput: String = "",
            val isBusy: Boolean = false
        ) : BottomSheetType

        data class PetsClarify(
            val selectedPets: Set<PetType>,
            val saveInProgress: Boolean
        ) : BottomSheetType
    }
}
