/*
 * Reads the total goods items count held in the goods items state.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceState

internal class TotalItemsCountSelector : (MyChoiceState) -> Int {

    override fun invoke(state: MyChoiceState): Int {
        return state.goodsItemsState.totalItemsCount
    }
}
