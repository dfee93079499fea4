/*
 * Android-side screen state kept beside the shared goal-tasks model: sheet and dialog visibility,
 * pending flags, email and reward details.
 */
package com.torletor.platform.goals.goaltasks

import com.torletor.kmp.goals.data.BottomSheetState
import com.torletor.kmp.goals.data.reward.GoalReward

/**
 * Every field has a default, so the no-argument instance is the starting state, with a hidden
 * Gender sheet.
 */
data class GoalTasksPlatformState(
    val bottomSheetState: BottomSheetState = BottomSheetState(
        isShow = false,
        type = BottomSheetState.BottomSheetType.Gender,
    ),
    val overlayBottomSheetState: BottomSheetState? = null,
    val userEmail: String? = null,
    val isBirthDateDialogShow: Boolean = false,
    val pendingPushAutoEnable: Boolean = false,
    val pendingEmailEditReturn: Boolean = false,
    val rewardTermsText: String? = null,
    val rewardBarcode: GoalReward.Barcode? = null,
)
