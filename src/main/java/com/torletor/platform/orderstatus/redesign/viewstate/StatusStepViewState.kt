/*
 * Pairs a drawable resource id with a StatusStepColor for one step.
 */
package com.torletor.platform.orderstatus.redesign.viewstate

import androidx.annotation.DrawableRes

data class StatusStepViewState(
    @DrawableRes val iconRes: Int,
    val color: StatusStepColor,
)
