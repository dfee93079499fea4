/*
 * Wraps an AppBar call in a composable function object, so the bar can be passed wherever a
 * @Composable () -> Unit is expected.
 */
package com.torletor.platform.receivemethod.search.stores

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class AppBarLambda(
    private val requester: FocusRequester,
    private val controller: SoftwareKeyboardController?,
    private val state: SearchStoresViewState,
    private val function: (SearchStoresEffect) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments go in the order state, requester, controller, callback.
        AppBar(
            state,
            requester,
            controller,
            function
        )
    }
}
