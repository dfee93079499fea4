/*
 * Performs the clipboard and snackbar side effects of goal-task effects. A successful promo copy
 * puts the code on the clipboard and shows a confirmation snackbar. A goal progress error shows a
 * snackbar whose text comes from the injected snackbarErrorText mapper.
 */
package com.torletor.platform.goals.goaltasks.middleware

import com.torletor.kmp.goals.data.result.GoalTasksError
import com.torletor.kmp.goals.mvi.GoalTasksEffect
import com.torletor.platform.goals.GoalsGlobalSnackbar
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.user.ClipboardRepository

internal class ClipboardMiddlewareAction(
    private val clipboardRepository: ClipboardRepository,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val snackbarErrorText: (GoalTasksError) -> String,
) {
    suspend operator fun invoke(effect: GoalTasksEffect) {
        when (effect) {
            is GoalTasksEffect.CopyPromo.Success -> {
                clipboardRepository.copy("", effect.code)
                globalSnackbarNotificator.showSnackbar(GoalsGlobalSnackbar.PromoCopiedSuccess)
            }

            is GoalTasksEffect.GoalProgressSet.Error -> {
                // The same Error effect also reaches ChromeMiddlewareAction, which resets busy
                // flags; this handler only reports it to the user.
                globalSnackbarNotificator.showSnackbar(
                    GoalsGlobalSnackbar.TasksSnackbar(snackbarErrorText(effect.error)),
                )
            }

            else -> Unit
        }
    }
}
