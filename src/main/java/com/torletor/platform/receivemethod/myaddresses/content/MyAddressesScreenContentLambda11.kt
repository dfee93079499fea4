/*
 * Composable function object that renders FullscreenErrorContent from the captured view state,
 * passing onEvent so the error view can send effects to the screen's handler.
 */
package com.torletor.platform.receivemethod.myaddresses.content

import androidx.compose.runtime.Composable
import com.torletor.platform.receivemethod.myaddresses.MyAddressesEffect
import com.torletor.platform.receivemethod.myaddresses.MyAddressesViewState

class MyAddressesScreenContentLambda11(
    private val state: MyAddressesViewState,
    private val onEvent: (MyAddressesEffect) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        FullscreenErrorContent(state, onEvent)
    }
}
