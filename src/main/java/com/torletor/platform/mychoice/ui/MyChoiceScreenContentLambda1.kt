/*
 * Turns a tab index clicked in the UI into a SelectTab input for the shared model, and sends
 * nothing when the index equals the tab already selected.
 */
package com.torletor.platform.mychoice.ui

import com.torletor.kmp.mychoice.data.MyChoiceTab
import com.torletor.kmp.mychoice.mvi.MyChoiceEffect
import com.torletor.platform.mychoice.TabName
import com.torletor.platform.mychoice.viewstate.MyChoiceViewState

class MyChoiceScreenContentLambda1(
    private val state: MyChoiceViewState,
    private val effects: MyChoiceUiEffects,
) : (Int) -> Unit {

    override fun invoke(tabId: Int) {
        if (state.tabsViewState.selectedTabId != tabId) {
            val shared = effects.shared
            // Index 0 maps to favorites and 1 to already bought; any other value, such as 2,
            // throws before an effect is sent.
            val name = when (tabId) {
                0 -> TabName.FAVORITES
                1 -> TabName.ALREADY_BOUGHT
                else -> throw IllegalArgumentException("Tab value could be 0 or 1")
            }
            val tab = when (name) {
                TabName.FAVORITES -> MyChoiceTab.FAVORITES
                TabName.ALREADY_BOUGHT -> MyChoiceTab.ALREADY_BOUGHT
            }
            shared.invoke(MyChoiceEffect.Input.SelectTab(tab))
        }
    }
}
