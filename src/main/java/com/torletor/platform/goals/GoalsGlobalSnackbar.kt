/*
 * Snackbar variants for the goals feature, each a GlobalSnackbar. Two hold caller-supplied text
 * and two are objects with no data.
 */
package com.torletor.platform.goals

import com.torletor.platform.notify.GlobalSnackbar

public interface GoalsGlobalSnackbar : GlobalSnackbar {

    public data class InfoSnackbar(
        val text: String
    ) : GoalsGlobalSnackbar

    public data object PushEnabledSuccess : GoalsGlobalSnackbar

    public data object PromoCopiedSuccess : GoalsGlobalSnackbar

    public data class TasksSnackbar(val text: String) : GoalsGlobalSnackbar
}
