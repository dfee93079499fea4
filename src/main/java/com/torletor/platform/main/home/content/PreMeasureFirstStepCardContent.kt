/*
 * Keeps an effect handler and a fixed step index and calls PreMeasureFirstStepCard with them, so
 * the composable can be passed around as an object.
 */
package com.torletor.platform.main.home.content

import androidx.compose.runtime.Composable

import com.torletor.platform.main.home.mvi.effects.OnBoardingEffect

class PreMeasureFirstStepCardContent(
    private val onEffect: (OnBoardingEffect) -> Unit,
    private val stepIndex: Int,
) {
    @Composable
    operator fun invoke() = PreMeasureFirstStepCard(
        onEffect = onEffect,
        stepIndex = stepIndex,
    )
}
