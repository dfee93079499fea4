/*
 * Shows a global info snackbar for an EmailVerified effect, using text from the injected supplier.
 */
package com.torletor.platform.goals.goaltasks.middleware

import com.torletor.kmp.goals.mvi.GoalTasksEffect
import com.torletor.platform.goals.GoalsGlobalSnackbar
import com.torletor.platform.notify.GlobalSnackbarNotificator

public class ShowEmailConfirmedSnackbarAction(
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val emailConfirmedSnackbarText: () -> String,
) {
    public suspend operator fun invoke(value: GoalTasksEffect.EmailConfirm.EmailVerified) {
        // The supplier is called on every invocation, so the text is read when the snackbar is
        // shown, not at construction.
        globalSnackbarNotificator.showSnackbar(
            GoalsGlobalSnackbar.InfoSnackbar(
                emailConfirmedSnackbarText()
            ),
            null
        )
    }
}
