/*
 * Holds the options for opening the categories screen: whether cancelling the selection is
 * skipped, the analytics source and shown types, and whether the screen is full screen.
 */
package com.torletor.platform.loyalty.categories

import com.torletor.platform.loyalty.analytics.additional.CategoriesOpenScreenSource
import com.torletor.platform.loyalty.analytics.additional.CategoriesSelectionShownTypes

data class CategoriesArguments(
    val skipSelectCancellation: Boolean,
    val openScreenSource: CategoriesOpenScreenSource,
    val analyticsSelectionShownTypes: CategoriesSelectionShownTypes?,
    val isFullScreen: Boolean
)
