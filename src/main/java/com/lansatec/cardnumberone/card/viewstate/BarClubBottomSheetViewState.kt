/*
 * Immutable flags and optional snackbar text for a bottom sheet.
 */
package com.lansatec.cardnumberone.card.viewstate

data class BarClubBottomSheetViewState(
    val snackbarText: String?,
    val isShow: Boolean,
    val isLoading: Boolean,
    val onResumeAnalytics: Boolean
)
