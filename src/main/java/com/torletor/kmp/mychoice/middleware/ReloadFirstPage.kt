/*
 * Reloads goods from position zero via loadGoods, with the final flag true.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.MyChoiceEnvironment
import com.torletor.kmp.mychoice.mvi.MyChoiceState

internal suspend fun reloadFirstPage(deps: MyChoiceEnvironment, state: MyChoiceState) =
    loadGoods(deps, state, 0, true)
