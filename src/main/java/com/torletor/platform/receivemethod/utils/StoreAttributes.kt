/*
 * Bundles the color, icon and title resource ids that describe how one store type is displayed.
 */
package com.torletor.platform.receivemethod.utils

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.icemobile.lenta.prod.R

/**
 * icon defaults to null and alternativeIcon to lp_receive_method_ic_truck_24 unless a caller
 * overrides them.
 */
data class StoreAttributes(
    @ColorRes val color: Int,
    @DrawableRes val fillIcon: Int,
    @DrawableRes val icon: Int? = null,
    @DrawableRes val alternativeIcon: Int? = R.drawable.lp_receive_method_ic_truck_24,
    @StringRes val title: Int,
    @StringRes val titleNewAddressDesign: Int,
    @ColorRes val titleBackground: Int
)
