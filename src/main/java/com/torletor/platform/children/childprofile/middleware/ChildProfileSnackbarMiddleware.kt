/*
 * Reduces the effect stream to save errors and sends each one to the global snackbar notificator
 * as a ChildrenGlobalSnackbar.Error. Other effects and the state are ignored.
 */
package com.torletor.platform.children.childprofile.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.children.childprofile.mvi.ChildProfileEffect
import com.torletor.kmp.children.childprofile.mvi.ChildProfileState
import com.torletor.kmp.mvi.Middleware
import com.torletor.platform.children.ChildrenGlobalSnackbar
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

// Shows an error snackbar when saving the child profile fails.
internal fun childProfileSnackbarMiddleware(
    globalSnackbarNotificator: GlobalSnackbarNotificator,
): Middleware<ChildProfileEffect, ChildProfileState> = { effects, _ ->
    effects
        .filterIsInstance<ChildProfileEffect.Save.Error>()
        .onEach {
            // orEmpty turns a null error message into an empty string, so the snackbar is still
            // requested, only with empty text.
            globalSnackbarNotificator.showSnackbar(ChildrenGlobalSnackbar.Error(it.error.message.orEmpty()))
        }
        .emptyFlatMap()
}
