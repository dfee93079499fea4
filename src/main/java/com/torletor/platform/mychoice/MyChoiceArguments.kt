/*
 * Arguments for opening MyChoice: the tab to show first, the analytics source and the previous
 * local goods keyed by string.
 */
package com.torletor.platform.mychoice

import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.mychoice.analytics.MyChoiceSource

data class MyChoiceArguments(
    val preselectedTab: TabName,
    val source: MyChoiceSource,
    val previousLocalGoods: Map<String, LocalGoods>
)
