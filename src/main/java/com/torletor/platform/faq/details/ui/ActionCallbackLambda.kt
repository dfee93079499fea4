package com.torletor.platform.faq.details.ui

import com.torletor.kmp.bonushistory.data.BonusHistoryTab
import com.torletor.kmp.bonushistory.mvi.BonusHistoryEffect

/**
 * Shared no-argument callback: id 0 runs a plain action, any other id
 * reports a retry on the bonus tab.
 */
class ActionCallbackLambda(function: Function<*>, classId: Int) : Function0<Unit> {
    val classId: Int = classId
    val function: Function<*> = function

    override fun invoke() {
        val id = classId
        val callback = function
        when (id) {
            // The cast must match classId: id 0 needs a no-argument function, any other id a
            // one-argument Input function, or invoke throws ClassCastException.
            0 -> (callback as Function0<*>).invoke()
            else -> (callback as Function1<BonusHistoryEffect.Input, *>)
                .invoke(BonusHistoryEffect.Input.RetryPressed(BonusHistoryTab.BONUS))
        }
    }
}
