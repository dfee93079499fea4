package com.torletor.platform.view.state.android

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
fun TabBarAdditionalViewLaunchedEffect(
    isElevationVisible: Boolean,
    onElevationVisibilityChanged: (Boolean) -> Unit,
) {
    LaunchedEffect(isElevationVisible) {
        onElevationVisibilityChanged(isElevationVisible)
    }
}
