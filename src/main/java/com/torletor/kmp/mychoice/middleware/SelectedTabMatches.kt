package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceEffect
import com.torletor.kmp.mychoice.mvi.MyChoiceState

/**
 * True when [tab] is the tab currently selected in the state.
 */
internal fun selectedTabMatches(tab: MyChoiceEffect.Input.SelectTab): suspend (MyChoiceState) -> Boolean =
    { state ->
        state.selectedTab == tab.tab
    }
