/*
 * Turns a delete-child error effect into a global error snackbar and hands it to the notificator,
 * suspending until showSnackbar returns.
 */
package com.torletor.platform.children.mychildren.middleware

import com.torletor.kmp.children.mychildren.mvi.MyChildrenEffect
import com.torletor.platform.children.ChildrenGlobalSnackbar
import com.torletor.platform.notify.GlobalSnackbarNotificator

/**
 * Maps [MyChildrenEffect.DeleteChild.Error] to a [ChildrenGlobalSnackbar.Error] and forwards it
 * to [GlobalSnackbarNotificator.showSnackbar].
 */
internal class SnackbarErrorHandler(
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
) {
    suspend operator fun invoke(effect: MyChildrenEffect.DeleteChild.Error) {
        // A null error message becomes empty text, so the snackbar is still sent rather than
        // skipped.
        val snackbar = ChildrenGlobalSnackbar.Error(effect.error.message.orEmpty())
        globalSnackbarNotificator.showSnackbar(snackbar)
    }
}
