/*
 * Holds the error category, title and subtitle that the sessions mapper builds for a fullscreen
 * error.
 */
package com.torletor.platform.profile.sessions.viewstate

import com.lansatec.core.error.errors.composite.CompositeErrorType

data class ActiveSessionErrorViewState(
    val errorType: CompositeErrorType?,
    val title: String,
    val subTitle: String,
)
