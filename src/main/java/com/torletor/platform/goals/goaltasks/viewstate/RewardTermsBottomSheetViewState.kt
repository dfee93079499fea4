/*
 * Holds the title and body text of a reward terms sheet.
 */
package com.torletor.platform.goals.goaltasks.viewstate

data class RewardTermsBottomSheetViewState(
    val title: String,
    val text: String,
)
