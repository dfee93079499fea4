/*
 * Converts the shared preferences state into screen state, where a non-null error yields a
 * full-screen error, missing preferences yield an empty list and a blank survey link becomes null.
 */
package com.torletor.platform.profile.userpreferences.viewstate

import com.lansatec.core.error.ErrorTextFormatter
import com.torletor.kmp.profile.userpreferences.mvi.UserPreferencesState
import com.torletor.platform.profile.settings.mapper.toBaseError
import kotlinx.collections.immutable.toImmutableList

internal fun UserPreferencesState.toViewState(
    noAnswerText: String,
    errorTextFormatter: ErrorTextFormatter,
): UserPreferencesViewState {
    val currentPreferences = preferences
    val currentError = error
    // Mapped once so that title and subtitle come from the same error; when there is no error the
    // let block is skipped and the formatter is never called.
    val mappedError = currentError?.toBaseError()

    return UserPreferencesViewState(
        isInitialLoading = isLoading,
        fullScreenError = currentError?.let {
            // This spinner follows the retry flag, not the initial loading flag.
            UserPreferencesViewState.FullScreenErrorViewState(
                isLoading = isRetryLoading,
                errorTitle = errorTextFormatter.getFullscreenErrorTitle(mappedError),
                errorSubTitle = errorTextFormatter.getFullscreenErrorSubtitle(mappedError),
            )
        },
        preferences = currentPreferences?.preferences.orEmpty()
            .map {
                UserPreferencesViewState.UserPreferenceViewState(
                    question = it.question,
                    answerText = if (it.answers.isEmpty()) {
                        // A preference with no answers shows the placeholder passed in by the
                        // caller.
                        noAnswerText
                    } else {
                        // Several answers become one line, e.g. ["Tea", "Coffee"] gives "Tea;
                        // Coffee".
                        it.answers.joinToString(separator = "; ")
                    },
                )
            }
            .toImmutableList(),
        surveyLink = currentPreferences?.surveyLink?.takeIf { it.isNotBlank() },
    )
}
