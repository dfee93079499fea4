/*
 * Maps the name section by mode alone. Editing shows the stored name as read-only text, and adding
 * shows an input seeded with the state's name.
 */
package com.torletor.platform.children.childprofile.viewstate

import com.torletor.kmp.children.childprofile.mvi.ChildProfileState
import com.torletor.platform.children.childprofile.ChildProfileArguments
import com.torletor.platform.children.childprofile.ChildProfileMode

internal class NameViewStateMapper(private val arguments: ChildProfileArguments) :
    (ChildProfileState) -> ChildProfileViewState.Name {

    override fun invoke(state: ChildProfileState) = when (arguments.childProfileMode) {
        is ChildProfileMode.Edit -> ChildProfileViewState.Name.FixedText(text = state.name)
        is ChildProfileMode.AddNew -> ChildProfileViewState.Name.TextInput(text = state.name)
    }
}
