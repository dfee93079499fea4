package com.torletor.platform.children.childprofile.viewstate

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.kmp.children.childprofile.mvi.ChildProfileState
import com.torletor.platform.children.childprofile.ChildProfileArguments
import com.torletor.platform.children.childprofile.ChildProfileMode

class ChildProfileStateToViewStateMapper(
    private val context: Context,
    private val arguments: ChildProfileArguments,
) : (ChildProfileState) -> ChildProfileViewState {

    private val nameMapper = NameViewStateMapper(arguments)
    private val birthdateMapper = BirthdateViewStateMapper(context, arguments)
    private val genderMapper = GenderViewStateMapper(context, arguments)
    private val saveButtonMapper = SaveButtonViewStateMapper(arguments)

    override fun invoke(state: ChildProfileState): ChildProfileViewState = ChildProfileViewState(
        screenTitle = when (arguments.childProfileMode) {
            is ChildProfileMode.AddNew -> context.getString(R.string.children_add_child_profile)
            is ChildProfileMode.Edit -> state.name
        },
        isSkipButtonVisible = arguments.isSkipButtonVisible,
        name = nameMapper(state),
        birthdate = birthdateMapper(state),
        gender = genderMapper(state),
        saveButton = saveButtonMapper(state),
        isContentBlocked = state.isLoading,
    )
}
