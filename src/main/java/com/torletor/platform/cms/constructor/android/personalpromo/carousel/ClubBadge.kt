/*
 * Pairs a drawable resource id with the background color drawn behind it.
 */
package com.torletor.platform.cms.constructor.android.personalpromo.carousel

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

internal data class ClubBadge(
    @DrawableRes val iconRes: Int,
    val background: Color
)
