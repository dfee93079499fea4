/*
 * Reads from state whether the goods list is currently loading its first page.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceState

internal class FirstPageLoadingSelector : (MyChoiceState) -> Boolean {

    override fun invoke(state: MyChoiceState): Boolean {
        return state.goodsItemsState.isFirstPageLoading
    }
}
