/*
 * Flags the screen renders for loading progress and the leave dialog.
 */
package com.lansatec.clubs.barclub

data class BarClubViewState(
    val isProcessLoading: Boolean,
    val isShowLeaveDialog: Boolean
)
