/*
 * Top-level body of the addresses screen. It first registers a back handler that emits back
 * navigation. It then fills the available space with either the fullscreen error content or the
 * loaded content, chosen by the fullscreen error flag, and both branches get the same state and
 * callback.
 */
package com.torletor.platform.receivemethod.myaddresses.content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.torletor.platform.receivemethod.myaddresses.MyAddressesEffect
import com.torletor.platform.receivemethod.myaddresses.MyAddressesViewState
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler

@Composable
internal fun MyAddressesScreenBody(
    state: MyAddressesViewState,
    onEffect: (MyAddressesEffect) -> Unit,
) {
    LifecycleFixedBackHandler(
        onBack = remember(onEffect) {
            OnBackAction(onEffect)
        },
    )
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        if (state.fullscreenError.showsFullscreenError) {
            FullscreenErrorContent(
                state = state,
                onEffect = onEffect,
            )
        } else {
            LoadedScreenContent(
                state = state,
                onEffect = onEffect,
            )
        }
    }
}
