/*
 * State predicate that is true once the search state's searchQuery is null.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceState

object InitialLoadSearchQueryEmpty {
    suspend fun matches(state: MyChoiceState): Boolean =
        state.searchState.searchQuery == null
}
