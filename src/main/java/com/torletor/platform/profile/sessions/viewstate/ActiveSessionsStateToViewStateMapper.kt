/*
 * Converts the domain sessions state into the screen's view state, using the given context to
 * format sessions and error texts. The current session is presented with isCurrentSession set to
 * true, and each other session with false. The session list becomes a persistent list, so the view
 * state holds an immutable collection. An error view state exists only when the failure converts
 * to a base error, and its type comes from the failure reason.
 */
package com.torletor.platform.profile.sessions.viewstate

import android.content.Context
import com.lansatec.core.error.android.AndroidErrorTextFormatter
import com.lansatec.core.error.errors.composite.CompositeErrorType
import com.torletor.kmp.profile.repository.ProfileFailureReason
import com.torletor.kmp.profile.sessions.mvi.ActiveSessionsState
import com.torletor.platform.profile.mydata.viewstate.MyDataErrorFormatter
import com.torletor.platform.profile.sessions.mapper.toPresentedSession
import com.torletor.platform.profile.settings.mapper.toBaseError
import kotlinx.collections.immutable.toPersistentList

internal fun ActiveSessionsState.toViewState(context: Context): ActiveSessionViewState {
    // A new formatter is built on every call and supplies the fullscreen title and subtitle.
    val errorFormatter: AndroidErrorTextFormatter = MyDataErrorFormatter(context)
    val error = failure?.toBaseError()
    return ActiveSessionViewState(
        isLogoutProgress = isLogoutProgress,
        activeSessions = activeSessions
            .map { it.toPresentedSession(context, isCurrentSession = false) }
            .toPersistentList(),
        currentSession = currentSession?.toPresentedSession(context, isCurrentSession = true),
        logoutSessionsProgress = logoutSessionsProgress,
        errorState = error?.let { baseError ->
            ActiveSessionErrorViewState(
                // Maps the failure reason to the error type shown on the fullscreen error
                errorType = failure?.let { profileFailure ->
                    when (profileFailure.reason) {
                        ProfileFailureReason.UNKNOWN -> CompositeErrorType.Common.Other
                        ProfileFailureReason.NO_CONNECTION -> CompositeErrorType.Common.NoInternet
                        ProfileFailureReason.TIMEOUT -> CompositeErrorType.Common.Timeout
                        ProfileFailureReason.WAF -> CompositeErrorType.Waf
                        // SERVER and UNKNOWN both map to the generic type, so server failures show
                        // the same category as unknown ones.
                        ProfileFailureReason.SERVER -> CompositeErrorType.Common.Other
                    }
                } ?: CompositeErrorType.Common.Other,
                title = errorFormatter.getFullscreenErrorTitle(baseError),
                subTitle = errorFormatter.getFullscreenErrorSubtitle(baseError),
            )
        },
        isLoadingProgress = loadingData
    )
}
