/*
 * State predicate that is true once the goods items' newFilterSettings is null.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceState

object InitialLoadFilterSettingsEmpty {
    suspend fun matches(state: MyChoiceState): Boolean =
        state.goodsItemsState.newFilterSettings == null
}
