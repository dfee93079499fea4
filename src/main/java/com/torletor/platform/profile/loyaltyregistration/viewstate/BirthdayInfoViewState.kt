/*
 * Pairs a birthday notice's text with its non-clickable area colours.
 */
package com.torletor.platform.profile.loyaltyregistration.viewstate

import com.torletor.uikit.components.NonClickAreaColors

data class BirthdayInfoViewState(
    val colors: NonClickAreaColors,
    val text: String
)
