/*
 * Composable function object that draws the tab strip by calling DrawTabs with the captured
 * TabsViewState and the effect handler.
 */
package com.torletor.platform.receivemethod.myaddresses.content

import androidx.compose.runtime.Composable
import com.torletor.platform.receivemethod.myaddresses.MyAddressesEffect
import com.torletor.platform.receivemethod.myaddresses.TabsViewState

class MyAddressesScreenContentLambda14(
    private val state: TabsViewState,
    private val onEvent: (MyAddressesEffect) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        DrawTabs(state, onEvent)
    }
}
