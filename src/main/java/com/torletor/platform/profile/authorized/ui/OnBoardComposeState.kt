/*
 * Groups integer-keyed rectangles, a corner radius and the loyalty onboarding step to describe one
 * onboarding screen.
 */
package com.torletor.platform.profile.authorized.ui

import android.util.SparseArray
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import com.lansatec.cardnumberone.api.datasources.LoyaltyOnboardStep

data class OnBoardComposeState(
    val rectangles: SparseArray<Rect>,
    val cornerRadius: CornerRadius,
    val onBoardStep: LoyaltyOnboardStep
)
