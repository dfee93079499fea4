/*
 * Reads the chips name from a public effect through its chipsSelect accessor, for use by other
 * middleware.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect

internal class ChipsNameSelector : (MyChoiceStoreEffect.Public) -> String {

    override fun invoke(effect: MyChoiceStoreEffect.Public): String {
        return effect.chipsSelect().chipsName
    }
}
