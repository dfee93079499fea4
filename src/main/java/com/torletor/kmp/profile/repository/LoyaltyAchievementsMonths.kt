/*
 * Immutable value holding a month number and two emptiness flags.
 */
package com.torletor.kmp.profile.repository

data class LoyaltyAchievementsMonths(
    val monthNumber: Int,
    val currentEmpty: Boolean,
    val nextEmpty: Boolean,
)
