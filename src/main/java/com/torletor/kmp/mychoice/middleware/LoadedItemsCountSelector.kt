/*
 * Reads from state how many goods items have been loaded so far.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceState

internal class LoadedItemsCountSelector : (MyChoiceState) -> Int {

    override fun invoke(state: MyChoiceState): Int {
        return state.goodsItemsState.loadedItemsCount
    }
}
