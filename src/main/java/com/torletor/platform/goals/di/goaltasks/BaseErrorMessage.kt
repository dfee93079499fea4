package com.torletor.platform.goals.di.goaltasks

import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.goals.android.common.GoalsErrorTextFormatter

/** Formats a [BaseError] via the shared goals error formatter. */
internal class BaseErrorMessage(
    private val formatter: GoalsErrorTextFormatter,
) : (BaseError) -> String {
    /**
     * Text selection is left entirely to the formatter. No message is read from the error here.
     */
    override fun invoke(error: BaseError): String = formatter.getSnackbarErrorText(error)
}
