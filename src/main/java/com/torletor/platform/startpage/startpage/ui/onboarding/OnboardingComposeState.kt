/*
 * Holds one onboarding step's highlight: rectangles in an int-keyed SparseArray, one corner
 * radius, and the next and previous steps.
 */
package com.torletor.platform.startpage.startpage.ui.onboarding

import android.util.SparseArray

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect

data class OnboardingComposeState(
    val rectangles: SparseArray<Rect>,
    val cornerRadius: CornerRadius,
    val nextOnboardingStep: OnboardingSteps,
    val previousOnboardingStep: OnboardingSteps,
)
