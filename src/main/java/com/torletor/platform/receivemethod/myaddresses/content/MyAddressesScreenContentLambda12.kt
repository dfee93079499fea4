/*
 * Tab-click callback that takes the clicked index and, depending on state.isTabsEnabled, reports
 * it as two effects.
 */
package com.torletor.platform.receivemethod.myaddresses.content

import com.torletor.platform.receivemethod.myaddresses.MyAddressesEffect
import com.torletor.platform.receivemethod.myaddresses.TabsViewState

class MyAddressesScreenContentLambda12(
    private val state: TabsViewState,
    private val onEvent: (MyAddressesEffect) -> Unit,
) : (Int) -> Unit {
    override fun invoke(tabIndex: Int) {
        // Both effects go out only while isTabsEnabled is false; when it is true the click is
        // dropped.
        if (!state.isTabsEnabled) {
            // Analytics comes first, so index 2 yields Analytics.SelectTab(2) then SelectTab(2).
            onEvent.invoke(MyAddressesEffect.Analytics.SelectTab(tabIndex))
            onEvent.invoke(MyAddressesEffect.SelectTab(tabIndex))
        }
    }
}
