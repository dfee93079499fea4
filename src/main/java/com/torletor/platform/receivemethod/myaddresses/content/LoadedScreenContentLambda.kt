/*
 * Composable lambda that draws LoadedScreenContent with the state and callback given at
 * construction. The state is fixed per instance, so showing a newer state needs a new instance.
 */
package com.torletor.platform.receivemethod.myaddresses.content

import androidx.compose.runtime.Composable
import com.torletor.platform.receivemethod.myaddresses.MyAddressesEffect
import com.torletor.platform.receivemethod.myaddresses.MyAddressesViewState

private class LoadedScreenContentLambda(
    private val state: MyAddressesViewState,
    private val onEffect: (MyAddressesEffect) -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        LoadedScreenContent(
            state = state,
            onEffect = onEffect,
        )
    }
}
