/*
 * Reads the selected chip id from the chips state, which may be null.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceState

internal class SelectedChipIdSelector : (MyChoiceState) -> String? {

    override fun invoke(state: MyChoiceState): String? {
        return state.chipsState.selectedId
    }
}
