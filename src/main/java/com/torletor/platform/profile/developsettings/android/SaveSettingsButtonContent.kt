/*
 * Captures a modifier and an effect callback and renders SaveSettingsButton with them, so the
 * button can be handed over as a composable lambda.
 */
package com.torletor.platform.profile.developsettings.android

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect

class SaveSettingsButtonLambda(
    private val modifier: Modifier,
    private val onEffect: (DevelopSettingsEffect) -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke(): Unit = SaveSettingsButton(
        modifier = modifier,
        onEffect = onEffect,
    )
}
