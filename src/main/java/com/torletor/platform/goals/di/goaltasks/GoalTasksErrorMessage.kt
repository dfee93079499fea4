package com.torletor.platform.goals.di.goaltasks

import com.torletor.kmp.goals.data.result.GoalTasksError
import com.torletor.platform.goals.android.common.GoalsErrorTextFormatter

/**
 * Formats a [GoalTasksError] into a user-facing message. Falls back to the formatter's
 * text for an unspecified error when the error carries no message.
 */
internal class GoalTasksErrorMessage(
    private val formatter: GoalsErrorTextFormatter,
) : (GoalTasksError) -> String {
    /**
     * Only a null message triggers the fallback. A blank but non-null message is returned
     * unchanged.
     */
    override fun invoke(error: GoalTasksError): String =
        error.message ?: formatter.getSnackbarErrorText(UnspecifiedBaseError())
}
