/*
 * Holds the arguments for AuthorizedScreenContent and replays them on every invoke. Callers can
 * then pass screen content around as a composable object instead of a lambda.
 */
package com.torletor.platform.profile.authorized.ui

import androidx.compose.runtime.Composable

import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.profile.authorized.intent.AuthorizedIntent
import com.torletor.platform.profile.authorized.viewstate.AuthorizedViewState

internal class AuthorizedScreenContentComposable(
    private val state: AuthorizedViewState,
    private val integer: Int?,
    private val provider: BrandConfigProvider,
    private val function: Function1<AuthorizedIntent, Unit>
) {
    @Composable
    operator fun invoke() {
        AuthorizedScreenContent(state, integer, provider, function)
    }
}
