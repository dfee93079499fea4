/*
 * Places the authorized screen body inside the default application background, building a new body
 * object on each composition from the same four arguments.
 */
package com.torletor.platform.profile.authorized.ui

import androidx.compose.runtime.Composable

import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.profile.authorized.intent.AuthorizedIntent
import com.torletor.platform.profile.authorized.viewstate.AuthorizedViewState

internal class BackgroundContentComposable(
    private val provider: BrandConfigProvider,
    private val state: AuthorizedViewState,
    private val function: Function1<AuthorizedIntent, Unit>,
    private val integer: Int?
) {
    @Composable
    operator fun invoke() {
        DefaultApplicationBackground {
            // The trailing parentheses call the body's composable operator; constructing the
            // object alone would draw nothing.
            AuthorizedScreenBodyComposable(provider, state, function, integer)()
        }
    }
}
