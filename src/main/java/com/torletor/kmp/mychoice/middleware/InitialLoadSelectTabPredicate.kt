package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceEffect
import com.torletor.kmp.mychoice.mvi.MyChoiceState

fun MyChoiceEffect.Input.SelectTab.initialLoadSelectTabPredicate(): suspend (MyChoiceState) -> Boolean =
    { state -> state.selectedTab == tab }
