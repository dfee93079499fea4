/*
 * A state predicate that accepts every state, returning true whatever the state holds.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceState

internal class AlwaysTruePredicate : (MyChoiceState) -> Boolean {

    override fun invoke(state: MyChoiceState): Boolean {
        return true
    }
}
