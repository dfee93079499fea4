package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceState

/**
 * Accepts every state, so a guard built on it never blocks.
 */
internal val stateAlwaysTrue = { _: MyChoiceState -> true }
