/*
 * Pairs a store-type title with its icon for display.
 */
package com.torletor.platform.orderhistory.ui

internal data class StoreTypeGbUi(
    val title: String,
    val icon: StoreTypeGbIcon
)
