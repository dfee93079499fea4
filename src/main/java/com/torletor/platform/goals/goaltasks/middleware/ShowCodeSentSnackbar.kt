/*
 * Shows an info snackbar for a CodeSent effect: the effect's email is passed to
 * codeSentSnackbarText to build the text, and the request is handed to the global snackbar
 * notificator.
 */
package com.torletor.platform.goals.goaltasks.middleware

import com.torletor.kmp.goals.mvi.GoalTasksEffect
import com.torletor.platform.goals.GoalsGlobalSnackbar
import com.torletor.platform.notify.GlobalSnackbarNotificator

suspend fun showCodeSentSnackbar(
    globalSnackbarNotificator: GlobalSnackbarNotificator,
    sent: GoalTasksEffect.EmailConfirm.CodeSent,
    codeSentSnackbarText: (String) -> String
) {
    val snackbarRequest = GoalsGlobalSnackbar.InfoSnackbar(
        text = codeSentSnackbarText(sent.email)
    )
    globalSnackbarNotificator.showSnackbar(
        snackbar = snackbarRequest
    )
}
