/*
 * Looks up the chip whose id matches the chip selected by a public Chips.Select effect. It returns
 * null when the chips list is null or has no match, and it throws if the effect is not
 * Chips.Select.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceState
import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect

internal val chipsCategory = { state: MyChoiceState, effect: MyChoiceStoreEffect.Public ->
    state.chipsState.chips?.firstOrNull { chip -> chip.id == effect.chipsSelect().chipsId }
}
