/*
 * Turns a switch's boolean callback into a ToggleGlobalMock effect that carries the new enabled
 * value.
 */
package com.torletor.platform.profile.developsettings.android.ui

import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect

@Suppress("FunctionName")
fun GlobalMockToggleHandler(
    onEffect: (DevelopSettingsEffect) -> Unit,
): (Boolean) -> Unit = { enabled -> onEffect(DevelopSettingsEffect.Mock.ToggleGlobalMock(enabled)) }
