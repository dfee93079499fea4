/*
 * Turns a public effect into a chips-selected store effect, keeping only the chips id read through
 * chipsSelect and dropping the name.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect

internal class ChipsSelectedMapper : (MyChoiceStoreEffect.Public) -> MyChoiceStoreEffect.Chips.Selected {

    override fun invoke(effect: MyChoiceStoreEffect.Public): MyChoiceStoreEffect.Chips.Selected {
        return MyChoiceStoreEffect.Chips.Selected(chipsId = effect.chipsSelect().chipsId)
    }
}
