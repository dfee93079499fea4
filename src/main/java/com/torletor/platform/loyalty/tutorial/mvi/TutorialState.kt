/*
 * Model-level tutorial state; sums entries stay null until loaded values arrive.
 */
package com.torletor.platform.loyalty.tutorial.mvi

data class TutorialState(
    val sums: List<Int?>,
    val isLoading: Boolean,
    val isShowRepeat: Boolean,
    val loyaltyLimitsFromBackendEnabled: Boolean,
    val isFullScreen: Boolean
)
