/*
 * Gathers the whole goals-tasks screen state into one immutable data class, so any change to the
 * screen is a copy with some fields replaced.
 */
package com.torletor.platform.goals.goaltasks.viewstate

data class GoalsTasksViewState(
    val isLoading: Boolean,
    val isScreenLocked: Boolean,
    val headerViewState: HeaderViewState,
    val tasksViewState: TasksViewState,
    val bottomSheetViewState: BottomSheetViewState,
    val overlayBottomSheetViewState: BottomSheetViewState?,
    val rewardTermsBottomSheet: RewardTermsBottomSheetViewState?,
    val rewardBarcodeBottomSheet: RewardBarcodeBottomSheetViewState?,
    val isBirthDateDialogShow: Boolean,
    val fullscreenErrorViewState: FullscreenErrorViewState?,
)
