/*
 * Continues loading goods via loadGoods from the count of items already loaded, with the final
 * flag false.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.MyChoiceEnvironment
import com.torletor.kmp.mychoice.mvi.MyChoiceState

internal suspend fun loadNextPage(deps: MyChoiceEnvironment, state: MyChoiceState) =
    loadGoods(deps, state, state.goodsItemsState.loadedItemsCount, false)
