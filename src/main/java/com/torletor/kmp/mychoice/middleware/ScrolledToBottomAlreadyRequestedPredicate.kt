/*
 * Flags a scrolled-to-bottom input that arrives while state already marks the next page as
 * requested, letting such a repeated trigger be told apart.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceEffect
import com.torletor.kmp.mychoice.mvi.MyChoiceState
import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect

internal class ScrolledToBottomAlreadyRequestedPredicate : (MyChoiceStoreEffect, MyChoiceState) -> Boolean {

    override fun invoke(effect: MyChoiceStoreEffect, state: MyChoiceState): Boolean {
        val scrolledToBottom = (effect as? MyChoiceStoreEffect.Public)?.effect?.let {
            it is MyChoiceEffect.Input.Items.ScrolledToBottom
        } ?: false
        // Only scrolled-to-bottom counts here; a retry-next-page input yields false whatever the
        // state.
        return scrolledToBottom && state.goodsItemsState.isNextPageHasAlreadyBeenRequested
    }
}
