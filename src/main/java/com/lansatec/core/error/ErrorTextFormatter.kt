/*
 * Contract for user-facing error text: snackbar text for Throwable or BaseError input, and a
 * fullscreen title and subtitle for BaseError.
 */
package com.lansatec.core.error

import com.lansatec.core.error.errors.BaseError

interface ErrorTextFormatter {

    fun getSnackbarErrorText(error: Throwable?): String

    fun getSnackbarErrorText(error: BaseError?): String

    fun getFullscreenErrorTitle(error: BaseError?): String

    fun getFullscreenErrorSubtitle(error: BaseError?): String
}
