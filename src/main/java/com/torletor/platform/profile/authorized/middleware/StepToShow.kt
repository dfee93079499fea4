/*
 * Holds a LoyaltyOnboardStep with an analytics name, a scroll value and an isFirst flag, compared
 * by value.
 */
package com.torletor.platform.profile.authorized.middleware

import com.lansatec.cardnumberone.api.datasources.LoyaltyOnboardStep

internal data class StepToShow(
    val step: LoyaltyOnboardStep,
    val analyticsName: String,
    val scroll: Int,
    val isFirst: Boolean
)
