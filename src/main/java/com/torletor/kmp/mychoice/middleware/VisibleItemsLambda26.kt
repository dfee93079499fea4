/*
 * Reads the visible items straight from the state.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceState

internal val visibleItemsOf = { state: MyChoiceState -> state.visibleItems }
