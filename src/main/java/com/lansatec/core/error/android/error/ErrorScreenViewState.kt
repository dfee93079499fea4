/*
 * Carries one flag telling the screen whether to offer an app update.
 */
package com.lansatec.core.error.android.error

internal data class ErrorScreenViewState(
    val shouldShowAppUpdate: Boolean
)
