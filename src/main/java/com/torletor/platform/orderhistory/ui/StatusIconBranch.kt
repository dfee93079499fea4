/*
 * Bundles a status icon's drawable, its themed background key and an optional store-type icon.
 */
package com.torletor.platform.orderhistory.ui

import androidx.annotation.DrawableRes

data class StatusIconBranch(
    @param:DrawableRes val icon: Int,
    val backgroundColor: StatusIconBackgroundColor,
    val gbIcon: StoreTypeGbIcon?
)
