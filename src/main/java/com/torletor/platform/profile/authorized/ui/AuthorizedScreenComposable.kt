/*
 * Wraps AuthorizedScreen as a callable composable object bound to one view model.
 */
package com.torletor.platform.profile.authorized.ui

import androidx.compose.runtime.Composable

import com.torletor.platform.profile.authorized.AuthorizedViewModel

internal class AuthorizedScreenComposable(
    private val model: AuthorizedViewModel
) {
    @Composable
    operator fun invoke() {
        AuthorizedScreen(model)
    }
}
