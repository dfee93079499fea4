/*
 * Defines the approval flow's effects: going back, reporting a network error, and starting
 * approval with an accept-or-decline choice.
 */
package com.torletor.platform.lentapay.approvement.mvi

import com.lansatec.core.error.errors.BaseNetworkError

sealed interface LentaPayApprovementEffect {
    sealed interface Navigation : LentaPayApprovementEffect {
        object Back : Navigation

        data class Error(val error: BaseNetworkError) : Navigation
    }

    interface Approvement {
        data class Start(
            val accept: Boolean
        ) : LentaPayApprovementEffect
    }
}
