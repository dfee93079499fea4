package com.torletor.platform.cart.finish.content.swipe

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState

/**
 * Swipe state over DismissValue; when confirmStateChange returns false, the item stays at its
 * current value.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class DismissState(
    initialValue: DismissValue,
    animationSpec: AnimationSpec<Float>,
    confirmStateChange: (DismissValue) -> Boolean
) : SwipeableState<DismissValue>(
    initialValue = initialValue,
    animationSpec = animationSpec,
    confirmStateChange = confirmStateChange
)
