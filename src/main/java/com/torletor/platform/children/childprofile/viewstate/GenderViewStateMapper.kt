/*
 * Builds the gender section. It shows female and male radio buttons, in that order, while the
 * gender can still be chosen, and a fixed label when Edit mode carries a known gender. A button is
 * marked selected by comparing the state's gender, a different enum type, with each platform
 * gender converted through toKmp. Labels come from string resources via textBy.
 */
package com.torletor.platform.children.childprofile.viewstate

import android.content.Context
import com.torletor.kmp.children.childprofile.mvi.ChildProfileState
import com.torletor.kmp.children.data.Gender
import com.torletor.platform.children.childprofile.ChildProfileArguments
import com.torletor.platform.children.childprofile.ChildProfileMode
import com.torletor.platform.children.mapper.toKmp
import com.torletor.platform.entity.children.Gender as ChildGender
import kotlinx.collections.immutable.persistentListOf

internal class GenderViewStateMapper(
    private val context: Context,
    private val arguments: ChildProfileArguments
) : (ChildProfileState) -> ChildProfileViewState.Gender {

    /**
     * In Edit mode the gender stored in the mode decides. NOT_SPECIFIED still allows picking, with
     * the state's current gender marking the selection. AddNew always offers the picker.
     */
    override fun invoke(state: ChildProfileState) = when (val it = arguments.childProfileMode) {
        is ChildProfileMode.Edit -> if (it.gender == ChildGender.NOT_SPECIFIED) {
            state.gender.createPickGenderViewState()
        } else {
            ChildProfileViewState.Gender.FixedText(textBy(gender = it.gender))
        }

        is ChildProfileMode.AddNew -> state.gender.createPickGenderViewState()
    }

    /**
     * If the state's gender matches neither converted value, both buttons are built unselected.
     */
    private fun Gender.createPickGenderViewState() = ChildProfileViewState.Gender.RadioButtons(
        persistentListOf(
            ChildProfileViewState.Gender.RadioButtons.RadioButton(
                gender = ChildGender.FEMALE,
                text = textBy(ChildGender.FEMALE),
                isSelected = this == ChildGender.FEMALE.toKmp()
            ),
            ChildProfileViewState.Gender.RadioButtons.RadioButton(
                gender = ChildGender.MALE,
                text = textBy(ChildGender.MALE),
                isSelected = this == ChildGender.MALE.toKmp()
            ),
        )
    )

    private fun textBy(gender: ChildGender) = when (gender) {
        ChildGender.MALE -> context.getString(com.icemobile.lenta.prod.R.string.children_boy)
        ChildGender.FEMALE -> context.getString(com.icemobile.lenta.prod.R.string.children_girl)
        // An empty label keeps the when exhaustive. The fixed-text branch never receives
        // NOT_SPECIFIED, and the radio buttons only pass FEMALE or MALE.
        ChildGender.NOT_SPECIFIED -> ""
    }
}
