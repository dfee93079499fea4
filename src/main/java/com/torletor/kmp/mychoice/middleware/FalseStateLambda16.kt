/*
 * Predicate that rejects every state, whatever its contents.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceState

internal val stateAlwaysFalse = { _: MyChoiceState -> false }
