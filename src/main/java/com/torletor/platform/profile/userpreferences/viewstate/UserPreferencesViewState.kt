/*
 * Immutable UI state for the user preferences screen: initial loading flag, optional full-screen
 * error with its own retry spinner, question-and-answer rows and optional survey link.
 */
package com.torletor.platform.profile.userpreferences.viewstate

import kotlinx.collections.immutable.ImmutableList

data class UserPreferencesViewState(
    val isInitialLoading: Boolean,
    val fullScreenError: FullScreenErrorViewState?,
    val preferences: ImmutableList<UserPreferenceViewState>,
    val surveyLink: String?,
) {
    data class UserPreferenceViewState(
        val question: String,
        val answerText: String,
    )

    data class FullScreenErrorViewState(
        val isLoading: Boolean,
        val errorTitle: String,
        val errorSubTitle: String,
    )
}
