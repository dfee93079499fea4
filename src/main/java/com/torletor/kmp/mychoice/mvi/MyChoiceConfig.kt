/*
 * Holds the tab selected first and the data source for a MyChoice screen.
 */
package com.torletor.kmp.mychoice.mvi

import com.torletor.kmp.mychoice.data.MyChoiceSource
import com.torletor.kmp.mychoice.data.MyChoiceTab

data class MyChoiceConfig(
    val preselectedTab: MyChoiceTab,
    val source: MyChoiceSource
)
