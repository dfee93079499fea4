/*
 * Immutable email screen state: entered address, loading flag, opening source and receipt-banner
 * origin flag.
 */
package com.torletor.platform.profile.userEmail.addEmail.viewstate

import com.torletor.platform.profile.analytics.ProfileSource

data class UserEmailViewState(
    val email: String,
    val isLoading: Boolean,
    val source: ProfileSource,
    val isFromProfileReceiptBanner: Boolean,
)
