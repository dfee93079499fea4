/*
 * Every event the account edit store handles, grouped by concern: leaving the screen or showing
 * messages, analytics, renaming and deletion.
 */
package com.torletor.platform.lentapay.accountedit.mvi

import com.lansatec.core.error.errors.BaseNetworkError

sealed interface AccountEditEffect {

    /**
     * Each Navigation effect moves away from the screen or shows a snackbar or error message.
     */
    sealed interface Navigation : AccountEditEffect {
        object Back : Navigation
        object BackToTypes : Navigation
        object ShowAccountDeletedSnackbar : Navigation
        data class ShowError(val error: BaseNetworkError) : Navigation
    }

    sealed interface Analytics : AccountEditEffect {
        object ScreenOpen : Analytics
    }

    /**
     * ChangeName and Update are requests, while Success and Error report outcomes; Error carries
     * the network failure.
     */
    sealed interface AccountUpdate : AccountEditEffect {
        data class ChangeName(val name: String) : AccountUpdate
        object Update : AccountUpdate
        object Success : AccountUpdate
        data class Error(val error: BaseNetworkError) : AccountUpdate
    }

    sealed interface AccountDelete : AccountEditEffect {
        object Delete : AccountDelete
        object Success : AccountDelete
        data class Error(val error: BaseNetworkError) : AccountDelete

        /**
         * ShowDialog and HideDialog toggle the delete confirmation alert.
         */
        object ShowDialog : AccountDelete
        object HideDialog : AccountDelete
    }
}
