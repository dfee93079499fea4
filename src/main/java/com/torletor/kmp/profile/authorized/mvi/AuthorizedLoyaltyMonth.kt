/*
 * Pairs a month number with a flag saying whether its categories are empty.
 */
package com.torletor.kmp.profile.authorized.mvi

data class AuthorizedLoyaltyMonth(
    val monthNumber: Int,
    val categoriesEmpty: Boolean,
)
