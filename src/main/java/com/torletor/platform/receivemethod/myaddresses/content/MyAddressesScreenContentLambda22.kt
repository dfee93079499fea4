/*
 * Composable function object that renders DrawStoresEmptyState, handing it the captured effect
 * handler so the empty-state view can emit effects.
 */
package com.torletor.platform.receivemethod.myaddresses.content

import androidx.compose.runtime.Composable
import com.torletor.platform.receivemethod.myaddresses.MyAddressesEffect

class MyAddressesScreenContentLambda22(
    private val onEvent: (MyAddressesEffect) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        DrawStoresEmptyState(onEvent)
    }
}
