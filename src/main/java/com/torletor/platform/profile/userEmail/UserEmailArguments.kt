/*
 * Carries the inputs for the email entry and confirmation screens; only backCommand and source
 * lack defaults, so every caller must supply them.
 */
package com.torletor.platform.profile.userEmail

import com.torletor.platform.profile.analytics.ProfileSource

data class UserEmailArguments(
    val email: String = "",
    val nextTryAllowedAt: Long = 10L,
    val goToConfirmIfEmailPresent: Boolean = false,
    val backCommand: BackNavigation,
    val source: ProfileSource,
    val isFromProfileReceiptBanner: Boolean = false,
    val openConfirmEmailAfterSave: Boolean = true,
)
