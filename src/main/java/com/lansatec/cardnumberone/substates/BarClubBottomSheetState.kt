/*
 * Immutable flags for a bottom sheet; the defaults (all false, no error) describe a hidden, idle
 * sheet.
 */
package com.lansatec.cardnumberone.substates

import com.lansatec.core.error.errors.BaseNetworkError

data class BarClubBottomSheetState(
    val isShow: Boolean = false,
    val isLoading: Boolean = false,
    val error: BaseNetworkError? = null,
    val onResumeAnalytics: Boolean = false,
    val needToShowJoinBarClubSuccess: Boolean = false
)
