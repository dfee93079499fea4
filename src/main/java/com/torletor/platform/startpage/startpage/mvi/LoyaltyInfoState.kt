/*
 * Describes loyalty data for the start page, with loading and fetch-error flags kept beside the
 * values.
 */
package com.torletor.platform.startpage.startpage.mvi

import java.time.OffsetDateTime

/**
 * Points, stamps and both expiration dates are nullable, so each may be absent on its own.
 */
data class LoyaltyInfoState(
    val isLoading: Boolean,
    val isFetchError: Boolean,
    val points: Float?,
    val pointsExpirationDate: OffsetDateTime?,
    val stamps: Int?,
    val stampsExpirationDate: OffsetDateTime?,
    val isNewLoyaltyProgramMember: Boolean,
    val isUserPro: Boolean,
    val isBonusGameChoice: Boolean,
)
