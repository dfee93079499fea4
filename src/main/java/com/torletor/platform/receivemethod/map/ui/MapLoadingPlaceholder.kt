/*
 * Shows a circular progress spinner centered in all the space it gets, tinted with the theme's
 * main primary color.
 */
package com.torletor.platform.receivemethod.map.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.torletor.uikit.LocalAppColors

@Composable
public fun MapLoadingPlaceholder(modifier: Modifier = Modifier) {
    // fillMaxSize comes after the caller's modifier, so the spinner stays centered in the whole
    // area.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(color = LocalAppColors.current.mainPrimary)
    }
}
